/*
 * Collects a referrer for the current account: typing a phone number, or the code hbdz, looks the
 * user up through Recommend, and the confirm button binds that user through SettingReferee before
 * moving on to MainActivity. userid links the two calls: Recommend sets it to the found id or
 * resets it to 0, and the button only binds when it is non-zero. Skip, shown unless the push_show
 * extra is "true", goes to MainActivity without binding; switch_login clears stored prefs and
 * returns to login.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.RecommendInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;

public class RefereeActivity extends BaseActivity {
    private EditText et_referee;
    private TextView referee_button;
    /**
     * 0 means no looked-up referrer; set by Recommend's reply and cleared whenever the input stops
     * matching.
     */
    private int userid = 0;
    private TextView tv_referee_phone;
    private LinearLayout ll_referee_phone;
    private LinearLayout ll_skip;
    private TextView skip;
    private ImageView icon_code;
    /**
     * Filled by Boolean.valueOf, so only "true" in any letter case gives true; a missing extra
     * gives false and the skip row is shown.
     */
    private Boolean pushShow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_referee);
        ((RelativeLayout) findViewById(R.id.ll_titi_bar)).setVisibility(View.GONE);
        String push_show = getIntent().getStringExtra("push_show");
        pushShow = Boolean.valueOf(push_show);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.viewfinder_mask), 0);
        setWindowStatusBarColor(this, getResources().getColor(R.color.trans));
        et_referee = (EditText) findViewById(R.id.et_referee);
        referee_button = (TextView) findViewById(R.id.referee_button);
        tv_referee_phone = (TextView) findViewById(R.id.tv_referee_phone);
        ll_referee_phone = (LinearLayout) findViewById(R.id.ll_referee_phone);
        ll_skip = (LinearLayout) findViewById(R.id.ll_skip);
        skip = (TextView) findViewById(R.id.skip);
        icon_code = (ImageView) findViewById(R.id.icon_code);
        LinearLayout customer_service = (LinearLayout) findViewById(R.id.ll_customer_service);
        TextView switch_login = (TextView) findViewById(R.id.switch_login);
        switch_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.clear(RefereeActivity.this);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from
                // login cannot return here.
                Intent intent = new Intent(RefereeActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (pushShow) {
            skip.setVisibility(View.GONE);
            ll_skip.setVisibility(View.GONE);
        } else {
            skip.setVisibility(View.VISIBLE);
            ll_skip.setVisibility(View.VISIBLE);

        }
        et_referee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // && binds tighter than ||, so this reads length >= 11, or exactly hbdz ignoring
                // case; e.g. 10 digits clears the result, while 11 or 12 digits each fire a
                // lookup, one request per edit.
                if (editable.toString().length() >= 11 || editable.toString().length() == 4 && editable.toString().equalsIgnoreCase("hbdz")) {
                    Recommend(editable.toString());
                    Log.i("afterTextChanged", editable.toString());
                } else {
                    // Resetting userid here keeps an earlier lookup from being bound after the
                    // text changes.
                    userid = 0;
                    ll_referee_phone.setVisibility(View.GONE);
                    tv_referee_phone.setText("");
                }
            }
        });
        referee_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(et_referee.getText().toString())) {
                    // Stricter than the watcher: exactly 11 characters or hbdz. A 12-digit entry
                    // is looked up but shows the error prompt here, and a matching entry whose
                    // lookup failed or has not returned does nothing because userid is 0.
                    if (et_referee.getText().toString().length() == 11 || et_referee.getText().toString().equalsIgnoreCase("hbdz")) {
                        if (userid != 0) {
                            SettingReferee();
                        }
                    } else {
                        ll_referee_phone.setVisibility(View.VISIBLE);
                        tv_referee_phone.setText("请输入正确手机号");
                    }
                } else {
                    ll_referee_phone.setVisibility(View.VISIBLE);
                    tv_referee_phone.setText("请输入正确手机号");
                }
            }
        });


        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginApp();
            }
        });


    }


    @Override
    protected void initDate() {
    }

    /**
     * The reply updates the row under the input: SUCCESS stores the user id and shows the name in
     * green with the correct icon; any other status clears userid and shows the server message
     * with the warning icon.
     */
    private void Recommend(String phone) {
        OkGo.<RecommendInfo>post("http://backend.example/service//api/v1/mobile/user/selectUserByMobile")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("mobile", phone)
                .execute(new DialogCallback<RecommendInfo>(this) {
                    @Override
                    public void onSuccess(Response<RecommendInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            userid = response.body().getData().getUserid();
                            ll_referee_phone.setVisibility(View.VISIBLE);
                            tv_referee_phone.setText(response.body().getData().getUser_name());
                            icon_code.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_correct));
                            tv_referee_phone.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            userid = 0;
                            ll_referee_phone.setVisibility(View.VISIBLE);
                            tv_referee_phone.setText(response.body().getData().getMsg());
                            tv_referee_phone.setTextColor(getResources().getColor(R.color.rect));
                            icon_code.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_warm));
                        }
                    }
                });
    }

    /**
     * Sends the looked-up userid as recommend_id; success continues into the app, while a failure
     * keeps this screen and toasts the server message.
     */
    private void SettingReferee() {
        OkGo.<Code>post("http://backend.example/service//api/v1/mobile/user/bindingRecommend")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("recommend_id", String.valueOf(userid))
                .execute(new DialogCallback<Code>(this) {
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
     * Finishing removes this screen, so back from MainActivity does not return to referrer entry.
     */
    private void LoginApp() {
        Intent intent = new Intent(RefereeActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //第一次按下回退键的时间
    private long exitTime = 0;

    /**
     * 设置点击两次退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Needs two back presses within 2000 ms: presses at 0 ms and 1500 ms call onBackPressed,
        // while presses at 0 ms and 2500 ms show the toast twice. A back key-down returns true;
        // other key events go to the superclass.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "请填写邀请人", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                onBackPressed();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
