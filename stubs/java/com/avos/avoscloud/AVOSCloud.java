// Stand-in for LeanCloud's com.avos.avoscloud.AVOSCloud (SDK set-up). Keeps the application context;
// the IM and push parts run in-process (see com.avos.avoscloud.im.v2.AVIMHub), so id and key are only kept.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    public static Context applicationContext;

    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AVOSCloud.applicationId = applicationId;
        AVOSCloud.clientKey = clientKey;
    }

    // No HTTP cache here: every read goes to the in-process hub.
    public static void setLastModifyEnabled(boolean enabled) {
    }

    // No network log to switch.
    public static void setDebugLogEnabled(boolean enabled) {
    }
}
