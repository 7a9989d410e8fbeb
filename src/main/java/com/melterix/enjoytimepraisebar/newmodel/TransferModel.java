/*
 * Holds the POS-count reply as a tree: a code, then a data object carrying a message and a list of
 * PosData rows. Every field is private and read through a getter. The only mutator is the setter
 * on is_chebox, so a row's checkbox state can change on the client while its other values stay as
 * they were set.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v2/mobile/business/getPosNum.
 */
public class TransferModel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String message;
        private List<PosData> list;

        public String getMessage() {
            return message;
        }

        public List<PosData> getList() {
            return list;
        }
    }

    public static class PosData implements Serializable {

        private String name;
        private String type;
        /**
         * The count is kept as a string, so callers that compare or add counts have to parse it
         * first.
         */
        private String count;
        private boolean is_select;
        private boolean is_chebox;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getCount() {
            return count;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public boolean isIs_chebox() {
            return is_chebox;
        }

        /**
         * This is the row's one writable field; is_select has no setter.
         */
        public void setIs_chebox(boolean is_chebox) {
            this.is_chebox = is_chebox;
        }
    }
}
