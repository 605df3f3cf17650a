/*
 * Runs under Robolectric on a plain AppCompatActivity to check DialogUtil.show. The returned
 * dialog is already showing and has a negative button labelled 取消 that the caller never passed. A
 * click on the positive button runs the given listener and dismisses the dialog.
 */
package com.daldezo.app.utils;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilTest {

    @Test
    public void confirmDialogShowsOnAppThemeAndClosesOnPositive() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // A one-element array lets the lambda set a flag, since a local captured by a lambda must
        // be effectively final.
        final boolean[] confirmed = {false};
        AlertDialog dialog = DialogUtil.show(activity, "退出", "确定退出吗?", "确定", (d, which) -> confirmed[0] = true);
        assertTrue(dialog.isShowing());
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("取消", negative.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the work the click posts, including the dismissal,
        // before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
