package com.alnevex.pojo.vo;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * Carries a token, the username and the token's expiry time as a LocalDateTime.
 */
@Data
public class UserLoginVO {
    private String token;
    private String username;
    private LocalDateTime expireAt;
}
