/*
 * Returns the device manufacturer, model and SDK level directly from the android.os.Build
 * constants.
 */
package com.daldezo.app.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
