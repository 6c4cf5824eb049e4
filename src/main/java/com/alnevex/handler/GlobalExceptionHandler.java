/*
 * Catches BaseException and IllegalArgumentException from any controller and returns them as an
 * ordinary Result with code 0 carrying the exception message, so callers read the failure from the
 * response body.
 */
package com.alnevex.handler;

import com.alnevex.exception.BaseException;
import com.alnevex.result.Result;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常与验证码校验失败以 Result.error 返回给调用方
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler({BaseException.class, IllegalArgumentException.class})
    public Result<Void> handleException(RuntimeException ex) {
        return Result.error(ex.getMessage());
    }
}
