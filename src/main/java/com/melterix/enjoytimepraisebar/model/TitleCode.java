/*
 * Carries the status and one record id String inside DataBean, read as getData().getRecordid()
 * once getData() is known to be non-null.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/receivePos.
 */
public class TitleCode {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String recordid;

        public String getRecordid() {
            return recordid;
        }
    }
}
