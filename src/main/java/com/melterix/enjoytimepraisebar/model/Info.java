/*
 * Maps the register reply: a status and a data object with the message, token, timestamp,
 * clientDigest and type texts, plus the recommend and push_show flags.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/user/register.
 */
public class Info {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Both flags read false and each text is null when their keys are absent. getData itself is
     * null if the reply has no data object.
     */
    public static class DataBean {

        private String msg;
        private String token;
        private String timestamp;
        private String clientDigest;
        private String type;
        private boolean recommend;
        private boolean push_show;

        public String getMsg() {
            return msg;
        }

        public String getToken() {
            return token;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getClientDigest() {
            return clientDigest;
        }

        public String getType() {
            return type;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public boolean isPush_show() {
            return push_show;
        }
    }
}
