/*
 * Holds a status string and one DataBean describing a notice: whether to show it, its type, title,
 * link and body text.
 */
package com.melterix.enjoytimepraisebar.model;

public class ShowInformModel {


    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared Object, so any value can be stored; callers must check its runtime type, for
         * example with instanceof String, before casting.
         */
        private Object inform_text;
        private String inform_url;
        /**
         * Defaults to 0 when unset, which looks the same as an explicit type 0.
         */
        private int inform_type;
        private String inform_title;
        /**
         * False unless setShow_inform(true) is called, so a fresh bean reports false from
         * isShow_inform.
         */
        private boolean show_inform;

        public String getInform_url() {
            return inform_url;
        }

        public void setInform_url(String inform_url) {
            this.inform_url = inform_url;
        }

        public Object getInform_text() {
            return inform_text;
        }

        public void setInform_text(Object inform_text) {
            this.inform_text = inform_text;
        }

        public int getInform_type() {
            return inform_type;
        }

        public void setInform_type(int inform_type) {
            this.inform_type = inform_type;
        }

        public String getInform_title() {
            return inform_title;
        }

        public void setInform_title(String inform_title) {
            this.inform_title = inform_title;
        }

        public boolean isShow_inform() {
            return show_inform;
        }

        public void setShow_inform(boolean show_inform) {
            this.show_inform = show_inform;
        }

    }
}
