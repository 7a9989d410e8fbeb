/*
 * Holds a status and a DataBean with two messages: msg on DataBean itself and a second msg inside
 * RiskMsgBean, read as getData().getRiskMsg().getMsg().
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/risk/getRiskInfo.
 */
public class RiskInfo {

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
         * riskMsg is an object here, whereas TradeInfoModel keeps a field of the same name as a
         * String.
         */
        private RiskMsgBean riskMsg;

        public String getMsg() {
            return msg;
        }

        public RiskMsgBean getRiskMsg() {
            return riskMsg;
        }

        public static class RiskMsgBean {

            private String msg;

            public String getMsg() {
                return msg;
            }
        }
    }
}
