/*
 * Holds a code and a msg string beside a DataBean of ten String fields. Every amount is text, so
 * the class does no arithmetic, and nothing checks that total_money agrees with the trade, present
 * or instalment figures. Each field stays null until its setter runs, and setting one field leaves
 * every other field untouched.
 */
package com.melterix.enjoytimepraisebar.newmodel;

public class UpOrderTotalMoney {

    private DataBean data;
    private String msg;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * instalment_money sits beside separate _12 and _24 money and string fields; each count is
         * its own fixed field, so carrying a figure for any other count would take new fields and
         * accessors.
         */
        private String instalment_money;
        private String instalment_money_12;
        private String instalment_money_24;
        private String instalment_str_12;
        private String instalment_str_24;
        /**
         * Each money field here has a matching _str field; the two are set independently, so a
         * caller updating one must also set its partner if both are to match.
         */
        private String present_money;
        private String present_str;
        private String total_money;
        private String trade_money;
        private String trade_str;

        public String getInstalment_money() {
            return instalment_money;
        }

        public void setInstalment_money(String instalment_money) {
            this.instalment_money = instalment_money;
        }

        public String getInstalment_money_12() {
            return instalment_money_12;
        }

        public void setInstalment_money_12(String instalment_money_12) {
            this.instalment_money_12 = instalment_money_12;
        }

        public String getInstalment_money_24() {
            return instalment_money_24;
        }

        public void setInstalment_money_24(String instalment_money_24) {
            this.instalment_money_24 = instalment_money_24;
        }

        public String getInstalment_str_12() {
            return instalment_str_12;
        }

        public void setInstalment_str_12(String instalment_str_12) {
            this.instalment_str_12 = instalment_str_12;
        }

        public String getInstalment_str_24() {
            return instalment_str_24;
        }

        public void setInstalment_str_24(String instalment_str_24) {
            this.instalment_str_24 = instalment_str_24;
        }

        public String getPresent_money() {
            return present_money;
        }

        public void setPresent_money(String present_money) {
            this.present_money = present_money;
        }

        public String getPresent_str() {
            return present_str;
        }

        public void setPresent_str(String present_str) {
            this.present_str = present_str;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public String getTrade_str() {
            return trade_str;
        }

        public void setTrade_str(String trade_str) {
            this.trade_str = trade_str;
        }
    }
}
