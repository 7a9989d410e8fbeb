/*
 * Models a QR-code reply: code and msg wrapping a DataBean that holds the code's type, texts and
 * URL, trade and instalment fields, a deadline and end date, risk fields and a list of pay-type
 * rows. Only DataBean and its PayTypeBean rows carry payload. Renaming or retyping a DataBean
 * field therefore changes what the code that reads it gets.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/alipay/createQrCode and /api/v2/mobile/alipay/setDeadline.
 */
public class createQrCodeModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Also handed to ProductioncodeActivity as JSON text, so every field read there is a field
     * here.
     */
    public static class DataBean {

        /**
         * type is the only int field, so it defaults to 0, whereas the String fields default to
         * null.
         */
        private int type;
        private String title;
        private String name;
        private String url;
        private String seller_no;
        private String pre_trade_id;
        /**
         * goods_money, fq_num and fq_each are strings, so any arithmetic on them needs parsing by
         * the caller first.
         */
        private String goods_money;
        private String fq_num;
        private String fq_each;
        private String deadline;
        private String endDate;
        private String risk_code;
        private String riskMsg;
        /**
         * Each PayTypeBean row pairs a name with a url, and as a list the rows keep their given
         * order.
         */
        private List<PayTypeBean> pay_type;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getSeller_no() {
            return seller_no;
        }

        public String getPre_trade_id() {
            return pre_trade_id;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getFq_num() {
            return fq_num;
        }

        public String getFq_each() {
            return fq_each;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getRisk_code() {
            return risk_code;
        }

        public String getRiskMsg() {
            return riskMsg;
        }

        public List<PayTypeBean> getPay_type() {
            return pay_type;
        }

        public static class PayTypeBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
