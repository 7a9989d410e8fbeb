/*
 * Shows the message-center layout only; initDate loads nothing, so the screen stays static.
 */
package com.melterix.enjoytimepraisebar.activity;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected void initDate() {

    }
}
