/*
 * Runs the two permission-guarded actions of BaseChatActivity. Each WithCheck method runs its
 * action at once when all its permissions are held, otherwise it requests them under its own
 * request code, and onRequestPermissionsResult then runs the matching action only when every
 * result is granted. Only the gallery path first shows the activity's rationale dialog when the
 * platform says one is due, passing a request object that resumes the request on proceed.
 */
package com.daldezo.app.modules.chat.view;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseChatActivityPermissionsDispatcher {

  /**
   * Codes 11 and 12 tell the two flows apart when results come back.
   */
  private static final int REQUEST_RECORDAUDIO = 11;

  private static final String[] PERMISSION_RECORDAUDIO = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_STARTSINGLEGALLEY = 12;

  private static final String[] PERMISSION_STARTSINGLEGALLEY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private BaseChatActivityPermissionsDispatcher() {
  }

  static void recordAudioWithCheck(BaseChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDAUDIO)) {
      target.recordAudio();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_RECORDAUDIO, REQUEST_RECORDAUDIO);
    }
  }

  static void startSingleGalleyWithCheck(BaseChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSINGLEGALLEY)) {
      target.startSingleGalley();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSINGLEGALLEY)) {
        target.showRationaleForGallery(new StartSingleGalleyPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTSINGLEGALLEY, REQUEST_STARTSINGLEGALLEY);
      }
    }
  }

  static void onRequestPermissionsResult(BaseChatActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_RECORDAUDIO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.recordAudio();
        }
        break;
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
     * A weak reference keeps a pending rationale dialog from holding the activity; proceed does
     * nothing once the activity is gone.
     */
    private final WeakReference<BaseChatActivity> weakTarget;

    private StartSingleGalleyPermissionRequest(BaseChatActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      BaseChatActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTSINGLEGALLEY, REQUEST_STARTSINGLEGALLEY);
    }

    @Override
    public void cancel() {
    }
  }
}
