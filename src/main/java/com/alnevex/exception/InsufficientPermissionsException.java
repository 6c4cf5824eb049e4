/*
 * Unchecked error for a caller who lacks permission, with an optional message.
 */
package com.alnevex.exception;

public class InsufficientPermissionsException extends BaseException{

    public InsufficientPermissionsException(){}

    public InsufficientPermissionsException(String msg){
        super(msg);
    }
}
