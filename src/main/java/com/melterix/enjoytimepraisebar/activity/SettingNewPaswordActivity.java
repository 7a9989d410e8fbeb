/*
 * Screen where the user types a new password twice and sends it to one of two server endpoints.
 * initView sets the layout, reads the "phone" extra into mobile and caps both fields at 16
 * characters. initDate wires the two checkboxes that switch each field's input type.
 * ForgetPasword, bound to regist_btn, checks that both entries are filled, equal and at least 6
 * characters long. It then calls Login_ChangePswd when the "type" extra is "1" and
 * LoginForget_ChangePswd otherwise; each request closes the screen on the server's success code
 * and otherwise toasts the server's message.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.melterix.enjoytimepraisebar.model.Meg;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

public class SettingNewPaswordActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.cb_password)
    CheckBox cb_password;
    @Bind(R.id.cb_password_clear)
    CheckBox cb_password_clear;
    /**
     * Mobile number passed in as the "phone" extra. Only Login_ChangePswd sends it, and it is null
     * when the extra is absent.
     */
    private String  mobile;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_forgetpassword);
        setTitlebartext("忘记密码");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImageView imageView = (ImageView) findViewById(R.id.title_bar_back_img);
        imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_nav_back));
        mobile = getIntent().getStringExtra("phone");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Each call removes one character. Because setText re-enters this listener, a
                    // 20-character paste is cut four times, with a toast each time, until 16
                    // remain.
                    if (s.toString().length() > 16) {
                        showToast("密码长度不能大于16位");
                        //截去最后一个字符
                        phone.setText(s.toString().substring(0, s.toString().length() - 1));
                        //设置EditText光标位置 为文本末端
                        phone.setSelection(phone.getText().toString().trim().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Same 16-character cap as the first field, applied to ed_code.
                    if (s.toString().length() > 16) {
                        showToast("密码长度不能大于16位");
                        //截去最后一个字符
                        ed_code.setText(s.toString().substring(0, s.toString().length() - 1));
                        //设置EditText光标位置 为文本末端
                        ed_code.setSelection(ed_code.getText().toString().trim().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    @Override
    protected void initDate() {
        //密码显示和隐藏
        cb_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked and unchecked states select two different input types for phone,
                // matching the show/hide comment above. The cursor is put back at the end of the
                // text after each switch.
                if (cb_password.isChecked()) {
                    phone.setInputType(0x90);
                    phone.setSelection(phone.getText().length());
                } else {
                    phone.setInputType(0x81);
                    phone.setSelection(phone.getText().length());
                }
            }
        });
        cb_password_clear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle for ed_code, driven by cb_password_clear.
                if (cb_password_clear.isChecked()) {
                    ed_code.setInputType(0x90);
                    ed_code.setSelection(ed_code.getText().length());
                } else {
                    ed_code.setInputType(0x81);
                    ed_code.setSelection(ed_code.getText().length());
                }
            }
        });
    }

    @OnClick(R.id.regist_btn)
    public void ForgetPasword(View view) {
        // Checks run in order and stop at the first failure: either field empty, then the two
        // entries differing, then a length under 6.
        if (TextUtils.isEmpty(ed_code.getText().toString()) || TextUtils.isEmpty(phone.getText().toString())) {
            // The ToastUtils gravity is set to centre before each custom toast. The message goes
            // into tv_level_content inside the add_service layout that the toast shows.
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            View view1 = ToastUtils.showCustomShort(R.layout.add_service);
            TextView tv = (TextView) view1.findViewById(R.id.tv_level_content);
            tv.setText("请输入密码");
        } else {
            if (!ed_code.getText().toString().equals(phone.getText().toString())) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                View view1 = ToastUtils.showCustomShort(R.layout.add_service);
                TextView tv = (TextView) view1.findViewById(R.id.tv_level_content);
                tv.setText("密码不一致");
            } else if(phone.getText().toString().length()<6 || ed_code.getText().toString().length()<6){

                // Both entries are already equal here, so one length check decides. For example,
                // "abc12" typed twice fails with 5 characters, while "abc123" passes.
                showToast("请输入6-16位数字或字母");
            }
            else {
                // The "type" extra selects the endpoint: "1" goes to Login_ChangePswd, and any
                // other value or a missing extra goes to LoginForget_ChangePswd.
                if ("1".equals(getIntent().getStringExtra("type"))) {
                    Login_ChangePswd();
                } else {
                    LoginForget_ChangePswd();
                }
            }
        }

    }

    /**
     * Posts the new password as newPassword (from ed_code) and checkPassword (from phone), plus
     * the appid kept in SPUtil, with no mobile number. tag(this) files the request under this
     * activity.
     */
    private void LoginForget_ChangePswd() {
        OkGo.<Meg>post("http://api.example/app//api/v2/mobile/user/changeUserPassWordFgPsw")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("newPassword", ed_code.getText().toString().trim())
                .params("checkPassword", phone.getText().toString().trim())
                .params("appid", SPUtil.getString(this, "APPID"))
                .execute(new DialogCallback<Meg>(SettingNewPaswordActivity.this) {
                    @Override
                    public void onSuccess(Response<Meg> response) {
                        // Only the code "20000" counts as success: a centred custom toast is shown
                        // and the screen closes. Any other code shows the server's msg and leaves
                        // the screen open for another try.
                        if ("20000".equals(response.body().getCode())) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            View view1 = ToastUtils.showCustomShort(R.layout.flashlight);
                            TextView tv = (TextView) view1.findViewById(R.id.tv_level_content);
                            tv.setText("密码修改成功");
                            SettingNewPaswordActivity.this.finish();
                        } else {
                            SettingNewPaswordActivity.this.showToast(response.body().getMsg());
                        }
                    }
                });
    }

    //密码修改接口(登录后修改)
    private void Login_ChangePswd() {
        // Sends the mobile from the intent, ed_code's trimmed text as password and the stored
        // appid. Success handling is the same as in LoginForget_ChangePswd.
        OkGo.<Meg>post("http://api.example/app//api/v2/mobile/user/sureChangePassword")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("mobile", mobile)
                .params("password", ed_code.getText().toString().trim())
                .params("appid", SPUtil.getString(this, "APPID"))
                .execute(new DialogCallback<Meg>(SettingNewPaswordActivity.this) {
                    @Override
                    public void onSuccess(Response<Meg> response) {
                        if ("20000".equals(response.body().getCode())) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            View view1 = ToastUtils.showCustomShort(R.layout.flashlight);
                            TextView tv = (TextView) view1.findViewById(R.id.tv_level_content);
                            tv.setText("密码修改成功");
                            SettingNewPaswordActivity.this.finish();
                        } else {
                            SettingNewPaswordActivity.this.showToast(response.body().getMsg());
                        }
                    }
                });
    }

}
