package com.daldezo.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.recharge.model.PayItem;
import com.daldezo.app.network.Api;
import com.daldezo.app.otherui.activity.SplashActivity;
import com.daldezo.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: starts SplashActivity from the launcher intent (App is the Application), then
 * follows every activity the app starts, as Android would, until the app settles; describes the
 * screen it ends on. The backend stand-in is started once per JVM on a free loopback port.
 * The tests' steps are here too, once: what a user does on the screen, and what other users and the
 * payment platform do through the backend.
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

    /** Clicks the view with this id on the top screen (once it shows), then lets the app settle. */
    public static Activity click(int id) {
        View view = until(id);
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

    /**
     * Creates a user through the backend stand-in, starts the app fresh and logs in as that user;
     * returns the tabs once they show.
     */
    public static Activity loginAs(String mobile, String password, String nickname, int gender, byte[] avatar) {
        startBackend();
        Backend.createUser(mobile, password, nickname, gender, avatar);
        launch();
        return login(mobile, password);
    }

    /** Logs in from the start screen as a user the backend has; returns the tabs once they show. */
    public static Activity login(String mobile, String password) {
        click(R.id.intro_login);
        type(R.id.login_username, mobile);
        type(R.id.login_password, password);
        click(R.id.login_button);
        return untilTop(MainActivity.class);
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

    // ---------- the tests' steps on the screen ----------

    /**
     * Settles until the condition holds (the launcher's settle stops after 0.8 s without a new
     * activity, and a busy machine answers slowly); a condition that throws does not hold yet.
     */
    public static Activity until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 40000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > deadline) {
                StringBuilder dialogs = new StringBuilder();
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    dialogs.append(d.isShowing()).append(visibleTexts(d.getWindow().getDecorView()));
                }
                throw new AssertionError("timed out on " + describe(top()) + "\ntoast: "
                        + ShadowToast.getTextOfLatestToast() + "\ndialogs: " + dialogs);
            }
            settle();
        }
        return top();
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (AssertionError | RuntimeException e) {
            return false;
        }
    }

    /** Settles until the view with this id shows on the top screen; returns it. */
    public static <T extends View> T until(int id) {
        until(() -> find(id) != null);
        return find(id);
    }

    /** Settles until the top activity is of this type; returns it. */
    public static Activity untilTop(Class<? extends Activity> type) {
        return until(() -> type.isInstance(top()));
    }

    /** The newest toast's text, once one shows (ShadowToast.reset() before the action). */
    public static String toast() {
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view (a check box too: it handles the tap by its checked change, not a click listener). */
    public static Activity tap(View view) {
        view.performClick();
        layout();
        return settle();
    }

    public static Activity tap(int id) {
        return tap(find(id));
    }

    public static Activity back() {
        top().onBackPressed();
        return settle();
    }

    /** Opens this tab of the main screen (0 遇见, 1 找朋友, 2 消息, 3 我的). */
    public static Activity tab(int position) {
        ViewGroup bar = until(R.id.bottom_bar);
        bar.getChildAt(position).performClick();
        return settle();
    }

    /** Taps a toolbar menu item of the top screen. */
    public static Activity menu(int itemId) {
        Toolbar toolbar = find(R.id.toolbar);
        if (!toolbar.getMenu().performIdentifierAction(itemId, 0)) {
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                items.append(toolbar.getMenu().getItem(i).getTitle()).append(toolbar.getMenu().getItem(i).isEnabled() ? " " : "(disabled) ");
            }
            throw new AssertionError("no menu item " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(itemId)
                    + " among [" + items + "] on " + describe(top()));
        }
        return settle();
    }

    /** The visible texts of the top screen. */
    public static List<String> texts() {
        return visibleTexts(top().getWindow().getDecorView());
    }

    /** The text of the view with this id on the top screen. */
    public static String text(int id) {
        return ((TextView) find(id)).getText().toString().trim();
    }

    /** The view with this id where the user sees it (on the screen: a pager's current page, say). */
    public static View shown(int id) {
        View found = null;
        for (View v : views(top().getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                found = v;
            }
        }
        if (found == null) {
            throw new AssertionError("not shown: " + id + " on " + describe(top()));
        }
        return found;
    }

    /** The deepest, last visible view of this type under root, or null. */
    public static <T extends View> T findType(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    /** The deepest, last visible text view under root that shows this text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) ? view : null;
    }

    /** Clicks the nearest clickable view holding this text (a list row, a button) once the top screen shows it. */
    public static Activity clickText(String text) {
        until(() -> findText(layout(), text) != null);
        return clickText(top().getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view holding this visible text under root (a dialog's, say). */
    public static Activity clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in " + visibleTexts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return settle();
            }
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /**
     * Lets the next frame run (Robolectric's paused clock draws none): the top screen is laid out
     * again and its shown lists bind their rows. Returns the screen's root view.
     */
    public static View layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        for (View v : views(root)) {
            if (v instanceof RecyclerView && v.isShown()) {
                layout((RecyclerView) v);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
    }

    /** The row at this adapter position of a list, scrolled to, bound and laid out. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " in " + list + " of " + describe(top()));
        }
        return holder.itemView;
    }

    /** Taps the row at this adapter position of the list with this id (or the list inside that view). */
    public static Activity item(int id, int position) {
        View view = find(id);
        item(view instanceof RecyclerView ? (RecyclerView) view : findType(view, RecyclerView.class), position).performClick();
        return settle();
    }

    /** Whether a fragment of this class is on the top screen and shown. */
    public static boolean shown(Class<? extends Fragment> type) {
        return shown(((FragmentActivity) top()).getSupportFragmentManager(), type);
    }

    private static boolean shown(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()
                    && (type.isInstance(f) || shown(f.getChildFragmentManager(), type))) {
                return true;
            }
        }
        return false;
    }

    /** The top fragment of the top screen's stack. */
    public static Fragment topFragment() {
        return ((SupportActivity) top()).getTopFragment();
    }

    /** The newest showing dialog that shows this text (its title, say), once one does. */
    public static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && String.join("\n", visibleTexts(d.getWindow().getDecorView())).contains(text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the newest dialog, one a line ("" when it is not showing). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", visibleTexts(dialog.getWindow().getDecorView()));
    }

    /** Presses a button of the newest dialog. */
    public static Activity dialogButton(DialogAction which) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
        return settle();
    }

    /** Presses the positive button of the dialog that shows this text, once it shows. */
    public static Activity positive(String text) {
        ((MaterialDialog) dialog(text)).getActionButton(DialogAction.POSITIVE).performClick();
        return settle();
    }

    /** Taps an item of the newest list dialog. */
    public static Activity dialogItem(int index) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getListView().performItemClick(alert.getListView().getChildAt(index), index, index);
        return settle();
    }

    /** The items of the newest list dialog. */
    public static List<String> dialogItems() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < alert.getListView().getAdapter().getCount(); i++) {
            items.add(String.valueOf(alert.getListView().getAdapter().getItem(i)));
        }
        return items;
    }

    /** Turns the wheels of the open picker to these positions, one after another, then "确定". */
    public static Activity wheels(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int wheel = 0;
        for (View v : views(root)) {
            if (v instanceof NumberPicker && wheel < values.length) {
                NumberPicker picker = (NumberPicker) v;
                int old = picker.getValue();
                picker.setValue(values[wheel++]);
                NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(picker, "mOnValueChangeListener");
                if (listener != null) {
                    listener.onValueChange(picker, old, picker.getValue());
                }
            }
        }
        return clickText(root, "确定");
    }

    private static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** The photo picker stand-in returns these files (and the app may use storage and camera). */
    public static void pick(String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        System.setProperty("daldezo.picker.files", String.join(",", paths));
    }

    /** A small PNG of this colour (each colour has its own MD5). */
    public static String image(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, rgb + x);
            }
        }
        File file = File.createTempFile("img-", ".png");
        ImageIO.write(img, "png", file);
        return file.getAbsolutePath();
    }

    // ---------- users, and what others do through the backend ----------

    /** The logged-in user's uuid. */
    public static String me() {
        return RxSPManager.getInstance().getPreferenceUUID().get();
    }

    /** Another user, a woman with an avatar; returns her uuid (the newest user comes first on the card). */
    public static String user(String mobile, String nickname) {
        startBackend();
        String uuid = Backend.createUser(mobile, "secret1", nickname, 2, AVATAR);
        sleep(5);
        return uuid;
    }

    /** Logs in as a new user with an avatar and opens the "我的" tab, loaded; returns the user's uuid. */
    public static String profileTab(String mobile, String nickname, int gender) {
        loginAs(mobile, "secret1", nickname, gender, AVATAR);
        tab(TabEvent.MINE_POSITION);
        until(() -> texts().contains(nickname));
        return me();
    }

    /** The app's REST interface as the user with this uuid (null: no one), for what other users do. */
    public static Api api(String uuid) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(uuid == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", "Qxt " + Backend.tokenOf(uuid)).build())).build();
        return new Retrofit.Builder().client(client).baseUrl(Backend.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }

    /** Whether the server lets this mobile and password log in. */
    public static boolean logsIn(String mobile, String password) {
        try {
            return api(null).login(new User(mobile, password)).toBlocking().first().getData().getUuid() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A payment completed outside the app (the test plays the payment platform): an order for the
     * 60-coin card through the app's Api, paid; the app hears of it as after its own payments.
     * Returns the coins.
     */
    public static int pay(String uuid) {
        api(uuid).getAliPayOrder(new PayItem("1")).toBlocking().single();
        int coins = Backend.completeOrder(uuid);
        EventBus.getDefault().post(new UpdateProfileEvent(3));
        if (top() != null) {
            settle();
        }
        return coins;
    }

    public static int balance(String uuid) {
        return Integer.parseInt(api(uuid).getUserInfo(uuid).toBlocking().first().getData().getBalance());
    }

    /** The backend's stored state of a user (for what no route reads back). */
    public static Object user(String uuid) {
        try {
            Method store = Backend.class.getDeclaredMethod("store");
            store.setAccessible(true);
            return ((Map<?, ?>) field(store.invoke(null), "users")).get(uuid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of an object, read by reflection. */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
