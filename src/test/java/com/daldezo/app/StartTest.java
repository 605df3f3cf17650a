package com.daldezo.app;

import android.app.Activity;

import com.daldezo.app.modules.introduce.IntroActivity;
import com.daldezo.app.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start job: the app runs from its launcher intent and routes on the saved login.
 * `mvn -q test -Dtest=StartTest#freshInstallEndsOnIntro` is the README's start command: it prints
 * the screen the app ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallEndsOnIntro() {
        Activity screen = AppLauncher.launch();
        System.out.println(AppLauncher.describe(screen));
        assertEquals(IntroActivity.class, screen.getClass());
    }

    @Test
    public void savedLoginRelaunchesToMainWithItsFourTabs() {
        AppLauncher.loginAs("13800080001", "secret1", "启动甲", 1, AppLauncher.AVATAR);
        Activity screen = AppLauncher.relaunch();
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(AppLauncher.describe(screen), AppLauncher.visibleTexts(screen.getWindow().getDecorView())
                .containsAll(Arrays.asList("遇见", "找朋友", "消息", "我的")));
    }
}
