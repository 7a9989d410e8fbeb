package com.melterix.enjoytimepraisebar.newmodel;

import java.util.Map;

/**
 * The result map the Alipay pay call returns: resultStatus ("9000" = paid) and the result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
