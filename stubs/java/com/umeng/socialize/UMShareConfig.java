/*
 * Stand-in for the Umeng share settings (com.umeng.socialize.UMShareConfig); the share service
 * cannot be had here, so the setting is only kept. Only the members the app calls are here.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /** Whether getting user info needs authorisation first. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }
}
