/*
 * Carries only the status and a total amount kept as a String, so callers parse it themselves and
 * must handle null or non-numeric text.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/paymentDetails.
 */
public class PaymengDate {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String totalMoney;

        public String getTotalMoney() {
            return totalMoney;
        }
    }
}
