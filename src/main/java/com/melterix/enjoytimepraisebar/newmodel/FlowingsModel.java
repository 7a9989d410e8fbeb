/*
 * Holds a decoded trade-detail reply in three levels. The data object holds yearly and monthly
 * totals and a list of groups. Each group has a time and its rows. Rows implement MultiItemEntity,
 * so one flat list can mix header rows and payment rows, and each row reports its kind through
 * getItemType. That item type is kept apart from the payment fields.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

import java.util.List;

/**
 * Reply of /api/v2/mobile/pos/posTradeDetail.
 */
public class FlowingsModel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The year, month, time and both totals stay as text, and this class does no arithmetic on
         * them.
         */
        private String trade_year;
        private String trade_month;
        private String trad_time;
        private String total_payment;
        private String total_payment_point;
        /**
         * null, not empty, when the reply has no list key.
         */
        private List<ListBeanX> list;

        public String getTrade_year() {
            return trade_year;
        }

        public String getTrade_month() {
            return trade_month;
        }

        public String getTrad_time() {
            return trad_time;
        }

        public String getTotal_payment() {
            return total_payment;
        }

        public String getTotal_payment_point() {
            return total_payment_point;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {

            private String time;
            /**
             * The inner list may also be null when a group has no rows key.
             */
            private List<ListBean> list;

            public String getTime() {
                return time;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One row of the flowing list. Rows from the reply get item type 1 through setItemtype;
             * the day header rows are built with the (time, itemtype) constructor.
             */
            public static class ListBean implements MultiItemEntity {

                private String id;
                private String time;
                private String payment_type;
                private String payment_amount;
                /**
                 * itemtype reads 0 unless the constructor, setItemtype or a matching reply key
                 * sets it. getItemType returns it unchanged.
                 */
                private int itemtype;

                /**
                 * This is the only constructor. It sets time and itemtype, so id, payment_type and
                 * payment_amount stay null for rows built this way.
                 */
                public ListBean(String time, int itemtype) {
                    this.time = time;
                    this.itemtype = itemtype;
                }

                @Override
                public int getItemType() {
                    return itemtype;
                }

                public String getId() {
                    return id;
                }

                public String getTime() {
                    return time;
                }

                public String getPayment_type() {
                    return payment_type;
                }

                public String getPayment_amount() {
                    return payment_amount;
                }

                public void setItemtype(int itemtype) {
                    this.itemtype = itemtype;
                }
            }
        }
    }
}
