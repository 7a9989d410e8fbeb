/*
 * Holds the decoded total-money reply: code, msg and three text values in data.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/posorder/getOrderTotalMoney.
 */
public class OrderTotalMoneyModel {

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

    public static class DataBean {

        /**
         * The amounts are strings, not numbers. The class neither parses them nor checks that
         * pay_money, total_money and reduce_str agree.
         */
        private String total_money;
        private String pay_money;
        private String reduce_str;

        public String getTotal_money() {
            return total_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getReduce_str() {
            return reduce_str;
        }
    }
}
