/*
 * Holds an order-creation reply: code and msg with a data object carrying the order id. Unlike
 * UpPosOrderModel, it has only the order_id spelling.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/posorder/createPosOrder.
 */
public class createPosOrderModel {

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

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
