/*
 * Lets the user enter a nickname and submit it to the server after confirming. initView fills the
 * field from the "name" extra, and a text watcher keeps the clear icon and the enabled state and
 * color of title_bar_back_tvs in step with whether the field is empty. The right-hand title button
 * opens a confirmation dialog. Confirming posts the text to changeUserName and hides the keyboard.
 * On a 20000 code the screen shows the returned data and closes; otherwise it shows the error
 * message.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.UserCode;

public class UserNamesActivity extends BaseActivity {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    @Bind(R.id.tv_title_color)
    TextView tv_title_color;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_names);
        setTitlebartext("昵称");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        tv_title_color.setText("取消");
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
        title_bar_back_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
        setShowRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccomplishDialog("确定保存", "温馨提示", "昵称填写后不可修改，您确定保存吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     setName();
                        //隐藏软键盘
                        hintKbTwo();

                    }
                });
            }
        });
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        // The label is enabled only when a non-empty name was passed in. With no extra,
        // getStringExtra returns null, and TextUtils.isEmpty treats that as empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            username.setText(getIntent().getStringExtra("name"));
            title_bar_back_tvs.setEnabled(true);
        } else {
            title_bar_back_tvs.setEnabled(false);
        }
        // This reads the field itself, so the starting icon visibility and label color follow the
        // same empty/non-empty rule the watcher applies later.
        if (!TextUtils.isEmpty(username.getText().toString())) {
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
            iv_cancel.setVisibility(View.VISIBLE);
        } else {
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
            iv_cancel.setVisibility(View.GONE);
        }
        // Puts the cursor after the prefilled text, for example at position 4 for a four-character
        // name, so typing appends instead of inserting at the start.
        username.setSelection(username.getText().toString().length());
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, including the setText("") from the clear icon, so
                // clearing the field also hides the icon and disables the label.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_cancel.setVisibility(View.GONE);
                    title_bar_back_tvs.setEnabled(false);
                    title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
                } else {
                    iv_cancel.setVisibility(View.VISIBLE);
                    title_bar_back_tvs.setEnabled(true);
                    title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logging only; nothing here changes the screen state.
                Log.i("edittext", s.getFilters().toString());
                Log.i("edittextss", s.toString());
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setText("");
            }
        });
    }

    private void setName() {
        // The nickname sent is the field text at the moment of confirmation. A 20000 code shows
        // the body's data with the success icon and closes the screen. Any other code keeps the
        // screen open with msg shown, so the user can edit and resubmit.
        OkGo.<UserCode>post("http://api.example/api/v2/mobile/user/changeUserName")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("nickname", username.getText().toString())
                .execute(new JsonCallback<UserCode>(this) {
                    @Override
                    public void onSuccess(Response<UserCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            showImgToast(response.body().getData(), getResources().getDrawable(R.drawable.ico_toast_success));
                            finish();
                        } else {
                            showImgToast(response.body().getMsg(), getResources().getDrawable(R.drawable.ico_toast_warn));
                        }
                    }
                });
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void onDestroy() {
        // Also runs when the screen is left by back navigation or closed after a successful save,
        // not only on confirm.
        super.onDestroy();
        //隐藏软键盘
        hintKbTwo();
    }
}
