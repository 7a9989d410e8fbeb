/*
 * Styles the title bar colours, the return button and a hidden right-hand item, and switches the
 * status bar to dark icons at 0.2 alpha. initDate loads nothing.
 */
package com.melterix.enjoytimepraisebar.activity;

import com.gyf.barlibrary.ImmersionBar;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;

public class WeChatActivity extends BaseActivity {
    @Override
    protected void initView() {
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).
                statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initDate() {

    }
}
