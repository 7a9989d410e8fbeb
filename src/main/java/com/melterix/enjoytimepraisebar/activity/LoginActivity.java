/*
 * Login screen: it restores the last user code, shows or blanks the logo according to the stored
 * APPID, and posts the trimmed credentials with that APPID when the login view is tapped. A
 * successful reply stores the session values from the response headers and the user code in
 * preferences, removes any stored password, and replaces this screen with MainActivity. A refusal
 * or error writes a message into tv_prompt and reveals its seeting_aino row. The clear icon
 * follows the user-name text, the check box toggles password visibility, and a handler can flip
 * APPID between "1" and "2" along with the matching views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.LoginInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.utils.UtilsStatus;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.forgetpassword)
    TextView forgetpasswords;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.btn_clear)
    ImageView btn_clear;
    @Bind(R.id.iv_clear)
    CheckBox iv_clear;
    @Bind(R.id.tv_prompt)
    TextView tv_prompt;
    @Bind(R.id.seeting_aino)
    LinearLayout seeting_aino;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.up_regist)
    LinearLayout up_regist;
    private Timer timer;
    private TimerTask task;
    /**
     * time and onclicknum are read and reset only in the handler below.
     */
    private int time = 6000;
    private int onclicknum;

    @Override
    protected void initView() {
        // Writes "1" under APPID every time the screen is built, before the logo check and before
        // the login request reads that key.
        SPUtil.put(this,"APPID","1");
        setContentView(R.layout.activity_login);
        //设置title的文字颜色  白色
        setTitleTextCoclr(getResources().getColor(R.color.white));
        HindTitle();
        // Must follow setContentView, since the generated binder requires every bound id to be
        // present in the inflated layout.
        ButterKnife.bind(this);
        /**
         * 设置状态栏
         */
        ImmersionBar.with(this)
                .statusBarDarkFont( true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .init();
        // userCode is saved after each successful login, so the field is prefilled with the last
        // account used.
        if (!TextUtils.isEmpty(SPUtil.getString(this,"userCode"))){
            username.setText(SPUtil.getString(this,"userCode"));
        }
        // Only APPID "1" shows the icon. Any other value paints the slot plain white, the same
        // look getSpAppid gives for "2".
        if ("1".equals(SPUtil.getSPAPPID(this))){
            imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.icon));
        }else {
            imageView3.setImageDrawable(getResources().getDrawable(R.color.white));
        }
        UtilsStatus.StatusBarLightMode(this);
        // 监听用户名编辑框
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当用户名编辑框输入文字时，显示清除图标，否则，隐藏清除图标
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // Trimming means whitespace-only text counts as empty and keeps the icon
                    // hidden.
                    btn_clear.setVisibility(View.GONE);
                } else {
                    btn_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 当界面跳转过来后，用户名编辑框有多个字符时，右侧清除图标显示
        if (TextUtils.isEmpty(username.getText().toString())) {
            // The restored text above was set before the watcher was added, so the icon state for
            // it has to be set here by hand.
            btn_clear.setVisibility(View.GONE);
        } else {
            btn_clear.setVisibility(View.VISIBLE);
        }
        initListener();
    }
    @OnClick(value = {R.id.btn_clear, R.id.iv_clear})
    public void onCilec(View view){
        // Only btn_clear does something here. iv_clear clicks fall through, and its effect comes
        // from the checked-change listener in initListener.
        switch (view.getId()) {
            case R.id.btn_clear:
                username.setText("");
                break;
        }
    }
    private void initListener() {
        //显示密码
        iv_clear.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each branch then calls setSelection with the text length to keep the cursor
                // after the last character.
                if (iv_clear.isChecked()) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT  | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    password.setSelection(password.getText().length());
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT  | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password.setSelection(password.getText().length());
                }
            }
        });
    }

    @Override
    protected void initDate() {

    }

    @OnClick(value = R.id.tv_registration)
    public void registration(View view){
        Utils.startActivity(this, RegistrationActivity.class);
    }

    @OnClick(value = R.id.tv_login)
    public void nextActivty(){
        // Both fields are checked after trimming, so "  " counts as empty. The prompt row is shown
        // and no request is sent.
        if (TextUtils.isEmpty(username.getText().toString().trim())||TextUtils.isEmpty(password.getText().toString().trim())){
            seeting_aino.setVisibility(View.VISIBLE);
            tv_prompt.setText("输入账号或密码不能为空");
            return;
        }
        // Values are trimmed before sending, so a password typed as " abc " goes out as "abc".
        // tag(this) attaches the request to this screen's tag.
        OkGo.<LoginInfo>post("https://api.example/app//api/v1/mobile/user/login")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("userCode",username.getText().toString().trim())
                .params("password",password.getText().toString().trim())
                .params("appid",SPUtil.getString(this,"APPID"))
                .execute(new JsonCallback<LoginInfo>(this) {
                    @Override
                    public void onSuccess(Response<LoginInfo> response) {
                        // Session data is taken from response headers, not the body. appid
                        // overwrites the stored APPID only when that header is non-empty.
                        if ("SUCCESS".equals(response.body().getStatus())){
                            SPUtil.put(LoginActivity.this,"token",response.headers().get("token"));
                            SPUtil.put(LoginActivity.this,"timestamp",response.headers().get("timestamp"));
                            SPUtil.put(LoginActivity.this,"type",response.headers().get("type"));
                            SPUtil.put(LoginActivity.this,"clientDigest",response.headers().get("clientDigest"));
                            if (!TextUtils.isEmpty(response.headers().get("appid"))){
                                SPUtil.put(LoginActivity.this,"APPID",response.headers().get("appid"));
                            }
                            SPUtil.put(LoginActivity.this,"userCode",username.getText().toString().trim());
                            SPUtil.remove(LoginActivity.this,"password");
                            Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            // Finishing after starting MainActivity means back from there does not
                            // return to the login form.
                            finish();
                        } else {
                            // Any status other than SUCCESS shows the server's msg in the prompt
                            // row.
                            try {
                                seeting_aino.setVisibility(View.VISIBLE);
                                tv_prompt.setText(response.body().getMsg());
                            }catch (Exception e){
                                seeting_aino.setVisibility(View.VISIBLE);
                                tv_prompt.setText(response.body().getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Response<LoginInfo> response) {
                        int code = response.code();
                        try {
                        // For HTTP 500 the raw body is parsed as Code with Gson, and its msg is
                        // used when present, falling back to the parsed body's msg otherwise.
                        // Other codes use the parsed body's msg directly.
                        if (code == 500) {
                            ResponseBody result = response.getRawResponse().body();
                            Gson gson = new Gson();
                            Code code2 = gson.fromJson(result.string(),Code.class);
                            if (code2 == null || TextUtils.isEmpty(code2.getMsg())){
                                seeting_aino.setVisibility(View.VISIBLE);
                                tv_prompt.setText(response.body().getMsg());
                                return;
                            }
                            String message = code2.getMsg();
                            seeting_aino.setVisibility(View.VISIBLE);
                            tv_prompt.setText(message);
                        }else {
                            seeting_aino.setVisibility(View.VISIBLE);
                            tv_prompt.setText(response.body().getMsg());
                        }
                        }catch (Exception e){
                            // Any exception in the branches above, such as a missing body or JSON
                            // that does not parse, ends in this generic failure text.
                            seeting_aino.setVisibility(View.VISIBLE);
                            tv_prompt.setText("登录失败，请稍后重试");
                        }
                    }
                });
    }

    @OnClick(value = R.id.forgetpassword)
    public void ForgetPassword(){
        Utils.startActivity(this, ForgetPasswordActivity.class);
    }

    /**
     * On message 1 the handler acts only once time is 0. It resets time to 5000, toggles APPID
     * through getSpAppid if onclicknum is at least 5, and clears onclicknum either way.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    if(time==0){
                        time = 5000;
                        if (onclicknum>=5){
                            getSpAppid();
                        }
                        onclicknum=0;
                    }
                    break;
            }
        }
    };

    /**
     * Flips APPID. "1" becomes "2" and hides forgot-password, the registration row and the logo;
     * any other non-empty value becomes "1" and shows them again. An empty or missing APPID leaves
     * everything unchanged.
     */
    private void getSpAppid() {
        if (!TextUtils.isEmpty(SPUtil.getString(this,"APPID"))){
            if ("1".equals(SPUtil.getString(this,"APPID"))){
                SPUtil.put(this,"APPID","2");
                forgetpasswords.setVisibility(View.GONE);
                up_regist.setVisibility(View.GONE);
                imageView3.setImageDrawable(getResources().getDrawable(R.color.white));
            }else {
                SPUtil.put(this,"APPID","1");
                forgetpasswords.setVisibility(View.VISIBLE);
                up_regist.setVisibility(View.VISIBLE);
                imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.icon));
            }
        }
    }
}
