/*
 * Forgot-password verification screen: once built, it fetches the account's mobile number into
 * et_phone. Tapping tv_time replaces any running countdown and asks the server to send a code,
 * starting the countdown only when the reply's code is "20000". Tapping regist_btn posts the typed
 * code with the stored APPID and, on "20000", opens SettingNewPaswordActivity with type "2" and
 * closes this screen. Any other reply shows its msg as a toast.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Meg;
import com.melterix.enjoytimepraisebar.newmodel.FdPasdUserCode;
import com.melterix.enjoytimepraisebar.utils.CountDownTimerUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

public class LoginForgetPasswordActivity extends BaseActivity {
    /**
     * Created on each tv_time tap and null until the first one, hence the null checks before
     * cancel.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Bind(R.id.et_phone)
    TextView et_phone;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.regist_btn)
    TextView regist_btn;
    @Bind(R.id.ed_code)
    TextView ed_code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login_forget_password);
        setTitlebartext("忘记密码");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        /**
         * 设置状态栏
         */
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((ImageView)findViewById(R.id.title_bar_back_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
    }

    @Override
    protected void initDate() {
        getUserMobile();
    }

    private void getUserMobile() {
        OkGo.<FdPasdUserCode>post("http://api.example/app//api/v2/mobile/user/getUserMobile").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new JsonCallback<FdPasdUserCode>(this) {
            @Override
            public void onSuccess(Response<FdPasdUserCode> response) {
                if ("20000".equals(response.body().getCode())){
                    FdPasdUserCode.DataBean data = response.body().getData();
                    // The field keeps its layout text when the server returns no mobile, and
                    // nothing changes for codes other than "20000".
                    if (!TextUtils.isEmpty(data.getMobile())){
                        et_phone.setText(data.getMobile());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending countdown when the screen is destroyed. The null check covers a screen
        // left without ever tapping tv_time.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @OnClick(value = R.id.tv_time)
    public void tv_time(View view){
        // Cancelling the old countdown first keeps a single timer tied to tv_time when the user
        // taps again.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        // 60000 ms in total with 1000 ms steps gives 60 ticks for a full run. The timer is only
        // created here and is started later, once the server confirms the send.
        countDownTimerUtils = new CountDownTimerUtils(this, tv_time, 60000, 1000, "1");
        getCode();
    }

    private void getCode() {
        OkGo.<Meg>post("http://api.example/app//api/v2/mobile/user/getCode")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<Meg>(this) {
                    @Override
                    public void onSuccess(Response<Meg> response) {
                        // The countdown starts only on code "20000", so a refused request leaves
                        // it unstarted.
                        if ("20000".equals(response.body().getCode())) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            View toast = ToastUtils.showCustomShort(R.layout.flash_changelight);
                            TextView tv = (TextView) toast.findViewById(R.id.tv_level_content);
                            tv.setText("发送成功");
                            countDownTimerUtils.start();
                            countDownTimerUtils.onTick(60000);
                            countDownTimerUtils.onFinish();
                        } else
                            showToast(response.body().getMsg());
                    }
                });
    }

    @OnClick(value = R.id.regist_btn)
    public void ForgetPasword(View view){
        // The code is sent untrimmed, unlike the login form's fields, together with whatever APPID
        // is stored.
        OkGo.<Meg>post("http://api.example/app//api/v2/mobile/user/validate")
                .tag(this)
                .params("code",ed_code.getText().toString())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("appid",SPUtil.getString(this,"APPID"))
                .execute(new DialogCallback<Meg>(this) {
                    @Override
                    public void onSuccess(Response<Meg> response) {
                        if("20000".equals(response.body().getCode())){
                            startActivity(new Intent(LoginForgetPasswordActivity.this,SettingNewPaswordActivity.class).putExtra("type","2"));
                            // Finishing here means back from the new-password screen does not
                            // return to this verification step.
                            finish();
                        }else
                            showToast(response.body().getMsg());
                    }
                });
    }
}
