/*
 * Converts its code and msg into an LzyResponse.
 */
package com.melterix.enjoytimepraisebar.model;

import java.io.Serializable;

/**
 * 描述:对服务器code,msg两个字段的封装
 */
public class SimpleResponse<T> implements Serializable {
    public int code;
    public String msg;


    /**
     * Builds a new LzyResponse and sets only code and msg on it.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse<>();
        lzyResponse.code = this.code;
        lzyResponse.msg = this.msg;
        return lzyResponse;
    }
}
