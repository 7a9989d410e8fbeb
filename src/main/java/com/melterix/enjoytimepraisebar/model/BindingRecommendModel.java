/*
 * Data holder for a merchant's binding and account-opening prompt: a status string plus a data
 * object of flags and display texts. The flags say whether a recommender is present, whether one
 * must be bound, whether more information is needed and whether an account is open; the texts give
 * the titles, message, content and button labels to show. All accessors are plain field reads and
 * writes with no checks.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * 商家绑定信息
 */
public class BindingRecommendModel {
    /**
     * status : String
     * data : {"recommend":true,"msg":"tring"}
     */

    private String status;
    /**
     * Null until set, so callers must check it before reading any flag.
     */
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

    /**
     * Some fields, such as content and title, are declared between the accessors; where they sit
     * does not change how they are read.
     */
    public static class DataBean {
        /**
         * recommend : true
         * msg : tring
         */

        private boolean recommend;
        private String msg; //提示文字
        private boolean must_binding_recommend;//是否强制绑定推广人 true 必须绑定不绑定不能开户  false 可以绑定


        private String complete_title;
        private String complete_btn;

        private String complete_msg;//需要完善信息
        private boolean complete_information;//是否需要提示完善信息
        private String  mamid;
        private String btn_left;
        private String btn_right;
        private boolean open_account;

        public boolean isOpen_account() {
            return open_account;
        }

        public void setOpen_account(boolean open_account) {
            this.open_account = open_account;
        }

        /**
         * Private, and returns the same title field as getTitle.
         */
        private String gettitles(){

            return title;
        }

        public String getComplete_title() {
            return complete_title;
        }

        public void setComplete_title(String complete_title) {
            this.complete_title = complete_title;
        }

        /**
         * complete_btn has two accessor pairs, getComplete_btn/setComplete_btn and
         * getComplet_btn/setComplet_btn; both pairs read and write this one field, so a value set
         * through either name is seen by both.
         */
        public String getComplete_btn() {
            return complete_btn;
        }

        public void setComplete_btn(String complete_btn) {
            this.complete_btn = complete_btn;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtn_left() {
            return btn_left;
        }

        public void setBtn_left(String btn_left) {
            this.btn_left = btn_left;
        }

        public String getMamid() {
            return mamid;
        }

        public void setMamid(String mamid) {
            this.mamid = mamid;
        }

        public String getBtn_right() {
            return btn_right;
        }

        public void setBtn_right(String btn_right) {
            this.btn_right = btn_right;
        }

        private String content;

        /**
         * Second name for complete_btn; reads the same field as getComplete_btn.
         */
        public String getComplet_btn() {
            return complete_btn;
        }

        public void setComplet_btn(String complet_btn) {
            this.complete_btn = complet_btn;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private  String title;

        public String getComplete_msg() {
            return complete_msg;
        }

        public void setComplete_msg(String complete_msg) {
            this.complete_msg = complete_msg;
        }

        public boolean isComplete_information() {
            return complete_information;
        }

        public void setComplete_information(boolean complete_information) {
            this.complete_information = complete_information;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Uses the is prefix because the field is a boolean; it reads false when never set.
         */
        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public boolean isMust_binding_recommend() {
            return must_binding_recommend;
        }

        public void setMust_binding_recommend(boolean must_binding_recommend) {
            this.must_binding_recommend = must_binding_recommend;
        }
    }
}
