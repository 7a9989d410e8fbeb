/*
 * Holds the decoded business-mobile reply: a code plus a data object with a submit flag and two
 * text fields.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/business/getBusinessMobileInfo.
 */
public class BusinesMobile {

    private String code;
    private Databen data;

    public String getCode() {
        return code;
    }

    public Databen getData() {
        return data;
    }

    public static class Databen {

        /**
         * submit reads false when the reply omits it.
         */
        private boolean submit;
        private String msg;
        private String info;

        public boolean isSubmit() {
            return submit;
        }

        public String getMsg() {
            return msg;
        }

        public String getInfo() {
            return info;
        }
    }
}
