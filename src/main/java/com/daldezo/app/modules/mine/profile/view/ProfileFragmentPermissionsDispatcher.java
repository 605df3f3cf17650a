/*
 * Runs a ProfileFragment action only once its Android permissions are held. Each *WithCheck method
 * calls the action at once if every listed permission is already granted. Otherwise it either
 * hands the fragment a PermissionRequest for its rationale UI, or asks the system directly with a
 * request code. The fragment must forward its permission result to onRequestPermissionsResult,
 * which matches that code and reruns the action when everything was granted. Only the contacts
 * flow reports denials back to the fragment.
 */
package com.daldezo.app.modules.mine.profile.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ProfileFragmentPermissionsDispatcher {
    /**
     * Each request code is paired with the permission array below it; the literal codes passed to
     * requestPermissions and matched in the switch must keep these same values.
     */
    private static final int REQUEST_STARTMULTIPLEGALLERY = 3;
    /**
     * Multi-select gallery needs both storage read and camera, and hasSelfPermissions passes only
     * when both are held.
     */
    private static final String[] PERMISSION_STARTMULTIPLEGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int REQUEST_OPENCAMERA = 4;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};
    private static final int REQUEST_STARTGALLEY = 5;
    private static final String[] PERMISSION_STARTGALLEY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int REQUEST_REQUESTREADCONTACTSPERMISSIONS = 6;
    private static final String[] PERMISSION_REQUESTREADCONTACTSPERMISSIONS = new String[]{"android.permission.READ_CONTACTS"};

    private ProfileFragmentPermissionsDispatcher() {
    }

    /**
     * Three outcomes: all granted runs startMultipleGallery now; a rationale is due, so the
     * fragment shows it and decides via the request object; otherwise the system dialog opens with
     * code 3.
     */
    static void startMultipleGalleryWithCheck(ProfileFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTMULTIPLEGALLERY)) {
            target.startMultipleGallery();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTMULTIPLEGALLERY)) {
            target.showRationaleForGallery(new ProfileFragmentPermissionsDispatcher.StartMultipleGalleryPermissionRequest(target));
        } else {
            // The answer arrives asynchronously in the fragment's onRequestPermissionsResult,
            // which must call this class's onRequestPermissionsResult with the same code.
            target.requestPermissions(PERMISSION_STARTMULTIPLEGALLERY, 3);
        }

    }

    /**
     * Camera has no rationale branch: when not granted, the system dialog is shown straight away
     * with code 4.
     */
    static void openCameraWithCheck(ProfileFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            target.requestPermissions(PERMISSION_OPENCAMERA, 4);
        }

    }

    static void startGalleyWithCheck(ProfileFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTGALLEY)) {
            target.startGalley();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTGALLEY)) {
            target.showRationaleForGallery(new ProfileFragmentPermissionsDispatcher.StartGalleyPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STARTGALLEY, 5);
        }

    }

    /**
     * Reaching requestReadContactsPermissions means READ_CONTACTS is held, either already or after
     * the dialog for code 6.
     */
    static void requestReadContactsPermissionsWithCheck(ProfileFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
            target.requestReadContactsPermissions();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
            target.showRationaleContacts(new ProfileFragmentPermissionsDispatcher.RequestReadContactsPermissionsPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_REQUESTREADCONTACTSPERMISSIONS, 6);
        }

    }

    /**
     * Reruns the matching action only when verifyPermissions finds every grant result granted; for
     * codes 3, 4 and 5 a denial does nothing.
     */
    static void onRequestPermissionsResult(ProfileFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 3:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.startMultipleGallery();
                }
                break;
            case 4:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                }
                break;
            case 5:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.startGalley();
                }
                break;
            case 6:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestReadContactsPermissions();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
                    target.onNeverAskAgainContacts();
                } else {
                    target.onPermissionReadContactsDenied();
                }
            // Codes this class never issued are ignored.
            default:
                break;
        }

    }

    /**
     * Passed to showRationaleContacts; proceed reissues the system request and cancel counts as a
     * denial.
     */
    private static final class RequestReadContactsPermissionsPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog that outlives the fragment does not keep it in memory.
         */
        private final WeakReference<ProfileFragment> weakTarget;

        private RequestReadContactsPermissionsPermissionRequest(ProfileFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ProfileFragment target = (ProfileFragment)this.weakTarget.get();
            // If the fragment has already been collected, the request is dropped silently.
            if(target != null) {
                target.requestPermissions(ProfileFragmentPermissionsDispatcher.PERMISSION_REQUESTREADCONTACTSPERMISSIONS, 6);
            }

        }

        public void cancel() {
            ProfileFragment target = (ProfileFragment)this.weakTarget.get();
            if(target != null) {
                // Declining the rationale gives the same callback as refusing in the system
                // dialog.
                target.onPermissionReadContactsDenied();
            }

        }
    }

    private static final class StartGalleyPermissionRequest implements PermissionRequest {
        private final WeakReference<ProfileFragment> weakTarget;

        private StartGalleyPermissionRequest(ProfileFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ProfileFragment target = (ProfileFragment)this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(ProfileFragmentPermissionsDispatcher.PERMISSION_STARTGALLEY, 5);
            }

        }

        /**
         * Declining the gallery rationale leaves the fragment unchanged and skips the action.
         */
        public void cancel() {
        }
    }

    private static final class StartMultipleGalleryPermissionRequest implements PermissionRequest {
        private final WeakReference<ProfileFragment> weakTarget;

        private StartMultipleGalleryPermissionRequest(ProfileFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ProfileFragment target = (ProfileFragment)this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(ProfileFragmentPermissionsDispatcher.PERMISSION_STARTMULTIPLEGALLERY, 3);
            }

        }

        public void cancel() {
        }
    }
}
