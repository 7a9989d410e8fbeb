/*
 * Maps the payment details reply. data holds the index and totalMoney texts and two day lists:
 * tradeDay, with a week and numOne per entry, and tradeDayNotNull, with a recordtime, numOne,
 * count and status per entry. Every value is a string, so numbers need parsing.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/pos/paymentDetails.
 */
public class LinabPaymentInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String index;
        private String totalMoney;
        private List<TradeDayBean> tradeDay;
        private List<TradeDayNotNullBean> tradeDayNotNull;

        public String getIndex() {
            return index;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public List<TradeDayBean> getTradeDay() {
            return tradeDay;
        }

        public List<TradeDayNotNullBean> getTradeDayNotNull() {
            return tradeDayNotNull;
        }

        /**
         * One entry of tradeDay; a null list means the reply had no such array.
         */
        public static class TradeDayBean {

            private String week;
            private String numOne;

            public String getWeek() {
                return week;
            }

            public String getNumOne() {
                return numOne;
            }
        }

        /**
         * One entry of tradeDayNotNull. Its status belongs to that day and is separate from the
         * reply's own status.
         */
        public static class TradeDayNotNullBean {

            private String recordtime;
            private String numOne;
            private String count;
            private String status;

            public String getRecordtime() {
                return recordtime;
            }

            public String getNumOne() {
                return numOne;
            }

            public String getCount() {
                return count;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
