/*
 * Holds the decoded reply of the confirm-page request. It has a code string and one data object
 * whose text fields are read through getters. Nothing is set after decoding, so each field keeps
 * what the reply carried, or null where the key was missing.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/serviceprovider/confirmPage.
 */
public class AddServiceNoticeModel {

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
        private String name;
        private String add_name;
        private String sp_image;
        private String createtime;
        /**
         * status is kept as text next to its readable status_msg, and no range is checked here.
         */
        private String status;
        private String status_msg;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public String getAdd_name() {
            return add_name;
        }

        public String getSp_image() {
            return sp_image;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_msg() {
            return status_msg;
        }
    }
}
