/*
 * Stand-in for the Umeng share action (com.umeng.socialize.ShareAction). The share service
 * (QQ / WeChat) cannot be had here, so open() shows no share board: it writes what it would share to
 * the log (tag "ShareAction") and reports through the listener, on the main thread, onStart then
 * onError("share service not available here") for the first platform of the display list. Only the
 * members the app calls are here.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** No share board here: reports start and failure for the first listed platform. */
    public void open() {
        final UMShareListener l = listener;
        if (l == null || displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = displayList[0];
        android.util.Log.i("ShareAction", platform + ": " + text + " " + media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(platform);
                l.onError(platform, new Throwable("share service not available here"));
            }
        });
    }
}
