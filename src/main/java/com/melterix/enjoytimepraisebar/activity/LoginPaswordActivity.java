/*
 * Screen for changing the login password, where the user types the old password and the new one
 * twice, and a confirm tap checks them and posts them to the server. initView builds the title
 * bar, and initDate attaches watchers that cap both new-password fields at 16 characters. SurePawd
 * checks the fields in a fixed order (all filled, new ones matching, each at least 6 long) before
 * ChengePass sends the request. A success code closes the screen, while any other code shows the
 * server's message; a separate link opens the forgotten-password screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.UserCode;
import com.melterix.enjoytimepraisebar.utils.Utils;

public class LoginPaswordActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText et_phone; //旧密码输入框
    @Bind(R.id.ed_pasd)
    EditText ed_pasd; //新密码输入框
    @Bind(R.id.ed_pasd_second)
    EditText ed_pasd_second; //新密码确认框
    @Bind(R.id.sure_btn)
    TextView sure_btn;  //确认修改按钮
    @Bind(R.id.forgetpassword)
    TextView forgetpassword;

    @Override
    protected void initView() {
        // The layout is set first so that the findViewById call below can find the title-bar
        // image.
        setContentView(R.layout.activity_login_pasword);
        setTitlebartext("修改登录密码");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView viewById = (ImageView)findViewById(R.id.title_bar_back_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        viewById.setImageBitmap(bitmap);
    }

    @Override
    protected void initDate() {
        ed_pasd.setSelected(true);
        ed_pasd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断字符串是否为空
                if (!TextUtils.isEmpty(s.toString())) {
                    // Each setText below re-enters this watcher, so the cap works one character
                    // per pass: typing a 17th character shows the toast and removes the final
                    // character, and a pasted 20-character string is cut back pass by pass until
                    // 16 remain.
                    if (s.toString().length() > 16) {
                        showToast("密码长度不能大于16位");
                        ed_pasd.setText(s.toString().substring(0, s.toString().length() - 1));
                        // setText resets the cursor, so it is moved to the end of the trimmed text
                        // to let typing continue there.
                        ed_pasd.setSelection(ed_pasd.getText().toString().trim().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_pasd_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断字符串是否为空
                if (!TextUtils.isEmpty(s.toString())) {
                    // The same 16-character cap as the new-password field, applied here to the
                    // confirmation field.
                    if (s.toString().length() > 16) {
                        showToast("密码长度不能大于16位");
                        ed_pasd_second.setText(s.toString().substring(0, s.toString().length() - 1));
                        ed_pasd_second.setSelection(ed_pasd_second.getText().toString().trim().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.forgetpassword)
    public void ForgetPassword() {
        Utils.startActivity(LoginPaswordActivity.this,LoginForgetPasswordActivity.class);
    }

    /**
     * 确认修改按钮
     */
    @OnClick(R.id.sure_btn)
    public void SurePawd(View view) {
        // All three fields must be filled before anything else is checked, so an empty old
        // password with two matching new ones still gets the generic "请输入密码" toast.
        if (TextUtils.isEmpty(et_phone.getText().toString()) == false && TextUtils.isEmpty(ed_pasd_second.getText().toString()) == false && TextUtils.isEmpty(ed_pasd.getText().toString()) == false) {
            // The two new entries must match exactly, so "pass12" and "pass13" are rejected even
            // though both are long enough.
            if (ed_pasd_second.getText().toString().equals(ed_pasd.getText().toString()) == true) {
                // The 6-character minimum also covers the old password, while the 16 maximum is
                // only enforced by the watchers on the new fields; an old password of "abc12"
                // blocks the request.
                if (et_phone.getText().length() >= 6 && ed_pasd_second.getText().length() >= 6 && ed_pasd.getText().length() >= 6) {
                    ChengePass();
                } else {
                    showToast("输入密码必须是6-16位数字或字母");
                }

            } else {
                showToast("您输入的新密码不一致");
            }


        } else {
            showToast("请输入密码");
        }

    }

    /**
     * 修改密码
     */
    private void ChengePass() {
        // The confirmation field is sent as the new password, which is correct here because
        // SurePawd has already checked that it equals ed_pasd. NO_CACHE keeps OkGo from answering
        // this request from its cache.
        OkGo.<UserCode>post("http://api.example/app//api/v2/mobile/user/changeUserPassWord")
                .cacheMode(CacheMode.NO_CACHE)
                .params("oldPassword",et_phone.getText().toString())
                .params("newPassword",ed_pasd_second.getText().toString())
                .execute(new JsonCallback<UserCode>(LoginPaswordActivity.this) {
                    @Override
                    public void onSuccess(Response<UserCode> response) {
                        // Only the code "20000" counts as success. In that case the response data
                        // is shown as the success toast text before the screen is closed.
                        if("20000".equals(response.body().getCode())){
                            showImgToast(response.body().getData(),getResources().getDrawable(R.drawable.ico_toast_success));
                            finish();
                            hintKbTwo();
                        }else{
                            showToast(response.body().getMsg());
                        }

                    }
                });
    }
       @Override
    protected void onDestroy() {
        super.onDestroy();
        // hintKbTwo also runs here, so it is called on every exit from the screen and not only
        // after a successful change.
        hintKbTwo();

    }
}
