/*
 * Holds a three-level tree of plain values: a top object with msg, code and status strings and a
 * list of DataBean entries, each with identifiers, two long times and one nested PosSettingBean.
 * None of the classes has logic. Every getter returns its field as stored and every setter
 * overwrites it, so a caller can fill the tree top-down and read it back in any order. Nothing
 * validates, copies or defaults values, so unset String and Object fields read as null and unset
 * longs as 0.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

public class TerMinalInfo {
    /**
     * msg, code and status are all kept as String, so any numeric meaning has to be parsed by the
     * reader. Comparing code with == instead of equals fails on separately created strings with
     * the same text.
     */
    private String msg;
    private String code;
    private String status;
    /**
     * Null until setData is called. getData hands back this same List reference, so adding to or
     * clearing the returned list changes this object.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. The list entry in UserPoslistInfo has the same field names, but
     * here most numeric-looking fields are String and several are Object, so values cannot move
     * between the two classes without conversion.
     */
    public static class DataBean {
        private String id;
        private String posno;
        private String name;
        private String facilitator;
        private String buyerid;
        private String businessid;
        private String batchid;
        /**
         * createtime and activatetime are primitive long, so an absent value reads as 0 rather
         * than null and cannot be told apart from a real 0.
         */
        private long createtime;
        private long activatetime;
        private String state;
        private String qualificationid;
        private String qualification_type;
        /**
         * user_state, list, businesses and qualification are typed Object, so they accept any
         * value. Readers must check with instanceof before casting, and a null here carries no
         * type at all.
         */
        private Object user_state;
        private String appid;
        private String poslevel;
        /**
         * effective_trading_count is a String, so counting or comparing it numerically needs
         * Integer.parseInt, which throws NumberFormatException on null, empty or non-digit text.
         */
        private String effective_trading_count;
        /**
         * The only typed nested object in an entry. It is null until setPosSetting is called, so a
         * chained call like getPosSetting().getTradeFeeRate() throws NullPointerException on an
         * entry without it.
         */
        private PosSettingBean posSetting;
        private Object list;
        private Object businesses;
        private Object qualification;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPosno() {
            return posno;
        }

        public void setPosno(String posno) {
            this.posno = posno;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFacilitator() {
            return facilitator;
        }

        public void setFacilitator(String facilitator) {
            this.facilitator = facilitator;
        }

        public String getBuyerid() {
            return buyerid;
        }

        public void setBuyerid(String buyerid) {
            this.buyerid = buyerid;
        }

        public String getBusinessid() {
            return businessid;
        }

        public void setBusinessid(String businessid) {
            this.businessid = businessid;
        }

        public String getBatchid() {
            return batchid;
        }

        public void setBatchid(String batchid) {
            this.batchid = batchid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getActivatetime() {
            return activatetime;
        }

        public void setActivatetime(long activatetime) {
            this.activatetime = activatetime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getQualificationid() {
            return qualificationid;
        }

        public void setQualificationid(String qualificationid) {
            this.qualificationid = qualificationid;
        }

        public String getQualification_type() {
            return qualification_type;
        }

        public void setQualification_type(String qualification_type) {
            this.qualification_type = qualification_type;
        }

        /**
         * Returns the raw Object as stored. For example, a value set as Integer 1 comes back as an
         * Integer, and a later cast to String throws ClassCastException.
         */
        public Object getUser_state() {
            return user_state;
        }

        public void setUser_state(Object user_state) {
            this.user_state = user_state;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPoslevel() {
            return poslevel;
        }

        public void setPoslevel(String poslevel) {
            this.poslevel = poslevel;
        }

        public String getEffective_trading_count() {
            return effective_trading_count;
        }

        public void setEffective_trading_count(String effective_trading_count) {
            this.effective_trading_count = effective_trading_count;
        }

        public PosSettingBean getPosSetting() {
            return posSetting;
        }

        public void setPosSetting(PosSettingBean posSetting) {
            this.posSetting = posSetting;
        }

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getBusinesses() {
            return businesses;
        }

        public void setBusinesses(Object businesses) {
            this.businesses = businesses;
        }

        public Object getQualification() {
            return qualification;
        }

        public void setQualification(Object qualification) {
            this.qualification = qualification;
        }

        /**
         * Settings attached to one DataBean. Every field except updatetime and accountlike is a
         * String, including the four instalmentFeeRate values, so any arithmetic on a rate
         * requires parsing first. Comparing rates as text, or with BigDecimal.equals, treats
         * "0.60" and "0.6" as different, while BigDecimal.compareTo returns 0 for them.
         */
        public static class PosSettingBean {
            private String id;
            private String posid;
            private String tradeFeeRate;
            private String account;
            private String instalment;
            /**
             * The four instalmentFeeRate fields are independent Strings with separate accessors.
             * Setting one leaves the others untouched, and any never set stays null.
             */
            private String instalmentFeeRate_3;
            private String instalmentFeeRate_6;
            private String instalmentFeeRate_12;
            private String instalmentFeeRate_24;
            private String huabei;
            /**
             * updatetime and accountlike are Object here, while the PosSettingBean in
             * UserPoslistInfo declares them as String.
             */
            private Object updatetime;
            private Object accountlike;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPosid() {
                return posid;
            }

            public void setPosid(String posid) {
                this.posid = posid;
            }

            public String getTradeFeeRate() {
                return tradeFeeRate;
            }

            public void setTradeFeeRate(String tradeFeeRate) {
                this.tradeFeeRate = tradeFeeRate;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getInstalment() {
                return instalment;
            }

            public void setInstalment(String instalment) {
                this.instalment = instalment;
            }

            public String getInstalmentFeeRate_3() {
                return instalmentFeeRate_3;
            }

            public void setInstalmentFeeRate_3(String instalmentFeeRate_3) {
                this.instalmentFeeRate_3 = instalmentFeeRate_3;
            }

            public String getInstalmentFeeRate_6() {
                return instalmentFeeRate_6;
            }

            public void setInstalmentFeeRate_6(String instalmentFeeRate_6) {
                this.instalmentFeeRate_6 = instalmentFeeRate_6;
            }

            public String getInstalmentFeeRate_12() {
                return instalmentFeeRate_12;
            }

            public void setInstalmentFeeRate_12(String instalmentFeeRate_12) {
                this.instalmentFeeRate_12 = instalmentFeeRate_12;
            }

            public String getInstalmentFeeRate_24() {
                return instalmentFeeRate_24;
            }

            public void setInstalmentFeeRate_24(String instalmentFeeRate_24) {
                this.instalmentFeeRate_24 = instalmentFeeRate_24;
            }

            public String getHuabei() {
                return huabei;
            }

            public void setHuabei(String huabei) {
                this.huabei = huabei;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public Object getAccountlike() {
                return accountlike;
            }

            public void setAccountlike(Object accountlike) {
                this.accountlike = accountlike;
            }
        }
    }
}
