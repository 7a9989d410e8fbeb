/*
 * Data holder for a trade shown as a multi-type list entry: status and data mirror a response,
 * while type, set separately, is what getItemType reports. Inside data, accountTrade carries title
 * text, image and money strings plus key_list, a list of lists of KeyListBean rows. Each
 * KeyListBean is itself a MultiItemEntity whose item type is its itemtype field, so both the rows
 * and the outer trade can feed the same multi-type list code.
 */
package com.melterix.enjoytimepraisebar.model;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

import java.util.List;

public class AccoutTradeInfo implements MultiItemEntity {


    /**
     * status : Success
     * data : {"accountTrade":{"key_list":null,"title_describe":"wqedd","title_image":"fqw","title_money":"deeee"}}
     */

    private String status;

    /**
     * Not filled from status or data; it holds whatever setType stored, 0 by default.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private DataBean data;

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
     * Returns type, so setType alone decides this entry's view type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Wraps accountTrade and nothing else.
     */
    public static class DataBean {
        /**
         * accountTrade : {"key_list":null,"title_describe":"wqedd","title_image":"fqw","title_money":"deeee"}
         */

        private AccountTradeBean accountTrade;

        public AccountTradeBean getAccountTrade() {
            return accountTrade;
        }

        public void setAccountTrade(AccountTradeBean accountTrade) {
            this.accountTrade = accountTrade;
        }

        public static class AccountTradeBean {
            /**
             * key_list : null
             * title_describe : wqedd
             * title_image : fqw
             * title_money : deeee
             */

            private String title_describe;
            /**
             * The title values, the money figure included, are all plain strings.
             */
            private String title_image;
            private String title_money;

            /**
             * Each inner list is a separate group of rows; the sample above shows key_list as
             * null, so it can stay null when the payload lacks it.
             */
            private List<List<KeyListBean>> key_list;

            public String getTitle_describe() {
                return title_describe;
            }

            public void setTitle_describe(String title_describe) {
                this.title_describe = title_describe;
            }

            public String getTitle_image() {
                return title_image;
            }

            public void setTitle_image(String title_image) {
                this.title_image = title_image;
            }

            public String getTitle_money() {
                return title_money;
            }

            public void setTitle_money(String title_money) {
                this.title_money = title_money;
            }

            public List<List<KeyListBean>> getKey_list() {
                return key_list;
            }

            public void setKey_list(List<List<KeyListBean>> key_list) {
                this.key_list = key_list;
            }

            /**
             * Each row reports its itemtype field as its item type.
             */
            public static class KeyListBean implements MultiItemEntity {
                /**
                 * VIEW is 0, the int default, so a row built with the one-argument constructor
                 * reports VIEW; CONTENT is 1.
                 */
                public static final int VIEW = 0;
                public static final int CONTENT = 1;
                /**
                 *
                 * {"ico_image":"http://www.baidu.com","ico_type":4,"key_str":"4234234","value_str":"23432"},
                 * {"ico_image":"http://www.baidu.com","ico_type":1,"key_str":"4234234","value_str":"23432"},
                 * {"ico_image":"http://www.baidu.com","ico_type":4,"key_str":"34234234234","value_str":"43243"},
                 * {"key_str":"444","value_str":"3343"}
                 * {"isview":true,"itemtype":1}
                 */
                private String ico_image;
                private int color_type;
                private int ico_type;//ico_image 图标格式  1 正常 2 为灰色 3 轮播的GIF 4 轮播的Bitmap
                private boolean ico;

                /**
                 * This field is read and written only through getStr_list and setStr_list; there
                 * is no getStr.
                 */
                private String str;//	画廊表4月平均曝光数	属性的json字符串


                /**
                 * Set to false explicitly, which matches the boolean default.
                 */
                private boolean isview = false;
                private int itemtype;
                private String key_str;
                private String value_str;

                /**
                 * Sets both the view flag and the item type; for example new KeyListBean(true,
                 * CONTENT) makes getItemType return 1.
                 */
                public KeyListBean(boolean isview, int itemtype) {
                    this.isview = isview;
                    this.itemtype = itemtype;

                }

                /**
                 * Leaves itemtype at 0, so getItemType returns VIEW.
                 */
                public KeyListBean(boolean isview) {
                    this.isview = isview;
                }

                /**
                 * The accessor for isview is named isview(), not isIsview.
                 */
                public boolean isview() {
                    return isview;
                }

                public void setIsview(boolean isview) {
                    this.isview = isview;
                }

                public int getItemtype() {
                    return itemtype;
                }

                public void setItemtype(int itemtype) {
                    this.itemtype = itemtype;
                }

                public int getColor_type() {
                    return color_type;
                }

                public void setColor_type(int color_type) {
                    this.color_type = color_type;
                }

                public boolean isIco() {
                    return ico;
                }

                public void setIco(boolean ico) {
                    this.ico = ico;
                }

                public String getKey_str() {
                    return key_str;
                }

                public void setKey_str(String key_str) {
                    this.key_str = key_str;
                }

                public String getValue_str() {
                    return value_str;
                }

                public void setValue_str(String value_str) {
                    this.value_str = value_str;
                }

                public String getIco_image() {
                    return ico_image;
                }

                public void setIco_image(String ico_image) {
                    this.ico_image = ico_image;
                }

                public int getIco_type() {
                    return ico_type;
                }

                public void setIco_type(int ico_type) {
                    this.ico_type = ico_type;
                }

                public String getStr_list() {
                    return str;
                }

                public void setStr_list(String str_list) {
                    this.str = str_list;
                }

                /**
                 * Returns the same value as getItemtype; the two differ only in name.
                 */
                @Override
                public int getItemType() {
                    return itemtype;
                }
            }
        }
    }
}
