/*
 * Holds a three-level tree of plain values: a top object with msg, code and status strings and one
 * DataBean whose only field is a list of ListBean entries, each with one nested PosSettingBean.
 * Its field names match the entry and settings classes in TerMinalInfo, but here identifiers,
 * state, levels, counts, instalment and huabei are int, and the fields typed Object there are
 * String here. Getters return stored references and setters overwrite them without checks, so
 * unset Strings and lists read as null and unset ints and longs as 0.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

public class UserPoslistInfo {

    private String msg;
    private String code;
    private String status;
    /**
     * Here data is one object wrapping the list, unlike in TerMinalInfo. Reaching an entry takes
     * getData().getList().get(i), and either of the first two steps may return null.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A wrapper whose only content is the list. It adds no count or paging of its own.
     */
    public static class DataBean {
        /**
         * Null until setList is called. getList returns this list itself, so sorting or removing
         * through it reorders or drops entries for every holder of this DataBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String posno;
            private String name;
            /**
             * These identifiers are primitive int, so a value above 2147483647 cannot be held and
             * an absent value reads as 0. The same field names in TerMinalInfo are Strings.
             */
            private int facilitator;
            private int buyerid;
            private int businessid;
            private int batchid;
            /**
             * createtime and activatetime stay long, as in TerMinalInfo, and default to 0 when
             * never set.
             */
            private long createtime;
            private long activatetime;
            /**
             * state is an int here, so comparisons use ==, whereas the String state in
             * TerMinalInfo needs equals. Converting between the two needs Integer.parseInt or
             * String.valueOf; for example, String.valueOf(1) gives "1".
             */
            private int state;
            private int qualificationid;
            private int qualification_type;
            /**
             * user_state, list, businesses and qualification are String here, where TerMinalInfo
             * keeps them as Object. Each is null if never set.
             */
            private String user_state;
            private int appid;
            private int poslevel;
            private int effective_trading_count;
            private PosSettingBean posSetting;
            private String list;
            private String businesses;
            private String qualification;
            /**
             * seller_no exists only in this entry class, not in the TerMinalInfo entry, and its
             * accessors sit ahead of the others.
             */
            private String seller_no;

            public String getSeller_no() {
                return seller_no;
            }

            public void setSeller_no(String seller_no) {
                this.seller_no = seller_no;
            }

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

            public int getFacilitator() {
                return facilitator;
            }

            public void setFacilitator(int facilitator) {
                this.facilitator = facilitator;
            }

            public int getBuyerid() {
                return buyerid;
            }

            public void setBuyerid(int buyerid) {
                this.buyerid = buyerid;
            }

            public int getBusinessid() {
                return businessid;
            }

            public void setBusinessid(int businessid) {
                this.businessid = businessid;
            }

            public int getBatchid() {
                return batchid;
            }

            public void setBatchid(int batchid) {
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getQualificationid() {
                return qualificationid;
            }

            public void setQualificationid(int qualificationid) {
                this.qualificationid = qualificationid;
            }

            public int getQualification_type() {
                return qualification_type;
            }

            public void setQualification_type(int qualification_type) {
                this.qualification_type = qualification_type;
            }

            public String getUser_state() {
                return user_state;
            }

            public void setUser_state(String user_state) {
                this.user_state = user_state;
            }

            public int getAppid() {
                return appid;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public int getPoslevel() {
                return poslevel;
            }

            public void setPoslevel(int poslevel) {
                this.poslevel = poslevel;
            }

            /**
             * As an int, effective_trading_count can be compared and summed directly: entries with
             * 3 and 4 give 7. The String form in TerMinalInfo would instead concatenate to "34"
             * with +.
             */
            public int getEffective_trading_count() {
                return effective_trading_count;
            }

            public void setEffective_trading_count(int effective_trading_count) {
                this.effective_trading_count = effective_trading_count;
            }

            /**
             * Returns null for an entry whose settings were never set, so check it before reading
             * any nested rate.
             */
            public PosSettingBean getPosSetting() {
                return posSetting;
            }

            public void setPosSetting(PosSettingBean posSetting) {
                this.posSetting = posSetting;
            }

            public String getList() {
                return list;
            }

            public void setList(String list) {
                this.list = list;
            }

            public String getBusinesses() {
                return businesses;
            }

            public void setBusinesses(String businesses) {
                this.businesses = businesses;
            }

            public String getQualification() {
                return qualification;
            }

            public void setQualification(String qualification) {
                this.qualification = qualification;
            }

            /**
             * Per-entry settings. id, instalment and huabei are int, while posid, tradeFeeRate,
             * account, the four instalmentFeeRate fields, updatetime and accountlike are String.
             */
            public static class PosSettingBean {
                private int id;
                private String posid;
                /**
                 * tradeFeeRate stays a String as in TerMinalInfo, so its exact text is kept and
                 * any arithmetic needs parsing first.
                 */
                private String tradeFeeRate;
                private String account;
                /**
                 * instalment and huabei read 0 when never set, which a reader cannot tell apart
                 * from an explicit 0.
                 */
                private int instalment;
                private String instalmentFeeRate_3;
                private String instalmentFeeRate_6;
                private String instalmentFeeRate_12;
                private String instalmentFeeRate_24;
                private int huabei;
                /**
                 * updatetime is a String here, not a long like createtime. Ordering by it compares
                 * text, so "9" sorts after "10".
                 */
                private String updatetime;
                private String accountlike;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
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

                public int getInstalment() {
                    return instalment;
                }

                public void setInstalment(int instalment) {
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

                public int getHuabei() {
                    return huabei;
                }

                public void setHuabei(int huabei) {
                    this.huabei = huabei;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(String updatetime) {
                    this.updatetime = updatetime;
                }

                public String getAccountlike() {
                    return accountlike;
                }

                public void setAccountlike(String accountlike) {
                    this.accountlike = accountlike;
                }
            }
        }
    }
}
