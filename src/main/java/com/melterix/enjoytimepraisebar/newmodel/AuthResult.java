/*
 * Parses the authorisation result map once, in the constructor, into four fields that only the
 * getters expose. No later call changes them.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus, the result text, and the result_code
 * and auth_code pairs inside that text ("key=value" joined by "&"). With removeBrackets the
 * quotes and braces around each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all four fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        // With no result text, only resultStatus is set, and resultCode and authCode stay null.
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped. The split happens at the first '=' only, so
        // "auth_code=a=b" gives the value "a=b". A repeated key overwrites the earlier value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Trims leading quotes and braces, then trailing ones, and leaves inner ones alone. For
     * example, {"abc"} becomes abc. The second loop stops at start, so an all-bracket value such
     * as "{}" becomes an empty string.
     */
    private static String removeBrackets(String value) {
        int start = 0;
        int end = value.length();
        while (start < end && "\"{".indexOf(value.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && "\"}".indexOf(value.charAt(end - 1)) >= 0) {
            end--;
        }
        return value.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
