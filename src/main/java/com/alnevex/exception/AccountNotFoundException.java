/*
 * Unchecked error for an account that cannot be found, with an optional message.
 */
package com.alnevex.exception;

public class AccountNotFoundException extends BaseException{
    public AccountNotFoundException(){}

    public AccountNotFoundException(String msg){
        super(msg);
    }
}
