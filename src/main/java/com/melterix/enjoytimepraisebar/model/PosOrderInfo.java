/*
 * The total price sits at getData().getData().getTotal_price() as a String, and either data level
 * may be null when the reply omits it.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/posorder/getOrderTotalMoney.
 */
public class PosOrderInfo {

    private String status;
    private DataBeanX data;

    public String getStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String total_price;

            public String getTotal_price() {
                return total_price;
            }
        }
    }
}
