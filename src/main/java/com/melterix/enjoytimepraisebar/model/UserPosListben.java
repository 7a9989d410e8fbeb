/*
 * Nests data twice: getData returns a DataBeanX, whose getData returns a java.util.List of
 * DataBean groups, each with a count, an instalment value and a huabei value as Strings.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getUserPosList (PlaceholderFragment): the unactivated terminals,
 * grouped by their instalment / huabei setting, shown by PlaceholderAdapter.
 */
public class UserPosListben {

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

        /**
         * The list is written with the full java.util name because the file has no import; getData
         * hands back the stored list itself, which may be null or empty.
         */
        private java.util.List<DataBean> data;

        public java.util.List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String count;
            private String instalment;
            private String huabei;

            public String getCount() {
                return count;
            }

            public String getInstalment() {
                return instalment;
            }

            public String getHuabei() {
                return huabei;
            }
        }
    }
}
