package com.melterix.enjoytimepraisebar.model;

/**
 * The version check's reply: the download address and whether the web view's cache is to be cleared ("1").
 */
public class Viersion {

    private String url;
    private String clearCache;

    public String getUrl() {
        return url;
    }

    public String getClearCache() {
        return clearCache;
    }
}
