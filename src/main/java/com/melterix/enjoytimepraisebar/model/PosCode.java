/*
 * Wraps a status and a DataBean holding a message, a data string and a count string.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getSendQrCode.
 */
public class PosCode {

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
        /**
         * This inner data field is a plain String, distinct from the outer data field that holds
         * the DataBean, so getData on each level returns a different type.
         */
        private String data;
        private String nowposnum;

        public String getMsg() {
            return msg;
        }

        public String getData() {
            return data;
        }

        public String getNowposnum() {
            return nowposnum;
        }
    }
}
