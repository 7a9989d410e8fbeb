/*
 * Reads the installed package's own version name through the PackageManager, turning a missing
 * package entry into an empty string.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionManager {

    /** The app's versionName from the manifest, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is optional in the manifest, so null is mapped to "" as well.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
