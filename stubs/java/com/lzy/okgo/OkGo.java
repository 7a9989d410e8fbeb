/*
 * Small working replacement of OkGo (com.lzy.okgo), which is not served: only the members the app calls,
 * over OkHttp 3. Requests are form POSTs, sent asynchronously: onStart runs at once on the caller's thread,
 * convertResponse on OkHttp's thread, then onSuccess or onError and onFinish on the main thread.
 *
 * The JVM system property "okgo.server" (for example http://127.0.0.1:8080) sends every request to that
 * server, keeping the URL's path and query; unset, a URL goes out as written.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    public static final String SERVER_PROPERTY = "okgo.server";

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels every request that was sent with this tag; their callbacks are not called any more. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
