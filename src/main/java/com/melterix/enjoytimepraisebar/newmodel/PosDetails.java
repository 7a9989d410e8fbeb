/*
 * Wraps a code string, a msg string and one DataBean with names, level, seller number, rate and
 * price strings, two int counts and two lists of name/value rows. ListCostBean and ListFeeBean
 * have the same two String fields yet are separate types, so a list of one cannot be passed where
 * the other is expected without copying. Every accessor stores or returns the value as given, with
 * no parsing, default or check.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

public class PosDetails {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * big_diamond and small_diamond are the only int fields of DataBean and read 0 when unset.
         */
        private int big_diamond;
        /**
         * fq_type, huabei_type and present_type are free strings; no set of allowed values is
         * enforced, so any text a setter receives is kept.
         */
        private String fq_type;
        private String huabei_type;
        /**
         * is_huabe and is_instalment are Strings, not booleans, so callers must compare the text
         * itself; both are null when unset.
         */
        private String is_huabe;
        private String is_instalment;
        private String poslevel;
        private String posname;
        /**
         * presentFeeRate and tradeFeeRate are kept as text; decimal math needs parsing, and
         * Double.parseDouble throws on a null or non-numeric value.
         */
        private String presentFeeRate;
        private String present_type;
        private String seller_no;
        private int small_diamond;
        private String tradeFeeRate;
        /**
         * transaction_price and transaction_price_num are independent strings; neither is derived
         * from the other and each changes only through its own setter.
         */
        private String transaction_price;
        private String transaction_price_num;
        /**
         * listCost and listFee are null until set, and their getters return the same list objects
         * the setters received.
         */
        private List<ListCostBean> listCost;
        private List<ListFeeBean> listFee;

        public void setIs_huabe(String is_huabe) {
            this.is_huabe = is_huabe;
        }

        public String getIs_instalment() {
            return is_instalment;
        }

        public void setIs_instalment(String is_instalment) {
            this.is_instalment = is_instalment;
        }

        public String getIs_huabe() {
            return is_huabe;
        }

        public int getBig_diamond() {
            return big_diamond;
        }

        public void setBig_diamond(int big_diamond) {
            this.big_diamond = big_diamond;
        }

        public String getFq_type() {
            return fq_type;
        }

        public void setFq_type(String fq_type) {
            this.fq_type = fq_type;
        }

        public String getHuabei_type() {
            return huabei_type;
        }

        public void setHuabei_type(String huabei_type) {
            this.huabei_type = huabei_type;
        }


        public String getPoslevel() {
            return poslevel;
        }

        public void setPoslevel(String poslevel) {
            this.poslevel = poslevel;
        }

        public String getPosname() {
            return posname;
        }

        public void setPosname(String posname) {
            this.posname = posname;
        }

        public String getPresentFeeRate() {
            return presentFeeRate;
        }

        public void setPresentFeeRate(String presentFeeRate) {
            this.presentFeeRate = presentFeeRate;
        }

        public String getPresent_type() {
            return present_type;
        }

        public void setPresent_type(String present_type) {
            this.present_type = present_type;
        }

        public String getSeller_no() {
            return seller_no;
        }

        public void setSeller_no(String seller_no) {
            this.seller_no = seller_no;
        }

        public int getSmall_diamond() {
            return small_diamond;
        }

        public void setSmall_diamond(int small_diamond) {
            this.small_diamond = small_diamond;
        }

        public String getTradeFeeRate() {
            return tradeFeeRate;
        }

        public void setTradeFeeRate(String tradeFeeRate) {
            this.tradeFeeRate = tradeFeeRate;
        }

        public String getTransaction_price() {
            return transaction_price;
        }

        public void setTransaction_price(String transaction_price) {
            this.transaction_price = transaction_price;
        }

        public String getTransaction_price_num() {
            return transaction_price_num;
        }

        public void setTransaction_price_num(String transaction_price_num) {
            this.transaction_price_num = transaction_price_num;
        }

        public List<ListCostBean> getListCost() {
            return listCost;
        }

        public void setListCost(List<ListCostBean> listCost) {
            this.listCost = listCost;
        }

        public List<ListFeeBean> getListFee() {
            return listFee;
        }

        public void setListFee(List<ListFeeBean> listFee) {
            this.listFee = listFee;
        }

        /**
         * One name/value row of listCost; both fields are Strings that start null.
         */
        public static class ListCostBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One name/value row of listFee, shaped like ListCostBean but a distinct class.
         */
        public static class ListFeeBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
