package com.melterix.enjoytimepraisebar.newmodel.response.base;

/**
 * The v2 reply envelope whose data is a typed object: code "20000" means success.
 */
public class BaseResponse<T> {

    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
