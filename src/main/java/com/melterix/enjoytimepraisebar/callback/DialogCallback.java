/*
 * Wraps JsonCallback with a loading dialog that is shown when a request starts and dismissed when
 * it finishes, and attaches the stored session headers to each request. Error handling follows the
 * parent. A 500 shows a non-cancelable message dialog whose confirm button logs the user out, and
 * a 502 carrying a SysMsg header opens InterruptActivity. onStart and onError are overridden
 * without calling super, so the parent's header setup and its error dialog do not run for this
 * class.
 */
package com.melterix.enjoytimepraisebar.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.melterix.enjoytimepraisebar.activity.InterruptActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.VersionManager;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.RxDialogLoading;

import okhttp3.ResponseBody;

public abstract class DialogCallback<T> extends JsonCallback<T> {


    private RxDialogLoading dialog;
    /**
     * Default loading text; the two-argument constructor replaces it before the dialog is built.
     */
    private String title = "拼命加载中...";//提示消息
    private RxDialogSure rxDialogSure;
    private Context context;

    private void initDialog(Activity activity) {
        dialog = new RxDialogLoading(activity);
        dialog.setLoadingText(title);
        rxDialogSure = new RxDialogSure(activity);
    }

    public DialogCallback(android.app.Activity activity) {
        super(activity);
        initDialog(activity);
        context = activity;
    }

    public DialogCallback(android.app.Activity activity, String title) {
        super(activity);
        // Must come before initDialog, which copies title into the loading dialog at construction;
        // assigning it later would leave the default text showing.
        this.title = title;
        initDialog(activity);
        context=activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        request.getParams();
        request.headers("token", SPUtil.getString(context, "token"))
                .headers("timestamp", SPUtil.getString(context, "timestamp"))
                .headers("clientDigest", SPUtil.getString(context, "clientDigest"))
                .headers("type", SPUtil.getString(context, "type"))
                .headers("platform", "android")
                .headers("version", VersionManager.getVersionName(RxTool.getContext()));
    }

    @Override
    public void onFinish() {
        // Any exception from dismissing is logged and swallowed, so finishing a request never
        // throws.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.i("数据加载", "数据加载超时");
        }

    }

    @Override
    public void onError(Response<T> response) {
        int code = response.code();
        String content = "登录信息已过期或账号在其它设备登录";
        try {
            if (code == 500) {
                try {
                    okhttp3.ResponseBody rawResponse = response.getRawResponse().body();
                    Gson mGson = new Gson();
                    Code mCode = mGson.fromJson(rawResponse.string(), Code.class);
                    // Server text replaces the default only when the body parses to a Code with a
                    // non-empty msg; an empty msg keeps the expiry message.
                    if (mCode != null && !TextUtils.isEmpty(mCode.getMsg())) {
                        content = mCode.getMsg();
                    }
                } catch (Exception parseError) {
                    Log.w("DialogCallback", "500 body unreadable, using default message", parseError);
                }
                // Skipped while the dialog is already showing, so repeated 500s neither stack
                // dialogs nor change the text already displayed.
                if (rxDialogSure != null && !rxDialogSure.isShowing() && context != null) {
                    rxDialogSure.setContent(content);
                    rxDialogSure.setSure("确定");
                    rxDialogSure.show();
                    rxDialogSure.setCancelable(false);
                }
                rxDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike JsonCallback, the push alias is removed only on confirmation.
                        // Clearing the task makes LoginActivity the sole screen, and then stored
                        // preferences are wiped.
                        JPushInterface.deleteAlias(context, 0);
                        Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        SPUtil.clear(context);
                    }
                });
            } else if (code == 502) {
                // A 502 changes screens only when the SysMsg header is non-empty; otherwise it is
                // ignored.
                String SysMsg = response.headers().get("SysMsg");
                if (!TextUtils.isEmpty(SysMsg)) {
                    context.startActivity(new Intent(context, InterruptActivity.class).putExtra("sysMsg", SysMsg));
                }
            }
        } catch (Exception e) {
            Log.e("DialogCallback", "onError handling failed", e);
            // Fallback when the 500 branch throws: the same logout runs at once, without waiting
            // for the dialog.
            if (code == 500 && context != null) {
                JPushInterface.deleteAlias(context, 0);
                context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                SPUtil.clear(context);
            }
        }

    }
}
