/*
 * Registers itself through init as the application's activity lifecycle listener and keeps
 * process-wide state that callers read through the getInstance singleton. That state is a status
 * code that other screens read and write, a count of started activities that decides foreground,
 * and the most recently created or resumed activity. getInstance returns null until init has run.
 */
package com.daldezo.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 跟踪 Activity 生命周期：前后台、栈顶 Activity，以及 BaseActivity 据以分支的应用状态。
 * 状态 -1：进程被系统回收后重建（默认值，需回到 MainActivity 重新走启动流程）；
 * 0/1/2：正常（2 由 SplashActivity 设置）；3：被踢下线。
 */
public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {

    private static AppStatusTracker tracker;
    private int mAppStatus = -1;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it stays above
     * zero while any activity is visible. When one activity opens another, the new one starts
     * before the old one stops, so the count does not dip to zero during the switch.
     */
    private int mVisibleCount;
    private Activity mTopActivity;

    private AppStatusTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static void init(Application application) {
        tracker = new AppStatusTracker(application);
    }

    public static AppStatusTracker getInstance() {
        return tracker;
    }

    public int getAppstatus() {
        return mAppStatus;
    }

    public void setAppstatus(int status) {
        mAppStatus = status;
    }

    public boolean isForeground() {
        return mVisibleCount > 0;
    }

    public Activity getTopActivity() {
        return mTopActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so it already points at a launching activity before
        // that activity resumes.
        mTopActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mVisibleCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTopActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mVisibleCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one; destroying an activity
        // lower in the stack leaves the top reference as it is.
        if (mTopActivity == activity) {
            mTopActivity = null;
        }
    }
}
