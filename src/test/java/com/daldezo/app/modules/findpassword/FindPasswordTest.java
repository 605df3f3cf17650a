package com.daldezo.app.modules.findpassword;

import android.app.Activity;
import android.widget.TextView;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.network.Api;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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
        assertFalse(AppLauncher.find(R.id.certifyphone_bt).isEnabled());
        AppLauncher.type(R.id.certifyphone_editext, "13800080039");
        AppLauncher.click(R.id.certifyphone_bt);
        until(R.id.textview_to_register);

        AppLauncher.type(R.id.certifyphone_editext, "13800080030");
        AppLauncher.click(R.id.certifyphone_bt);
        until(R.id.certifycode_editext);
        AppLauncher.type(R.id.certifycode_editext, Backend.lastCode("13800080030"));
        until(R.id.newpassword_password);
        AppLauncher.type(R.id.newpassword_password, "newpass1");
        AppLauncher.click(R.id.newpassword_bt);
        Activity screen = AppLauncher.top();
        for (int i = 0; i < 20 && !(screen instanceof MainActivity); i++) {
            screen = AppLauncher.settle();
        }
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(logsIn("13800080030", "newpass1"));
        assertFalse(logsIn("13800080030", "secret1"));
    }

    static boolean logsIn(String mobile, String password) {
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
