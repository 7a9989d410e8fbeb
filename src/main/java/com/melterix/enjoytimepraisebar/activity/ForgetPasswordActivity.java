/*
 * Runs the forgotten-password screen: the user types a phone number, taps the countdown label to
 * request an SMS code, then submits the number and code, and on success moves to the screen that
 * sets a new password. The countdown timer field is shared across three places: the tap handler
 * creates it, the SMS callback starts it only after a successful send, and onDestroy cancels it.
 * Both requests are tagged with the activity and carry the APPID read from SPUtil. Server replies
 * count as successful only when their code equals "20000"; otherwise the server's own message is
 * toasted.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.Meg;
import com.melterix.enjoytimepraisebar.utils.CountDownTimerUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BaseActivity {

    private List<String> list = new ArrayList<>();
    @Bind(R.id.et_phone)
    EditText phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.tv_time)
    TextView code;

    @Bind(R.id.regist_btn)
    TextView regist_btn;
    /**
     * Null until the first valid tap. Each valid tap in tv_time builds a new one that counts 60000
     * ms down in 1000 ms steps on the code label.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Bind(R.id.input_pasw)
    TextInputEditText input_pasw;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forgetpassword);
        setTitlebartext("忘记密码");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();

        TvColormFinish(getResources().getColor(R.color.light));

        // Switches the status bar to dark text so it stays readable over the white title bar set
        // above.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        ImageView title_bar_back_img = findViewById(R.id.title_bar_back_img);
        title_bar_back_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
    }

    @Override
    protected void initDate() {


        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the label colour reacts to length; the label stays tappable either way.
                // tv_time does the real check, so with 10 digits typed the label is dim and a tap
                // still only shows a toast.
                if (s.toString().length() >= 11) {
                    code.setTextColor(getResources().getColor(R.color.light));
                } else {
                    code.setTextColor(getResources().getColor(R.color.light_8));
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops any countdown started by tv_time before the activity is torn down.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_time)
    public void tv_time(View view) {
        if (TextUtils.isEmpty(phone.getText().toString())) {//判断电话是否为空
            showToast("手机号不能为空");
        } else if (phone.getText().length() != 11) {//判断电话号码位数
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();

        } else {
            // The earlier timer is cancelled before being replaced, so repeated taps never leave
            // two countdowns driving the same label.
            if (countDownTimerUtils != null) {
                countDownTimerUtils.cancel();
            }
            countDownTimerUtils = new CountDownTimerUtils(ForgetPasswordActivity.this, code, 60000, 1000);
            //发送验证码
            getCode();

        }
    }

    private void getCode() {
        // Requests an SMS code for the typed number. The timer built in tv_time is started only
        // after the server answers "20000", so a failed send leaves the label idle.
        OkGo.<Meg>post("http://api.example/app//api/v2/mobile/user/sendSmsforChangePassword")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("mobile", phone.getText().toString())
                .params("appid", SPUtil.getString(ForgetPasswordActivity.this, "APPID"))
                .execute(new DialogCallback<Meg>(this) {

                    private String code;

                    @Override
                    public void onSuccess(Response<Meg> response) {
                        if ("20000".equals(response.body().getCode())) {
                            //启动倒计时
                            ToastUtils.setGravity(Gravity.CENTER,0,0);
                            // Shows a centred custom toast and fills its text view after the
                            // layout is displayed.
                            TextView tv_level_content = (TextView) ToastUtils.showCustomShort(R.layout.flash_changelight).findViewById(R.id.tv_level_content);
                            tv_level_content.setText("发送成功");


                            countDownTimerUtils.start();

                            countDownTimerUtils.onTick(60000);
                            countDownTimerUtils.onFinish();

                        } else {
                            showToast(response.body().getMsg());

                        }

                    }
                });
    }

    @OnClick(R.id.regist_btn)
    public void ForgetPasword(View view) {
        // Sends the phone, the trimmed code and the APPID. On "20000" it opens
        // SettingNewPaswordActivity with type "1" and the trimmed phone, then finishes this screen
        // so Back does not return to it. The phone is sent untrimmed but passed on trimmed.
        OkGo.<Meg>post("http://api.example/app//api/v2/mobile/user/changePassword")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("mobile", phone.getText().toString())
                .params("code", ed_code.getText().toString().trim())
                .params("appid", SPUtil.getString(ForgetPasswordActivity.this, "APPID"))
                .execute(new DialogCallback<Meg>(this) {
                    @Override
                    public void onSuccess(Response<Meg> response) {

                        if ("20000".equals(response.body().getCode())) {
                            startActivity(new Intent(ForgetPasswordActivity.this, SettingNewPaswordActivity.class)
                            .putExtra("type","1").putExtra("phone",phone.getText().toString().trim()));
                            finish();

                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
}
