/*
 * Stand-in for the Alipay H5 payment callback (com.alipay.sdk.app.H5PayCallback). Alipay cannot
 * be had here; the stand-in PayTask never intercepts a URL, so this is never called.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
