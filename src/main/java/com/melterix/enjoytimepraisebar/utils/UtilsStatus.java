package com.melterix.enjoytimepraisebar.utils;

import android.app.Activity;

import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxBarTool;

/**
 * 状态栏字体颜色工具
 */
public class UtilsStatus {

    /** Dark status bar icons on a light status bar, as RxBarTool.StatusBarLightMode. */
    public static void StatusBarLightMode(Activity activity) {
        RxBarTool.StatusBarLightMode(activity);
    }
}
