/*
 * Maps the account trade list reply into nested types. data holds a list of months, each month has
 * its label and its account rows, and each row may carry an object with money and describe fields.
 * Rows also serve as list items through MultiItemEntity and take their item type from the itemtype
 * field. The caller sets that field so that built header rows and parsed rows can be told apart.
 */
package com.melterix.enjoytimepraisebar.model;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

import java.util.List;

/**
 * Reply of /api/v1/mobile/accounttrade/selectAccountTradeList.
 */
public class AccountTradeListInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only the month list and is null when the reply has no data object.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One month: monthStr is its label and accountList its rows, and either is null if absent
         * from the reply.
         */
        public static class ListBean {

            private String monthStr;
            private List<AccountListBean> accountList;

            public String getMonthStr() {
                return monthStr;
            }

            public List<AccountListBean> getAccountList() {
                return accountList;
            }

            /**
             * One row of the month list. Rows from the reply get item type 1 through setItemtype;
             * the month header rows are built with the (monthStr, itemtype) constructor.
             */
            public static class AccountListBean implements MultiItemEntity {

                private String id;
                private String account_first_type;
                private String account_second_type;
                private String type;
                /**
                 * The only numeric field of a row; every other field is a string or the nested
                 * object.
                 */
                private long createtime;
                private String describe;
                private ObjectBean object;
                /**
                 * Header rows get this from the constructor, and other rows can be tagged through
                 * setMonthStr.
                 */
                private String monthStr;
                /**
                 * getItemType returns this value. A parsed row holds 0 until setItemtype is
                 * called, unless the JSON carries an itemtype key.
                 */
                private int itemtype;

                public AccountListBean(String monthStr, int itemtype) {
                    this.monthStr = monthStr;
                    this.itemtype = itemtype;
                }

                @Override
                public int getItemType() {
                    return itemtype;
                }

                public String getId() {
                    return id;
                }

                public String getAccount_first_type() {
                    return account_first_type;
                }

                public String getAccount_second_type() {
                    return account_second_type;
                }

                public String getType() {
                    return type;
                }

                public long getCreatetime() {
                    return createtime;
                }

                public String getDescribe() {
                    return describe;
                }

                public ObjectBean getObject() {
                    return object;
                }

                public String getMonthStr() {
                    return monthStr;
                }

                public void setMonthStr(String monthStr) {
                    this.monthStr = monthStr;
                }

                public void setItemtype(int itemtype) {
                    this.itemtype = itemtype;
                }

                /**
                 * Money and the describe key and value are plain strings, so any numeric use needs
                 * parsing; img_type is a string too.
                 */
                public static class ObjectBean {

                    private String money;
                    private String describe_key;
                    private String describe_value;
                    private String img_type;

                    public String getMoney() {
                        return money;
                    }

                    public String getDescribe_key() {
                        return describe_key;
                    }

                    public String getDescribe_value() {
                        return describe_value;
                    }

                    public String getImg_type() {
                        return img_type;
                    }
                }
            }
        }
    }
}
