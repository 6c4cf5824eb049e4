/*
 * Declares account operations: login, registration, password reset from a UserBackDTO, and
 * creating, emailing and checking verification codes.
 */
package com.alnevex.service;

import com.alnevex.pojo.dto.UserBackDTO;
import com.alnevex.pojo.dto.UserLoginDTO;
import com.alnevex.pojo.dto.UserRegisterDTO;
import com.alnevex.pojo.entity.User;

public interface UserService {

    User login(UserLoginDTO userLoginDTO);

    String generateVerificationCode();

    void sendVerificationCode(String email, String verificationCode);

    boolean verifyVerificationCode(String email, String verificationCode);

    void registerUser(UserRegisterDTO userRegisterDTO);

    void back(UserBackDTO userBackDTO);
}
