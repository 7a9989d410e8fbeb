/*
 * Stand-in for the Baidu OCR general result (com.baidu.ocr.sdk.model.OcrResponseResult). The OCR
 * service cannot be had here, so the stand-in OCR never produces one. Only the members the app reads.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    /** The service's reply as JSON text. */
    public String getJsonRes() {
        return jsonRes;
    }
}
