/*
 * Stand-in for the Tencent X5 chrome client (com.tencent.smtt.sdk.WebChromeClient), which cannot
 * be had here. The stand-in WebView calls it from an android.webkit.WebChromeClient that it
 * installs on its inner android.webkit.WebView. Only the callback the app overrides is here.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /** Loading progress of the page, 0..100. */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
