/*
 * Holds a status and a DataBean with a message, a trade number and a RiskMsgBean; the risk part
 * adds its own code, its own message and an int msg_type.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/alipay/tradeHBPay and /api/v1/mobile/alipay/tradePay.
 */
public class TradeInfo {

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
        private String out_trade_no;
        /**
         * riskMsg is an object here but a plain String in TradeInfoModel.
         */
        private RiskMsgBean riskMsg;

        public String getMsg() {
            return msg;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public RiskMsgBean getRiskMsg() {
            return riskMsg;
        }

        public static class RiskMsgBean {

            private String code;
            private String msg;
            /**
             * msg_type is an int, so it reads 0 when not set, which a caller branching on the type
             * cannot tell apart from a real 0.
             */
            private int msg_type;

            public String getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public int getMsg_type() {
                return msg_type;
            }
        }
    }
}
