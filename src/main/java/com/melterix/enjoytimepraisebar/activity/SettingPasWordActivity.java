/*
 * Password change screen for a user who enters the old password. The "保存" button checks the three
 * fields and, when they pass, modificationPassWord posts them with the session headers read from
 * SPUtil. The screen closes on a "SUCCESS" status and shows a failure toast otherwise.
 */
package com.melterix.enjoytimepraisebar.activity;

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

public class SettingPasWordActivity extends BaseActivity
{
    /**
     * Holds the old password, as the empty-field toast and the oldPassword parameter show.
     * newpassword and theoldpassword hold the new password and its repeat.
     */
    @Bind(R.id.znewpassword)
    EditText znewpassword;
    @Bind(R.id.newpassword)
    EditText newpassword;
    @Bind(R.id.theoldpassword)
    EditText theoldpassword;

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_setting_pas_word);
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitlebartext("密码设置");
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setRightColor(getResources().getColor(R.color.blacks));
        setShowRight("保存", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Validation order: old password empty, then either new entry empty, then the two
                // new entries differing. The request is sent only when all three checks pass.
                if (TextUtils.isEmpty(znewpassword.getText().toString()))
                {
                    showToast("旧密码不能为空");
                } else if (TextUtils.isEmpty(newpassword.getText().toString()) || TextUtils.isEmpty(theoldpassword.getText().toString()))
                {
                    showToast("新密码不能为空");
                } else
                {
                    if (newpassword.getText().toString().equals(theoldpassword.getText().toString()))
                    {
                        modificationPassWord();
                    } else
                    {
                        showToast("2次输入的新密码不一样");
                    }
                }
            }
        });

    }

    private void modificationPassWord()
    {
        // The token, timestamp, clientDigest and type headers are read from SPUtil at call time.
        // changeType is fixed to "password" for this call.
        OkGo.<UserInfo>post("http://api.example/app//api/v1/mobile/user/saveUser")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .headers("token", SPUtil.getString(this, "token"))//
                .headers("timestamp", SPUtil.getString(this, "timestamp"))//
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))//
                .headers("type", SPUtil.getString(this, "type"))//
                .params("oldPassword", znewpassword.getText().toString())
                .params("newPassword", newpassword.getText().toString())
                .params("checkNewPassword", theoldpassword.getText().toString())
                .params("changeType", "password")
                .execute(new DialogCallback<UserInfo>(this)
                {
                    @Override
                    public void onSuccess(Response<UserInfo> response)
                    {
                        response.getRawResponse();
                        // A status other than "SUCCESS" keeps the screen open with a failure
                        // toast.
                        if ("SUCCESS".equals(response.body().getStatus()))
                        {
                            SettingPasWordActivity.this.finish();
                        } else
                        {
                            showToast("密码修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<UserInfo> response)
                    {
                        // Request failures arrive here instead of onSuccess and only show a
                        // retry-later toast.
                        showToast("密码修改失败，请稍后重试");
                    }


                });
    }

    /**
     * Nothing is loaded here; all setup is done in initView.
     */
    @Override
    protected void initDate()
    {

    }
}
