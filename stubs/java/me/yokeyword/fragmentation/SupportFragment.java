/*
 * Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation library, not served by
 * any registry), written for this project from the calls the app makes.
 *
 * A support Fragment that lives in a FragmentStack: start/pop/popTo work on the stack of the
 * manager this fragment is in, loadRootFragment/popChild/getTopChildFragment on its child
 * manager. It reports when the user can see it (onSupportVisible/onSupportInvisible: shown, not
 * hidden, the current pager page, resumed, and its parent fragment visible), calls
 * onLazyInitView once before it is first visible, and onEnterAnimationEnd once its view exists
 * (no transitions are played, so that is posted right after onActivityCreated).
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment {

    // 启动模式
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    protected SupportActivity _mActivity;

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateSupportVisible();
        }
    }

    /**
     * Works out whether the user sees this fragment now; on a change calls the callbacks and
     * passes the change on to the child fragments.
     */
    void updateSupportVisible() {
        boolean visible = isAdded() && !isHidden() && getUserVisibleHint() && isResumed();
        Fragment parent = getParentFragment();
        if (visible && parent instanceof SupportFragment) {
            visible = ((SupportFragment) parent).isSupportVisible();
        } else if (visible && parent != null) {
            visible = !parent.isHidden() && parent.getUserVisibleHint();
        }
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /**
     * 对用户可见时调用
     */
    public void onSupportVisible() {
    }

    /**
     * 对用户不可见时调用
     */
    public void onSupportInvisible() {
    }

    /**
     * 第一次对用户可见时调用一次(懒加载)
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 入栈完成后调用(本实现无转场动画)
     */
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /**
     * 返回键: true 表示已处理; false 交给上一层 (父Fragment, 最后是Activity)
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * Starts toFragment over this one in the same container; launchMode is STANDARD, SINGLETOP
     * or SINGLETASK.
     */
    public void start(SupportFragment toFragment, int launchMode) {
        FragmentStack.start(getFragmentManager(), this, toFragment, launchMode, getId());
    }

    /**
     * Puts toFragment in this fragment's container in place of what is there.
     */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        FragmentStack.replace(getFragmentManager(), getId(), toFragment, addToBackStack);
    }

    public void pop() {
        FragmentStack.pop(getFragmentManager());
    }

    /**
     * Pops back to the newest fragment of targetFragmentClass in this fragment's stack, that one
     * included when includeTargetFragment.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getFragmentManager(), targetFragmentClass.getName(), includeTargetFragment);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentStack.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void popChild() {
        FragmentStack.pop(getChildFragmentManager());
    }

    public SupportFragment getTopChildFragment() {
        return FragmentStack.getTop(getChildFragmentManager());
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Shows showFragment and hides every other fragment of the child stack.
     */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentStack.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    protected void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showSoftInput(final View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
