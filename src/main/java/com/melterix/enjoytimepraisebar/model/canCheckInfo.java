/*
 * Holds the status and two boolean flags in DataBean.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/qualification/canCheckQualification.
 */
public class canCheckInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The flags are primitive booleans, so an absent flag reads false, the same as a real
         * false.
         */
        private boolean canFq;
        private boolean canHuabei;

        public boolean isCanFq() {
            return canFq;
        }

        public boolean isCanHuabei() {
            return canHuabei;
        }
    }
}
