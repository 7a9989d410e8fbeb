/*
 * Stand-in for the Umeng WeChat callback screen (com.umeng.weixin.callback.WXCallbackActivity),
 * the base of the app's wxapi.WXEntryActivity. WeChat sign-in/share cannot be had here, so no
 * callback ever arrives: the screen finishes itself as soon as it is created.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
