/*
 * Part of the OkGo replacement (see com.lzy.okgo.OkGo): the request builder and its execution. Real OkGo
 * sends HTTP 404 and codes of 500 and above straight to onError; every other reply goes through
 * convertResponse to onSuccess, or to onError when converting throws.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Builds a form POST and runs it on OkHttp: execute calls onStart, converts on OkHttp's thread,
 * then posts onSuccess or onError, followed by onFinish, to the main thread. Unlike OkGo,
 * cacheMode is kept but never read, so no cached reply is ever used, and target() moves the
 * request to the server named by the okgo.server property when that is set. A URL that OkHttp
 * rejects reaches onError with no raw response.
 */
public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.set(key, value);
        }
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.getUrlParams().entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value == null ? "" : value);
            }
        }
        final okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder()
                    .url(target(url))
                    .headers(headers.build())
                    .tag(tag)
                    .post(form.build())
                    .build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                deliver(callback, Response.<T>error(e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (call.isCanceled()) {
                    raw.close();
                    return;
                }
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    deliver(callback, Response.<T>error(new IllegalStateException("HTTP " + code), buffered(raw)), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(callback, Response.success(body, raw), true);
                } catch (Throwable e) {
                    deliver(callback, Response.<T>error(e, raw), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    /** The URL to send to: as written, or on the server that the system property names. */
    public static HttpUrl target(String url) {
        HttpUrl written = HttpUrl.get(url.trim());
        String server = System.getProperty(OkGo.SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return written;
        }
        HttpUrl base = HttpUrl.get(server);
        return written.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static okhttp3.Response buffered(okhttp3.Response raw) {
        try {
            ResponseBody body = raw.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            return raw.newBuilder()
                    .body(ResponseBody.create(body == null ? null : body.contentType(), bytes))
                    .build();
        } catch (IOException e) {
            return raw;
        }
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
