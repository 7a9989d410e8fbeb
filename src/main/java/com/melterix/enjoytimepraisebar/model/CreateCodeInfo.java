/*
 * Maps the QR code creation reply. data holds the code's id, url and message, the amount texts
 * money, goods_money, fq_num and fq_each, the terminal and user names, and an optional riskMsg.
 * All amounts are strings and need parsing before any arithmetic.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/alipay/createQrCode.
 */
public class CreateCodeInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String msg;
        private String url;
        private String money;
        private String goods_money;
        private String fq_num;
        private String fq_each;
        private String posName;
        private String userName;
        /**
         * Null when the reply has no riskMsg object, so check it before reading its fields.
         */
        private RiskMsgBean riskMsg;

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }

        public String getMoney() {
            return money;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getFq_num() {
            return fq_num;
        }

        public String getFq_each() {
            return fq_each;
        }

        public String getPosName() {
            return posName;
        }

        public String getUserName() {
            return userName;
        }

        public RiskMsgBean getRiskMsg() {
            return riskMsg;
        }

        /**
         * A risk notice with a code and text. msg_type is its one int field and reads 0 when
         * absent.
         */
        public static class RiskMsgBean {

            private String code;
            private String msg;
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
