/*
 * Holds the list of area entries decoded from the area-info reply. Each entry implements
 * Serializable, so the entries can go through Java serialisation.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v2/mobile/user/getAreaInfo.
 */
public class AreaModel {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * id and level are primitives and read 0 when the reply leaves them out.
         */
        private int id;
        private String name;
        private String adCode;
        private int level;
        /**
         * nextname and checked are the only fields with setters, so only these two can change
         * after decoding. The other fields keep their decoded values.
         */
        private String nextname;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAdCode() {
            return adCode;
        }

        public int getLevel() {
            return level;
        }

        public String getNextname() {
            return nextname;
        }

        public void setNextname(String nextname) {
            this.nextname = nextname;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
