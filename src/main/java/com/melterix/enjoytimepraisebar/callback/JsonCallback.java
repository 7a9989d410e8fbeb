/*
 * OkGo callback base that attaches stored session headers to each request, converts the JSON body
 * into T through JsonConvert, and turns server errors into session handling. Only the Activity
 * constructor sets up the dialog and context that error handling needs; the Type and Class
 * constructors serve conversion alone. A 500 shows a message dialog and logs the user out on
 * confirmation, and a 502 with a SysMsg header opens InterruptActivity. The target type comes from
 * the constructor or, failing that, from the type argument of the subclass's generic superclass.
 */
package com.melterix.enjoytimepraisebar.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.utils.Log;
import com.melterix.enjoytimepraisebar.activity.InterruptActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.VersionManager;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Set by the Type constructor or filled lazily by reflection in convertResponse, then reused
     * for later responses.
     */
    private Type type;
    private Class<T> clazz;
    private RxDialogSure rxDialogSure;
    private Activity activity;
    private Context context;

    private void initDialog(Activity activity) {
        rxDialogSure = new RxDialogSure(activity);
    }

    /**
     * Leaves type and clazz null, so conversion later relies on reflection and needs an anonymous
     * or concrete subclass that binds T.
     */
    public JsonCallback(Activity activity) {
        this.activity = activity;
        initDialog(activity);
        context=activity;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Headers are read from the application context, so this works even for callbacks built
        // without an Activity.
        request.headers("token", SPUtil.getString(RxTool.getContext(), "token"))
                .headers("timestamp", SPUtil.getString(RxTool.getContext(), "timestamp"))
                .headers("clientDigest", SPUtil.getString(RxTool.getContext(), "clientDigest"))
                .headers("type", SPUtil.getString(RxTool.getContext(), "type"))
                .headers("platform", "android")
                .headers("version", VersionManager.getVersionName(RxTool.getContext()));
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(Response<T> response) {
        int code = response.code();
        String content = "登录信息已过期或账号在其它设备登录";
        try {
            // With the Type or Class constructor, rxDialogSure and context are null, so this
            // branch ends in the outer catch, which then does nothing because context is null.
            if (code == 500) {
                try {
                    okhttp3.ResponseBody rawResponse = response.getRawResponse().body();
                    Gson mGson = new Gson();
                    Code mCode = mGson.fromJson(rawResponse.string(), Code.class);
                    if (mCode != null && !TextUtils.isEmpty(mCode.getMsg())) {
                        content = mCode.getMsg();
                    }
                } catch (Exception parseError) {
                    // An unreadable body keeps the default text.
                }
                if (rxDialogSure != null && !rxDialogSure.isShowing()) {
                    rxDialogSure.setContent(content);
                    rxDialogSure.setSure("确定");
                    rxDialogSure.show();
                }
                // The push alias is deleted here as soon as the 500 arrives, and again when the
                // user confirms.
                JPushInterface.deleteAlias(context, 0);
                if (rxDialogSure.isShowing()) {
                    rxDialogSure.setCancelable(false);
                }
                rxDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JPushInterface.deleteAlias(context, 0);
                        // Clearing the task makes LoginActivity the only screen. The current
                        // activity is finished explicitly, and stored preferences are wiped
                        // afterwards.
                        Intent intent = new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                        SPUtil.clear(context);
                    }
                });
            } else if (code == 502) {
                String SysMsg = response.headers().get("SysMsg");
                if (!TextUtils.isEmpty(SysMsg)) {
                    context.startActivity(new Intent(context, InterruptActivity.class).putExtra("sysMsg", SysMsg));
                }
            }
        } catch (Exception e) {
            // If handling the 500 throws, the logout runs immediately with no dialog, provided an
            // Activity context exists.
            if (code == 500 && context != null) {
                JPushInterface.deleteAlias(context, 0);
                context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                SPUtil.clear(context);
            }
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Class-based callbacks take a separate path that also logs the parsed object
        // re-serialized as JSON.
        if (type == null) {
            if (clazz != null) {
                JsonConvert<T> tjsonConvert = new JsonConvert<T>(clazz);
                T response1 = tjsonConvert.convertResponse(response);
                Log.i("我是json数据", new Gson().toJson(response1).toString());
                // the body has already been consumed, so return the parsed result
                return response1;
            }
            // For example, an anonymous new DialogCallback<LzyResponse<Foo>>(this){} has generic
            // superclass DialogCallback<LzyResponse<Foo>>, so argument 0 is LzyResponse<Foo>. A
            // raw subclass yields a plain Class here and the cast throws ClassCastException.
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        JsonConvert<T> tjsonConvert = new JsonConvert<T>(type);
        return tjsonConvert.convertResponse(response);
    }

}
