/*
 * Handles account actions under /api/auth: login, sending a verification code, registration and
 * password change. Each endpoint hands its input to UserService and wraps the outcome in Result.
 * Login is the only one that builds data itself: it gets the user from the service, signs a JWT
 * whose claims hold the user id, and returns the token with its expiry time. Exceptions thrown by
 * the service leave these methods unchanged rather than being turned into a Result here.
 */
package com.alnevex.controller;

import com.alnevex.constant.JwtClaimsConstant;
import com.alnevex.pojo.dto.UserBackDTO;
import com.alnevex.pojo.dto.UserLoginDTO;
import com.alnevex.pojo.dto.UserRegisterDTO;
import com.alnevex.pojo.entity.User;
import com.alnevex.pojo.vo.UserLoginVO;
import com.alnevex.properties.JwtProperties;
import com.alnevex.result.Result;
import com.alnevex.service.UserService;
import com.utils.JwtUtil;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户认证与注册
 */
@RestController("UserController")
@RequestMapping("/api/auth")
public class UserController {

    @Autowired
    private UserService userService;

    @Autowired
    private JwtProperties jwtProperties;

    /**
     * 用户登录
     * @param userLoginDTO
     * @return
     */
    @PostMapping("/login")
    private Result<UserLoginVO> login(@RequestBody UserLoginDTO userLoginDTO){
        // The returned user's id goes into the token claims, and its username goes into the
        // response.
        User user = userService.login(userLoginDTO);
        Map<String, Object> claims = new HashMap<>();
        claims.put(JwtClaimsConstant.USER_ID, user.getId());
        String token = JwtUtil.createJWT(
                jwtProperties.getSecretKey(),
                jwtProperties.getTtl(),
                claims
        );
        UserLoginVO userLoginVO = new UserLoginVO();
        userLoginVO.setToken(token);
        userLoginVO.setUsername(user.getUsername());
        // The ttl is read as milliseconds, so a ttl of 7200000 gives an expireAt two hours after
        // this line runs.
        userLoginVO.setExpireAt(LocalDateTime.now().plus(jwtProperties.getTtl(), ChronoUnit.MILLIS));
        return Result.success(userLoginVO);
    }

    /**
     * 发送验证码
     * @param email
     * @return
     */
    @PostMapping("/sendVerificationCode")
    public Result sendVerificationCode(@RequestParam String email) {
        // The generated code goes only to the service; the response carries no data.
        String verificationCode = userService.generateVerificationCode();
        userService.sendVerificationCode(email,verificationCode);
        return Result.success();
    }

    /**
     * 用户注册
     * @param userRegisterDTO
     * @return
     */
    @PostMapping("/register")
    public Result register(@RequestBody UserRegisterDTO userRegisterDTO) {
        userService.registerUser(userRegisterDTO);
        return Result.success();
    }

    /**
     * 修改密码
     * @param userBackDTO
     * @return
     */
    @PostMapping("/back")
    public Result back(@RequestBody UserBackDTO userBackDTO){
        userService.back(userBackDTO);
        return Result.success();
    }
}
