/*
 * Reads the running app's package name and its version code and name from PackageManager, and
 * reads the debuggable flag from its ApplicationInfo.
 */
package com.daldezo.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：包名、版本、是否 debug 包
 */
public class AppUtils {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // -1 means the package lookup failed.
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static boolean isAppDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Bitwise test of FLAG_DEBUGGABLE, which is set when the installed build is debuggable.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Looks up the app's own package with no extra flags. NameNotFoundException becomes null, so
     * the public getters fall back to -1 or null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
