/*
 * Holds the decoded order-success reply: code, msg and a data object. The data object has a status
 * image, a status text and a list of key and value text pairs.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/posorder/getOrderSuccessMessage.
 */
public class OrderSuccessModel {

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

        private String status_img;
        private String status_str;
        /**
         * The list is null, not empty, when the reply has no such key. When present, it keeps the
         * reply's order.
         */
        private List<SuccessMessageListBean> success_message_list;

        public String getStatus_img() {
            return status_img;
        }

        public String getStatus_str() {
            return status_str;
        }

        public List<SuccessMessageListBean> getSuccess_message_list() {
            return success_message_list;
        }

        public static class SuccessMessageListBean {

            /**
             * Both parts are text. The class pairs them but checks neither for null.
             */
            private String key_str;
            private String value_str;

            public String getKey_str() {
                return key_str;
            }

            public String getValue_str() {
                return value_str;
            }
        }
    }
}
