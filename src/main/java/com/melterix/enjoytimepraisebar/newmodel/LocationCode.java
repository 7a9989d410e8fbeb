/*
 * Holds a decoded switch reply: a code and one boolean value in data. The value reads false if its
 * key is absent.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/business/openAccountLocationSwitch and /api/v2/mobile/common/getLocationSwitch.
 */
public class LocationCode {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean value;

        public boolean isValue() {
            return value;
        }
    }
}
