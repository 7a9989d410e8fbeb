/*
 * Sets up an empty page with a title bar and a white back icon. The title bar and status bar are
 * both painted in R.color.light. There is no data to load, so initDate stays empty.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;

public class UnSeettlementActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_un_seettlement);
        setHiddenRight();
        setShowTitleReturn();
        setTitlebartext("未结算");
        setTitleColor(getResources().getColor(R.color.light));
        setTitleTextCoclr(getResources().getColor(R.color.white));
        TvColormFinish(getResources().getColor(R.color.white));
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back_white));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        // ImmersionBar runs after StatusBarUtil and asks for dark status-bar text. On devices that
        // cannot change the text colour, it falls back to a 0.2 alpha on the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initDate() {

    }
}
