/*
 * Maps one province entry with its nested cities and their districts. All three levels are
 * name-only beans.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * One province of assets/province.json with its cities and their districts.
 */
public class JsonBean {

    private String name;
    /**
     * city, and area inside each city, are null if the JSON leaves them out, so walk them with
     * null checks.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private String name;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
