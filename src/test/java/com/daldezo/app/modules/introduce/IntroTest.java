/*
 * Covers entering and leaving the intro screen outside a normal start. In the first test, a second
 * login of the same user through the IM hub forces this device back to intro with its token
 * cleared. In the second, a guest browses trial cards and is then pushed to register. Both run
 * against the in-process backend and IM hub, and their checks look at the top activity, the latest
 * dialog and stored preferences.
 */
package com.daldezo.app.modules.introduce;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMHub;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.register.RegisterActivity;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ways onto the intro screen other than a fresh start: forced offline; and the guest's way off it. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void loginOnAnotherDeviceSendsThisOneToIntro() {
        AppLauncher.loginAs("13800080050", "secret1", "单点", 1, AppLauncher.AVATAR);
        String uuid = me();
        // The test waits until this user's IM session is open so the kick from the other device
        // has a session to close.
        until(() -> AVIMHub.isOnline(uuid));
        AVIMHub.openElsewhere(uuid, "Mobile");
        Activity screen = untilTop(IntroActivity.class);
        assertEquals(IntroActivity.class, screen.getClass());
        assertTrue(AppLauncher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("你的账号已在其他设备登录，请重新登录"));
        // Being forced offline also clears the saved token.
        assertTrue(TextUtils.isEmpty(RxSPManager.getInstance().getPreferenceToken().get()));
    }

    /** 随便看看 → own gender → trial cards of the other gender; another tab asks the guest to sign up. */
    @Test
    public void guestSeesTrialCardsAndIsAskedToSignUpForMore() {
        AppLauncher.startBackend();
        Backend.createUser("13800080051", "secret1", "试看女", 2, AppLauncher.AVATAR);
        Backend.createUser("13800080052", "secret1", "二号女", 2, AppLauncher.AVATAR);
        AppLauncher.launch();
        AppLauncher.click(R.id.intro_browse);
        // click returns the activity on top after the click, here the main tab screen the guest
        // lands on.
        Activity screen = AppLauncher.click(R.id.gender_man);
        assertEquals(MainActivity.class, screen.getClass());
        // The trial card loads asynchronously, so the nickname is polled until it is non-empty
        // before the checks.
        until(() -> !text(R.id.home_nickname).isEmpty());
        assertFalse(text(R.id.home_nickname).isEmpty());
        assertTrue(text(R.id.home_nickname), text(R.id.home_nickname).startsWith("试看女"));
        AppLauncher.find(R.id.home_like).performClick();             // like: the next trial card
        AppLauncher.settle();
        assertTrue(text(R.id.home_nickname), text(R.id.home_nickname).startsWith("二号女"));

        // Opening the conversations tab as a guest raises a sign-up dialog instead of showing the
        // tab's contents.
        tab(TabEvent.CONVERSATIONS_POSITION);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button leads to RegisterActivity, which settle returns as the new top
        // screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(RegisterActivity.class, AppLauncher.settle().getClass());
    }

}
