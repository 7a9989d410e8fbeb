/*
 * Lets the user edit a WeChat ID stored inside a profile record kept as JSON under the
 * "Informationdata" preference. initView parses that record into perfectData and puts its wechat
 * value in the input. A text watcher keeps the "完成" label and the clear icon in step with whether
 * the input is empty. The "完成" button writes the input into the record's wechat field, saves the
 * JSON and returns the text as the "wechat" extra with result code 1002. The back area returns the
 * same extra and code, but it saves the record before changing it.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.newmodel.PerfectModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

/**
 * 设置微信
 */
public class SettingWeCatActivity extends BaseActivity {
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    @Bind(R.id.ll_title_bar_back_img_content)
    LinearLayout ll_title_bar_back_img_content;
    /**
     * Record parsed in initView; it stays null when the preference is empty, and then neither
     * button writes preferences, though both still return the typed text.
     */
    private PerfectModel.DataBean perfectData;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_we_cat);
        setTitlebartext("微信号");//设置标题
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView img = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        img.setImageBitmap(bmp);
        ll_title_bar_back_img_content.setVisibility(View.VISIBLE);
        ll_title_bar_back_img_content.setOnClickListener(new View.OnClickListener() {//左上角点击事件
            @Override
            public void onClick(View v) {
                if(perfectData!=null) {
                    // Saving comes before the nickname is set just below, so the stored JSON keeps
                    // the values loaded in initView.
                    SPUtil.put(SettingWeCatActivity.this, "Informationdata", gson.toJson(perfectData));
                }
                Intent intent = new Intent();
                if(perfectData!=null) {
                    perfectData.setNickname(username.getText().toString());
                }
                intent.putExtra("wechat", username.getText().toString());
                // Both exits use code 1002 with the "wechat" extra, so the caller cannot tell back
                // from "完成" by the result alone.
                setResult(1002,intent);
                hintKbTwo();
                finish();
            }
        });
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        if (!TextUtils.isEmpty(SPUtil.getString(SettingWeCatActivity.this, "Informationdata"))) {
            perfectData = gson.fromJson(SPUtil.getString(SettingWeCatActivity.this, "Informationdata"), PerfectModel.DataBean.class);
            username.setText(perfectData.getWechat());
            // Moves the cursor after the loaded text so typing appends to it.
            username.setSelection(username.getText().length());
        }
        // The text watcher is added further down, so the setText above does not trigger it; this
        // block sets the starting state of the "完成" label and the clear icon by hand.
        if(!TextUtils.isEmpty(username.getText().toString())){
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
            title_bar_back_tvs.setEnabled(true);
            iv_cancel.setVisibility(View.VISIBLE);
        }else{
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
            title_bar_back_tvs.setEnabled(false);
            iv_cancel.setVisibility(View.GONE);
        }
        setShowRight("完成", new View.OnClickListener() {//右上角点击事件
            @Override
            public void onClick(View v) {
                if(perfectData!=null) {
                    perfectData.setWechat(username.getText().toString());
                    // Unlike the back handler, this updates the wechat field before saving, so the
                    // stored record carries the new value.
                    SPUtil.put(SettingWeCatActivity.this, "Informationdata", gson.toJson(perfectData));
                }

                Intent intent = new Intent();
                intent.putExtra("wechat", username.getText().toString());
                setResult(1002,intent);

                hintKbTwo();
                finish();
            }


        });
        username.addTextChangedListener(new TextWatcher() {//微信号输入监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input disables and dims the "完成" label and hides the clear icon; any
                // character restores them, mirroring the start-up block above.
                if(TextUtils.isEmpty(username.getText().toString())){
                    title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
                    title_bar_back_tvs.setEnabled(false);
                    iv_cancel.setVisibility(View.GONE);
                }else{
                    title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
                    title_bar_back_tvs.setEnabled(true);
                    iv_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {//微信号右侧删除图标点击事件
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which then disables "完成" and hides this
                // icon.
                username.setText("");
            }
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initDate() {

    }
}
