/*
 * Permission gate for the avatar screen. Each WithCheck method runs the fragment's camera or
 * gallery action at once if its permissions are already held; otherwise it asks for them under its
 * own request code. onRequestPermissionsResult maps the code back and reruns the action only when
 * every result is a grant. The gallery path may first show a rationale, handing the fragment a
 * request object that asks again on proceed. The camera path never shows one.
 */
package com.daldezo.app.otherui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ForceUploadAvatarFragmentPermissionsDispatcher {

    private static final int REQUEST_OPENCAMERA = 0;

    private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA"};

    private ForceUploadAvatarFragmentPermissionsDispatcher() {
    }

    static void openCameraWithCheck(ForceUploadAvatarFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    /**
     * Codes 0 and 1 select the action. Any other code is ignored, so other requests' results
     * passing through the fragment do nothing here.
     */
    static void onRequestPermissionsResult(ForceUploadAvatarFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                }
                break;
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
     * Both request codes are compile-time constants, so the switch above can use them even though
     * they are declared later.
     */
    private static final int REQUEST_STARTGALLEY = 1;

    private static final String[] PERMISSION_STARTGALLEY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    static void startGalleyWithCheck(ForceUploadAvatarFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTGALLEY)) {
            target.startGalley();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTGALLEY)) {
            target.showRationaleForGallery(new StartGalleyPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STARTGALLEY, REQUEST_STARTGALLEY);
        }
    }

    private static final class StartGalleyPermissionRequest implements PermissionRequest {
        /**
         * The fragment is held weakly so a pending rationale does not keep a destroyed fragment
         * alive. If it has been collected, proceed does nothing.
         */
        private final WeakReference<ForceUploadAvatarFragment> weakTarget;

        private StartGalleyPermissionRequest(ForceUploadAvatarFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ForceUploadAvatarFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_STARTGALLEY, REQUEST_STARTGALLEY);
        }

        /**
         * Declining the rationale leaves the permissions unrequested and the gallery unopened.
         */
        @Override
        public void cancel() {
        }
    }
}
