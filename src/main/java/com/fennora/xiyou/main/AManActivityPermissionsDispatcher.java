/*
 * Gates Camera() on AManActivity behind the camera permission. CameraWithCheck runs it at once
 * when the permission is already held, and otherwise requests it with code 0.
 * onRequestPermissionsResult, fed from the activity's callback, then calls Camera() or
 * showDenied() depending on the outcome.
 */
package com.fennora.xiyou.main;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AManActivityPermissionsDispatcher {
    private static final int REQUEST_CAMERA = 0;

    private static final String[] PERMISSION_CAMERA = new String[]{"android.permission.CAMERA"};

    private AManActivityPermissionsDispatcher() {
    }

    static void CameraWithCheck(AManActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERA)) {
            target.Camera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA);
        }
    }

    static void onRequestPermissionsResult(AManActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // For apps targeting below API 23, the current permission state is checked
                // directly instead of relying on grantResults alone.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERA)) {
                    target.showDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.Camera();
                } else {
                    target.showDenied();
                }
                break;
            default:
                break;
        }
    }
}
