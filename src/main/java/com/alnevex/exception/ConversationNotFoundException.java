/*
 * Unchecked error for a conversation that cannot be found, with an optional message.
 */
package com.alnevex.exception;

public class ConversationNotFoundException extends BaseException{
    public ConversationNotFoundException(){}

    public ConversationNotFoundException(String msg){
        super(msg);
    }
}
