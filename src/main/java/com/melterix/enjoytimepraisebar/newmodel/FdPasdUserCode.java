/*
 * Holds the decoded user-mobile reply: a code and a data object with one mobile string, which is
 * null if the key is absent.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/user/getUserMobile.
 */
public class FdPasdUserCode {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
