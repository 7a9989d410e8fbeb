/*
 * Wraps an order-creation reply: code, status and msg strings plus a data object with the new
 * order's id.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v1/mobile/posorder/createBoundAliNoOrder and /api/v2/mobile/posorder/createUpPosOrder.
 */
public class UpPosOrderModel {

    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The order id has two spellings, order_id and orderid, each with its own field and
         * getter. Nothing here merges them, so one may be null while the other holds the id.
         */
        private String order_id;
        private String orderid;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
