/*
 * Holds a top-level code and message and a DataBean that has its own code and status plus a title,
 * a risk message and a trade number, all Strings.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v2/mobile/alipay/tradePay.
 */
public class TradeInfoModel {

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
         * The inner code and status are separate from the outer code, so a caller checking the
         * result decides which level to read, and getData() may be null.
         */
        private String code;
        private String status;
        private String title;
        private String riskMsg;
        private String out_trade_no;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getRiskMsg() {
            return riskMsg;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
