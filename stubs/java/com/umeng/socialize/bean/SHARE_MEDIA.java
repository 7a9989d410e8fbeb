/*
 * Stand-in for the Umeng share platforms (com.umeng.socialize.bean.SHARE_MEDIA); the share
 * service cannot be had here. Only the platforms the app lists are here.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE
}
