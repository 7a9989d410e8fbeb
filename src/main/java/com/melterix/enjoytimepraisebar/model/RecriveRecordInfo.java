/*
 * Reaches one String count through getData().getRecord().getPos_num(); the DataBean and RecordBean
 * levels may each be null, so every step needs a check before the next call.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getReceiveRecord.
 */
public class RecriveRecordInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private RecordBean record;

        public RecordBean getRecord() {
            return record;
        }

        public static class RecordBean {

            private String pos_num;

            public String getPos_num() {
                return pos_num;
            }
        }
    }
}
