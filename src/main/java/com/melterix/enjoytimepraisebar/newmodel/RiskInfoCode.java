package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/risk/getRiskInfo; data is JSON text such as {"showPhotoBtn":true}.
 */
public class RiskInfoCode {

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
