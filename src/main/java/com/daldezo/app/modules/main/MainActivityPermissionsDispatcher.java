/*
 * Routes MainActivity's runtime-permission requests for location and contacts through one flow per
 * permission group. A WithCheck method calls the activity's method at once if every permission in
 * the group is granted. Otherwise it either shows a rationale through a PermissionRequest callback
 * or asks the system directly. The system's answer comes back through onRequestPermissionsResult,
 * which uses the request code to pick the group. It then calls the granted method again, or a
 * denied or never-ask-again handler. Example: location was refused once, so the rationale is
 * shown, and proceed asks the system with code 9. If the user then refuses and the rationale flag
 * turns false, onNeverAskAgainLocation runs.
 */
package com.daldezo.app.modules.main;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

    /**
     * Request codes identify which group a result belongs to; onRequestPermissionsResult matches
     * on 9 and 10 only.
     */
    private static final int REQUEST_REQUESTLOCATIONPERMISSIONS = 9;

    private static final int REQUEST_REQUESTREADCONTACTSPERMISSIONS = 10;

    /**
     * Both location permissions form one group; the check and the result both require all of them,
     * not just one.
     */
    private static final String[] PERMISSION_REQUESTLOCATIONPERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final String[] PERMISSION_REQUESTREADCONTACTSPERMISSIONS = new String[]{"android.permission.READ_CONTACTS"};

    /**
     * Private constructor; only the static methods are meant to be used.
     */
    private MainActivityPermissionsDispatcher() {
    }

    static void requestLocationPermissionsWithCheck(MainActivity target) {
        // When already granted, the activity method runs straight away with no dialog or result
        // callback.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONS)) {
            target.requestLocationPermissions();
        } else {
            // True when the user has refused before without choosing never ask again, so an
            // explanation is shown first.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONPERMISSIONS)) {
                target.showRationaleLocation(new RequestLocationPermissionsPermissionRequest(
                        target));
            } else {
                // No rationale is needed, so the system dialog is shown directly with the group's
                // request code.
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONS, REQUEST_REQUESTLOCATIONPERMISSIONS);
            }
        }
    }

    static void requestReadContactsPermissionsWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
            target.requestReadContactsPermissions();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS)) {
                target.showRationaleContacts(new RequestReadContactsPermissionsPermissionRequest(
                        target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS, REQUEST_REQUESTREADCONTACTSPERMISSIONS);
            }
        }
    }






    /**
     * The activity must pass through the request code and grant results it receives; results with
     * any other code fall to default and are ignored.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATIONPERMISSIONS:
                // Succeeds only if every entry in grantResults is a grant, so a partial location
                // grant counts as a refusal.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationPermissions();
                } else {
                    // After a refusal, a false rationale flag means the system will not ask again,
                    // so the never-ask-again handler is chosen over the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONPERMISSIONS)) {
                        target.onNeverAskAgainLocation();
                    } else {
                        target.OnPermissionLocationDenied();
                    }

                }
                break;
            case REQUEST_REQUESTREADCONTACTSPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestReadContactsPermissions();
                } else {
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

    /**
     * Handed to the activity's rationale UI, so its proceed or cancel can resume the flow later.
     */
    private static final class RequestLocationPermissionsPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale does not keep a destroyed activity in memory.
         */
        private final WeakReference<MainActivity> weakTarget;

        private RequestLocationPermissionsPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            // If the activity was already collected, proceeding is a silent no-op.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONS, REQUEST_REQUESTLOCATIONPERMISSIONS);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale is handled the same way as a denied permission.
            target.OnPermissionLocationDenied();
        }
    }

    private static final class RequestReadContactsPermissionsPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private RequestReadContactsPermissionsPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Reuses code 10, so the answer is routed to the contacts branch of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTREADCONTACTSPERMISSIONS, REQUEST_REQUESTREADCONTACTSPERMISSIONS);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling the contacts rationale goes to the same handler as a denied result.
            target.onPermissionReadContactsDenied();
        }
    }
}
