/*
 * The reply nests data twice: getData returns a DataBeanX whose own getData returns the DataBean
 * with three terminal counts, so a count is read as getData().getData().getPos_use_num(), and each
 * step may be null.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getPosNumber.
 */
public class PosNumberInfo {

    private String status;
    private String msg;
    private DataBeanX data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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

            /**
             * The counts are Strings, parsed by the caller before any arithmetic.
             */
            private String pos_use_num;
            private String pos_unactivite_num;
            private String pos_send_num;

            public String getPos_use_num() {
                return pos_use_num;
            }

            public String getPos_unactivite_num() {
                return pos_unactivite_num;
            }

            public String getPos_send_num() {
                return pos_send_num;
            }
        }
    }
}
