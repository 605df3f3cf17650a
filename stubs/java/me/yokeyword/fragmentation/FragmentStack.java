/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the fragment stack shared by SupportActivity and SupportFragment. Written for this project.
 *
 * One stack lives in one support FragmentManager. Every fragment is added to its container with
 * the class name as its tag and as the name of its back stack entry; starting a fragment hides
 * the one below it in the same transaction, so popping the entry removes the new fragment and
 * shows the old one again. Transactions run at once, so the stack is consistent when a call
 * returns; only a replace runs, as Android's commit() does, on the main looper's next turn, after
 * the caller (often the fragment replaced) has gone on. No transitions are played.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.List;

final class FragmentStack {

    private FragmentStack() {
    }

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // The manager is running a transaction right now (a call from a lifecycle method);
            // it runs this one as soon as the current one ends.
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        String tag = tagOf(to);
        commit(fm, fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag));
    }

    /**
     * All roots go in as one back stack entry; only the one at showPosition stays shown.
     */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            ft.add(containerId, tos[i], tagOf(tos[i]));
            if (i != showPosition) {
                ft.hide(tos[i]);
            }
        }
        ft.addToBackStack(tagOf(tos[showPosition]));
        commit(fm, ft);
    }

    /**
     * @param from        the fragment the new one covers (null: none), its container is used
     * @param containerId the container when from is null
     */
    static void start(FragmentManager fm, SupportFragment from, SupportFragment to, int launchMode, int containerId) {
        String tag = tagOf(to);
        if (launchMode == SupportFragment.SINGLETOP) {
            SupportFragment top = getTop(fm);
            if (top != null && top.getClass() == to.getClass()) {
                return;
            }
        } else if (launchMode == SupportFragment.SINGLETASK && indexOf(fm, tag) >= 0) {
            // An instance is in the stack already: everything above it goes, it comes back on top.
            popTo(fm, tag, false);
            return;
        }
        if (from != null) {
            containerId = from.getId();
        }
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag);
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(tag);
        commit(fm, ft);
    }

    static void replace(FragmentManager fm, int containerId, SupportFragment to, boolean addToBackStack) {
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            allowingStateLoss(fm, fm::popBackStackImmediate);
        }
    }

    /**
     * Pops every entry above the newest one named tag (and that one too when includeTarget).
     * Does nothing when no such entry is in the stack.
     */
    static void popTo(FragmentManager fm, String tag, boolean includeTarget) {
        int index = indexOf(fm, tag);
        if (index < 0) {
            return;
        }
        int id = fm.getBackStackEntryAt(index).getId();
        allowingStateLoss(fm, () -> fm.popBackStackImmediate(id, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0));
    }

    /**
     * Pops as the library does when the activity is stopped (a result or event arriving while
     * another activity is on top): the support FragmentManager refuses pops once its state is saved,
     * so its saved and stopped flags are lifted for the pop.
     */
    private static void allowingStateLoss(FragmentManager fm, Runnable pop) {
        if (!fm.isStateSaved()) {
            pop.run();
            return;
        }
        try {
            Field saved = fm.getClass().getDeclaredField("mStateSaved");
            Field stopped = fm.getClass().getDeclaredField("mStopped");
            saved.setAccessible(true);
            stopped.setAccessible(true);
            boolean wasSaved = saved.getBoolean(fm);
            boolean wasStopped = stopped.getBoolean(fm);
            saved.setBoolean(fm, false);
            stopped.setBoolean(fm, false);
            try {
                pop.run();
            } finally {
                saved.setBoolean(fm, wasSaved);
                stopped.setBoolean(fm, wasStopped);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Index of the newest back stack entry named tag whose fragment is still there, or -1.
     */
    static int indexOf(FragmentManager fm, String tag) {
        if (fm.findFragmentByTag(tag) == null) {
            return -1;
        }
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows show; hides hide, or, when hide is null, every other SupportFragment of the manager.
     */
    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof SupportFragment) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide(hide);
        }
        commit(fm, ft);
    }

    /**
     * The SupportFragment added last, or null.
     */
    static SupportFragment getTop(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /**
     * The SupportFragment added last among those shown (not hidden, and the current page of a
     * pager), or null.
     */
    static SupportFragment getActive(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /**
     * The newest fragment of exactly that class in the manager, or null.
     */
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return fragmentClass.cast(fragments.get(i));
            }
        }
        return null;
    }
}
