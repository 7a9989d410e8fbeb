/*
 * Activity whose initView and initDate are empty, so it sets up no content.
 */
package com.melterix.enjoytimepraisebar.activity;

import com.melterix.enjoytimepraisebar.base.BaseActivity;

public class PurchasePosActivty extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {

    }
}
