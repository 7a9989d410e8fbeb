/*
 * Holds a decoded voucher-list reply: code, msg and a list of vouchers. Each voucher has an id, a
 * user name, a reduce amount, a past_time text and a selection flag.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v2/mobile/posorder/selectPromotionVoucherList.
 */
public class PromotionVoucherModel {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each voucher implements Serializable, so it can go through Java serialisation.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String user_name;
        private String reduce_money;
        private String past_time;
        /**
         * is_select is the only field with a setter, so only the selection can change after
         * decoding. It reads false when absent, and nothing here limits how many entries are
         * selected at once.
         */
        private boolean is_select;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getReduce_money() {
            return reduce_money;
        }

        public String getPast_time() {
            return past_time;
        }

        public boolean is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }
}
