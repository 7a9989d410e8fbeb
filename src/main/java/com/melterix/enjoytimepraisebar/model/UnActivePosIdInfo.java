/*
 * Holds the status and a single int id inside DataBean; an id the reply lacks reads 0 rather than
 * null.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getUnActivePosId.
 */
public class UnActivePosIdInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int data;

        public int getData() {
            return data;
        }
    }
}
