/*
 * Keeps the status and one trade number from the prepay reply; the trade number is a String and
 * reads as null when absent.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/alipay/getPrePayInfo and /api/v2/mobile/alipay/getPrePayInfo.
 */
public class PreCode {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
