package com.alnevex.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class JacksonConfig {

    /**
     * Marked primary so any injection point that wants an ObjectMapper gets this
     * default-configured one.
     */
    @Bean
    @Primary
    public ObjectMapper objectMapper() {
        return new ObjectMapper(); // 默认配置
    }

}
