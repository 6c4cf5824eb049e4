/*
 * Carries an email, its verification code and the new password to set.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

@Data
public class UserBackDTO {
    private String email;
    private String verificationCode;
    private String newPassword;
}
