/*
 * Provides the application's primary ObjectMapper, a default Jackson mapper with JavaTimeModule
 * registered so java.time values can be written and read; @Primary makes it the one injected when
 * several ObjectMapper beans exist.
 */
package com.alnevex.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class JacksonConfig {

    @Bean
    @Primary
    public ObjectMapper objectMapper() {
        return new ObjectMapper().registerModule(new JavaTimeModule()); // 默认配置，可写 java.time 类型
    }

}
