/*
 * Sends GET, form POST and multipart upload requests through one OkHttpClient and reports every
 * result to an Android Handler. Each request method builds an OkHttp Request and passes it to
 * httpCall. httpCall enqueues the request and posts a Message. On a response the Message has what
 * = handlerWhat and the body string; on a failure it has what = -handlerWhat and the exception
 * message. The callbacks run on OkHttp's background thread, so the Handler's Looper decides where
 * results are handled.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * http请求方法封装
 */

public class HttpAccess {
    /**
     * Reassigned by every request, so it refers only to the most recently started call.
     */
    private Call mCall;
    private OkHttpClient mOkHttpClient;
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    public HttpAccess() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();//创建
        // Only the connect timeout is raised, to 60 seconds; read and write timeouts keep OkHttp's
        // defaults.
        mOkHttpClient = builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * get方式请求
     */
    public void okHttpForGet(String urlP, final Handler handler, final int handlerWhat) {
        Request request = new Request.Builder().url(urlP).build();
        httpCall(handler, handlerWhat, request);
    }

    /**
     * post方式请求
     */
    public void okHttpForPost(String url, String[] key, String[] value, final Handler handler,
                              final int handlerWhat) {
        FormBody.Builder fBuilder = new FormBody.Builder();
        // key and value are parallel arrays. If value is shorter than key, the loop throws
        // ArrayIndexOutOfBoundsException. A null key array sends an empty form.
        if (key != null) {
            for (int i = 0; i < key.length; i++) {
                fBuilder.add(key[i], value[i]);
            }
        }
        Request request = new Request.Builder().url(url).post(fBuilder.build()).build();
        httpCall(handler, handlerWhat, request);
    }

    public void okHttpForPost(String url, Map<String, String> params,
                              final Handler handler, final int handlerWhat) {
        String content = "";
        // A null map leaves content empty, so the POST body is empty.
        if (params != null) {
            Set<Map.Entry<String, String>> mapS = params.entrySet();
            for (Map.Entry<String, String> me : mapS) {
                // Pairs are URL-encoded and joined, each followed by "&", e.g. {a=1, b=2} gives
                // "a=1&b=2&" in map iteration order.
                content += Uri.encode(me.getKey()) + "=" + Uri.encode(me.getValue()) + "&";
            }
        }

        // The hand-built string is sent as it is, with an explicit UTF-8 form content type,
        // instead of going through FormBody.
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                        content)).build();
        httpCall(handler, handlerWhat, request);
    }

    private void httpCall(final Handler handler, final int handlerWhat, Request request) {
        mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Negating the code lets one Handler tell failure from success. For example,
                // handlerWhat 3 arrives as -3 on failure. With handlerWhat 0 the two cases cannot
                // be told apart.
                Message msg = handler.obtainMessage(-handlerWhat, e.getMessage());
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status, including 404 or 500, arrives here rather than in onFailure.
                // string() reads the whole body into memory and closes it.
                Message msg = handler.obtainMessage(handlerWhat, response.body().string());
                handler.sendMessage(msg);
            }
        });
    }

    /*
  * 上传文件
  * */
    public void okHttpForMultiPost(String url, Map<String, String> params,
                                   File image, final Handler handler, final int handlerWhat) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);

        if (params != null) {
            Set<Map.Entry<String, String>> mapS = params.entrySet();
            for (Map.Entry<String, String> me : mapS) {
                // Each map entry becomes a plain text form field placed before the file part.
                requestBody.addFormDataPart(me.getKey(), me.getValue());
            }
        }
        // image must not be null; this first use of it would throw otherwise.
        Log.d("tuchuan", image.getAbsolutePath());
        Log.d("tuchuan", image.getName());
        Log.d("tuchuan", image.getPath());
        // The part's filename is the path with every '/' removed, so "/sdcard/a.png" becomes
        // "sdcarda.png". The content is always labelled image/png, whatever the file really is.
        requestBody.addFormDataPart("file", image.getPath().replace("/", ""),
                RequestBody.create(MEDIA_TYPE_PNG, image));

        Request request = new Request.Builder().url(url).post(requestBody.build()).build();
        httpCall(handler, handlerWhat, request);
    }
}
