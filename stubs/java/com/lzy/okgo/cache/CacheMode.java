/*
 * Part of the OkGo replacement (see com.lzy.okgo.OkGo). A cached reply would only reach
 * AbsCallback.onCacheSuccess, which the app never uses, so the replacement keeps no cache and every
 * mode sends the request.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
