/*
 * Holds a decoded user-search reply: code, msg and one found user. The user has an id, name,
 * mobile, point, image and a list of level options. Both the user bean and the level bean
 * implement Serializable, so the user can go through Java serialisation together with its options.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v2/mobile/serviceprovider/queryUserByMobile.
 */
public class SearchModel {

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

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String mobile;
        /**
         * point is text, both on the user and on each level.
         */
        private String point;
        private String sp_image;
        /**
         * level_list is null, not empty, when the reply omits it.
         */
        private List<LevelListBean> level_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPoint() {
            return point;
        }

        public String getSp_image() {
            return sp_image;
        }

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        public static class LevelListBean implements Serializable {

            private String id;
            private String point;
            private String percent;
            /**
             * can_check comes only from the reply and has no setter. select has a setter and reads
             * false when absent. Nothing here stops a level that cannot be checked from being
             * selected, or keeps only one level selected.
             */
            private boolean can_check;
            private boolean select;

            public String getId() {
                return id;
            }

            public String getPoint() {
                return point;
            }

            public String getPercent() {
                return percent;
            }

            public boolean isCan_check() {
                return can_check;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
