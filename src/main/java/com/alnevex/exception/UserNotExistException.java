/*
 * Unchecked error for a user who does not exist, with an optional message.
 */
package com.alnevex.exception;

public class UserNotExistException extends BaseException{
    public UserNotExistException(){}

    public UserNotExistException(String msg){
        super(msg);
    }
}
