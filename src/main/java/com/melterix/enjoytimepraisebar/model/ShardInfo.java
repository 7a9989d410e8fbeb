/*
 * Holds the status and a DataBean with a title, a description and two URL strings for an image and
 * a web page, all text.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/user/appShare.
 */
public class ShardInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * None of the four fields is checked here and an absent one reads as null, so a caller
         * building a share from them must handle that.
         */
        private String title;
        private String descr;
        private String imageUrl;
        private String webpageUrl;

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }
    }
}
