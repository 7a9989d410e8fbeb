package com.melterix.enjoytimepraisebar.utils.rxphonedemo;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for code that has no Activity at hand. init must be called once
 * when the app starts.
 */
public class RxTool {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /** Keeps the application context of the given context. */
    public static void init(Context context) {
        RxTool.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The application context given to init. */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("RxTool.init(context) has not been called");
    }
}
