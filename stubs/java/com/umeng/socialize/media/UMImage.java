/*
 * Stand-in for the Umeng image share content (com.umeng.socialize.media.UMImage); the share
 * service cannot be had here, so it only holds the image URL. Only the members the app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
