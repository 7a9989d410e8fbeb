/*
 * Part of the replacement of the Qiniu storage SDK (see UploadManager): the type of put's options, which the
 * app always passes as null; it has no members.
 */
package com.qiniu.android.storage;

public final class UploadOptions {

    private UploadOptions() {
    }
}
