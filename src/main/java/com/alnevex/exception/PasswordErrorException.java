/*
 * Unchecked error for a wrong password, with an optional message.
 */
package com.alnevex.exception;

public class PasswordErrorException extends BaseException{

    public PasswordErrorException(){}

    public PasswordErrorException(String msg){
        super(msg);
    }
}
