/*
 * Small working replacement of the Qiniu storage SDK's UploadManager (com.qiniu.android.storage): the served
 * SDK asks the storage service's own host for its upload zone and takes no setting, so it cannot be pointed at
 * this machine. Only the members the app calls: the no-argument constructor and put of a file or a file path.
 *
 * put sends the service's form upload: a multipart form POST of the fields key, token and file to the upload
 * host, off the main thread; the handler's complete(key, info, response) runs on the main thread. The JVM system
 * property "okgo.server" (com.lzy.okgo.OkGo.SERVER_PROPERTY) sends the upload to that server, as it does the
 * app's other requests; unset, it goes to the service's upload host.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.base.Request;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    static final String UPLOAD_HOST = "https://upload.qiniup.com/";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
        okhttp3.Request request = new okhttp3.Request.Builder().url(Request.target(UPLOAD_HOST)).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(handler, key, new ResponseInfo(-1, String.valueOf(e)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    json = null;
                }
                String error = response.code() == 200 ? null : json == null ? body : json.optString("error", body);
                complete(handler, key, new ResponseInfo(response.code(), error), response.code() == 200 ? json : null);
            }
        });
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                          final JSONObject response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
