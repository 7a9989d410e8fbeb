/*
 * Holds one point-of-sale device's detail as a three-level tree of mutable beans. The outer object
 * carries a status string and a DataBean. The DataBean carries money and seller strings plus a
 * PosBean, and the PosBean carries ids, timestamps and a PosSettingBean of rate strings. Nothing
 * here computes or checks anything: every getter returns its field as stored and every setter
 * overwrites it. Callers therefore walk data → pos → posSetting and must handle null at each step
 * when a level was never set, and they must parse money and rate text before doing any arithmetic.
 */
package com.melterix.enjoytimepraisebar.model;

public class PosDetailInfo {


    /**
     * Null until setData is called; callers reading getData().getPos() must check each level
     * because no default object is ever created here.
     */
    private DataBean data;
    /**
     * Kept as a raw string; no comparison with or mapping of its values happens in this class.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without an enclosing PosDetailInfo; its full name
     * PosDetailInfo.DataBean keeps it a distinct type from the same-named beans in the other model
     * classes.
     */
    public static class DataBean {
        /**
         * Amount stored as text, not as a number; a value like "12.50" reaches the caller
         * unchanged and must be parsed before it can be used in sums.
         */
        private String money_cost;
        private PosBean pos;
        private String posLevelName;
        private String seller_no;
        /**
         * Also text; comparing two prices with String.compareTo orders them by characters, so "9"
         * sorts after "10" unless the caller parses them first.
         */
        private String transaction_price;

        public String getMoney_cost() {
            return money_cost;
        }

        public void setMoney_cost(String money_cost) {
            this.money_cost = money_cost;
        }

        public PosBean getPos() {
            return pos;
        }

        public void setPos(PosBean pos) {
            this.pos = pos;
        }

        public String getPosLevelName() {
            return posLevelName;
        }

        public void setPosLevelName(String posLevelName) {
            this.posLevelName = posLevelName;
        }

        public String getSeller_no() {
            return seller_no;
        }

        public void setSeller_no(String seller_no) {
            this.seller_no = seller_no;
        }

        public String getTransaction_price() {
            return transaction_price;
        }

        public void setTransaction_price(String transaction_price) {
            this.transaction_price = transaction_price;
        }

        /**
         * Primitive fields here start at 0 and object fields start as null, so an unset id and a
         * real id of 0 look the same through getId.
         */
        public static class PosBean {
            /**
             * long rather than int, so values past the int limit of 2147483647 fit without
             * overflow; createtime below uses the same width.
             */
            private long activatetime;
            private int appid;
            private int batchid;
            private int businessid;
            private int buyerid;
            private long createtime;
            private int effective_trading_count;
            private int facilitator;
            private int id;
            private String name;
            /**
             * Third level of the tree; it stays null unless setPosSetting is called, so
             * getPosSetting().getTradeFeeRate() throws NullPointerException on a bean where it was
             * never set.
             */
            private PosSettingBean posSetting;
            private int poslevel;
            /**
             * Device number kept as a String while id is an int; they are separate fields, and
             * nothing here keeps them in step.
             */
            private String posno;
            private int qualification_type;
            private int qualificationid;
            /**
             * Raw int code with no constants or checks; any int, including negatives, is accepted
             * by the setter.
             */
            private int state;

            public long getActivatetime() {
                return activatetime;
            }

            public void setActivatetime(long activatetime) {
                this.activatetime = activatetime;
            }

            public int getAppid() {
                return appid;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public int getBatchid() {
                return batchid;
            }

            public void setBatchid(int batchid) {
                this.batchid = batchid;
            }

            public int getBusinessid() {
                return businessid;
            }

            public void setBusinessid(int businessid) {
                this.businessid = businessid;
            }

            public int getBuyerid() {
                return buyerid;
            }

            public void setBuyerid(int buyerid) {
                this.buyerid = buyerid;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getEffective_trading_count() {
                return effective_trading_count;
            }

            public void setEffective_trading_count(int effective_trading_count) {
                this.effective_trading_count = effective_trading_count;
            }

            public int getFacilitator() {
                return facilitator;
            }

            public void setFacilitator(int facilitator) {
                this.facilitator = facilitator;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public PosSettingBean getPosSetting() {
                return posSetting;
            }

            public void setPosSetting(PosSettingBean posSetting) {
                this.posSetting = posSetting;
            }

            public int getPoslevel() {
                return poslevel;
            }

            public void setPoslevel(int poslevel) {
                this.poslevel = poslevel;
            }

            public String getPosno() {
                return posno;
            }

            public void setPosno(String posno) {
                this.posno = posno;
            }

            public int getQualification_type() {
                return qualification_type;
            }

            public void setQualification_type(int qualification_type) {
                this.qualification_type = qualification_type;
            }

            public int getQualificationid() {
                return qualificationid;
            }

            public void setQualificationid(int qualificationid) {
                this.qualificationid = qualificationid;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Every field is a String, including the flag-like ones and the rates, so a rate such
             * as "0.6" is stored without conversion and an absent value stays null.
             */
            public static class PosSettingBean {
                /**
                 * Stored as text here, whereas the PosSettingBean inside PosDetilDate stores a
                 * field of the same name as an int; the two beans are separate types and cannot be
                 * assigned to each other.
                 */
                private String huabei;
                private String id;
                private String instalment;
                /**
                 * The four instalment rates live in separate fields suffixed 3, 6, 12 and 24
                 * rather than in a map, so adding a term means adding a field with its own getter
                 * and setter.
                 */
                private String instalmentFeeRate_12;
                private String instalmentFeeRate_24;
                private String instalmentFeeRate_3;
                private String instalmentFeeRate_6;
                /**
                 * String here while the enclosing PosBean's id is an int, so matching the two
                 * needs a conversion such as Integer.parseInt on the caller's side.
                 */
                private String posid;
                private String presentFeeRate;
                private String tradeFeeRate;

                public String getHuabei() {
                    return huabei;
                }

                public void setHuabei(String huabei) {
                    this.huabei = huabei;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getInstalment() {
                    return instalment;
                }

                public void setInstalment(String instalment) {
                    this.instalment = instalment;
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

                public String getPosid() {
                    return posid;
                }

                public void setPosid(String posid) {
                    this.posid = posid;
                }

                public String getPresentFeeRate() {
                    return presentFeeRate;
                }

                public void setPresentFeeRate(String presentFeeRate) {
                    this.presentFeeRate = presentFeeRate;
                }

                public String getTradeFeeRate() {
                    return tradeFeeRate;
                }

                public void setTradeFeeRate(String tradeFeeRate) {
                    this.tradeFeeRate = tradeFeeRate;
                }
            }
        }
    }
}
