/*
 * Maps the area list reply, whose list sits under the message key rather than data. Each entry has
 * a name, an adcode, a numeric id and level, and a tabcob flag.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/business/initArea.
 */
public class AreaInfo {

    private String status;
    private List<MessageBean> message;

    public String getStatus() {
        return status;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    /**
     * One area; isTabcob is false when the key is absent.
     */
    public static class MessageBean {

        private int id;
        private String name;
        private String adcode;
        private int level;
        private boolean tabcob;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAdcode() {
            return adcode;
        }

        public int getLevel() {
            return level;
        }

        public boolean isTabcob() {
            return tabcob;
        }
    }
}
