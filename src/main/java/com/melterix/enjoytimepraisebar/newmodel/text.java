/*
 * Repeats the tree of SelectPosListModel: a code and a msg string beside a DataBean holding a
 * PosPayTitleBean and a list of PosTypeListBean entries, each with a PayCriterionBean and up and
 * down channel lists. None of these classes implement Serializable, and PosPayTitleBean adds an
 * icon_img field typed Object. The nested classes are separate types from their namesakes in
 * SelectPosListModel, so an object from one tree can't be assigned into the other and values have
 * to be copied field by field. Setters store references as given and getters return the same
 * references.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Java names are case-sensitive, so any reference to this class must use the lowercase name text
 * exactly as declared.
 */
public class text {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so reading getData().getPos_type_list() must allow for null at
     * either level.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the header object and the entry list independently; nothing ties the list's size or
     * order to the header.
     */
    public static class DataBean {

        private PosPayTitleBean pos_pay_title;
        /**
         * Returned by reference, so changes made through the list from getPos_type_list, including
         * toggling an entry's select flag, affect this object.
         */
        private List<PosTypeListBean> pos_type_list;

        public PosPayTitleBean getPos_pay_title() {
            return pos_pay_title;
        }

        public void setPos_pay_title(PosPayTitleBean pos_pay_title) {
            this.pos_pay_title = pos_pay_title;
        }

        public List<PosTypeListBean> getPos_type_list() {
            return pos_type_list;
        }

        public void setPos_type_list(List<PosTypeListBean> pos_type_list) {
            this.pos_type_list = pos_type_list;
        }

        /**
         * Same String fields as its namesake in SelectPosListModel plus icon_img; is_show_icon
         * here is read only through isIs_show_icon.
         */
        public static class PosPayTitleBean {

            private String title;
            private String title_img;
            private String title_describe;
            private String pay_title;
            private boolean is_show_icon;
            /**
             * Typed Object, so the setter accepts a value of any type; a caller must check the
             * runtime type with instanceof before casting, or the cast throws ClassCastException.
             */
            private Object icon_img;
            private String iframe_title;
            private String iframe_body;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_img() {
                return title_img;
            }

            public void setTitle_img(String title_img) {
                this.title_img = title_img;
            }

            public String getTitle_describe() {
                return title_describe;
            }

            public void setTitle_describe(String title_describe) {
                this.title_describe = title_describe;
            }

            public String getPay_title() {
                return pay_title;
            }

            public void setPay_title(String pay_title) {
                this.pay_title = pay_title;
            }

            public boolean isIs_show_icon() {
                return is_show_icon;
            }

            public void setIs_show_icon(boolean is_show_icon) {
                this.is_show_icon = is_show_icon;
            }

            public Object getIcon_img() {
                return icon_img;
            }

            public void setIcon_img(Object icon_img) {
                this.icon_img = icon_img;
            }

            public String getIframe_title() {
                return iframe_title;
            }

            public void setIframe_title(String iframe_title) {
                this.iframe_title = iframe_title;
            }

            public String getIframe_body() {
                return iframe_body;
            }

            public void setIframe_body(String iframe_body) {
                this.iframe_body = iframe_body;
            }
        }

        /**
         * price, service_price and trade_fee_rate are text, so any arithmetic on them needs a
         * parse first, and a null or non-numeric value fails at that parse rather than when it is
         * stored.
         */
        public static class PosTypeListBean {

            private String type_name;
            private String price;
            private String service_price;
            private String trade_fee_rate;
            /**
             * Reads 0 when never set, so a zero doesn't show whether a value was ever supplied.
             */
            private int instalment;
            private PayCriterionBean pay_criterion;
            /**
             * A plain flag per entry; nothing here clears the flag on the other entries of
             * pos_type_list when one is set, so that rule, if wanted, lives with the caller.
             */
            private boolean select;
            /**
             * The up and down lists use two distinct classes with the same two fields, so entries
             * can't be moved between the lists without being copied into the other type.
             */
            private List<PayChannelListUpBean> pay_channel_list_up;
            private List<PayChannelListDownBean> pay_channel_list_down;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getService_price() {
                return service_price;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public String getTrade_fee_rate() {
                return trade_fee_rate;
            }

            public void setTrade_fee_rate(String trade_fee_rate) {
                this.trade_fee_rate = trade_fee_rate;
            }

            public int getInstalment() {
                return instalment;
            }

            public void setInstalment(int instalment) {
                this.instalment = instalment;
            }

            public PayCriterionBean getPay_criterion() {
                return pay_criterion;
            }

            public void setPay_criterion(PayCriterionBean pay_criterion) {
                this.pay_criterion = pay_criterion;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<PayChannelListUpBean> getPay_channel_list_up() {
                return pay_channel_list_up;
            }

            public void setPay_channel_list_up(List<PayChannelListUpBean> pay_channel_list_up) {
                this.pay_channel_list_up = pay_channel_list_up;
            }

            public List<PayChannelListDownBean> getPay_channel_list_down() {
                return pay_channel_list_down;
            }

            public void setPay_channel_list_down(List<PayChannelListDownBean> pay_channel_list_down) {
                this.pay_channel_list_down = pay_channel_list_down;
            }

            /**
             * Holds pay_criterion_list and reduce_msg_list as two unrelated lists whose lengths
             * are not kept in step; the field order differs from the SelectPosListModel version,
             * but the members are the same.
             */
            public static class PayCriterionBean {
                private List<PayCriterionListBean> pay_criterion_list;
                private List<String> reduce_msg_list;

                public List<PayCriterionListBean> getPay_criterion_list() {
                    return pay_criterion_list;
                }

                public void setPay_criterion_list(List<PayCriterionListBean> pay_criterion_list) {
                    this.pay_criterion_list = pay_criterion_list;
                }

                public List<String> getReduce_msg_list() {
                    return reduce_msg_list;
                }

                public void setReduce_msg_list(List<String> reduce_msg_list) {
                    this.reduce_msg_list = reduce_msg_list;
                }

                /**
                 * All three fields, including reduce_price, are text, with no parsing or
                 * validation done here.
                 */
                public static class PayCriterionListBean {

                    private String reduce_price;
                    private String reduce_describe;
                    private String reduce_str;

                    public String getReduce_price() {
                        return reduce_price;
                    }

                    public void setReduce_price(String reduce_price) {
                        this.reduce_price = reduce_price;
                    }

                    public String getReduce_describe() {
                        return reduce_describe;
                    }

                    public void setReduce_describe(String reduce_describe) {
                        this.reduce_describe = reduce_describe;
                    }

                    public String getReduce_str() {
                        return reduce_str;
                    }

                    public void setReduce_str(String reduce_str) {
                        this.reduce_str = reduce_str;
                    }
                }
            }

            /**
             * A name plus a visibility flag that reads false until setIs_show is called.
             */
            public static class PayChannelListUpBean {

                private String channel_name;
                private boolean is_show;

                public String getChannel_name() {
                    return channel_name;
                }

                public void setChannel_name(String channel_name) {
                    this.channel_name = channel_name;
                }

                public boolean isIs_show() {
                    return is_show;
                }

                public void setIs_show(boolean is_show) {
                    this.is_show = is_show;
                }
            }

            /**
             * Identical fields to PayChannelListUpBean but a separate type, so the generic lists
             * of PosTypeListBean keep up and down entries apart.
             */
            public static class PayChannelListDownBean {

                private String channel_name;
                private boolean is_show;

                public String getChannel_name() {
                    return channel_name;
                }

                public void setChannel_name(String channel_name) {
                    this.channel_name = channel_name;
                }

                public boolean isIs_show() {
                    return is_show;
                }

                public void setIs_show(boolean is_show) {
                    this.is_show = is_show;
                }
            }
        }
    }
}
