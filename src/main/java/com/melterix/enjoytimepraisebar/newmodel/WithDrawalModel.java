/*
 * Models the withdrawal list reply: code and msg with a list of rows, each holding id, type, money
 * and createtime.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/wallet/getWithdrawList.
 */
public class WithDrawalModel {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * These rows have the same four string fields as WalletMonthModel's rows, but they are a
     * separate class, so a change to one class does not carry over to the other.
     */
    public static class DataBean {

        private String id;
        private String type;
        private String money;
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

        public String getCreatetime() {
            return createtime;
        }
    }
}
