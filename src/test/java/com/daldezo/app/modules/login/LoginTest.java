package com.daldezo.app.modules.login;

import android.app.Activity;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginWithPhoneAndPasswordEndsOnMain() {
        Activity screen = AppLauncher.loginAs("13800000001", "secret1", "小明", 1);
        System.out.println(AppLauncher.describe(screen));
        assertEquals(MainActivity.class, screen.getClass());
    }

    @Test
    public void userWithAvatarReachesTheTabs() {
        Activity screen = AppLauncher.loginAs("13800000002", "secret1", "小红", 2, AppLauncher.AVATAR);
        System.out.println(AppLauncher.describe(screen));
        assertEquals(MainActivity.class, screen.getClass());
    }
}
