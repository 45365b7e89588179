/*
 * Runs EditDataActivity's Camera() only once the camera permission and both external-storage
 * permissions are granted. CameraWithCheck calls Camera() at once when all three are held.
 * Otherwise it either gives the activity a pending request for showing a rationale or asks the
 * system directly under request code 1. The activity must pass its permission results to
 * onRequestPermissionsResult here, which calls Camera() on a full grant and otherwise showNoAsk or
 * showDenied.
 */
package com.fennora.xiyou.main;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EditDataActivityPermissionsDispatcher {
  private static final int REQUEST_CAMERA = 1;

  /**
   * All three are checked and requested together; a missing one means Camera() does not run.
   */
  private static final String[] PERMISSION_CAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private EditDataActivityPermissionsDispatcher() {
  }

  static void CameraWithCheck(EditDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERA)) {
      target.Camera();
    } else {
      // When a rationale is due, showWhy receives a request object that the activity later
      // proceeds with or cancels.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERA)) {
        target.showWhy(new CameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(EditDataActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA:
      // For a target SDK below 23 the actual permission state is checked first, and any missing
      // permission counts as denied.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERA)) {
        target.showDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.Camera();
      } else {
        // No rationale after a denial means the user chose not to be asked again, which goes to
        // showNoAsk; otherwise it is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERA)) {
          target.showNoAsk();
        } else {
          target.showDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class CameraPermissionRequest implements PermissionRequest {
    /**
     * A weak reference stops the pending request from keeping the activity alive; proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<EditDataActivity> weakTarget;

    private CameraPermissionRequest(EditDataActivity target) {
      this.weakTarget = new WeakReference<EditDataActivity>(target);
    }

    @Override
    public void proceed() {
      EditDataActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA);
    }

    @Override
    public void cancel() {
      EditDataActivity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }
  }
}
