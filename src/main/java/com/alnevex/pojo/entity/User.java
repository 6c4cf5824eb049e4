/*
 * Holds one stored account: id, username, email and password.
 */
package com.alnevex.pojo.entity;

import lombok.Data;

@Data
public class User {
    private Long id;
    private String username;
    private String email;
    private String password;
}
