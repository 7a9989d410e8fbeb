/*
 * Models a paymentDetails reply shaped like OneMonthsInfo but without totalMoney and with the
 * per-day list held under tDay instead of tradeDay. Its TradeDayNotNullBean has the same four
 * String fields as the one in OneMonthsInfo yet is a separate type, so the two cannot be passed
 * for each other.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/pos/paymentDetails.
 */
public class ThreePayMonthsInfo {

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
        /**
         * The field is named tDay and its getter getTDay; renaming either changes the member name
         * a name-based mapping would use.
         */
        private List<TDayBean> tDay;
        private List<TradeDayNotNullBean> tradeDayNotNull;

        public String getIndex() {
            return index;
        }

        public List<TDayBean> getTDay() {
            return tDay;
        }

        public List<TradeDayNotNullBean> getTradeDayNotNull() {
            return tradeDayNotNull;
        }

        public static class TDayBean {

            private String week;
            private String numOne;

            public String getWeek() {
                return week;
            }

            public String getNumOne() {
                return numOne;
            }
        }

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
