/*
 * Registers this device's LeanCloud installation when init is called. The save runs in the
 * background and logs the installation id on success or the error message on failure. The class
 * keeps no state of its own.
 */
package com.daldezo.app.manager;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.orhanobut.logger.Logger;

/**
 * 推送初始化：向 LeanCloud 登记本设备的 installation
 */
public class PushManager {

    private static final String TAG = "PushManager";

    private PushManager() {
    }

    public static PushManager getInstance() {
        return SingletonLoader.INSTANCE;
    }

    /**
     * The installation is process-wide, so the context is not kept.
     */
    public void init(Context context) {
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    Logger.d(TAG + ": installation saved " + AVInstallation.getCurrentInstallation().getInstallationId());
                } else {
                    Logger.e(TAG + ": installation not saved " + e.getMessage());
                }
            }
        });
    }

    /**
     * Holder class: the instance is created the first time getInstance reads it, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonLoader {
        private static final PushManager INSTANCE = new PushManager();
    }
}
