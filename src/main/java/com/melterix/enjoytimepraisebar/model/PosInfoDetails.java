/*
 * Models a reply nested four levels deep: a status and a DataBean, which holds one PosBean, which
 * holds a name, a number and two sub-objects for fee settings and qualification details. Reaching
 * a leaf such as getPosSetting().getTradeFeeRate() walks getData, getPos and the sub-getter, and
 * any link may be null when the reply lacks that object. All values are Strings and none is
 * assigned here.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/pos/getActivatePosInfo.
 */
public class PosInfoDetails {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PosBean pos;

        public PosBean getPos() {
            return pos;
        }

        public static class PosBean {

            private String name;
            private String posno;
            private PosSettingBean posSetting;
            private QualificationBean qualification;

            public String getName() {
                return name;
            }

            public String getPosno() {
                return posno;
            }

            public PosSettingBean getPosSetting() {
                return posSetting;
            }

            public QualificationBean getQualification() {
                return qualification;
            }

            public static class PosSettingBean {

                private String tradeFeeRate;
                /**
                 * The fee rates are kept as text; a caller that computes with them parses them
                 * first and must cope with a null or malformed value.
                 */
                private String instalmentFeeRate_12;

                public String getTradeFeeRate() {
                    return tradeFeeRate;
                }

                public String getInstalmentFeeRate_12() {
                    return instalmentFeeRate_12;
                }
            }

            public static class QualificationBean {

                /**
                 * The underscore names stay as written; renaming one changes the member name any
                 * name-based mapping would look for.
                 */
                private String seller_no;
                private String province_name;
                private String city_name;
                private String district_name;
                private String createtime;

                public String getSeller_no() {
                    return seller_no;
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

                public String getCreatetime() {
                    return createtime;
                }
            }
        }
    }
}
