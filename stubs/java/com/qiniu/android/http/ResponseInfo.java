/*
 * Part of the replacement of the Qiniu storage SDK (see com.qiniu.android.storage.UploadManager): the outcome
 * of an upload. isOK() when the storage answered HTTP 200; otherwise the status (-1 when no answer came) and
 * the error. The app reads isOK() and logs it as text.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    private final int statusCode;
    private final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode: " + statusCode + ", error: " + error + "}";
    }
}
