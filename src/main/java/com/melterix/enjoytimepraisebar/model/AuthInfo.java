/*
 * Holds the merchant's area, licence photo URL, door photo URL, mobile and category, all as
 * strings. Only the two photo URLs can change after construction. Being Serializable with String
 * fields only lets the whole form travel inside an Intent.
 */
package com.melterix.enjoytimepraisebar.model;

import java.io.Serializable;

/**
 * The merchant form carried between DiscloseInformationActivity and UpBusinessImagView as the
 * "authinfo" intent extra; the upload screen replaces the licence or door photo URL.
 */
public class AuthInfo implements Serializable {

    private String areacode;
    private String areaname;
    private String licene;
    private String mainurl;
    private String category_id;
    private String category_name;
    private String mobile;

    /**
     * mobile is the fifth argument, before the category id and name, although it is declared last.
     * Callers must follow this parameter order.
     */
    public AuthInfo(String areacode, String areaname, String licene, String mainurl, String mobile,
                    String category_id, String category_name) {
        this.areacode = areacode;
        this.areaname = areaname;
        this.licene = licene;
        this.mainurl = mainurl;
        this.mobile = mobile;
        this.category_id = category_id;
        this.category_name = category_name;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getLicene() {
        return licene;
    }

    /**
     * This setter and setMainurl are the only mutators. Every other field is fixed by the
     * constructor.
     */
    public void setLicene(String licene) {
        this.licene = licene;
    }

    public String getMainurl() {
        return mainurl;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
