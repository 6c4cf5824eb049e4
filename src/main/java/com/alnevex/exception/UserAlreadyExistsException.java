/*
 * Unchecked error for a user who already exists, with an optional message.
 */
package com.alnevex.exception;

public class UserAlreadyExistsException extends BaseException{
    public UserAlreadyExistsException(){}

    public UserAlreadyExistsException(String msg){
        super(msg);
    }
}
