/*
 * Stand-in for the Baidu OCR ID-card result (com.baidu.ocr.sdk.model.IDCardResult). The OCR
 * service cannot be had here, so the stand-in OCR never produces one. Only the members the app
 * reads.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word address;
    private Word name;
    private Word idNumber;

    public Word getAddress() {
        return address;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + ", address=" + address + "}";
    }
}
