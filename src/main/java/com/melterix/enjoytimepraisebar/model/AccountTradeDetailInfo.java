/*
 * Plain data holder for one account trade's details, nested in the shape of a response: a status
 * string and a data object, whose accountTrade holds the trade's ids, type codes and times, and
 * whose object holds the payment amounts and fees. Each field has a matching getter and setter and
 * no logic, so values stay exactly as set; unset strings and objects read as null, unset numbers
 * as 0 and unset booleans as false.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * 开户账户的交易详情信息
 */
public class AccountTradeDetailInfo {


    /**
     * Response status text, kept apart from the payload held in data.
     */
    private String status;
    /**
     * Holds the trade itself; it is null until set, so callers must check it before reaching
     * accountTrade.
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
     * Single-field wrapper whose only content is accountTrade.
     */
    public static class DataBean {

        private AccountTradeBean accountTrade;

        /**
         * Returns null when no accountTrade was set.
         */
        public AccountTradeBean getAccountTrade() {
            return accountTrade;
        }

        public void setAccountTrade(AccountTradeBean accountTrade) {
            this.accountTrade = accountTrade;
        }

        /**
         * Trade record: ids and type codes as ints, times as longs, and the money values in the
         * nested object.
         */
        public static class AccountTradeBean {

            /**
             * The account number is kept as a string, unlike the numeric ids below.
             */
            private String account_no;
            private int type;
            /**
             * account_second_type and account_secend_type further down are two separate fields
             * with separate accessors; setting one leaves the other at its own value.
             */
            private int account_second_type;
            /**
             * Both times are longs, so values beyond the int range fit.
             */
            private long createtime;
            private long finishtime;
            private String describe;
            /**
             * Nested amounts block; getObject returns null if it was never set.
             */
            private ObjectBean object;
            private int id;
            private int userid;
            private int trade_id;
            private int status;
            private int account_first_type;
            private int appid;
            private int account_secend_type;

            /**
             * The getters and setters below only read and write their own field; none converts,
             * checks or defaults a value.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getAccount_no() {
                return account_no;
            }

            public void setAccount_no(String account_no) {
                this.account_no = account_no;
            }

            public int getTrade_id() {
                return trade_id;
            }

            public void setTrade_id(int trade_id) {
                this.trade_id = trade_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAccount_first_type() {
                return account_first_type;
            }

            public void setAccount_first_type(int account_first_type) {
                this.account_first_type = account_first_type;
            }

            public int getAccount_second_type() {
                return account_second_type;
            }

            public void setAccount_second_type(int account_second_type) {
                this.account_second_type = account_second_type;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public long getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(long finishtime) {
                this.finishtime = finishtime;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public int getAppid() {
                return appid;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public ObjectBean getObject() {
                return object;
            }

            public void setObject(ObjectBean object) {
                this.object = object;
            }

            /**
             * Reads only account_secend_type, never account_second_type.
             */
            public int getAccount_secend_type() {
                return account_secend_type;
            }

            public void setAccount_secend_type(int account_secend_type) {
                this.account_secend_type = account_secend_type;
            }

            /**
             * Amounts, fees and rates are stored as strings, so any arithmetic needs the caller to
             * parse them first; only img_type, trade_type and user_red_packet are typed values.
             */
            public static class ObjectBean {
                private String fee_percent;
                private String fee;
                private String pay_type;
                private boolean user_red_packet;

                private String seller_money;
                private String from;

                /**
                 * The fq_ fields form a separate fee group with its own fee, seller fee,
                 * percentage and count, all held as strings.
                 */
                private String fq_fee;
                private String seller_fq_fee;
                private String fq_fee_percent;
                private String fq_num;

                private int img_type;//商家logo图标

                private String pay_alino; //支付宝交易号

                /**
                 * Kept as a string like the other amounts, so a value such as "12.50" keeps its
                 * exact text.
                 */
                private String money;//收款金额
                private String pos_name;
                private String trade_no;
                private int trade_type; //  0 支付  1 退款2 超级支付 3 营销充值  4营销返利 5 充值失败

                public String getFee_percent() {
                    return fee_percent;
                }

                public void setFee_percent(String fee_percent) {
                    this.fee_percent = fee_percent;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                /**
                 * The boolean accessor uses the is prefix, so user_red_packet is read through
                 * isUser_red_packet.
                 */
                public boolean isUser_red_packet() {
                    return user_red_packet;
                }

                public void setUser_red_packet(boolean user_red_packet) {
                    this.user_red_packet = user_red_packet;
                }

                public String getSeller_money() {
                    return seller_money;
                }

                public void setSeller_money(String seller_money) {
                    this.seller_money = seller_money;
                }

                public String getFrom() {
                    return from;
                }

                public void setFrom(String from) {
                    this.from = from;
                }

                public String getFq_fee() {
                    return fq_fee;
                }

                public void setFq_fee(String fq_fee) {
                    this.fq_fee = fq_fee;
                }

                public String getFq_fee_percent() {
                    return fq_fee_percent;
                }

                public void setFq_fee_percent(String fq_fee_percent) {
                    this.fq_fee_percent = fq_fee_percent;
                }

                public String getSeller_fq_fee() {
                    return seller_fq_fee;
                }

                public void setSeller_fq_fee(String seller_fq_fee) {
                    this.seller_fq_fee = seller_fq_fee;
                }

                public String getFq_num() {
                    return fq_num;
                }

                public void setFq_num(String fq_num) {
                    this.fq_num = fq_num;
                }

                public int getImg_type() {
                    return img_type;
                }

                public void setImg_type(int img_type) {
                    this.img_type = img_type;
                }

                public String getPay_alino() {
                    return pay_alino;
                }

                public void setPay_alino(String pay_alino) {
                    this.pay_alino = pay_alino;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getPos_name() {
                    return pos_name;
                }

                public void setPos_name(String pos_name) {
                    this.pos_name = pos_name;
                }

                public String getTrade_no() {
                    return trade_no;
                }

                public void setTrade_no(String trade_no) {
                    this.trade_no = trade_no;
                }

                /**
                 * Returns the raw code as stored; turning it into a label is left to the caller.
                 */
                public int getTrade_type() {
                    return trade_type;
                }

                public void setTrade_type(int trade_type) {
                    this.trade_type = trade_type;
                }

                /**
                 * Reads trade_money, which is declared at the end of the class; Java lets a method
                 * use a field declared after it.
                 */
                public String getTrade_money() {
                    return trade_money;
                }

                public void setTrade_money(String trade_money) {
                    this.trade_money = trade_money;
                }

                private String trade_money;//退款金额
            }
        }
    }
}
