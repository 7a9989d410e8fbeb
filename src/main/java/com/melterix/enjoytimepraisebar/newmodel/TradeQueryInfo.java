/*
 * Holds a decoded trade-query reply: code, msg and a data object. The data object has a title, a
 * status text, money, a red-packet id and amount, and a list of name and value rows.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v2/mobile/alipay/tradeQuery.
 */
public class TradeQueryInfo {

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

    /**
     * The data object and its rows implement Serializable, so the whole result can go through Java
     * serialisation in one piece.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String statusStr;
        /**
         * money and redPacketMoney are text, not numbers, and nothing here parses them.
         */
        private String money;
        private String redPacketId;
        private String redPacketMoney;
        /**
         * payInfos is null, not empty, when its key is absent, so check it before iterating.
         */
        private List<PayInfosBean> payInfos;

        public String getTitle() {
            return title;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getMoney() {
            return money;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public List<PayInfosBean> getPayInfos() {
            return payInfos;
        }

        public static class PayInfosBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
