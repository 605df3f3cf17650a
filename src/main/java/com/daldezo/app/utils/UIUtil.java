/*
 * Static helpers for resource lookups, dp/px/pt conversion, screen size from an activity's
 * display, inflation and running work on the main thread. They are backed by the context,
 * main-thread handler and main-thread id held in App's static fields. Those fields are read at
 * call time, so they must already be set when any of these methods is called.
 */
package com.daldezo.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.daldezo.app.App;

/**
 * 界面相关的工具：资源、尺寸换算、主线程
 */
public class UIUtil {

    public static Context getContext() {
        return App.mContext;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static Handler getHandler() {
        return App.mMainThreadHandler;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return getResources().getString(stringRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static int getDimens(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 10 dp is 27.5 +
        // 0.5, which casts to 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // Rounds the same way in the other direction. At density 3, 100 px is 33.33 + 0.5, which
        // casts to 33 dp.
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * pt 按 BaseActivity.resetDensity 设置的 xdpi 换算
     */
    public static int pt2px(int pt) {
        // COMPLEX_UNIT_PT converts with xdpi/72 per point, so the result follows whatever xdpi the
        // display metrics hold. With xdpi 360, 10 pt is 50 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static View inflate(int layoutRes) {
        // With no parent, the root's layout_ attributes are not applied until the view is added to
        // a parent.
        return View.inflate(getContext(), layoutRes, null);
    }

    public static void runInMainThread(Runnable runnable) {
        // Comparing thread ids avoids a post on the main thread. There the runnable runs
        // synchronously; from any other thread it runs later.
        if (Thread.currentThread().getId() == App.mMainThreadId) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Always posted, even from the main thread, and the delay counts from this call.
        getHandler().postDelayed(runnable, delayMillis);
    }
}
