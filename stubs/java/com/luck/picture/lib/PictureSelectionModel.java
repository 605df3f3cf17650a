// Plain stand-in for PictureSelector's PictureSelectionModel (the device's photo picker). Nothing
// is shown: forResult hands the caller's onActivityResult (posted on the main thread) the files
// that the system property daldezo.picker.files names (comma-separated paths, at most
// maxSelectNum of them, one in SINGLE mode) with RESULT_OK, or RESULT_CANCELED when it names none.
// The camera answers the same way.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PictureSelectionModel {

    public static final String PROPERTY_FILES = "daldezo.picker.files";

    private final Activity mActivity;
    private final Fragment mFragment;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public void forResult(final int requestCode) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        int max = mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum;
        for (String path : System.getProperty(PROPERTY_FILES, "").split(",")) {
            if (!path.trim().isEmpty() && picked.size() < max) {
                picked.add(new LocalMedia(path.trim()));
            }
        }
        final int resultCode = picked.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        final Intent data = picked.isEmpty() ? null
                : new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mFragment != null) {
                    if (mFragment.isAdded()) {
                        mFragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else {
                    deliver(mActivity, requestCode, resultCode, data);
                }
            }
        });
    }

    /** Activity.onActivityResult is protected, so it is reached through reflection. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
