/*
 * Part of the OkGo replacement (see com.lzy.okgo.OkGo): the result handed to onSuccess and onError. For an
 * HTTP error the body is null while code(), headers() and getRawResponse() (its body buffered) stay readable.
 */
package com.lzy.okgo.model;

import okhttp3.Headers;

public class Response<T> {

    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawResponse = rawResponse;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Headers headers() {
        return rawResponse == null ? null : rawResponse.headers();
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
