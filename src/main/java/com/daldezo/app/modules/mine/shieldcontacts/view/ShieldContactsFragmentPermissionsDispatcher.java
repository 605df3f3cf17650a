/*
 * Routes a READ_CONTACTS check for ShieldContactsFragment through the PermissionsDispatcher
 * helpers. If the permission is already held, it calls requestReadContactsPermissions at once.
 * Otherwise it either gives the fragment a rationale request that can proceed or cancel, or asks
 * the system directly. The fragment must forward its onRequestPermissionsResult here: a grant
 * reruns requestReadContactsPermissions, and a denial goes to onNeverAskAgainContacts or
 * onPermissionReadContactsDenied.
 */
package com.daldezo.app.modules.mine.shieldcontacts.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShieldContactsFragmentPermissionsDispatcher {

    /**
     * Every requestPermissions call in this class passes this code, and onRequestPermissionsResult
     * acts only on it, so results forwarded under any other code are ignored.
     */
    private static final int REQUEST_REQUESTREADCONTACTSPERMISSIONS = 8;

    private static final String[] PERMISSION_REQUESTREADCONTACTSPERMISSIONS = new String[]{"android.permission.READ_CONTACTS"};

    private ShieldContactsFragmentPermissionsDispatcher() {
    }

    static void requestReadContactsPermissionsWithCheck(ShieldContactsFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
            target.requestReadContactsPermissions();
        } else {
            // True after an earlier plain denial, so the fragment explains first and later resumes
            // through the request's proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
                target.showRationaleContacts(new RequestReadContactsPermissionsPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_REQUESTREADCONTACTSPERMISSIONS, REQUEST_REQUESTREADCONTACTSPERMISSIONS);
            }
        }
    }

    static void onRequestPermissionsResult(ShieldContactsFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTREADCONTACTSPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestReadContactsPermissions();
                } else {
                    // A denial with no rationale to show means the system will not display the
                    // dialog again, as after a "don't ask again" choice, so that case gets its own
                    // callback.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
                        target.onNeverAskAgainContacts();
                    } else {
                        target.onPermissionReadContactsDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class RequestReadContactsPermissionsPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a destroyed fragment alive; once
         * the fragment is collected, proceed and cancel do nothing.
         */
        private final WeakReference<ShieldContactsFragment> weakTarget;

        private RequestReadContactsPermissionsPermissionRequest(ShieldContactsFragment target) {
            this.weakTarget = new WeakReference<ShieldContactsFragment>(target);
        }

        @Override
        public void proceed() {
            ShieldContactsFragment target = weakTarget.get();
            if (target == null) return;
            // Goes straight to the system dialog without rechecking; the answer comes back through
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_REQUESTREADCONTACTSPERMISSIONS, REQUEST_REQUESTREADCONTACTSPERMISSIONS);
        }

        @Override
        public void cancel() {
            ShieldContactsFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionReadContactsDenied();
        }
    }
}
