/*
 * Holds the decoded service-provider page reply: code, msg and a data object. The data object has
 * a title, a message, an add flag, a direct count and a point value.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/serviceprovider/spPage.
 */
public class SpPageModel {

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

        private String title;
        private String message;
        /**
         * can_add reads false when absent, while direct_count and point stay text.
         */
        private boolean can_add;
        private String direct_count;
        private String point;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCan_add() {
            return can_add;
        }

        public String getDirect_count() {
            return direct_count;
        }

        public String getPoint() {
            return point;
        }
    }
}
