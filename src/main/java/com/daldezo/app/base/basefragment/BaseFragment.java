package com.daldezo.app.base.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.event.EmptyEvent;
import com.daldezo.app.network.Api;
import com.daldezo.app.network.NetService;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.BaseScrollView;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.PermissionRequest;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for every fragment: builds the view from getLayoutId, keeps an EventBus registration while
 * the view exists, and holds the progress dialog and the Rx subscriptions released in onDestroy.
 */
public abstract class BaseFragment extends SupportFragment implements IBaseView {

    //进度对话框
    protected MaterialDialog mProgressDialog;

    /**
     * Set by subclasses while a back press must stay on the page (e.g. to close a picker or leave
     * a selection mode); their onBackPressedSupport reads it.
     */
    protected boolean isOverrideOnBackPressedSupport;

    private CompositeSubscription mCompositeSubscription;

    //当前Fragment绑定的布局id
    protected abstract int getLayoutId();

    /**
     * 初始化View（布局刚创建时调用）
     */
    protected abstract void initView(View rootView);

    /**
     * 初始化数据（在 onViewCreated 中调用）
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every request added through addSubscription.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onEvent(EmptyEvent event) {
    }

    @Override
    public void addSubscription(Subscription s) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    /**
     * 默认显示对话框
     */
    protected void showDialog() {
        showDialog("加载中...");
    }

    @Override
    public void showDialog(String title) {
        // One dialog is reused: later calls only change the text and show it again.
        if (mProgressDialog == null) {
            mProgressDialog = MaterialDialogUtil.showProgressIndeterminateDialog(_mActivity, title);
        } else {
            mProgressDialog.setContent(title);
            mProgressDialog.show();
        }
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void setLoadingView(boolean showing) {
        if (showing) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void startFragment(SupportFragment fragment) {
        start(fragment, SINGLETASK);
    }

    @Override
    public Context getViewContext() {
        return _mActivity;
    }

    /**
     * Base Api
     */
    protected Api baseApi() {
        return NetService.getInstance().getApi();
    }

    /**
     * 设置View显示隐藏
     */
    protected void setViewVisibility(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 软键盘弹出时把 scrollView 滚到底部，收起时滚回顶部
     */
    protected void haveViewScrollToBottom(final View root, final BaseScrollView scrollView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private boolean keyboardShown;

                    @Override
                    public void onGlobalLayout() {
                        // A window more than 200dp taller than root means the keyboard is open.
                        int heightDifference = scrollView.getRootView().getHeight() - root.getHeight();
                        if (heightDifference > UIUtil.dp2px(200.0F)) {
                            keyboardShown = true;
                            scrollView.scrollToBottom();
                        } else if (keyboardShown) {
                            keyboardShown = false;
                            scrollView.scrollToTop();
                        }
                    }
                });
    }

    /**
     * 触摸 touchView 时收起 windowView 所在窗口的软键盘
     */
    protected void hiddenKeyboard(View touchView, final View windowView) {
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyBoardUtil.hideKeyboard(windowView);
                }
                // The touch still goes on to the view (e.g. scrolling).
                return false;
            }
        });
    }

    /**
     * 显示一个拒绝权限的Dialog
     *
     * @param messageResId 没有权限需要提示的信息
     * @param request      PermissionRequest
     */
    protected void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
        ((BaseActivity) _mActivity).showRationaleDialog(messageResId, request);
    }
}
