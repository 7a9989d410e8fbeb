/*
 * Holds a confirmation reply: a code and a data object with a title and a message, which are
 * separate strings and stay null until set.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/serviceprovider/addconfirm.
 */
public class addLevelDialogmondel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
