package com.daldezo.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.otherui.activity.SplashActivity;
import com.daldezo.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: starts SplashActivity from the launcher intent (App is the Application), then
 * follows every activity the app starts, as Android would, until the app settles; describes the
 * screen it ends on. The backend stand-in is started once per JVM on a free loopback port.
 */
public final class AppLauncher {

    private static final List<ActivityController<? extends Activity>> sControllers = new ArrayList<>();
    /** Where each activity is in its lifecycle (so none is paused or stopped twice). */
    private static final Map<ActivityController<? extends Activity>, Integer> sStates = new IdentityHashMap<>();
    private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2, DESTROYED = 3;
    private static int sBackendPort;
    /** Rx actions running on background schedulers (network calls and the like). */
    private static final AtomicInteger sRunning = new AtomicInteger();

    static {
        // tests create users in the backend before the app starts
        startBackend();
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            sRunning.incrementAndGet();
            try {
                action.call();
            } finally {
                sRunning.decrementAndGet();
            }
        });
    }

    private AppLauncher() {
    }

    /** Starts the backend stand-in once per JVM and points the app's REST clients at it. */
    public static synchronized void startBackend() {
        if (Backend.url() == null) {
            try {
                // NetService keeps the first URL, so a stopped backend comes back on the same port.
                sBackendPort = Backend.start(sBackendPort).getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("daldezo.api.url", Backend.url());
        System.setProperty("daldezo.firim.url", Backend.url());
    }

    /**
     * A fresh install: starts the app from its launcher intent with no saved data and returns the
     * activity it ends on. (Robolectric gives each test a new Application, but the app's preference
     * singleton keeps the first one's SharedPreferences, so those are wiped here.)
     */
    public static Activity launch() {
        try {
            Field field = com.f2prateek.rx.preferences.Preference.class.getDeclaredField("preferences");
            field.setAccessible(true);
            ((SharedPreferences) field.get(RxSPManager.getInstance().getPreferenceToken())).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return relaunch();
    }

    /** Starts the app again from its launcher intent, keeping what it saved; returns where it ends. */
    public static Activity relaunch() {
        startBackend();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        }
        closeScreens();
        sOutsideIntents.clear();
        start(launcher);
        return settle();
    }

    /**
     * A new process: the screens of an earlier run are gone, newest first (the app's EventBus and IM
     * handlers live as long as the JVM, so screens left open would answer a later test's events).
     */
    public static void closeScreens() {
        for (int i = sControllers.size() - 1; i >= 0; i--) {
            try {
                moveTo(sControllers.get(i), DESTROYED);
            } catch (RuntimeException e) {
                // a screen of an earlier test: Robolectric has taken its window down already
            }
        }
        sControllers.clear();
        sStates.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands an intent to the running activity of its class as a new one (as Android does for a
     * singleTask or singleTop activity): paused, onNewIntent, resumed; then lets the app settle.
     */
    public static Activity newIntent(Intent intent) {
        for (ActivityController<? extends Activity> controller : sControllers) {
            if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && sStates.get(controller) != DESTROYED) {
                boolean resumed = sStates.get(controller) == RESUMED;
                if (resumed) {
                    moveTo(controller, PAUSED);
                }
                controller.newIntent(intent);
                if (resumed) {
                    moveTo(controller, RESUMED);
                }
                return settle();
            }
        }
        throw new AssertionError("no running " + intent.getComponent().getClassName());
    }

    /** Runs the main looper and background work until no new activity starts; returns the top one. */
    public static Activity settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 15000;
        long clock = quietSince;
        while (System.currentTimeMillis() < deadline) {
            // the main looper's clock follows the wall clock, so delayed posts run as on a device
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (closeFinished()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (sRunning.get() > 0) {
                // a request or other background work is still running: its result comes later
                quietSince = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - quietSince > 800 && top() != null) {
                break;
            }
            sleep(20);
        }
        return top();
    }

    /** Clicks the view with this id on the top screen, then lets the app settle. */
    public static Activity click(int id) {
        View view = find(id);
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        return settle();
    }

    /** Types into the EditText with this id on the top screen. */
    public static void type(int id, String text) {
        ((TextView) find(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id on the top screen (the deepest visible one when several match). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        View found = findVisible(top().getWindow().getDecorView(), id);
        if (found == null) {
            throw new AssertionError("no visible view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    + " on " + describe(top()));
        }
        return (T) found;
    }

    private static View findVisible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View match = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = findVisible(group.getChildAt(i), id);
                if (child != null) {
                    return child;
                }
            }
        }
        return match;
    }

    /** A 1x1 PNG, for users who need an avatar. */
    public static final byte[] AVATAR = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP475UDAAQBAbZ4JGoHAAAAAElFTkSuQmCC", 0);

    /** Creates a user without an avatar through the backend stand-in and logs in from the start screen. */
    public static Activity loginAs(String mobile, String password, String nickname, int gender) {
        return loginAs(mobile, password, nickname, gender, null);
    }

    /** Creates a user through the backend stand-in and logs in as that user from the start screen. */
    public static Activity loginAs(String mobile, String password, String nickname, int gender, byte[] avatar) {
        startBackend();
        Backend.createUser(mobile, password, nickname, gender, avatar);
        launch();
        click(R.id.intro_login);
        type(R.id.login_username, mobile);
        type(R.id.login_password, password);
        return click(R.id.login_button);
    }

    /** The newest started activity that is not finishing. */
    public static Activity top() {
        for (int i = sControllers.size() - 1; i >= 0; i--) {
            Activity activity = sControllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The activity, its top fragment and the visible texts. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof android.support.v4.app.FragmentActivity) {
            Fragment top = topFragment(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager());
            if (top != null) {
                out.append("fragment: ").append(top.getClass().getName()).append('\n');
            }
        }
        out.append("texts:");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            out.append("\n  ").append(text);
        }
        return out.toString();
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The deepest visible fragment of the stack. */
    private static Fragment topFragment(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                Fragment child = topFragment(fragment.getChildFragmentManager());
                return child != null ? child : fragment;
            }
        }
        return null;
    }

    /** Intents for screens outside the app (browser, market, settings, SMS...), in the order sent. */
    public static final List<Intent> sOutsideIntents = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        if (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("[launcher] outside the app: " + intent);
            sOutsideIntents.add(intent);
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // as on a device: the resumed one pauses, the new one comes up, then the one below stops
            List<ActivityController<? extends Activity>> below = new ArrayList<>();
            for (ActivityController<? extends Activity> controller : sControllers) {
                if (sStates.get(controller) == RESUMED) {
                    moveTo(controller, PAUSED);
                    below.add(controller);
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            sControllers.add(controller);
            sStates.put(controller, RESUMED);
            controller.setup();
            for (ActivityController<? extends Activity> under : below) {
                moveTo(under, under.get().isFinishing() ? DESTROYED : STOPPED);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Activities that finish are paused, the one that comes to the top again is restarted and
     * resumed, then the finished ones stop and are destroyed. Returns whether any of this happened.
     */
    private static boolean closeFinished() {
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : sControllers) {
            if (controller.get().isFinishing() && sStates.get(controller) != DESTROYED) {
                if (sStates.get(controller) == RESUMED) {
                    moveTo(controller, PAUSED);
                }
                finished.add(controller);
            }
        }
        boolean moved = !finished.isEmpty();
        for (ActivityController<? extends Activity> controller : sControllers) {
            if (controller.get() == top() && sStates.get(controller) != RESUMED) {
                moveTo(controller, RESUMED);
                moved = true;
            }
        }
        for (ActivityController<? extends Activity> controller : finished) {
            moveTo(controller, DESTROYED);
        }
        return moved;
    }

    /** Moves an activity along its lifecycle, one step at a time, as Android does. */
    private static void moveTo(ActivityController<? extends Activity> controller, int state) {
        int now = sStates.get(controller);
        if (now == RESUMED && state > RESUMED) {
            controller.pause();
            now = PAUSED;
        }
        if (now == PAUSED && state > PAUSED) {
            controller.stop();
            now = STOPPED;
        }
        if (now == STOPPED && state == DESTROYED) {
            controller.destroy();
            now = DESTROYED;
        }
        if (now == STOPPED && state < STOPPED) {
            controller.restart();   // onRestart, then onStart
            now = PAUSED;
        }
        if (now == PAUSED && state == RESUMED) {
            controller.resume();
            now = RESUMED;
        }
        sStates.put(controller, now);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
