// Plain stand-in for the AMap location SDK's AMapLocationListener (location device).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
