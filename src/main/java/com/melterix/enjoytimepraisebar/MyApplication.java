package com.melterix.enjoytimepraisebar;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

/**
 * Initialises what the app's code calls before any screen: RxTool's context and OkGo.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RxTool.init(this);
        OkGo.getInstance().init(this);
    }
}
