/*
 * Holds the application context once init is called and hands it to helpers that take no
 * parameters. getContext throws IllegalStateException before init.
 */
package com.daldezo.app.utils;

import android.content.Context;

/**
 * 保存应用上下文，供 ScreenUtils 等无参工具使用
 */
public class Utils {

    private static Context sContext;

    public static void init(Context context) {
        // Keeping the application context rather than the one passed in means no activity is held
        // here.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Utils.init has not been called");
        }
        return sContext;
    }
}
