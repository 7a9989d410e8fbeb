package com.melterix.enjoytimepraisebar;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

/**
 * Initialises what the app's code calls before any screen: RxTool's context, OkGo and Bugly (whose
 * upgrade module answers the settings screen's Beta.checkUpgrade()).
 */
public class MyApplication extends Application {

    /** The app's Bugly App ID is not in the code: a placeholder. Bugly's servers cannot be had here. */
    private static final String BUGLY_APP_ID = "0000000000";

    @Override
    public void onCreate() {
        super.onCreate();
        RxTool.init(this);
        OkGo.getInstance().init(this);
        Bugly.init(getApplicationContext(), BUGLY_APP_ID, false);
    }
}
