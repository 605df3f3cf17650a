/*
 * Routes the location permission request for CityFragment. It checks, shows a rationale or asks
 * the system, then maps the answer to one of the fragment's annotated callbacks. Both coarse and
 * fine location must be granted before onRequestLocationPermission runs.
 */
package com.daldezo.app.modules.common.city;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CityFragmentPermissionsDispatcher {
    /**
     * Marks this request so onRequestPermissionsResult can recognize it; other codes are ignored.
     */
    private static final int REQUEST_ONREQUESTLOCATIONPERMISSION = 13;
    private static final String[] PERMISSION_ONREQUESTLOCATIONPERMISSION =
            new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private CityFragmentPermissionsDispatcher() {
    }

    static void onRequestLocationPermissionWithCheck(CityFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONREQUESTLOCATIONPERMISSION)) {
            target.onRequestLocationPermission();
        } else {
            // When the platform says a rationale is due, the fragment explains first, and the
            // request object resumes or cancels the flow.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONREQUESTLOCATIONPERMISSION)) {
                target.onShowLocationRationale(new OnRequestLocationPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_ONREQUESTLOCATIONPERMISSION, REQUEST_ONREQUESTLOCATIONPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(CityFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONREQUESTLOCATIONPERMISSION:
                // Every entry in grantResults must be granted to go ahead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onRequestLocationPermission();
                } else {
                    // After a refusal, if no rationale is due, the user chose never to be asked
                    // again, so that callback runs instead of onDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONREQUESTLOCATIONPERMISSION)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Held by the rationale dialog. The weak reference lets the fragment be collected meanwhile,
     * and then proceed and cancel do nothing.
     */
    private static final class OnRequestLocationPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<CityFragment> weakTarget;

        private OnRequestLocationPermissionPermissionRequest(CityFragment target) {
            this.weakTarget = new WeakReference<CityFragment>(target);
        }

        @Override
        public void proceed() {
            CityFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_ONREQUESTLOCATIONPERMISSION, REQUEST_ONREQUESTLOCATIONPERMISSION);
        }

        @Override
        public void cancel() {
            CityFragment target = weakTarget.get();
            if (target == null) return;
            target.onDenied();
        }
    }
}
