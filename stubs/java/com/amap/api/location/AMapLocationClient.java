// Plain stand-in for the AMap location SDK's AMapLocationClient (location device). It gives a fix
// only where the system property daldezo.location supplies one, as
// "lat,lng" (e.g. -Ddaldezo.location=39.9042,116.4074);
// without it every startLocation answers error code 12 (no fix). The answer is posted to the
// listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String PROPERTY_LOCATION = "daldezo.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private boolean mDestroyed;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = readLocation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }

    public void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    private static AMapLocation readLocation() {
        String setting = System.getProperty(PROPERTY_LOCATION, "").trim();
        if (!setting.isEmpty()) {
            String[] parts = setting.split(",", -1);
            try {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                return new AMapLocation(AMapLocation.LOCATION_SUCCESS, "success", latitude, longitude);
            } catch (RuntimeException e) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                        "bad " + PROPERTY_LOCATION + ": " + setting, 0, 0);
            }
        }
        return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                "no location fix (no " + PROPERTY_LOCATION + " setting)", 0, 0);
    }
}
