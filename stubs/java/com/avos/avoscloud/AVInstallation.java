// Stand-in for LeanCloud's com.avos.avoscloud.AVInstallation: this device's installation. Its id is a
// random UUID drawn once per process; saving keeps it here and answers on the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {

    private static final AVInstallation CURRENT = new AVInstallation(UUID.randomUUID().toString());

    private final String installationId;
    private boolean saved;

    private AVInstallation(String installationId) {
        this.installationId = installationId;
    }

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground(final SaveCallback callback) {
        saved = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null);
                }
            });
        }
    }
}
