/*
 * Holds the top-level code, status and msg plus a DataBean with texts and amounts; since the class
 * serves two endpoint versions, a given reply may fill only some of these fields and leave the
 * rest null.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/wallet/initWithdrawalsInfo and /api/v2/mobile/wallet/withdrawPage.
 */
public class PurseCashInfo {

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

        /**
         * msg, message and info are three separate text fields, and the amounts money and
         * walletMoney are Strings, so callers choose which text to read and parse amounts
         * themselves.
         */
        private String msg;
        private String message;
        private String info;
        private String money;
        private String walletMoney;
        private String alino;
        private String sellerNo;

        public String getMsg() {
            return msg;
        }

        public String getMessage() {
            return message;
        }

        public String getInfo() {
            return info;
        }

        public String getMoney() {
            return money;
        }

        public String getWalletMoney() {
            return walletMoney;
        }

        public String getAlino() {
            return alino;
        }

        public String getSellerNo() {
            return sellerNo;
        }
    }
}
