/*
 * Status plus one flag inside DataBean; the flag is a String rather than a boolean, so callers
 * compare its text, and a missing value reads as null.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/serviceprovider/isFacilitator.
 */
public class PosApplyInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String isFacilitator;

        public String getIsFacilitator() {
            return isFacilitator;
        }
    }
}
