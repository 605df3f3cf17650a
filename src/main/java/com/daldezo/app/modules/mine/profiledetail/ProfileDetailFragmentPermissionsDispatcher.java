/*
 * Runs ProfileDetailFragment's location action only once both fine and coarse location permissions
 * are held. It asks the system directly, with no rationale step. It then routes the fragment's
 * forwarded result back by request code 2.
 */
package com.daldezo.app.modules.mine.profiledetail;

import permissions.dispatcher.PermissionUtils;

final class ProfileDetailFragmentPermissionsDispatcher {
    private static final int REQUEST_REQUESTLOCATIONPERMISSIONS = 2;
    private static final String[] PERMISSION_REQUESTLOCATIONPERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private ProfileDetailFragmentPermissionsDispatcher() {
    }

    static void requestLocationPermissionsWithCheck(ProfileDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATIONPERMISSIONS)) {
            target.requestLocationPermissions();
        } else {
            // The result must be forwarded from the fragment's onRequestPermissionsResult with
            // this same code.
            target.requestPermissions(PERMISSION_REQUESTLOCATIONPERMISSIONS, 2);
        }

    }

    static void onRequestPermissionsResult(ProfileDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationPermissions();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONPERMISSIONS)) {
                    target.onNeverAskAgainLocation();
                } else {
                    target.OnPermissionLocationDenied();
                }
            default:
                break;
        }

    }
}
