/*
 * Carries the email and password that UserService.login checks.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

@Data
public class UserLoginDTO {
    private String email;
    private String password;
}
