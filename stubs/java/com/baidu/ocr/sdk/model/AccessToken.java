/*
 * Stand-in for the Baidu OCR access token (com.baidu.ocr.sdk.model.AccessToken). The OCR service
 * cannot be had here, so the stand-in OCR never hands one out. Only the member the app reads.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
