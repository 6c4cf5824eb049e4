/*
 * Spring binds the alnevex.jwt settings into this bean at startup.
 */
package com.alnevex.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * JWT 签名密钥与有效期（毫秒），取自 application.yml 的 alnevex.jwt
 */
@Component
@ConfigurationProperties(prefix = "alnevex.jwt")
@Data
public class JwtProperties {

    /**
     * JwtUtil signs with HS256, so this key must be at least 32 bytes in UTF-8.
     */
    private String secretKey;
    private long ttl;
}
