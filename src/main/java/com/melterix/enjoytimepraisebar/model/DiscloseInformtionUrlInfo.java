/*
 * Maps the upload reply: a status plus a data object carrying the server's message and a url.
 * getData is null if the reply has none.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/business/uploadAuth.
 */
public class DiscloseInformtionUrlInfo {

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
        private String url;

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }
}
