package com.daldezo.app.modules.mine.setting;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.introduce.IntroActivity;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.setting.changepassword.ChangePasswordActivity;
import com.daldezo.app.network.Api;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs of Settings: change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    @Test
    public void changePasswordThroughPhoneAndCode() {
        openSettings("13800080040");
        Activity screen = AppLauncher.click(R.id.setting_change_pwd);
        assertEquals(ChangePasswordActivity.class, screen.getClass());
        AppLauncher.type(R.id.certifyphone_editext, "13800080040");
        AppLauncher.click(R.id.certifyphone_bt);
        until(R.id.certifycode_editext);
        AppLauncher.type(R.id.certifycode_editext, Backend.lastCode("13800080040"));
        until(R.id.newpassword_password);
        ShadowToast.reset();
        AppLauncher.type(R.id.newpassword_password, "changed2");
        AppLauncher.click(R.id.newpassword_bt);
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppLauncher.settle();
        }
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, AppLauncher.top().getClass());
        assertTrue(logsIn("13800080040", "changed2"));
        assertFalse(logsIn("13800080040", "secret1"));
    }

    @Test
    public void logOutClearsTheSavedUserAndReturnsToIntro() {
        openSettings("13800080041");
        String uuid = (String) RxSPManager.getInstance().getPreferenceUUID().get();
        AppLauncher.click(R.id.setting_log_out);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Activity screen = AppLauncher.top();
        for (int i = 0; i < 20 && !(screen instanceof IntroActivity); i++) {
            screen = AppLauncher.settle();
        }
        assertEquals(IntroActivity.class, screen.getClass());
        assertTrue(TextUtils.isEmpty((String) RxSPManager.getInstance().getPreferenceToken().get()));
        assertTrue(TextUtils.isEmpty((String) RxSPManager.getInstance().getPreferenceUUID().get()));
        assertTrue("the server ended the session", Backend.tokenOf(uuid) == null);
        assertEquals(IntroActivity.class, AppLauncher.relaunch().getClass());
    }

    /** Logs in with an avatar, opens 我的 and its settings menu. */
    private static void openSettings(String mobile) {
        AppLauncher.loginAs(mobile, "secret1", "设置" + mobile.substring(9), 1, AppLauncher.AVATAR);
        for (int i = 0; i < 20 && !(AppLauncher.top() instanceof MainActivity); i++) {
            AppLauncher.settle();
        }
        ((ViewGroup) AppLauncher.find(R.id.bottom_bar)).getChildAt(3).performClick();
        AppLauncher.settle();
        ((Toolbar) AppLauncher.find(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_setting, 0);
        AppLauncher.settle();
    }

    private static boolean logsIn(String mobile, String password) {
        Api api = new Retrofit.Builder().baseUrl(Backend.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
        try {
            return api.login(new User(mobile, password)).toBlocking().first().getData().getUuid() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void until(int id) {
        for (int i = 0; i < 20; i++) {
            try {
                AppLauncher.find(id);
                return;
            } catch (AssertionError e) {
                AppLauncher.settle();
            }
        }
        AppLauncher.find(id);
    }
}
