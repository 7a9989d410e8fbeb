/*
 * Stand-in for the Alipay H5 payment result (com.alipay.sdk.util.H5PayResultModel). Alipay cannot
 * be had here; the stand-in PayTask never produces one. Only the member the app reads is here.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String returnUrl;

    /** The page to load after an H5 payment. */
    public String getReturnUrl() {
        return returnUrl;
    }
}
