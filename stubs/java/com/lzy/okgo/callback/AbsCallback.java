/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): a Callback whose steps do nothing by default. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    public AbsCallback() {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
