/*
 * Wraps a response body with a code, a message and data; each factory sets only the fields its
 * case needs.
 */
package com.alnevex.result;

import lombok.Data;

/**
 * 统一返回结果：code 为 1 表示成功，0 表示失败
 */
@Data
public class Result<T> {

    private Integer code;
    private String msg;
    private T data;

    /**
     * msg and data stay null.
     */
    public static <T> Result<T> success() {
        Result<T> result = new Result<>();
        result.code = 1;
        return result;
    }

    public static <T> Result<T> success(T data) {
        // Reuses success() so code 1 is set in one place.
        Result<T> result = success();
        result.data = data;
        return result;
    }

    /**
     * data stays null on error.
     */
    public static <T> Result<T> error(String msg) {
        Result<T> result = new Result<>();
        result.code = 0;
        result.msg = msg;
        return result;
    }
}
