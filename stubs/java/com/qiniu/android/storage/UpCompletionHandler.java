/*
 * Part of the replacement of the Qiniu storage SDK (see UploadManager): what an upload calls when it ends,
 * on the main thread, with the key, the outcome and the storage's reply (null when the upload failed).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
