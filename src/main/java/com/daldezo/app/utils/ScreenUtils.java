/*
 * Returns the screen width in pixels from the context held by Utils, which throws
 * IllegalStateException if Utils.init has not run.
 */
package com.daldezo.app.utils;

/**
 * 屏幕尺寸（先调用 Utils.init）
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
