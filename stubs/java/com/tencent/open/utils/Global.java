/*
 * Stand-in for the Tencent open SDK helper com.tencent.open.utils.Global, which cannot be had
 * here. getFilesDir() answers the running application's files directory; the application is
 * found through android.app.ActivityThread.currentApplication() (looked up reflectively, as that
 * class is not public API). Only the member the app calls is here.
 */
package com.tencent.open.utils;

import android.content.Context;

import java.io.File;

public class Global {

    /** The running application's files directory, or null when no application is running. */
    public static File getFilesDir() {
        Context context = currentApplication();
        return context == null ? null : context.getFilesDir();
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
