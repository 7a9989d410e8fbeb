/*
 * Holds the decoded my-page reply: a code and a data object with profile text fields, a level
 * number and two flags.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/user/myPage.
 */
public class MyPageModel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String headimg;
        /**
         * The field is spelled moblie and its getter matches. Field names map to JSON keys, so
         * renaming it changes which key is read.
         */
        private String moblie;
        /**
         * money and pos_num are text, so parse them before any arithmetic.
         */
        private String money;
        private String pos_num;
        private String aino;
        private String extension;
        /**
         * sp_level, is_sp and is_waiter are primitives and read 0 or false when their keys are
         * missing.
         */
        private int sp_level;
        private boolean is_sp;
        private boolean is_waiter;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMoblie() {
            return moblie;
        }

        public String getMoney() {
            return money;
        }

        public String getPos_num() {
            return pos_num;
        }

        public String getAino() {
            return aino;
        }

        public String getExtension() {
            return extension;
        }

        public int getSp_level() {
            return sp_level;
        }

        public boolean is_sp() {
            return is_sp;
        }

        public boolean is_waiter() {
            return is_waiter;
        }
    }
}
