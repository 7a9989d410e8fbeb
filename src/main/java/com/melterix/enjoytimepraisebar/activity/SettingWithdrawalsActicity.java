/*
 * Sets up the Alipay account used for withdrawals through a verify-then-pay chain. The user
 * requests an SMS code (tv_time calls getCode, which starts a 60-second countdown on success),
 * enters it, and next_btns sends it to the validate endpoint; on success a dialog offers a
 * one-cent payment. Tapping it runs PayOneCents, aliPayAPP and Alipay, each feeding the next:
 * first an order id, then a signed order string handed to the Alipay SDK on a worker thread.
 * mHandler receives the SDK result on the main thread and, on status "9000" with a non-empty trade
 * number, closes the dialog and either opens WithdrawalsActicity when type is "1" or just
 * finishes.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.AuthResult;
import com.melterix.enjoytimepraisebar.newmodel.PayResp;
import com.melterix.enjoytimepraisebar.newmodel.PayResult;
import com.melterix.enjoytimepraisebar.newmodel.UpPosOrderModel;
import com.melterix.enjoytimepraisebar.newmodel.UserCode;
import com.melterix.enjoytimepraisebar.newmodel.WalletCode;
import com.melterix.enjoytimepraisebar.newmodel.aliPayAppModel;
import com.melterix.enjoytimepraisebar.utils.CountDownTimerUtils;
import com.melterix.enjoytimepraisebar.utils.ZbDialog;

import java.util.Map;

//设置提现账户
public class SettingWithdrawalsActicity extends BaseActivity {
    @Bind(R.id.next_btn)
    TextView next_btn;
    @Bind(R.id.tv_time)
    TextView time;
    /**
     * Despite its name, this field's text is sent as the "code" parameter of the validate request.
     */
    @Bind(R.id.et_phone)
    EditText phone;
    @Bind(R.id.first_propt)
    TextView tv_first_propt;
    /**
     * Bind-card dialog, rebuilt on each successful validation and dismissed by its close icon or
     * by a successful payment.
     */
    private ZbDialog zbDialog;
    /**
     * Countdown drawn on the tv_time view; replaced on every code request and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Copied from the "type" extra; "1" sends the user on to WithdrawalsActicity after binding,
     * and any other value, including null, just closes this screen.
     */
    private String type;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_withdrawals_acticity);
        setTitlebartext("提现账户设置");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView img = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        img.setImageBitmap(bmp);
        String first_propt = getIntent().getStringExtra("first_propt");
        tv_first_propt.setText(first_propt);//设置第一行提示文字
        type = getIntent().getStringExtra("type");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input leaves next_btn unclickable and selected; the watcher only runs on
                // edits, so the button keeps its layout state until the first keystroke.
                if (TextUtils.isEmpty(s.toString())) {
                    next_btn.setClickable(false);
                    next_btn.setSelected(true);
                } else {
                    next_btn.setClickable(true);
                    next_btn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDate() {
        // Replaces the prompt taken from the intent extra when the server answers with code
        // "20000"; any other code leaves it unchanged without a message.
        OkGo.<WalletCode>post("https://server.example/service//api/v2/mobile/wallet/getText")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<WalletCode>(this) {
                    @Override
                    public void onSuccess(Response<WalletCode> response) {
                        if("20000".equals(response.body().getCode())) {
                            tv_first_propt.setText(response.body().getData().getText());//设置第一行提示文字
                        }

                    }
                });
    }

    @OnClick(R.id.next_btn)
    public void next_btns(View view) {
        // Only next_btn routes here, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.next_btn:

                ValidateCode();
                break;
            default:
                break;

        }
    }

    //验证码验证
    private void ValidateCode() {
        // The input is not checked locally; on a failure code the server's message is shown as a
        // toast.
        OkGo.<UserCode>post("https://server.example/service/api/v2/mobile/wallet/validate")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("code", phone.getText().toString())
                .execute(new JsonCallback<UserCode>(SettingWithdrawalsActicity.this) {
                    @Override
                    public void onSuccess(Response<UserCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            zbDialog = new ZbDialog(SettingWithdrawalsActicity.this, R.layout.dialog_bind_card);
                            // zbDialog was assigned just above, so this reduces to showing it when
                            // it is not already visible.
                            if ((zbDialog == null) ? false : !zbDialog.isShowing()) {
                                zbDialog.show();
                            }
                            zbDialog.getView().findViewById(R.id.tv_dialog_init_pay_et)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Each tap creates a fresh order on the server through
                                            // PayOneCents.
                                            PayOneCents();
                                        }
                                    });
                            zbDialog.getView().findViewById(R.id.iv_close)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if ((zbDialog == null) ? false : zbDialog.isShowing()) {
                                                zbDialog.dismiss();
                                            }

                                        }
                                    });
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    //支付宝一分钱支付
    private void PayOneCents() {
        OkGo.<UpPosOrderModel>post("https://server.example/service//api/v1/mobile/posorder/createBoundAliNoOrder")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<UpPosOrderModel>(SettingWithdrawalsActicity.this) {
                    @Override
                    public void onSuccess(Response<UpPosOrderModel> response) {

                        // This endpoint reports success with status "SUCCESS" rather than the code
                        // "20000" used elsewhere, and hands its order id to aliPayAPP.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            response.body().getData();
                            aliPayAPP(response.body().getData().getOrderid());
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    private void aliPayAPP(String order_id) {
        OkGo.<aliPayAppModel>post("https://server.example/service//api/v2/mobile/posorder/aliPayAPP")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("orderid", order_id)
                .execute(new JsonCallback<aliPayAppModel>(SettingWithdrawalsActicity.this) {
                    @Override
                    public void onSuccess(Response<aliPayAppModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            // A success code with no data ends the chain without any message.
                            if (response.body().getData() != null) {
                                Alipay(response.body().getData().getSignedString());
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Message.what values that mHandler switches on; Alipay below posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private void Alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread and its result
        // map is posted back to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SettingWithdrawalsActicity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * runs on the main looper and may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw map from payV2 is wrapped by PayResult to read its result text and
                    // status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayResp value = new Gson().fromJson(resultInfo, PayResp.class);
                        // The out_trade_no of the pay response is what gets checked and forwarded
                        // under the "total_amount" extra.
                        String total_amount = value.getAlipay_trade_app_pay_response().getOut_trade_no();
                        if (!TextUtils.isEmpty(total_amount)) {//此处代表绑定成功
                            if ((zbDialog == null) ? false : zbDialog.isShowing()) {
                                zbDialog.dismiss();
                            }
                            // Example: opened with type "1", a successful payment starts
                            // WithdrawalsActicity with total_amount set to the trade number and
                            // type "1", then closes this screen.
                            if ("1".equals(type)) {//type是1的情况下为提现，跳转到提现
                                startActivity(new Intent(SettingWithdrawalsActicity.this, WithdrawalsActicity.class)
                                        .putExtra("total_amount", total_amount)
                                        .putExtra("type", "1"));
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            // Reached when the status is "9000" but the response carries no trade
                            // number.
                            Toast.makeText(SettingWithdrawalsActicity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(SettingWithdrawalsActicity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String resultInfo = authResult.getResult();// 同步返回需要验证的信息

                        PayResp value = new Gson().fromJson(resultInfo, PayResp.class);
                        String total_amount = value.getAlipay_trade_app_pay_response().getOut_trade_no();
                        if (!TextUtils.isEmpty(total_amount)) {

                        } else {
                            Toast.makeText(SettingWithdrawalsActicity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(SettingWithdrawalsActicity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        // Cancels any running countdown before the activity goes away.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    //点击获取验证码
    @OnClick(R.id.tv_time)
    public void tv_time(View view) {
        // 60000 ms total with 1000 ms steps, so 60 one-second ticks. A new timer is built on every
        // click, but it only starts once the server accepts the SMS request. The previous one is
        // cancelled first.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        countDownTimerUtils = new CountDownTimerUtils(this, time, 60000, 1000);
        getCode();
    }

        //获取验证码
    private void getCode() {
        // The request carries no parameters of its own.
        OkGo.<UserCode>post("https://server.example/service//api/v2/mobile/wallet/sendSms")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<UserCode>(this) {
                    @Override
                    public void onSuccess(Response<UserCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            countDownTimerUtils.start();
                            countDownTimerUtils.onTick(60000);
                            countDownTimerUtils.onFinish();
                            // The response data becomes the toast text, shown next to a success
                            // icon.
                            showImgToast(response.body().getData(), getResources().getDrawable(R.drawable.ico_toast_success));
                        } else {
                            // On failure the new timer is never started; the previous one was
                            // already cancelled in tv_time.
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
}
