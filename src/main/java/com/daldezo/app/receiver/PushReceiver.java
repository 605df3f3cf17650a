/*
 * Turns a push broadcast into a system notification. onReceive starts PushService on every
 * broadcast; for intents with action "com.daldezo.push" it reads the JSON under the DATA extra
 * key, parses it with Gson into a PushModel and passes its alert text and message category to
 * sendNotification. sendNotification builds a notification whose tap opens MainActivity with the
 * category as an extra, using AVOSCloud.applicationContext rather than the receiver's context. Any
 * exception in parsing or posting is logged and swallowed.
 */
package com.daldezo.app.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.model.PushModel;
import com.daldezo.app.modules.main.MainActivity;

/**
 * Shows a system notification for pushes sent with the action "com.daldezo.push".
 */
public class PushReceiver extends BroadcastReceiver {

    static final String TAG = "PushReceiver";
    /**
     * Extra key under which the push JSON payload is read.
     */
    static final String DATA = "com.avos.avoscloud.Data";
    static final String CHANNEL = "com.avos.avoscloud.Channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive");

        // Runs before the action check, so a broadcast with any action delivered here starts the
        // push service.
        context.startService(new Intent(context, PushService.class));

        // A null action, missing extras or a null JSON string leads to a NullPointerException that
        // lands in the catch below, so no notification is shown.
        try {
            if (intent.getAction().equals("com.daldezo.push")) {
                // 取出保存的数据
                String jsonData = intent.getExtras().getString(DATA);

                // 用gson解析
                Gson gson = new Gson();

                Logger.d(TAG, jsonData);

                PushModel pushModel = gson.fromJson(jsonData, PushModel.class);

                // 通知内容
                String alert = pushModel.getAlert();
                // 推送的种类
                String msgCategory = pushModel.getMsgCategory();

                Logger.d(TAG, "msgCategory = " + msgCategory);

                sendNotification(msgCategory, alert);
            }
        } catch (Exception e) {
            Logger.e(e, TAG + " onReceive failed");
        }
    }

    private void sendNotification(String msgCategory, String alert) {
        Intent resultIntent = new Intent(AVOSCloud.applicationContext, MainActivity.class);
        // MainActivity receives the push category under the key "MainActivitypendingIntent".
        resultIntent.putExtra("MainActivitypendingIntent", msgCategory);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the category from the newest push is the one delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 构建通知
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(AVOSCloud.applicationContext)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                        .setContentText(alert)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setTicker(alert);

        mBuilder.setContentIntent(pendingIntent);
        // 设置这个标志当用户单击面板就可以让通知将自动取消
        mBuilder.setAutoCancel(true);

        // Notification id 256 is fixed, so each new push replaces the previous notification
        // instead of adding another.
        NotificationManager mNotifyMgr =
                (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 建立通知
        mNotifyMgr.notify(256, mBuilder.build());
    }
}
