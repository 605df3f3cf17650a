/*
 * Drives the registration wizard against the test backend. Existing users are seeded first so the
 * taken-nickname and already-registered paths can be reached. The first test walks every step to
 * MainActivity and checks the saved token, uuid and name. The second checks the phone step's
 * refusals and the hand-off of the number to login and to password recovery. submit clears toasts
 * before pressing complete, so its result is that submission's toast.
 */
package com.daldezo.app.modules.register;

import android.app.Activity;
import android.widget.TextView;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.findpassword.FindPasswordActivity;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** phone → SMS code (a wrong one first) → gender → orientation → match condition → complete (a taken nickname first). */
    @Test
    public void wizardCreatesTheAccountAndLogsIn() throws Exception {
        // The backend starts before the app launches so the seeded user exists when the app first
        // calls it.
        AppLauncher.startBackend();
        Backend.createUser("13800080020", "secret1", "已有此名", 2);
        AppLauncher.launch();
        AppLauncher.click(R.id.intro_register);
        AppLauncher.type(R.id.register_verify_phone_editext, "13800080021");
        AppLauncher.click(R.id.register_verify_phone_bt);
        until(R.id.certifycode_editext);
        String code = Backend.lastCode("13800080021");
        // The wrong code is picked to differ from the real one: if the issued code is 0000 the
        // test types 1111, otherwise 0000.
        AppLauncher.type(R.id.certifycode_editext, code.equals("0000") ? "1111" : "0000");
        // until is given the error view and its result is read as a TextView for the message.
        assertEquals("验证码错误", ((TextView) until(R.id.certifycode_error)).getText().toString());
        // Typing the right code moves the wizard on by itself; the test only waits for the gender
        // step.
        AppLauncher.type(R.id.certifycode_editext, code);
        until(R.id.register_gender_bt_man);
        tap(R.id.register_gender_bt_man);
        tap(R.id.register_sex_bt_opposite);
        AppLauncher.click(R.id.match_condition_next);

        pick(image(0x5588AA));
        AppLauncher.click(R.id.register_complete_addavatar);
        AppLauncher.click(R.id.register_complete_birthday);
        // wheels() with no indices keeps the default date, which the next line checks as
        // 1980-01-01.
        wheels();
        assertEquals("1980-01-01", ((TextView) AppLauncher.find(R.id.register_complete_birthday)).getText().toString());
        AppLauncher.type(R.id.register_complete_nickname, "已有此名");
        assertEquals("昵称已被占用", submit());
        // A refused nickname keeps the user on the registration screen.
        assertEquals(RegisterActivity.class, AppLauncher.top().getClass());

        AppLauncher.type(R.id.register_complete_nickname, "新人小王");
        assertEquals("注册成功", submit());
        Activity screen = untilTop(MainActivity.class);
        assertEquals(MainActivity.class, screen.getClass());
        String uuid = RxSPManager.getInstance().getPreferenceUUID().get();
        // The saved token is the server's session token for this uuid with the prefix "Qxt ".
        assertEquals("Qxt " + Backend.tokenOf(uuid), RxSPManager.getInstance().getPreferenceToken().get());
        // The name is saved after the main screen opens, so the test waits for it.
        until(() -> "新人小王".equals(RxSPManager.getInstance().getPreferenceName().get()));
        assertEquals("新人小王", RxSPManager.getInstance().getPreferenceName().get());
    }

    /** An empty phone can't be sent, a malformed one is refused; a registered one offers log in, whose "forgot password" leads to recovery. */
    @Test
    public void phoneStepRefusesMalformedAndRegisteredNumbers() {
        AppLauncher.startBackend();
        Backend.createUser("13800080022", "secret1", "老用户", 1);
        AppLauncher.launch();
        AppLauncher.click(R.id.intro_register);
        // With an empty field the send button is not clickable.
        assertFalse(AppLauncher.find(R.id.register_verify_phone_bt).isClickable());
        ShadowToast.reset();
        // An 11-digit number that still fails the app's phone format check.
        AppLauncher.type(R.id.register_verify_phone_editext, "10000000000");
        AppLauncher.click(R.id.register_verify_phone_bt);
        assertEquals("手机号格式不正确", toast());

        AppLauncher.type(R.id.register_verify_phone_editext, "13800080022");
        AppLauncher.click(R.id.register_verify_phone_bt);
        // A registered number gets a link to log in instead of the code step.
        until(R.id.textview_to_login);
        AppLauncher.click(R.id.textview_to_login);
        // The number entered at registration is carried into the login form and then into
        // recovery.
        assertEquals("13800080022", ((TextView) AppLauncher.find(R.id.login_username)).getText().toString());
        Activity screen = AppLauncher.click(R.id.login_forgetpwd);
        assertEquals(FindPasswordActivity.class, screen.getClass());
        assertEquals("13800080022", ((TextView) AppLauncher.find(R.id.certifyphone_editext)).getText().toString());
    }

    /**
     * Returns the text of the toast shown after pressing complete, or whatever toast() reports if
     * none appeared.
     */
    private static String submit() {
        ShadowToast.reset();
        AppLauncher.click(R.id.register_complete_bt);
        return toast();
    }
}
