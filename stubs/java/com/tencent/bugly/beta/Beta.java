/*
 * Plain stand-in for the update check of Tencent Bugly's upgrade SDK (com.tencent.bugly.beta.Beta), an update
 * service that cannot be had here. Only the members the app calls: no newer version of the app is published
 * here, so checkUpgrade() finds the running version the latest and shows strToastYourAreTheLatestVersion as a
 * short toast, on the running application (android.app.ActivityThread.currentApplication(), looked up
 * reflectively as that class is not public API). Call it on the main thread.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {

    /** What checkUpgrade shows when the running version is the latest; the caller sets it. */
    public static String strToastYourAreTheLatestVersion;

    /** Looks for a newer version: none is published here, so it says the running one is the latest. */
    public static void checkUpgrade() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Beta: no running application", e);
        }
        Toast.makeText(app, strToastYourAreTheLatestVersion, Toast.LENGTH_SHORT).show();
    }
}
