/*
 * Holds the decoded hand-over record reply: a status and msg pair plus a data object that wraps
 * the record list. Each record has a type, a num, a send time and text, and a recipient.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v1/mobile/pos/sendRecordList (BeenPresentedFragemnt): the terminal hand-over
 * records, shown by PresentedAdapter.
 */
public class BeenPresentedModel {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * recordList is null, not empty, when the reply has no recordList key, so check it before
         * iterating.
         */
        private java.util.List<RecordListBean> recordList;

        public java.util.List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {

            /**
             * All record values, including num and send_time, are kept as text. Any formatting or
             * arithmetic on them happens in the caller.
             */
            private String type;
            private String num;
            private String send_time;
            private String send_str;
            private String send_to;

            public String getType() {
                return type;
            }

            public String getNum() {
                return num;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getSend_str() {
                return send_str;
            }

            public String getSend_to() {
                return send_to;
            }
        }
    }
}
