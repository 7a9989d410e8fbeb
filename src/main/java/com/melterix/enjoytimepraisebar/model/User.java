/*
 * Holds a code, a status and a DataBean with the user's name, an image string, a service name and
 * two sp_ fields, all Strings.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/user/getUserInfo.
 */
public class User {

    private String code;
    private String status;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String image;
        /**
         * servicename and the underscore names sp_name and sp_mobile are kept exactly as written;
         * renaming one changes the member name a name-based mapping looks for, and an absent value
         * reads null.
         */
        private String servicename;
        private String sp_name;
        private String sp_mobile;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getServicename() {
            return servicename;
        }

        public String getSp_name() {
            return sp_name;
        }

        public String getSp_mobile() {
            return sp_mobile;
        }
    }
}
