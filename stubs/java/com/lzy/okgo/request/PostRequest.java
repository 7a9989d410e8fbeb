/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): a form POST. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }
}
