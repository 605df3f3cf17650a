/*
 * Permission gate for CompleteFragment's gallery action. startSingleGalleyWithCheck opens the
 * gallery at once if storage and camera are both granted, shows the rationale when the system asks
 * for one, and otherwise requests them. onRequestPermissionsResult, called by the fragment, opens
 * the gallery only when every requested permission was granted.
 */
package com.daldezo.app.modules.register;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CompleteFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_STARTSINGLEGALLEY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Request code matched in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_STARTSINGLEGALLEY = 14;

  private CompleteFragmentPermissionsDispatcher() {
  }

  static void startSingleGalleyWithCheck(CompleteFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSINGLEGALLEY)) {
      target.startSingleGalley();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSINGLEGALLEY)) {
      target.showRationaleForGallery(new StartSingleGalleyPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_STARTSINGLEGALLEY, REQUEST_STARTSINGLEGALLEY);
    }
  }

  static void onRequestPermissionsResult(CompleteFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTSINGLEGALLEY:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startSingleGalley();
        }
        break;
      default:
        break;
    }
  }

  private static final class StartSingleGalleyPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep a destroyed fragment alive; proceed
     * then returns without asking for permissions.
     */
    private final WeakReference<CompleteFragment> weakTarget;

    private StartSingleGalleyPermissionRequest(CompleteFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CompleteFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTSINGLEGALLEY, REQUEST_STARTSINGLEGALLEY);
    }

    /**
     * Declining the rationale does nothing further and the gallery stays closed.
     */
    @Override
    public void cancel() {
    }
  }
}
