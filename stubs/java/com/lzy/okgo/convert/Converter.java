/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): turns a raw OkHttp response into T. */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
