/*
 * Stand-in for the Umeng share entry point (com.umeng.socialize.UMShareAPI). The sign-in/share
 * service cannot be had here: it keeps the config it is given and has no results to deliver.
 * Only the members the app calls are here.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    /** No sign-in/share screen is ever started here, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
