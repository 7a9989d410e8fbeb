/*
 * Holds a status and a DataBean with a message and a list of QualificationsBean entries, each with
 * an int id, a name and a seller number.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/qualification/selectSellerInfo.
 */
public class selectSellerInfo {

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
         * getQualifications returns the stored list itself, which may be null or empty, so check
         * it before indexing.
         */
        private List<QualificationsBean> qualifications;

        public String getMsg() {
            return msg;
        }

        public List<QualificationsBean> getQualifications() {
            return qualifications;
        }

        public static class QualificationsBean {

            /**
             * id is an int and reads 0 if absent.
             */
            private int id;
            private String name;
            private String seller_no;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSeller_no() {
                return seller_no;
            }
        }
    }
}
