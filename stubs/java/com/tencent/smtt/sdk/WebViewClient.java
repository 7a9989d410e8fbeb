/*
 * Stand-in for the Tencent X5 view client (com.tencent.smtt.sdk.WebViewClient), which cannot be
 * had here. The stand-in WebView calls it from an android.webkit.WebViewClient that it installs
 * on its inner android.webkit.WebView. Only the callback the app overrides is here.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** Return true to take over the URL; false lets the web view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
