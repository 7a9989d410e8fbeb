/*
 * Wraps a code string, a msg string and one DataBean whose fq_list carries FqListBean rows.
 * DataBean pairs a seller-level switch, message and int fee (disable_seller_fq_fee,
 * disable_message, seller_fq_fee) with that list. Each row has its own disabled flag and
 * disabled_msg, so the seller-level and row-level switches are separate and no setter touches the
 * other. Money and fee values in rows are strings, so arithmetic needs parsing; fq_num is the only
 * numeric row field.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

public class FqFeeInfo {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String disable_message;
        private boolean disable_seller_fq_fee;
        private int seller_fq_fee;
        /**
         * setFq_list keeps the caller's list and getFq_list hands back that same object, so edits
         * through either side show in both; it is null until set.
         */
        private List<FqListBean> fq_list;

        public String getDisable_message() {
            return disable_message;
        }

        public void setDisable_message(String disable_message) {
            this.disable_message = disable_message;
        }

        public boolean isDisable_seller_fq_fee() {
            return disable_seller_fq_fee;
        }

        public void setDisable_seller_fq_fee(boolean disable_seller_fq_fee) {
            this.disable_seller_fq_fee = disable_seller_fq_fee;
        }

        public int getSeller_fq_fee() {
            return seller_fq_fee;
        }

        public void setSeller_fq_fee(int seller_fq_fee) {
            this.seller_fq_fee = seller_fq_fee;
        }

        public List<FqListBean> getFq_list() {
            return fq_list;
        }

        public void setFq_list(List<FqListBean> fq_list) {
            this.fq_list = fq_list;
        }

        /**
         * One row of fq_list; fields start as fq_num 0, type "2" and ischebox false, and keep
         * those values until the matching setter runs.
         */
        public static class FqListBean {

            /**
             * buyer_fee, buyer_money, fq_each, seller_fee and seller_money are strings that start
             * null, so format or sum them only after a null check and a parse.
             */
            private String buyer_fee;
            private String buyer_money;
            private String fq_each;
            private int fq_num = 0;
            private String seller_fee;
            private String seller_money;
            private String type = "2";
            /**
             * isIschebox and ischebox both return this field, so either reads the same value and
             * setIschebox changes what both report.
             */
            private boolean ischebox  = false;
            /**
             * disabled starts false and disabled_msg starts null; setting one does not set the
             * other, so a row can be disabled with no message.
             */
            private boolean disabled;
            private String disabled_msg;

            public void setDisabled_msg(String disabled_msg) {
                this.disabled_msg = disabled_msg;
            }

            public String getDisabled_msg() {
                return disabled_msg;
            }

            public boolean isIschebox() {
                return ischebox;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

            public boolean ischebox() {
                return ischebox;
            }

            public void setIschebox(boolean ischebox) {
                this.ischebox = ischebox;
            }


            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getFq_num() {
                return fq_num;
            }

            public void setFq_num(int fq_num) {
                this.fq_num = fq_num;
            }

            public String getFq_each() {
                return fq_each;
            }

            public void setFq_each(String fq_each) {
                this.fq_each = fq_each;
            }

            public String getBuyer_fee() {
                return buyer_fee;
            }

            public void setBuyer_fee(String buyer_fee) {
                this.buyer_fee = buyer_fee;
            }

            public String getBuyer_money() {
                return buyer_money;
            }

            public void setBuyer_money(String buyer_money) {
                this.buyer_money = buyer_money;
            }

            public String getSeller_money() {
                return seller_money;
            }

            public void setSeller_money(String seller_money) {
                this.seller_money = seller_money;
            }

            public String getSeller_fee() {
                return seller_fee;
            }

            public void setSeller_fee(String seller_fee) {
                this.seller_fee = seller_fee;
            }
        }
    }
}
