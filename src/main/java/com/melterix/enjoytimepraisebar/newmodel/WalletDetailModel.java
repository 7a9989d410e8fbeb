/*
 * Models the reply for one wallet entry: a code and a data object with money, status and a list of
 * key/value string pairs. The pairs in jsonDtos are an ordered list rather than a map, so their
 * order is kept and duplicate keys are kept too.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/wallet/getWalletDetail.
 */
public class WalletDetailModel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String money;
        private String status;
        private List<JsonDtosBean> jsonDtos;

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public List<JsonDtosBean> getJsonDtos() {
            return jsonDtos;
        }

        public static class JsonDtosBean {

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
}
