/*
 * Models a withdrawal confirmation reply: code and msg with a list of key/value string pairs.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/wallet/withdrawSuccess.
 */
public class WithdrawaSureModel {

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
     * Same shape as WalletDetailModel.DataBean.JsonDtosBean but a separate class. As list entries,
     * the pairs keep their order and may repeat keys.
     */
    public static class DataBean {

        private String key_str;
        private String value_str;

        public String getKey_str() {
            return key_str;
        }

        public String getValue_str() {
            return value_str;
        }
    }
}
