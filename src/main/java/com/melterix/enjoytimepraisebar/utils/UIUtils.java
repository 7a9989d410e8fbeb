package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;

import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

/**
 * UI 相关工具
 */
public class UIUtils {

    /** The application context (the one given to RxTool.init). */
    public static Context getContext() {
        return RxTool.getContext();
    }
}
