/*
 * Generic envelope of code, message and data that Gson fills; it has no setters.
 */
package com.synolor.pinyin.base;

import java.io.Serializable;

/**
 * A server answer whose data is already typed.
 */
public class BaseResponse<T> implements Serializable {
    private T data;
    private String code;
    private String msg;

    public T getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
