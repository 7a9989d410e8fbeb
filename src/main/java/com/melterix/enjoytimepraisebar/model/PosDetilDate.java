/*
 * Holds a device detail together with its trade history. At the top sit status and a DataBean; the
 * DataBean carries money and rebate strings, one PosBean with its PosSettingBean, and a list of
 * TradeListBean entries. All members are passive storage: getters return fields as stored and
 * setters overwrite them, with no validation, copying or defaults. Callers reach trades through
 * getData().getTradeList() and device settings through getData().getPos().getPosSetting(),
 * checking each level for null because nothing is created until a setter supplies it. Several
 * same-named fields differ in type from their counterparts in PosDetailInfo, so values cannot move
 * between the two without conversion.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

public class PosDetilDate {


    /**
     * Null until setData runs, so every call chain starting at getData needs a null check.
     */
    private DataBean data;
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
     * Adds sum, rebate_rate and tradeList to the field set of PosDetailInfo.DataBean, but it is a
     * separate type; an instance of one cannot be passed where the other is expected.
     */
    public static class DataBean {
        private PosBean pos;
        private String posLevelName;
        private String seller_no;
        private String transaction_price;
        private String money_cost;
        /**
         * Kept as text and never derived from tradeList, so a stored sum of "100" is returned as
         * is even if the list holds entries of "30" and "20".
         */
        private String sum;
        /**
         * Rate stored as text, such as "0.5"; the caller parses it and decides its scale, since no
         * unit is attached here.
         */
        private String rebate_rate;
        /**
         * Null, not an empty list, when never set; setTradeList keeps the given reference, so
         * later changes to that list are visible through getTradeList.
         */
        private List<TradeListBean> tradeList;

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

        public String getMoney_cost() {
            return money_cost;
        }

        public void setMoney_cost(String money_cost) {
            this.money_cost = money_cost;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getRebate_rate() {
            return rebate_rate;
        }

        public void setRebate_rate(String rebate_rate) {
            this.rebate_rate = rebate_rate;
        }

        public List<TradeListBean> getTradeList() {
            return tradeList;
        }

        public void setTradeList(List<TradeListBean> tradeList) {
            this.tradeList = tradeList;
        }

        /**
         * Same field names and types as PosDetailInfo.DataBean.PosBean, but a distinct nested
         * class; primitive fields default to 0 and object fields to null when unset.
         */
        public static class PosBean {
            /**
             * long keeps values above 2147483647 from overflowing, which an int field would not.
             */
            private long activatetime;
            private int appid;
            private int batchid;
            private int businessid;
            private int buyerid;
            private long createtime;
            /**
             * A stored count only; it is not recomputed from tradeList, so the two can disagree.
             */
            private int effective_trading_count;
            private int facilitator;
            private int id;
            private String name;
            /**
             * Null until set, so reading any rate through getPosSetting() first needs a null
             * check.
             */
            private PosSettingBean posSetting;
            private int poslevel;
            private String posno;
            private int qualification_type;
            private int qualificationid;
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
             * Unlike the bean of the same name in PosDetailInfo, huabei and instalment are int
             * here, and account and huabeiFeeRate are added. Its fields are declared partly before
             * the accessors and partly after them, which Java allows because field position in a
             * class body does not affect access from methods.
             */
            public static class PosSettingBean {
                private String account;
                /**
                 * int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
                 */
                private int huabei;
                /**
                 * Rate kept as text alongside the int flag above; no rule here ties the two, so a
                 * rate may be present while huabei is 0.
                 */
                private String huabeiFeeRate;
                private String id;
                /**
                 * int like huabei, while the per-term rates remain strings.
                 */
                private int instalment;

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public int getHuabei() {
                    return huabei;
                }

                public void setHuabei(int huabei) {
                    this.huabei = huabei;
                }

                public String getHuabeiFeeRate() {
                    return huabeiFeeRate;
                }

                public void setHuabeiFeeRate(String huabeiFeeRate) {
                    this.huabeiFeeRate = huabeiFeeRate;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getInstalment() {
                    return instalment;
                }

                public void setInstalment(int instalment) {
                    this.instalment = instalment;
                }

                /**
                 * Getter for a field declared near the end of this class; it works regardless of
                 * where the field sits in the body.
                 */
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

                /**
                 * The rates for terms 3, 6, 12 and 24 each live in their own field; a new term
                 * needs a new field plus its getter and setter.
                 */
                private String instalmentFeeRate_12;
                private String instalmentFeeRate_24;
                private String instalmentFeeRate_3;
                private String instalmentFeeRate_6;
                private String posid;
                private String presentFeeRate;
                private String tradeFeeRate;
            }
        }

        /**
         * One trade entry; ids and money are strings, timestamps are long, and status and type are
         * int, and none of them are checked.
         */
        public static class TradeListBean {
            private String alipayno;
            private int appid;
            private String body;
            /**
             * String here but int in PosBean.businessid, so matching a trade to its device by this
             * value needs a conversion.
             */
            private String businessid;
            private String configurationid;
            /**
             * createtime and finishtime are separate longs; nothing orders them, and an unset
             * finishtime reads 0.
             */
            private long createtime;
            private int creator;
            private long finishtime;
            private String id;
            /**
             * Amount as text; totalling trades means parsing each one first, so "30" and "20" must
             * become 30 and 20 before they can give 50.
             */
            private String money;
            /**
             * String while PosBean.id is an int, so a lookup from trade to device compares across
             * types unless the caller converts one side.
             */
            private String posid;
            private String pre_trade_id;
            /**
             * int status code, unlike the String status on the outer PosDetilDate; the two are
             * unrelated fields.
             */
            private int status;
            private String tradeno;
            /**
             * Raw int code; no set of constants or range check exists here.
             */
            private int type;

            public String getAlipayno() {
                return alipayno;
            }

            public void setAlipayno(String alipayno) {
                this.alipayno = alipayno;
            }

            public int getAppid() {
                return appid;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getBusinessid() {
                return businessid;
            }

            public void setBusinessid(String businessid) {
                this.businessid = businessid;
            }

            public String getConfigurationid() {
                return configurationid;
            }

            public void setConfigurationid(String configurationid) {
                this.configurationid = configurationid;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getCreator() {
                return creator;
            }

            public void setCreator(int creator) {
                this.creator = creator;
            }

            public long getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(long finishtime) {
                this.finishtime = finishtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPosid() {
                return posid;
            }

            public void setPosid(String posid) {
                this.posid = posid;
            }

            public String getPre_trade_id() {
                return pre_trade_id;
            }

            public void setPre_trade_id(String pre_trade_id) {
                this.pre_trade_id = pre_trade_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTradeno() {
                return tradeno;
            }

            public void setTradeno(String tradeno) {
                this.tradeno = tradeno;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
