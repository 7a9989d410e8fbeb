package com.melterix.enjoytimepraisebar.model;

import java.io.Serializable;

/**
 * The code / msg / data envelope that JsonConvert checks (code 0 is success).
 */
public class LzyResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}
