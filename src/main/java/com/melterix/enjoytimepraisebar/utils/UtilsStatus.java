package com.melterix.enjoytimepraisebar.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏字体颜色工具
 */
public class UtilsStatus {

    /**
     * Makes the status bar icons and text dark, for a light status bar colour (Android 6.0 and
     * later; earlier versions keep their light icons).
     */
    public static void StatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
