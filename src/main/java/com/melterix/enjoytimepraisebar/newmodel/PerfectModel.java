/*
 * Holds the decoded complete-info reply: code, msg and a data object. The data object has a
 * nickname, a wechat value, province and city codes and names, and a change flag. Each text field
 * of the data object has a setter, so the same bean can be filled in by hand as well as by
 * decoding. change_nickname has only a getter, so its value comes only from decoding.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;

/**
 * Reply of /api/v2/mobile/user/getCompleteInfo.
 */
public class PerfectModel {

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
     * Built empty by the app too, and cached as JSON under "Informationdata".
     */
    public static class DataBean implements Serializable {

        private String nickname;
        private String wechat;
        /**
         * Each code is kept beside its name. The setters do not keep them in step, so set both
         * when changing a place.
         */
        private String province_code;
        private String province_name;
        private String city_code;
        private String city_name;
        /**
         * change_nickname reads false when the reply omits it, and false again on a bean built by
         * hand.
         */
        private boolean change_nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getProvince_code() {
            return province_code;
        }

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

        public boolean isChange_nickname() {
            return change_nickname;
        }
    }
}
