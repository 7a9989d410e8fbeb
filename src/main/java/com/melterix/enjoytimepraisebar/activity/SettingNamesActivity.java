/*
 * Screen for editing the nickname held in the JSON profile stored under the SPUtil key
 * "Informationdata". initView inflates the layout, loads that profile into perfectData, prefills
 * the EditText and then installs the listeners. A text watcher keeps the clear icon and
 * title_bar_back_tvs in step with whether the field is empty. The "完成" button saves the edited
 * nickname and returns it, while the back area returns the stored nickname when a profile was
 * loaded. Both exits set result code 1001 with the name in the "name" extra and then finish.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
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

public class SettingNamesActivity extends BaseActivity
{

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    @Bind(R.id.ll_title_bar_back_img_content)
    LinearLayout ll_title_bar_back_img_content;
    /**
     * Profile parsed from the stored JSON. It stays null when nothing is stored, and in that case
     * neither exit writes to SPUtil.
     */
    private PerfectModel.DataBean perfectData;

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_setting_names);
        setTitlebartext("昵称");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ll_title_bar_back_img_content.setVisibility(View.VISIBLE);
        ll_title_bar_back_img_content.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Writes the loaded profile back as it was read, because only the "完成" path
                // changes its nickname, so the on-screen edit is not saved here.
                if (perfectData != null)
                {
                    SPUtil.put(SettingNamesActivity.this, "Informationdata", gson.toJson(perfectData));
                }

                Intent intent = new Intent();
                String name = username.getText().toString();
                // When a profile exists, the stored nickname replaces the typed text: a stored
                // "Ann" edited to "Bob" still returns "Ann" on this path.
                if (perfectData != null)
                {
                    name = perfectData.getNickname();
                }
                intent.putExtra("name", name);
                SettingNamesActivity.this.setResult(1001, intent);
                hintKbTwo();
                finish();
            }
        });
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImageView imageView = (ImageView) findViewById(R.id.title_bar_back_img);
        imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_nav_back));
        // Only a non-empty stored string is parsed. The prefill below runs before the text watcher
        // is attached, so it does not fire the watcher.
        if (!TextUtils.isEmpty(SPUtil.getString(SettingNamesActivity.this, "Informationdata")))
        {
            perfectData = gson.fromJson(SPUtil.getString(this, "Informationdata"), PerfectModel.DataBean.class);
            username.setText(perfectData.getNickname());
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
            username.setSelection(username.getText().length());
        } else
        {
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
        }
        // Sets the initial icon and enabled state from the prefilled text, since the watcher only
        // reacts to later edits. This overrides the colour chosen above: a stored profile with an
        // empty nickname ends disabled and light_8.
        if (!TextUtils.isEmpty(username.getText().toString()))
        {
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
            iv_cancel.setVisibility(View.VISIBLE);
            title_bar_back_tvs.setEnabled(true);
        } else
        {
            title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
            iv_cancel.setVisibility(View.GONE);
            title_bar_back_tvs.setEnabled(false);
        }
        setShowRight("完成", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (perfectData != null)
                {
                    // Puts the typed nickname into the profile and persists it as JSON before
                    // returning, so the stored copy and the returned "name" agree.
                    perfectData.setNickname(username.getText().toString());
                    SPUtil.put(SettingNamesActivity.this, "Informationdata", gson.toJson(perfectData));
                }
                Intent intent = new Intent();
                if (perfectData != null)
                {
                    perfectData.setNickname(username.getText().toString());
                }
                intent.putExtra("name", username.getText().toString());
                SettingNamesActivity.this.setResult(1001, intent);
                hintKbTwo();
                finish();
            }
        });
        username.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs on every edit. An empty field hides the clear icon and disables
                // title_bar_back_tvs; any other text shows the icon and enables it.
                if (TextUtils.isEmpty(s.toString()))
                {
                    iv_cancel.setVisibility(View.GONE);
                    title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
                    title_bar_back_tvs.setEnabled(false);
                } else
                {
                    iv_cancel.setVisibility(View.VISIBLE);
                    title_bar_back_tvs.setEnabled(true);
                    title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing the text fires the watcher above, which then hides this icon and
                // disables title_bar_back_tvs.
                username.setText("");
            }
        });
    }

    /**
     * Nothing is loaded here; all setup lives in initView.
     */
    @Override
    protected void initDate()
    {

    }
}
