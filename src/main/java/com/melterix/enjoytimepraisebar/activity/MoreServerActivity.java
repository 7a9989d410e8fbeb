/*
 * Shows the buy-more-services screen. It sets its layout and title in onCreate after
 * super.onCreate returns, and leaves both initView and initDate empty.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.os.Bundle;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;

/**
 * @describe : $更多服务
 */
public class MoreServerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_server);
        setTitlebartext("购买更多服务");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {

    }
}
