/*
 * Maps the auth reply: a status and a data object carrying the server's message and authUrl.
 * getData is null if the reply has no data object.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/business/auth.
 */
public class AuthCodeinfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private String authUrl;

        public String getMsg() {
            return msg;
        }

        public String getAuthUrl() {
            return authUrl;
        }
    }
}
