/*
 * Holds a status, a message and a DataBean listing trades; each TradesBean has an id, type and
 * amount as Strings and a creation time as a long.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/trade/getTradeList.
 */
public class StatisInfo {

    private String status;
    private String msg;
    private DataBean data;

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

        /**
         * getTrades returns the stored list itself, null if absent.
         */
        private List<TradesBean> trades;

        public List<TradesBean> getTrades() {
            return trades;
        }

        public static class TradesBean {

            private String id;
            private String type;
            private String money;
            /**
             * createtime is numeric rather than text, unlike createtime in PurseInfo and
             * tradeQueryInfo; its unit is set by the reply, and an absent value reads 0.
             */
            private long createtime;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
