/*
 * Runs AlbumFragment.startGalley only once both the storage-read and camera permissions are held.
 * startGalleyWithCheck runs it at once when they are already granted. Otherwise it either hands
 * the fragment a request object so it can show a rationale first, or asks the system directly. The
 * fragment must pass its own permission results to onRequestPermissionsResult, because that is the
 * only other place startGalley runs after a request.
 */
package com.daldezo.app.modules.mine.album.view;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AlbumFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTGALLEY = 7;

  /**
   * Both permissions are checked and requested together, so startGalley runs only when every one
   * of them is held.
   */
  private static final String[] PERMISSION_STARTGALLEY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AlbumFragmentPermissionsDispatcher() {
  }

  static void startGalleyWithCheck(@NonNull AlbumFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTGALLEY)) {
      target.startGalley();
    } else {
      // The rationale branch does not request anything itself; the request happens only if the
      // fragment later calls proceed on the object it receives.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTGALLEY)) {
        target.showRationaleForGallery(new StartGalleyPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_STARTGALLEY, REQUEST_STARTGALLEY);
      }
    }
  }

  /**
   * Results with any other request code are ignored; startGalley runs here only when
   * verifyPermissions accepts the grant results.
   */
  static void onRequestPermissionsResult(@NonNull AlbumFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTGALLEY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startGalley();
      } 
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly, so a rationale dialog that outlives the fragment does not keep it
   * in memory.
   */
  private static final class StartGalleyPermissionRequest implements PermissionRequest {
    private final WeakReference<AlbumFragment> weakTarget;

    private StartGalleyPermissionRequest(AlbumFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AlbumFragment target = weakTarget.get();
      // The fragment may have been collected while the rationale was showing; then nothing is
      // requested.
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTGALLEY, REQUEST_STARTGALLEY);
    }

    /**
     * Declining the rationale does nothing, so startGalley is not run and no request is sent.
     */
    @Override
    public void cancel() {
    }
  }
}
