/*
 * Holds a decoded mail-address reply: a code and one data object. It has the recipient's name and
 * mobile, the province, city and district names, the street address and a combined all_address.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/user/getMailAddress.
 */
public class MailAddress {

    private String code;
    private Databen data;

    public String getCode() {
        return code;
    }

    public Databen getData() {
        return data;
    }

    public static class Databen {

        private String name;
        private String mobile;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        /**
         * all_address comes ready-made from the reply. The class does not build it from the parts
         * above or check it against them.
         */
        private String all_address;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getAddress() {
            return address;
        }

        public String getAll_address() {
            return all_address;
        }
    }
}
