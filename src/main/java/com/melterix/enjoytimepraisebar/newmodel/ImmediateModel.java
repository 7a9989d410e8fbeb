/*
 * Holds the decoded direct-list reply: a title, a message, an add flag, a count and the list of
 * direct entries. Each entry carries an id, name, mobile, level, image and creation time.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/serviceprovider/getDirectList.
 */
public class ImmediateModel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String message;
        /**
         * can_add is a primitive and reads false when the key is missing.
         */
        private boolean can_add;
        /**
         * direct_count is a string kept apart from direct_list, and nothing here checks it against
         * the list size.
         */
        private String direct_count;
        /**
         * null, not empty, when the reply has no direct_list key.
         */
        private List<DirectListBean> direct_list;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCan_add() {
            return can_add;
        }

        public String getDirect_count() {
            return direct_count;
        }

        public List<DirectListBean> getDirect_list() {
            return direct_list;
        }

        public static class DirectListBean {

            private String id;
            private String name;
            private String mobile;
            /**
             * level is text here, not a number, so compare or parse it in the caller.
             */
            private String level;
            private String sp_image;
            private String createtime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLevel() {
                return level;
            }

            public String getSp_image() {
                return sp_image;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
