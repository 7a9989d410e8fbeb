package com.melterix.enjoytimepraisebar.utils.rxphonedemo;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class RxBarTool {

    /** Dark status bar icons on a light status bar (Android 6.0 and later). */
    public static void StatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
