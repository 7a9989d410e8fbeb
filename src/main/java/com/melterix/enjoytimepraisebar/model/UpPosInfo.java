/*
 * Holds a code, a status and a DataBean that wraps one UpInfoBean with a message, an amount, a
 * count, a times value and a maxlevel flag.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getUpPosInfo.
 */
public class UpPosInfo {

    private String code;
    private String status;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UpInfoBean upInfo;

        public UpInfoBean getUpInfo() {
            return upInfo;
        }

        public static class UpInfoBean {

            /**
             * Each value is reached as getData().getUpInfo() and then its getter, and both levels
             * may be null.
             */
            private String meg;
            private String money;
            private String count;
            private String times;
            /**
             * maxlevel is a primitive boolean, so it reads false when absent; the other four
             * values are Strings parsed by the caller.
             */
            private boolean maxlevel;

            public String getMeg() {
                return meg;
            }

            public String getMoney() {
                return money;
            }

            public String getCount() {
                return count;
            }

            public String getTimes() {
                return times;
            }

            public boolean isMaxlevel() {
                return maxlevel;
            }
        }
    }
}
