/*
 * Carries a reply's code, status, msg and an optional data object. That object holds its own msg,
 * an is_show_past flag and a list of pay types, each a caid with a url. Callers read whichever of
 * code or status their endpoint fills.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * The plain reply: v1 replies carry status, v2 replies carry code; msg is the server's text.
 */
public class Code {

    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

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
        private String msg;
        private boolean is_show_past;
        private List<PayTypeBean> pay_type;

        public String getMsg() {
            return msg;
        }

        /**
         * Named like the field rather than isShow_past; it returns false when the key is absent.
         */
        public boolean is_show_past() {
            return is_show_past;
        }

        public List<PayTypeBean> getPay_type() {
            return pay_type;
        }

        public static class PayTypeBean {
            private String caid;
            private String url;

            public String getCaid() {
                return caid;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
