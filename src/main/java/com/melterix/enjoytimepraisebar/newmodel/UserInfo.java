/*
 * Describes a user's profile reply: code and msg strings with a DataBean holding profile, address
 * and related-party fields. The outer class is not Serializable but DataBean is, so only the
 * profile part can be passed through Java serialization. Most DataBean fields are read-only
 * through getters. Only the four province and city fields also have setters, so the address can be
 * changed locally after the reply is read.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;

/**
 * Reply of /api/v2/mobile/user/getUserDataInfo_new.
 */
public class UserInfo {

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

    /**
     * Every field is a String or a boolean, so serializing a DataBean needs no other Serializable
     * types.
     */
    public static class DataBean implements Serializable {

        private String nickname;
        private String headimg;
        private String mobile;
        private String sex;
        /**
         * sex and sexstr are separate fields; nothing here derives one from the other.
         */
        private String sexstr;
        private String wechat;
        /**
         * This is a primitive boolean, so it is false when never set rather than null.
         */
        private boolean change_nickname;
        private String province_code;
        private String province_name;
        private String city_code;
        private String city_name;
        private String mail_address;
        private String recomment_name;
        private String contact_title;
        /**
         * This is also primitive and false unless set. The sp_title, top_sp_* and up_* strings
         * below are not tied to it in this class.
         */
        private boolean sp;
        private String sp_title;
        private String top_sp_name;
        private String top_sp_title;
        private String up_type;
        private String up_title;
        private String up_spname;
        private String up_contact;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getSexstr() {
            return sexstr;
        }

        public String getWechat() {
            return wechat;
        }

        public boolean isChange_nickname() {
            return change_nickname;
        }

        public String getProvince_code() {
            return province_code;
        }

        /**
         * Setters exist only for the province and city code and name pairs. Setting a code does
         * not touch the matching name, so a code and its name can disagree unless both are set.
         */
        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getMail_address() {
            return mail_address;
        }

        public String getRecomment_name() {
            return recomment_name;
        }

        public String getContact_title() {
            return contact_title;
        }

        public boolean isSp() {
            return sp;
        }

        public String getSp_title() {
            return sp_title;
        }

        public String getTop_sp_name() {
            return top_sp_name;
        }

        public String getTop_sp_title() {
            return top_sp_title;
        }

        public String getUp_type() {
            return up_type;
        }

        public String getUp_title() {
            return up_title;
        }

        public String getUp_spname() {
            return up_spname;
        }

        public String getUp_contact() {
            return up_contact;
        }
    }
}
