package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Terminal hand-over records shown by PresentedAdapter.
 */
public class BeenPresentedModel {

    public static class DataBean {

        public static class RecordListBean {

            private String type;
            private String num;
            private String send_time;
            private String send_str;
            private String send_to;

            public String getType() {
                return type;
            }

            public String getNum() {
                return num;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getSend_str() {
                return send_str;
            }

            public String getSend_to() {
                return send_to;
            }
        }
    }
}
