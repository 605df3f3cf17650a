/*
 * Shows short or long toasts with UIUtil's context. Every call goes through
 * UIUtil.runInMainThread, which runs the toast at once on the main thread or posts it there from
 * any other thread.
 */
package com.daldezo.app.utils;

import android.widget.Toast;

/**
 * Toast 工具，可在任意线程调用
 */
public class ToastUtil {

    public static void showShort(final String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int stringRes) {
        // The string resource is resolved on the calling thread before the hop to the main thread.
        show(UIUtil.getString(stringRes), Toast.LENGTH_SHORT);
    }

    public static void showLong(final String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        UIUtil.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UIUtil.getContext(), text, duration).show();
            }
        });
    }
}
