/*
 * Holds the status and, at getData().getTrade(), one TradeBean with eight String fields: trade
 * number, type, amount, terminal name and number, creation time, and a red packet id and amount.
 * Either getData() or getTrade() may return null.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/alipay/tradeQuery.
 */
public class tradeQueryInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TradeBean trade;

        public TradeBean getTrade() {
            return trade;
        }

        public static class TradeBean {

            private String tradeno;
            private String type;
            private String money;
            private String pos_name;
            private String pos_no;
            private String createtime;
            /**
             * The red packet id and amount are text like the rest; a caller that adds the packet
             * amount to money parses both and handles null.
             */
            private String redPacketId;
            private String redPacketMoney;

            public String getTradeno() {
                return tradeno;
            }

            public String getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getPos_name() {
                return pos_name;
            }

            public String getPos_no() {
                return pos_no;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getRedPacketId() {
                return redPacketId;
            }

            public String getRedPacketMoney() {
                return redPacketMoney;
            }
        }
    }
}
