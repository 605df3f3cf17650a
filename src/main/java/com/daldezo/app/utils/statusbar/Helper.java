/*
 * Sets the light-status-bar flag on the decor view so status bar icons draw dark on API 23 and
 * later, and returns a code telling the caller whether the flag was applied.
 */
package com.daldezo.app.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏深色字体模式
 */
public class Helper {

    /**
     * 设置状态栏深色字体，返回 0 表示没能设置（系统低于 6.0），否则返回 3（Android 6.0 的方式）
     */
    public static int statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing in the flag keeps any system UI flags that are already set on the decor view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        return 0;
    }
}
