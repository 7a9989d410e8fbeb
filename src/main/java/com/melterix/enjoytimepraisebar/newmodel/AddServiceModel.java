/*
 * A flat reply of three Strings, code, msg and data, with no nested bean; data is plain text here.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/serviceprovider/addSp.
 */
public class AddServiceModel {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
