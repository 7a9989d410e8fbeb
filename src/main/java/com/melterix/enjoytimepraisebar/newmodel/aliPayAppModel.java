/*
 * Holds a payment reply: code and msg with a data object whose one field, signedString, is
 * returned unchanged by its getter.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/business/openAccountPay and /api/v2/mobile/posorder/aliPayAPP.
 */
public class aliPayAppModel {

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

        private String signedString;

        public String getSignedString() {
            return signedString;
        }
    }
}
