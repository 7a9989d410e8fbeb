/*
 * Stand-in for the Alipay payment task (com.alipay.sdk.app.PayTask). Alipay is a billing service
 * that cannot be had here, so this stand-in never takes a payment: payV2 always answers UNPAID
 * (resultStatus "6001", the status of a payment the user did not complete) and
 * payInterceptorWithUrl never intercepts.
 * The only way to get a paid answer is the package-private test hook paidForTests, which only
 * test code in this package (src/test/java/com/alipay/sdk/app) sets; it is null otherwise.
 * Only the members the app calls are here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test-only source of a paid result for an order string; null answer = not paid. */
    interface PaidResultSource {
        Map<String, String> paidResult(String orderInfo);
    }

    /** Test-only hook, null by default. Set only by test code in this package. */
    static volatile PaidResultSource paidForTests;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays an order. Here: always answers unpaid (resultStatus "6001", empty result), unless the
     * test hook supplies a paid result for this order string.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        PaidResultSource source = paidForTests;
        if (source != null) {
            Map<String, String> paid = source.paidResult(orderInfo);
            if (paid != null) {
                return paid;
            }
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消: Alipay is not available here, the order was not paid");
        result.put("result", "");
        return result;
    }

    /** Would take over an H5 payment URL; here it never does (returns false, no callback). */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
