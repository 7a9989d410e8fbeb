/*
 * Holds the decoded alino lookup reply: code, msg and a data object with a flag and the alino
 * text.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/user/getUserAlino.
 */
public class AlinoModel {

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

    public static class DataBean {

        private boolean isAlino;
        private String alino;

        /**
         * isAlino is a primitive boolean, so it reads false when the reply omits it.
         */
        public boolean isIsAlino() {
            return isAlino;
        }

        public String getAlino() {
            return alino;
        }
    }
}
