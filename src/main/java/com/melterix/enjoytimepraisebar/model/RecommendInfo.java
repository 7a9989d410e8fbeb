/*
 * Holds the status and the user found: a message, a numeric id and a name.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/user/selectUserByMobile.
 */
public class RecommendInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        /**
         * userid is an int, so it reads 0 when the reply carries no id, which cannot be told apart
         * from a real id of 0.
         */
        private int userid;
        private String user_name;

        public String getMsg() {
            return msg;
        }

        public int getUserid() {
            return userid;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
