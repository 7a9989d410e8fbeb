/*
 * Holds a code, a status and a DataBean with three Strings: an upload token, a key and a URL.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/business/getUploadTokenAndKey and /api/v2/mobile/user/getUploadTokenAndKey.
 */
public class TokenAndKey {

    private String code;
    private String status;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The three values are returned as stored, with no check, so a caller using them for an
         * upload gets null for any value the reply left out.
         */
        private String token;
        private String key;
        private String url;

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }
    }
}
