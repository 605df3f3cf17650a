/*
 * Checks the update prompt MainActivity shows at start by setting the backend's latest release
 * before each launch. First, a newer release brings a dialog whose confirm button fires an
 * ACTION_VIEW intent for the download URL. Then, with the application marked debuggable and an
 * older release set, a relaunch toasts that the app is up to date. The finally block puts the
 * release back whatever the outcome.
 */
package com.daldezo.app.modules.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.AppLauncher;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** MainActivity checks for an update on start: a release build asks the app's server, a debug build the beta channel. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerReleaseOffersUpdateAndDebugBuildSaysUpToDate() {
        AppLauncher.startBackend();
        try {
            // Release 2 with notes and a download URL is set before login, so the check that runs
            // on start finds it.
            Backend.setLatestRelease(2, "修复了一些问题", "http://127.0.0.1/app-2.apk", false);
            AppLauncher.loginAs("13800080060", "secret1", "升级", 1, AppLauncher.AVATAR);
            MaterialDialog dialog = (MaterialDialog) AppLauncher.dialog("修复了一些问题");
            assertEquals("暂不升级", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
            // The dismiss button is shown, so this update can be skipped.
            assertEquals(View.VISIBLE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            AppLauncher.settle();
            // Intents aimed outside the app are recorded in sOutsideIntents; the newest one is the
            // download started by the confirm button.
            Intent download = AppLauncher.sOutsideIntents.get(AppLauncher.sOutsideIntents.size() - 1);
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1/app-2.apk", download.getDataString());

            Backend.setLatestRelease(1, "", "", false);
            // Setting FLAG_DEBUGGABLE on the running application's info makes the relaunched
            // MainActivity take the debug-build path.
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            ShadowToast.reset();
            Activity screen = AppLauncher.relaunch();
            assertEquals(MainActivity.class, screen.getClass());
            // Toasts are reset just before the relaunch, so this is the update check's own
            // message.
            assertEquals("当前已经是最新版本", AppLauncher.toast());
        } finally {
            // The release is set back to 0 even when an assertion fails, so later tests that use
            // the backend do not meet this release.
            Backend.setLatestRelease(0, "", "", false);
        }
    }
}
