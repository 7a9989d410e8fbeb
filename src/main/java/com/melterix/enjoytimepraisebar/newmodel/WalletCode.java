/*
 * Carries a text reply: a code string and a data object holding a single text field, which is null
 * until set.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/wallet/getText.
 */
public class WalletCode {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;

        public String getText() {
            return text;
        }
    }
}
