/*
 * Exposes the status and one message String inside DataBean; reaching the message needs getData()
 * to be non-null first.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/qualification/setParent.
 */
public class SenPatentInfo {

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

        public String getMsg() {
            return msg;
        }
    }
}
