/*
 * Shows the activity_setting_sex layout, with no data loading or click handling.
 */
package com.melterix.enjoytimepraisebar.activity;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;

public class SettingSexActivity  extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_sex);
    }

    @Override
    protected void initDate() {

    }
}
