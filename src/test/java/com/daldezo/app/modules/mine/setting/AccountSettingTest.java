/*
 * Both tests start from openSettings, which logs a fresh number in with an avatar and opens the
 * settings menu from the mine tab. The password test verifies the phone with the code the test
 * backend issued, saves a new password and then checks both passwords against the server. The
 * log-out test confirms the dialog and checks that the local token, the local uuid and the server
 * session are all cleared.
 */
package com.daldezo.app.modules.mine.setting;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.introduce.IntroActivity;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.mine.setting.changepassword.ChangePasswordActivity;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs of Settings: change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    @Test
    public void changePasswordThroughPhoneAndCode() {
        // Each test uses its own number, so the accounts and their passwords never overlap.
        openSettings("13800080040");
        // click returns the activity the click leads to, which lets the test check the screen
        // type.
        Activity screen = AppLauncher.click(R.id.setting_change_pwd);
        assertEquals(ChangePasswordActivity.class, screen.getClass());
        AppLauncher.type(R.id.certifyphone_editext, "13800080040");
        AppLauncher.click(R.id.certifyphone_bt);
        until(R.id.certifycode_editext);
        // lastCode returns the SMS code the test backend issued for this number, standing in for
        // reading the phone.
        AppLauncher.type(R.id.certifycode_editext, Backend.lastCode("13800080040"));
        until(R.id.newpassword_password);
        // Clearing earlier toasts makes toast() return only the one shown by saving the password.
        ShadowToast.reset();
        AppLauncher.type(R.id.newpassword_password, "changed2");
        AppLauncher.click(R.id.newpassword_bt);
        assertEquals("修改密码成功", toast());
        assertEquals(MainActivity.class, AppLauncher.top().getClass());
        // logsIn asks the server, so the new password must work and the old secret1 must fail.
        assertTrue(logsIn("13800080040", "changed2"));
        assertFalse(logsIn("13800080040", "secret1"));
    }

    @Test
    public void logOutClearsTheSavedUserAndReturnsToIntro() {
        openSettings("13800080041");
        // The uuid is read before logging out, because logging out empties it and the server check
        // needs it.
        String uuid = RxSPManager.getInstance().getPreferenceUUID().get();
        AppLauncher.click(R.id.setting_log_out);
        // The log-out confirmation is a MaterialDialog; its positive button confirms.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(IntroActivity.class, untilTop(IntroActivity.class).getClass());
        assertTrue(TextUtils.isEmpty(RxSPManager.getInstance().getPreferenceToken().get()));
        assertTrue(TextUtils.isEmpty(RxSPManager.getInstance().getPreferenceUUID().get()));
        assertTrue("the server ended the session", Backend.tokenOf(uuid) == null);
        // With no saved user, a relaunch starts on the intro screen.
        assertEquals(IntroActivity.class, AppLauncher.relaunch().getClass());
    }

    /** Logs in with an avatar, opens 我的 and its settings menu. */
    private static void openSettings(String mobile) {
        // substring(9) keeps the last two digits of the 11-digit number, so 13800080040 gives the
        // nickname 设置40 and each test has a distinct name.
        AppLauncher.loginAs(mobile, "secret1", "设置" + mobile.substring(9), 1, AppLauncher.AVATAR);
        tab(TabEvent.MINE_POSITION);
        menu(R.id.action_setting);
    }
}
