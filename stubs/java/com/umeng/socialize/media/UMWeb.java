/*
 * Stand-in for the Umeng web-page share content (com.umeng.socialize.media.UMWeb); the share
 * service cannot be had here, so it only holds what it is given. Only the members the app calls.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** What the share action writes to the log in place of sharing. */
    @Override
    public String toString() {
        return title + " " + url;
    }
}
