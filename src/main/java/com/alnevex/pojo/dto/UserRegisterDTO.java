/*
 * Carries a new account's username, email, password and verification code.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

@Data
public class UserRegisterDTO {
    private String username;
    private String email;
    private String password;
    private String verificationCode;
}
