package me.yokeyword.fragmentation;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fragment stack of the Fragmentation stand-in, driven the way the app's screens drive it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentStackTest {

    static final int CONTAINER_ID = 0x00ff0001;
    static final int CHILD_CONTAINER_ID = 0x00ff0002;

    public static class StackActivity extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER_ID);
            setContentView(container);
        }
    }

    /**
     * Records its callbacks; consumes back when consumeBack is set.
     */
    public static class Page extends SupportFragment {
        final List<String> events = new ArrayList<>();
        boolean consumeBack;
        int backPresses;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(inflater.getContext());
            view.setId(CHILD_CONTAINER_ID);
            return view;
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            events.add("lazy");
        }

        @Override
        public void onSupportVisible() {
            events.add("visible");
        }

        @Override
        public void onSupportInvisible() {
            events.add("invisible");
        }

        @Override
        protected void onEnterAnimationEnd(Bundle savedInstanceState) {
            events.add("enter");
        }

        @Override
        public boolean onBackPressedSupport() {
            backPresses++;
            return consumeBack;
        }

        int count(String event) {
            int n = 0;
            for (String e : events) {
                if (e.equals(event)) {
                    n++;
                }
            }
            return n;
        }
    }

    public static class PageA extends Page {
    }

    public static class PageB extends Page {
    }

    public static class PageC extends Page {
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StackActivity startWithRoot(SupportFragment root) {
        StackActivity activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        activity.loadRootFragment(CONTAINER_ID, root);
        idle();
        return activity;
    }

    @Test
    public void startHidesPreviousAndPopShowsItAgain() {
        PageA a = new PageA();
        StackActivity activity = startWithRoot(a);
        assertTrue(a.isSupportVisible());
        assertEquals(Arrays.asList("lazy", "visible", "enter"), a.events);

        PageB b = new PageB();
        a.start(b);
        idle();
        // The page below is hidden and keeps its view, it is not destroyed.
        assertTrue(a.isAdded());
        assertTrue(a.isHidden());
        assertNotNull(a.getView());
        assertFalse(a.isSupportVisible());
        assertEquals("invisible", a.events.get(a.events.size() - 1));
        assertTrue(b.isSupportVisible());
        assertEquals(1, b.count("enter"));
        assertSame(b, activity.getTopFragment());

        b.pop();
        idle();
        assertFalse(b.isAdded());
        assertFalse(a.isHidden());
        assertTrue(a.isSupportVisible());
        assertEquals(2, a.count("visible"));
        assertEquals(1, a.count("lazy"));
        assertSame(a, activity.getTopFragment());
    }

    @Test
    public void singleTaskStartPopsAboveTheExistingInstance() {
        PageA a = new PageA();
        StackActivity activity = startWithRoot(a);
        PageB b = new PageB();
        a.start(b);
        PageC c = new PageC();
        b.start(c);
        idle();

        c.start(new PageB(), SupportFragment.SINGLETASK);
        idle();
        assertFalse(c.isAdded());
        assertSame(b, activity.getTopFragment());
        assertTrue(b.isSupportVisible());
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertSame(b, activity.findFragment(PageB.class));
    }

    @Test
    public void backPressPopsThenAtTheRootGoesToTheActivity() {
        PageA a = new PageA();
        StackActivity activity = startWithRoot(a);
        PageB b = new PageB();
        a.start(b);
        idle();

        activity.onBackPressed();
        idle();
        assertEquals(1, b.backPresses);
        assertFalse(b.isAdded());
        assertTrue(a.isSupportVisible());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        assertEquals(1, a.backPresses);
        assertTrue(a.isAdded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressReachesTheTopOfANestedChildStackFirst() {
        PageA parent = new PageA();
        StackActivity activity = startWithRoot(parent);
        PageB childRoot = new PageB();
        parent.loadRootFragment(CHILD_CONTAINER_ID, childRoot);
        PageC child = new PageC();
        childRoot.start(child);
        idle();
        assertSame(child, parent.getTopChildFragment());
        assertSame(childRoot, parent.findChildFragment(PageB.class));
        assertTrue(child.isSupportVisible());
        assertFalse(childRoot.isSupportVisible());

        child.consumeBack = true;
        activity.onBackPressed();
        assertEquals(1, child.backPresses);
        assertEquals(0, parent.backPresses);
        assertTrue(child.isAdded());

        // Not consumed below: the parent gets it, as the app's tab fragments do to pop their child.
        child.consumeBack = false;
        parent.consumeBack = true;
        activity.onBackPressed();
        assertEquals(1, parent.backPresses);
        parent.popChild();
        idle();
        assertFalse(child.isAdded());
        assertTrue(childRoot.isSupportVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void popToClassIncludingTheTarget() {
        PageA a = new PageA();
        StackActivity activity = startWithRoot(a);
        PageB b = new PageB();
        a.start(b);
        PageC c = new PageC();
        b.start(c);
        idle();

        c.popTo(PageB.class, true);
        idle();
        assertFalse(b.isAdded());
        assertFalse(c.isAdded());
        assertSame(a, activity.getTopFragment());
        assertTrue(a.isSupportVisible());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void showHideAndActivityPauseDriveVisibility() {
        ActivityController<StackActivity> controller = Robolectric.buildActivity(StackActivity.class).setup();
        StackActivity activity = controller.get();
        PageA tab0 = new PageA();
        PageB tab1 = new PageB();
        activity.loadMultipleRootFragment(CONTAINER_ID, 0, tab0, tab1);
        idle();
        assertTrue(tab0.isSupportVisible());
        assertFalse(tab1.isSupportVisible());
        assertEquals(0, tab1.count("lazy"));

        activity.showHideFragment(tab1, tab0);
        idle();
        assertTrue(tab1.isSupportVisible());
        assertEquals(1, tab1.count("lazy"));
        assertFalse(tab0.isSupportVisible());

        controller.pause();
        assertFalse(tab1.isSupportVisible());
        controller.resume();
        assertTrue(tab1.isSupportVisible());
        assertFalse(tab0.isSupportVisible());
        assertEquals(1, tab1.count("lazy"));
    }
}
