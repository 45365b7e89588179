/*
 * Wraps checking, explaining and requesting the camera runtime permission through the
 * support-library compat helpers.
 */
package com.fennora.xiyou.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PowerUtil {

    // 返回 true 表示相机权限尚未授予
    public static boolean hasCamera(Context context) {
        int hasPower = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if(hasPower != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static boolean refuseCamera(Activity activity) {
       // True when the user has denied the camera before without choosing not to be asked again,
       // so a reason can be shown before asking.
       return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
    }

    public static void requestCamera(Activity activity) {
        // Request code 1 comes back to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, 1);
    }
}
