/*
 * Maps the fee reply: a status and a data object holding total_money, buyer, business and fq_each.
 * All four are strings, so they must be parsed before use in sums. getData is null if the reply
 * has no data.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/trade/getHbFee.
 */
public class HbfeeInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total_money;
        private String buyer;
        private String business;
        private String fq_each;

        public String getTotal_money() {
            return total_money;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getBusiness() {
            return business;
        }

        public String getFq_each() {
            return fq_each;
        }
    }
}
