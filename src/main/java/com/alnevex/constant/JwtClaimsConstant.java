/*
 * String keys for the userId and username JWT claims.
 */
package com.alnevex.constant;

/**
 * Jwt令牌相关常量
 */
public class JwtClaimsConstant {
    public static final String USER_ID = "userId";
    public static final String USERNAME = "username";
}
