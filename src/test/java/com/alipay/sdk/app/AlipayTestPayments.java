/*
 * Test-only helper for the Alipay stand-in (stubs/java/com/alipay/sdk/app/PayTask). Test code may
 * make PayTask.payV2 answer PAID through the package-private hook; nothing outside the tests can.
 * A paid answer is resultStatus "9000" with a `result` JSON carrying
 * alipay_trade_app_pay_response.out_trade_no, as the app's PayResult / PayResp read it.
 */
package com.alipay.sdk.app;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class AlipayTestPayments {

    private AlipayTestPayments() {
    }

    /** Makes payV2 answer paid, with the given out_trade_no, for every order string. */
    public static void payOrder(final String outTradeNo) {
        PayTask.paidForTests = new PayTask.PaidResultSource() {
            @Override
            public Map<String, String> paidResult(String order) {
                return paidAnswer(outTradeNo);
            }
        };
    }

    /** Back to the default: every payV2 answers unpaid. */
    public static void reset() {
        PayTask.paidForTests = null;
    }

    private static Map<String, String> paidAnswer(String outTradeNo) {
        JsonObject response = new JsonObject();
        response.addProperty("code", "10000");
        response.addProperty("msg", "Success");
        response.addProperty("out_trade_no", outTradeNo);
        JsonObject result = new JsonObject();
        result.add("alipay_trade_app_pay_response", response);
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultStatus", "9000");
        map.put("memo", "");
        map.put("result", result.toString());
        return map;
    }
}
