/*
 * Maps the category list reply as a status and a list of id and name pairs. The list is null when
 * the reply has no data array.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/business/getCategoryList.
 */
public class Cataory {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
