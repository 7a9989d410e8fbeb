/*
 * Edits the user's mobile number the same way the name screen edits the name. The right "保存"
 * action posts the typed number to saveUser with changeType "mobile". A "SUCCESS" status returns
 * the number under the "phone" extra, with REQUEST_CODE_PHONE as the result code. This screen
 * sends only three session headers, with no "type" header. An empty field shows a toast and sends
 * nothing.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.UserInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

public class SettingUserPhoneActivity  extends BaseActivity {
    @Bind(R.id.et_type)
    EditText et_type;
    /**
     * setResult receives this value as the result code, so callers match resultCode against it.
     */
    public  static final  int REQUEST_CODE_PHONE = 0x08B;//添加一个请求码
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_user_phone);
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitlebartext("手机号");
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setRightColor(getResources().getColor(R.color.blacks));
        setShowRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modificationPhone();
            }
        });

    }

    /*
     * 修改手机号
     * */
    private void modificationPhone() {
        if (TextUtils.isEmpty(et_type.getText().toString())){
            showToast("请输入需要修改的姓名");
        }else{
            // Here modificationPhone is an activity method, so tag(this) and the DialogCallback
            // both get the activity itself.
            OkGo.<UserInfo>post("http://server.example/app//api/v1/mobile/user/saveUser")
                    .tag(this)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .headers("token", SPUtil.getString(this, "token"))
                    .headers("timestamp", SPUtil.getString(this, "timestamp"))
                    .headers("clientDigest",  SPUtil.getString(this, "clientDigest"))
                    .params("mobile", et_type.getText().toString())
                    .params("changeType", "mobile")
                    .execute(new DialogCallback<UserInfo>(this) {
                        @Override
                        public void onSuccess(Response<UserInfo> response) {
                            response.getRawResponse();
                            // A status other than "SUCCESS" keeps the screen open with no message.
                            // Request failures are handled in onError instead.
                            if ("SUCCESS".equals(response.body().getStatus())){
                                Intent mIntent = new Intent();
                                // The number is read from the field again at response time, not
                                // when the request was sent.
                                mIntent.putExtra("phone",et_type.getText().toString());
                                // 设置结果，并进行传送
                                setResult(REQUEST_CODE_PHONE, mIntent);
                                finish();
                            }
                        }
                        @Override
                        public void onError(Response<UserInfo> response) {
                            showToast("保存失败，请稍后重试");
                        }
                    });
        }



    }

    @Override
    protected void initDate() {

    }
}
