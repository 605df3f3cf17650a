/*
 * Tests the login screen against the local backend. A successful login saves the server's token
 * with its prefix and shows the four bottom tabs. Refused logins show a toast and stay on the
 * login screen with no token stored. The private login helper types both fields, taps the button
 * and returns the newest toast.
 */
package com.daldezo.app.modules.login;

import android.app.Activity;
import android.text.TextUtils;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.login.view.LoginActivity;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginSavesTheServersTokenAndReachesTheTabs() {
        Activity screen = AppLauncher.loginAs("13800080010", "secret1", "小红", 2, AppLauncher.AVATAR);
        assertEquals(MainActivity.class, screen.getClass());
        String uuid = RxSPManager.getInstance().getPreferenceUUID().get();
        // The stored token is "Qxt " followed by the server's token. For example, a server token
        // "abc" is saved as "Qxt abc".
        assertEquals("Qxt " + Backend.tokenOf(uuid), RxSPManager.getInstance().getPreferenceToken().get());
        assertTrue(AppLauncher.visibleTexts(screen.getWindow().getDecorView())
                .containsAll(Arrays.asList("遇见", "找朋友", "消息", "我的")));
    }

    /** Empty fields are refused on the screen; a wrong password gets the server's word. */
    @Test
    public void refusedLoginsShowWhy() {
        AppLauncher.startBackend();
        Backend.createUser("13800080011", "secret1", "小刚", 1);
        AppLauncher.launch();
        AppLauncher.click(R.id.intro_login);
        // With both fields empty the screen refuses locally, and the toast asks for phone and
        // password.
        assertEquals("请输入手机号和密码", login("", ""));
        assertEquals("密码错误", login("13800080011", "secret2"));
        assertEquals(LoginActivity.class, AppLauncher.top().getClass());
        // The preference is checked after the failed logins to confirm none of them wrote a token.
        assertTrue(TextUtils.isEmpty(RxSPManager.getInstance().getPreferenceToken().get()));
    }

    private static String login(String mobile, String password) {
        // Clearing earlier toasts ensures toast() reports the one raised by this attempt.
        ShadowToast.reset();
        AppLauncher.type(R.id.login_username, mobile);
        AppLauncher.type(R.id.login_password, password);
        AppLauncher.click(R.id.login_button);
        return AppLauncher.toast();
    }
}
