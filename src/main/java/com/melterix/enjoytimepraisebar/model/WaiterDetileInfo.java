/*
 * Holds a status and a DataBean describing one waiter record: a numeric id, a message, its own
 * status, an image string, two names and an add time.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/waiter/waiterDetail.
 */
public class WaiterDetileInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is an int and reads 0 when the reply has none.
         */
        private int id;
        private String msg;
        /**
         * DataBean has a status of its own besides the outer one, so a caller reads getStatus() on
         * the level it means.
         */
        private String status;
        private String image;
        private String waiter_name;
        private String service_name;
        private String add_time;

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        public String getImage() {
            return image;
        }

        public String getWaiter_name() {
            return waiter_name;
        }

        public String getService_name() {
            return service_name;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
