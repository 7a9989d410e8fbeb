/*
 * Stand-in for the Baidu OCR bank-card result (com.baidu.ocr.sdk.model.BankCardResult). The OCR
 * service cannot be had here, so the stand-in OCR never produces one. Only the members the app reads.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
