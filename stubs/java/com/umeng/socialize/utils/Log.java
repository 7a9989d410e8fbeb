/*
 * Stand-in for the Umeng log helper (com.umeng.socialize.utils.Log); hands on to android.util.Log.
 * Only the member the app calls is here.
 */
package com.umeng.socialize.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
