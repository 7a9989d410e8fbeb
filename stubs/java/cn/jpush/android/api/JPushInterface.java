/*
 * Plain stand-in for the JPush Android client (cn.jpush.android.api), a cloud push service that Maven
 * Central does not serve (io.github.jpush:jiguang-sdk there is the server-side REST client, without
 * this class) and that cannot be rebuilt here. Only deleteAlias(Context, int), which the app calls on
 * log-out; with no push registration to clear, it does nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    /** Would remove this device's push alias; the stand-in has none. */
    public static void deleteAlias(Context context, int sequence) {
    }
}
