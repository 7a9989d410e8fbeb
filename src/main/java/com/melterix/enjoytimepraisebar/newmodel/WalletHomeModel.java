/*
 * Models the wallet home reply: code and msg with a data object of income figures, a
 * first-withdrawal flag, prompt text and three kinds of nested bean. MoneyDtoBean pairs a before
 * value with an after value, PromptDtoBean pairs a title with a message, and each TypeListBean row
 * pairs a type with a value. All amounts are strings, and nothing here computes or checks them.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/wallet/homePage.
 */
public class WalletHomeModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String today_income;
        private String month_money;
        private String not_settlement;
        /**
         * This is a primitive boolean, so it is false when never set. first_prompt is a separate
         * string and is not tied to it here.
         */
        private boolean first_withdraw;
        private String first_prompt;
        private MoneyDtoBean moneyDto;
        private PromptDtoBean promptDto;
        /**
         * As a list, the type and value rows keep their given order, and a type may appear more
         * than once.
         */
        private List<TypeListBean> type_list;

        public String getToday_income() {
            return today_income;
        }

        public String getMonth_money() {
            return month_money;
        }

        public String getNot_settlement() {
            return not_settlement;
        }

        public boolean isFirst_withdraw() {
            return first_withdraw;
        }

        public String getFirst_prompt() {
            return first_prompt;
        }

        public MoneyDtoBean getMoneyDto() {
            return moneyDto;
        }

        public PromptDtoBean getPromptDto() {
            return promptDto;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public static class MoneyDtoBean {

            private String before;
            private String after;

            public String getBefore() {
                return before;
            }

            public String getAfter() {
                return after;
            }
        }

        public static class PromptDtoBean {

            private String title;
            private String message;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }
        }

        public static class TypeListBean {

            private String type;
            private String value;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
