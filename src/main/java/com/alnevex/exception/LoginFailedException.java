/*
 * Unchecked login failure; unlike the other exceptions here, it must be given a message.
 */
package com.alnevex.exception;

public class LoginFailedException extends BaseException{

    public LoginFailedException(String msg) {
        super(msg);
    }
}
