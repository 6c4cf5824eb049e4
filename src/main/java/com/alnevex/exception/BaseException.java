/*
 * Unchecked base class that the other exception classes here extend; its message is optional.
 */
package com.alnevex.exception;

public class BaseException extends RuntimeException{
    public BaseException(){}

    public BaseException(String msg){
        super(msg);
    }
}
