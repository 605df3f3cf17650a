// Stand-in for LeanCloud's com.avos.avoscloud.PushService. Pushes for this in-process IM never leave the
// process (an open client gets its messages directly), so the service only starts and keeps the
// activity that opens a push.
package com.avos.avoscloud;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    static Class<? extends Activity> defaultPushCallback;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> activityClass) {
        defaultPushCallback = activityClass;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
