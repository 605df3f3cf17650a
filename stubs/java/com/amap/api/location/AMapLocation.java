// Plain stand-in for the AMap location SDK's AMapLocation (location device): a fix, or an error
// code when there is none.
package com.amap.api.location;

public class AMapLocation {

    public static final int LOCATION_SUCCESS = 0;
    /** No fix: the stand-in device has no location source. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int mErrorCode;
    private final String mErrorInfo;
    private final double mLatitude;
    private final double mLongitude;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
