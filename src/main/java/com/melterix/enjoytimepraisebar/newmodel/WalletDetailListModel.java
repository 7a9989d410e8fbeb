/*
 * Models a wallet detail list reply: a code plus a list of rows, each with id, type, money,
 * currentmoney and createtime, all strings.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/wallet/getDetailList.
 */
public class WalletDetailListModel {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        /**
         * Money values are kept as strings, so any sorting, summing or formatting needs parsing by
         * the caller first.
         */
        private String money;
        private String currentmoney;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getCurrentmoney() {
            return currentmoney;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
