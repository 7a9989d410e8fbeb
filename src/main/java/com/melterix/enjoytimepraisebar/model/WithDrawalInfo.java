/*
 * Holds a code, a status and a message at top level, and a DataBean with an id and a second
 * message.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/wallet/withdrawals and /api/v2/mobile/wallet/withdraw.
 */
public class WithDrawalInfo {

    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * The inner msg is separate from the outer one, and getData() may be null, so reaching it
         * needs a check first.
         */
        private String msg;

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }
    }
}
