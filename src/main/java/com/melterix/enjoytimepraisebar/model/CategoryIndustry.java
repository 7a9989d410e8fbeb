/*
 * Maps the category list reply in the code and msg form: a code, a server message and a list of id
 * and name pairs. The list is null when the reply has no data array.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

/**
 * Reply of /api/v1/mobile/business/getCategoryList.
 */
public class CategoryIndustry {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
