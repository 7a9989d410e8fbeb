/*
 * Runs phone-number registration. The user enters a number, requests an SMS code, sets a password,
 * ticks the agreement box and submits. tv_time checks the number and builds a 60-second
 * CountDownTimerUtils on the code view; getCode then posts the SMS request and starts the timer
 * only when the server returns SUCCESS. nextActivty checks the code, password length and checkbox,
 * posts the registration and saves the returned session values through SPUtil. It then opens
 * RefereeActivity, or LoginApp opens MainActivity and closes this screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.Info;
import com.melterix.enjoytimepraisebar.utils.CountDownTimerUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;

public class RegistrationActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    TextInputEditText phone;
    @Bind(R.id.tv_time)
    TextView code;
    @Bind(R.id.tv_protocol)
    TextView protocol;
    @Bind(R.id.regist_btn)
    TextView regist_btn;
    @Bind(R.id.onclick)
    TextView onclick;
    @Bind(R.id.chebox)
    CheckBox chebox;

    @Bind(R.id.ed_code)
    TextInputEditText ed_code;
    @Bind(R.id.input_pasw)
    TextInputEditText input_pasw;
    private LinearLayout ll_referee_phone;
    private TextView tv_referee_phone;
    private RxDialogSure rxDialogSure;

    /**
     * Sent as recommend_id by SettingReferee; this class never assigns it, so it holds the int
     * default 0.
     */
    private int userid;

    /**
     * Null until the first valid code request. tv_time replaces it on every valid request, and
     * onDestroy cancels it.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_registration);
        HindTitle();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.grey), 0);
        setWindowStatusBarColor(RegistrationActivity.this, getResources().getColor(R.color.toumingbaifen));//设置透明

    }

    @Override
    protected void initDate() {
        //监听输入框
        input_pasw.addTextChangedListener(new TextWatcher() {
            //输入字符前的回调
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //输入字符中
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Caps the password at 16 characters by removing the last character whenever the
                // text grows past that. For example, 17 characters become the first 16.
                if (s.toString().length() > 16) {
                    showToast("密码长度不能大于16位");
                    // setText calls this watcher again. The new text is 16 characters, so it
                    // passes the check and the watcher does not loop.
                    input_pasw.setText(s.toString().substring(0, s.toString().length() - 1));
                    // setText moves the cursor, so this puts it back after the trimmed text and
                    // the user can keep typing at the end.
                    input_pasw.setSelection(input_pasw.getText().toString().trim().length());
                }
            }

            //输入字符后
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The register button is only usable while the agreement box is ticked; otherwise
                // it gets the disabled drawable and stops taking focus and clicks.
                if (isChecked) {
                    //设置按钮变色
                    regist_btn.setBackground(getResources().getDrawable(R.drawable.login_button));
                    regist_btn.setFocusable(true);
                    regist_btn.setClickable(true);
                    regist_btn.setEnabled(true);
                } else {
                    regist_btn.setBackground(getResources().getDrawable(R.drawable.login_button_noclick));
                    regist_btn.setFocusable(false);
                    regist_btn.setClickable(false);
                    regist_btn.setEnabled(false);
                }
            }
        });

        // Tapping the onclick label flips the checkbox. setChecked fires the listener above, which
        // updates the register button.
        onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chebox.isChecked()) {
                    chebox.setChecked(false);
                } else {
                    chebox.setChecked(true);
                }
            }
        });
    }

    /**
     * Opens UserSettingActivity with a fixed title and the user agreement page URL as extras.
     */
    @OnClick(R.id.tv_protocol)
    public void Protocol() {
        startActivity(new Intent(this, UserSettingActivity.class)
                .putExtra("titlename", "用户协议").putExtra("url", "http://static.sample-host.example/xy/index.html?pageType=android&level=1"));
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it does not keep updating the code view after the screen
        // is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    //获取验证码
    @OnClick(R.id.tv_time)
    public void tv_time(View view) {
        // Checks in order: an empty or blank number shows a toast, and the untrimmed length must
        // be exactly 11. A 10-digit entry gets the "enter a correct number" toast, and no request
        // is sent.
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            showToast("手机号不能为空");
        } else {
            if (phone.getText().length() != 11) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            } else {
                // Cancels the previous timer before replacing it, so two countdowns never write to
                // the same view.
                if (countDownTimerUtils != null) {
                    countDownTimerUtils.cancel();
                }
                // Sets a 60000 ms total with 1000 ms ticks. The timer is only created here; it
                // starts in getCode's success branch.
                countDownTimerUtils = new CountDownTimerUtils(this, code, 60000L, 1000L);
                getCode();
            }
        }
    }


    private void getCode() {
        // Posts the typed mobile number plus the APPID saved in SPUtil, with the activity as tag.
        OkGo.<Code>post("http://api.sample-host.example/app//api/v1/mobile/user/sendSms")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("mobile", phone.getText().toString(), new boolean[0])//
                .params("appid", SPUtil.getString(RegistrationActivity.this, "APPID"), new boolean[0])//
                .execute(new DialogCallback<Code>(RegistrationActivity.this) {

                    private String code;

                    @Override
                    public void onSuccess(Response<Code> response) {
                        // Only a SUCCESS status starts the countdown. Any other status shows the
                        // server's message, if there is one.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            countDownTimerUtils.start();
                            countDownTimerUtils.onTick(60000L);
                            countDownTimerUtils.onFinish();

                        } else {
                            // Each link in the chain is null-checked, so a missing body, data or
                            // empty message shows no toast.
                            if (response != null && response.body() != null && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getMsg())) {

                                showToast(response.body().getData().getMsg());

                            }
                        }
                    }

                    @Override
                    public void onError(Response<Code> response) {
                        // On a request error, the server message is shown only when every part of
                        // the response down to a non-empty message exists.
                        if (response != null && response.body() != null && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getMsg())) {
                            showToast(response.body().getData().getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.regist_btn)
    public void nextActivty(View v) {
        // The checks run in order: an empty code gives a toast, then a password shorter than 6
        // gives a toast and returns, then the checkbox decides. A 5-character password is
        // rejected; 6 characters pass.
        if (TextUtils.isEmpty(ed_code.getText().toString().trim())) {
            showToast("请输入验证码");
        } else {
            if (input_pasw.getText().toString().length() < 6) {
                showToast("密码长度必须大于6位");
                return;
            }

            if (chebox.isChecked()) {

                // Sends the trimmed mobile, code and password, plus the saved APPID.
                OkGo.<Info>post("https://api.sample-host.example/app//api/v1/mobile/user/register")//
                        .tag(this)//
                        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                        .params("mobile", phone.getText().toString().trim(), new boolean[0])//
                        .params("code", ed_code.getText().toString().trim(), new boolean[0])//
                        .params("password", input_pasw.getText().toString().trim(), new boolean[0])//
                        .params("appid", SPUtil.getString(RegistrationActivity.this, "APPID"), new boolean[0])
                        .execute(new JsonCallback<Info>(RegistrationActivity.this) {

                            @Override
                            public void onSuccess(Response<Info> response) {

                                // On SUCCESS it saves the token, timestamp, type and clientDigest
                                // from the response and the phone number as userCode, then removes
                                // any saved password.
                                if ("SUCCESS".equals(response.body().getStatus())) {
                                    SPUtil.put(RegistrationActivity.this, "token", response.body().getData().getToken());
                                    SPUtil.put(RegistrationActivity.this, "timestamp", response.body().getData().getTimestamp());
                                    SPUtil.put(RegistrationActivity.this, "type", response.body().getData().getType());
                                    SPUtil.put(RegistrationActivity.this, "clientDigest", response.body().getData().getClientDigest());
                                    SPUtil.put(RegistrationActivity.this, "userCode", phone.getText().toString().trim());
                                    SPUtil.remove(RegistrationActivity.this, "password");

                                    // When the response flags a recommend step, RefereeActivity
                                    // opens with push_show as the text "true" or "false", and this
                                    // screen stays open. Otherwise LoginApp goes straight to the
                                    // main screen.
                                    if (response.body().getData().isRecommend()) {

                                        ShowRefereeDialog(String.valueOf(response.body().getData().isPush_show()));
                                    } else {

                                        LoginApp();
                                    }

                                } else {

                                    // Clears the code field on failure so the user enters a fresh
                                    // code before submitting again.
                                    ed_code.setText("");
                                    showToast(response.body().getData().getMsg());
                                }
                            }

                            @Override
                            public void onError(Response<Info> response) {
                                // The message is read only when the response, body and data all
                                // exist.
                                if (response != null && response.body() != null && response.body().getData() != null) {
                                    String msg = response.body().getData().getMsg();

                                    showToast(msg);
                                }
                            }
                        });
            } else {
                // If the agreement box is unticked, a new confirmation dialog shows the agreement
                // text, and its confirm button only closes it.
                rxDialogSure = new RxDialogSure(this);
                rxDialogSure.show();
                rxDialogSure.setContent(getString(R.string.agreement));
                rxDialogSure.setTitle("系统提醒");
                rxDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSure.dismiss();
                    }
                });

            }
        }
    }


    /**
     * 设置推荐人
     */
    private void SettingReferee() {

        // SettingReferee posts userid as recommend_id. On SUCCESS it logs in through LoginApp;
        // otherwise it shows the server message.
        OkGo.<Code>post("http://api.sample-host.example/app//api/v1/mobile/user/bindingRecommend")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("recommend_id", String.valueOf(userid), new boolean[0])//
                .execute(new DialogCallback<Code>(RegistrationActivity.this) {

                    @Override
                    public void onSuccess(Response<Code> response) {

                        if ("SUCCESS".equals(response.body().getStatus())) {

                            LoginApp();
                        } else {
                            showToast(response.body().getData().getMsg());

                        }

                    }
                });
    }

    /**
     * Saves the phone number as userCode and removes any saved password, then opens MainActivity.
     * finish removes this screen, so Back from the main screen does not return to registration.
     */
    private void LoginApp() {

        //自动登录系统
        SPUtil.put(this, "userCode", phone.getText().toString().trim());
        SPUtil.remove(this, "password");
        Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //推荐人填写
    private void ShowRefereeDialog(String push_show) {

        // Passes push_show on as an extra; this activity is not finished here.
        startActivity(new Intent(RegistrationActivity.this, RefereeActivity.class).putExtra("push_show", String.valueOf(push_show)));

    }

}
