/*
 * Tells whether the device runs API level 23 or newer.
 */
package com.fennora.xiyou.util;

import android.os.Build;

public class SDKVersion {

    public static boolean SDK23() {
            if(Build.VERSION.SDK_INT >= 23) {
                return true;
            }
        return false;
    }
}
