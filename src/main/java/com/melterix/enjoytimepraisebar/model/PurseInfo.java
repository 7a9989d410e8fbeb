/*
 * Carries a wallet summary, with balance, month and today totals as Strings, and a list of
 * WalletDetailsBean entries, each with an id, a numeric type, an amount, a description and a
 * creation time. Nothing here sets a field, so a missing summary value reads as null and a missing
 * type as 0.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/wallet/getWallet.
 */
public class PurseInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String wallet;
        private String walletMonth;
        private String walletTodayIn;
        private String walletTodayOut;
        /**
         * getWalletDetails returns the stored list itself, null when absent, so callers must check
         * it before looping.
         */
        private List<WalletDetailsBean> walletDetails;

        public String getWallet() {
            return wallet;
        }

        public String getWalletMonth() {
            return walletMonth;
        }

        public String getWalletTodayIn() {
            return walletTodayIn;
        }

        public String getWalletTodayOut() {
            return walletTodayOut;
        }

        public List<WalletDetailsBean> getWalletDetails() {
            return walletDetails;
        }

        public static class WalletDetailsBean {

            private String id;
            /**
             * type is an int while the other entry fields are text, so a 0 cannot be told apart
             * from an absent type.
             */
            private int type;
            private String money;
            private String describe;
            private String createtime;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
