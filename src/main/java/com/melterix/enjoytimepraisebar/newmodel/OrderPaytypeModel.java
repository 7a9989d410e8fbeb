/*
 * Holds the decoded pay-type reply: code, msg and one flag in data.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/posorder/getOrderPayType.
 */
public class OrderPaytypeModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads false when the key is missing, the same as an explicit false in the reply.
         */
        private boolean is_pay_success;

        public boolean isIs_pay_success() {
            return is_pay_success;
        }
    }
}
