/*
 * Checks password recovery end to end against the local test backend: it creates a user, walks the
 * login screen's forgot-password path, and asserts the outcome through the app's screens and
 * direct login attempts. An unknown number is tried first. The recovery then continues on the same
 * screen with the registered number. The SMS code is read straight from the backend rather than
 * typed by hand.
 */
package com.daldezo.app.modules.findpassword;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    /** Log in → forgot password → phone (an unknown one first) → SMS code → new password → logged in; the new password is the one that works. */
    @Test
    public void newPasswordReplacesTheForgottenOne() {
        AppLauncher.startBackend();
        Backend.createUser("13800080030", "secret1", "健忘", 1, AppLauncher.AVATAR);
        AppLauncher.launch();
        AppLauncher.click(R.id.intro_login);
        AppLauncher.click(R.id.login_forgetpwd);
        // The confirm button starts disabled while the phone field is empty.
        assertFalse(AppLauncher.find(R.id.certifyphone_bt).isEnabled());
        AppLauncher.type(R.id.certifyphone_editext, "13800080039");
        AppLauncher.click(R.id.certifyphone_bt);
        // An unregistered number leads to a screen offering to register, not to the code step.
        until(R.id.textview_to_register);

        AppLauncher.type(R.id.certifyphone_editext, "13800080030");
        AppLauncher.click(R.id.certifyphone_bt);
        until(R.id.certifycode_editext);
        // Typing the code alone moves on to the new-password screen; no confirm button is clicked
        // here.
        AppLauncher.type(R.id.certifycode_editext, Backend.lastCode("13800080030"));
        until(R.id.newpassword_password);
        AppLauncher.type(R.id.newpassword_password, "newpass1");
        AppLauncher.click(R.id.newpassword_bt);
        assertEquals(MainActivity.class, untilTop(MainActivity.class).getClass());
        assertTrue(logsIn("13800080030", "newpass1"));
        // Both logins are checked so the test proves that the old password stops working, not only
        // that the new one works.
        assertFalse(logsIn("13800080030", "secret1"));
    }

}
