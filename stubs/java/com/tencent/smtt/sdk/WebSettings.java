/*
 * Stand-in for the Tencent X5 web settings (com.tencent.smtt.sdk.WebSettings), which cannot be
 * had here. It wraps the android.webkit.WebSettings of the web view inside the stand-in WebView
 * and hands each setter on to it. Setters whose android.webkit counterpart is gone or has no
 * effect in current Android web views are no-ops and say so.
 * Only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

public class WebSettings {

    /** Default cache use, same value as android.webkit.WebSettings.LOAD_DEFAULT (-1). */
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    /** Rendering priority hint. */
    public enum RenderPriority {
        HIGH
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    /** No-op: the application cache was removed from android.webkit (API 33). */
    public void setAppCacheEnabled(boolean flag) {
    }

    /** No-op: the application cache was removed from android.webkit (API 33). */
    public void setAppCachePath(String appCachePath) {
    }

    /** No-op: android.webkit's render priority is deprecated and has no effect. */
    public void setRenderPriority(RenderPriority priority) {
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    @SuppressWarnings("deprecation")
    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    /** No-op: android.webkit manages the database path itself (the setter is deprecated, no effect). */
    public void setDatabasePath(String databasePath) {
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setBlockNetworkImage(boolean flag) {
        settings.setBlockNetworkImage(flag);
    }
}
