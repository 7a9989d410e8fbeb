package com.melterix.enjoytimepraisebar.model;

/**
 * The login reply; the session itself comes in the reply's headers.
 */
public class LoginInfo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
