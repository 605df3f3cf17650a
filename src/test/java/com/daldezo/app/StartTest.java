package com.daldezo.app;

import android.app.Activity;

import com.daldezo.app.modules.introduce.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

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
}
