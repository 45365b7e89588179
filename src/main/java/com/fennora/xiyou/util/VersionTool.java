/*
 * Looks up this app's own package info and returns its versionCode as an int.
 */
package com.fennora.xiyou.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The installed version code, compared with the backend's current version.
 */
public class VersionTool {

    public static int getCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("VersionTool", "package not found", e);
            // Returns 0 on failure, so a caller comparing against a backend version sees any
            // positive version as newer.
            return 0;
        }
    }
}
