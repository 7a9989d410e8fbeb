/*
 * Holds a tree of plain values: a top object with code and msg strings and one DataBean, which
 * pairs a single PosInfoBean with a list of ServiceTypeListBean entries. Each service type carries
 * separate lists of titles, descriptions and bodies, and each body holds its own list of
 * ServiceCriterionListBean entries, so the deepest values sit five levels down. Getters return the
 * stored objects and lists themselves, and setters overwrite them with no validation or copying.
 * Unset objects and lists read as null, ints as 0 and booleans as false.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

public class UpdataPosinfoModel {

    private String code;
    /**
     * data is a single object here, not a list as in TerMinalInfo. Reading it takes getData()
     * followed by getPos_info() or getService_type_list(), and either result may be null.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private PosInfoBean pos_info;
        /**
         * Null until set. The list returned by getService_type_list is this same reference, so
         * edits through it change this DataBean.
         */
        private List<ServiceTypeListBean> service_type_list;

        public PosInfoBean getPos_info() {
            return pos_info;
        }

        public void setPos_info(PosInfoBean pos_info) {
            this.pos_info = pos_info;
        }

        public List<ServiceTypeListBean> getService_type_list() {
            return service_type_list;
        }

        public void setService_type_list(List<ServiceTypeListBean> service_type_list) {
            this.service_type_list = service_type_list;
        }

        /**
         * Three String fields with no checks. icon_url is kept as plain text and is not parsed or
         * checked as a URL.
         */
        public static class PosInfoBean {
            private String pos_name;
            private String icon_url;
            private String account_number;

            public String getPos_name() {
                return pos_name;
            }

            public void setPos_name(String pos_name) {
                this.pos_name = pos_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getAccount_number() {
                return account_number;
            }

            public void setAccount_number(String account_number) {
                this.account_number = account_number;
            }
        }

        public static class ServiceTypeListBean {
            /**
             * is_need_open reads false and service_type reads 0 when never set, which a reader
             * cannot distinguish from an explicit false or 0.
             */
            private boolean is_need_open;
            private int service_type;
            private List<ServiceTitleListBean> service_title_list;
            /**
             * The title, describe and body lists are independent, and nothing keeps them the same
             * length. A reader that indexes all three with one position must bound it by each
             * list's own size.
             */
            private List<ServiceDescribeListBean> service_describe_list;
            private List<ServiceBodyListBean> service_body_list;

            /**
             * The is prefix is added in front of the field name, giving the accessor pair
             * isIs_need_open and setIs_need_open. The same pattern repeats for is_show_icon and
             * is_select.
             */
            public boolean isIs_need_open() {
                return is_need_open;
            }

            public void setIs_need_open(boolean is_need_open) {
                this.is_need_open = is_need_open;
            }

            public int getService_type() {
                return service_type;
            }

            public void setService_type(int service_type) {
                this.service_type = service_type;
            }

            public List<ServiceTitleListBean> getService_title_list() {
                return service_title_list;
            }

            public void setService_title_list(List<ServiceTitleListBean> service_title_list) {
                this.service_title_list = service_title_list;
            }

            public List<ServiceDescribeListBean> getService_describe_list() {
                return service_describe_list;
            }

            public void setService_describe_list(List<ServiceDescribeListBean> service_describe_list) {
                this.service_describe_list = service_describe_list;
            }

            public List<ServiceBodyListBean> getService_body_list() {
                return service_body_list;
            }

            public void setService_body_list(List<ServiceBodyListBean> service_body_list) {
                this.service_body_list = service_body_list;
            }

            public static class ServiceTitleListBean {
                private String icon_url;
                private String title_name;

                public String getIcon_url() {
                    return icon_url;
                }

                public void setIcon_url(String icon_url) {
                    this.icon_url = icon_url;
                }

                public String getTitle_name() {
                    return title_name;
                }

                public void setTitle_name(String title_name) {
                    this.title_name = title_name;
                }
            }

            /**
             * Pairs describe text with the is_show_icon flag. An entry built without calling
             * setIs_show_icon reads that flag as false.
             */
            public static class ServiceDescribeListBean {
                private String describe;
                private boolean is_show_icon;

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public boolean isIs_show_icon() {
                    return is_show_icon;
                }

                public void setIs_show_icon(boolean is_show_icon) {
                    this.is_show_icon = is_show_icon;
                }
            }

            /**
             * One body entry mixes numeric-looking Strings (total_money, trade) with a primitive
             * int trade_level. total_money must be parsed before any sum, while trade_level reads
             * 0 when unset.
             */
            public static class ServiceBodyListBean {
                private String describe;
                private String name;
                private String total_money;
                private List<ServiceCriterionListBean> service_criterion_list;
                private String trade;
                private int trade_level;
                /**
                 * itemLevenStr is camelCase beside snake_case fields, and its getter and setter
                 * use the same camelCase name. It is a list of Strings held by reference, like the
                 * other lists.
                 */
                private List<String> itemLevenStr;

                public List<String> getItemLevenStr() {
                    return itemLevenStr;
                }

                public void setItemLevenStr(List<String> itemLevenStr) {
                    this.itemLevenStr = itemLevenStr;
                }

                public int getTrade_level() {
                    return trade_level;
                }

                public void setTrade_level(int trade_level) {
                    this.trade_level = trade_level;
                }

                public String getTrade() {
                    return trade;
                }

                public void setTrade(String trade) {
                    this.trade = trade;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTotal_money() {
                    return total_money;
                }

                public void setTotal_money(String total_money) {
                    this.total_money = total_money;
                }

                public List<ServiceCriterionListBean> getService_criterion_list() {
                    return service_criterion_list;
                }

                public void setService_criterion_list(List<ServiceCriterionListBean> service_criterion_list) {
                    this.service_criterion_list = service_criterion_list;
                }

                /**
                 * is_select, type and criterion_level are primitives defaulting to false, 0 and 0.
                 * fee_rate is a String and reads null until set.
                 */
                public static class ServiceCriterionListBean {
                    private boolean is_select;
                    private int type;
                    /**
                     * Keeping fee_rate as text preserves its exact digits, so "0.60" stays "0.60".
                     * Double.parseDouble would turn it into 0.6 and lose the trailing zero.
                     */
                    private String fee_rate;
                    private int criterion_level;

                    public boolean isIs_select() {
                        return is_select;
                    }

                    public void setIs_select(boolean is_select) {
                        this.is_select = is_select;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getFee_rate() {
                        return fee_rate;
                    }

                    public void setFee_rate(String fee_rate) {
                        this.fee_rate = fee_rate;
                    }

                    public int getCriterion_level() {
                        return criterion_level;
                    }

                    public void setCriterion_level(int criterion_level) {
                        this.criterion_level = criterion_level;
                    }
                }
            }
        }
    }
}
