/*
 * Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation library, not served by
 * any registry), written for this project from the calls the app makes.
 *
 * An AppCompatActivity whose support FragmentManager holds a FragmentStack. Back goes first to
 * the fragment the user sees (the deepest shown one, through child stacks), then to its parent
 * fragments; when none takes it, onBackPressedSupport pops the stack, or at its root finishes.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /**
     * 转场动画; this stand-in plays no transitions, so the choice has no effect.
     */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        SupportFragment active = FragmentStack.getActive(getSupportFragmentManager());
        while (active != null) {
            SupportFragment child = FragmentStack.getActive(active.getChildFragmentManager());
            if (child == null) {
                break;
            }
            active = child;
        }
        for (Fragment f = active; f != null; f = f.getParentFragment()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /**
     * 没有Fragment处理返回键时调用: 栈内多于一个则出栈, 否则结束Activity
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * Adds all fragments to the container at once and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, SupportFragment.STANDARD);
    }

    /**
     * Starts toFragment over the fragment the user sees, in its container (the content view
     * when there is none).
     */
    public void start(SupportFragment toFragment, int launchMode) {
        SupportFragment from = FragmentStack.getActive(getSupportFragmentManager());
        if (from == null) {
            from = FragmentStack.getTop(getSupportFragmentManager());
        }
        FragmentStack.start(getSupportFragmentManager(), from, toFragment, launchMode, android.R.id.content);
    }

    public void pop() {
        FragmentStack.pop(getSupportFragmentManager());
    }

    /**
     * Shows showFragment and hides every other fragment.
     */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentStack.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public SupportFragment getTopFragment() {
        return FragmentStack.getTop(getSupportFragmentManager());
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }
}
