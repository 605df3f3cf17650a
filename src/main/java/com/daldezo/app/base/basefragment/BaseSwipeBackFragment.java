/*
 * Base for fragments that can be swiped away to go back. onCreateView inflates the subclass
 * layout, calls initView and then initToolbar, and wraps the root in the swipe-back container.
 * onViewCreated registers with the default EventBus before initData, and onDestroyView
 * unregisters. The empty EmptyEvent subscriber gives every subclass at least one @Subscribe
 * method, which EventBus registration requires.
 */
package com.daldezo.app.base.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.daldezo.app.R;
import com.daldezo.app.event.EmptyEvent;
import com.daldezo.app.utils.ToastUtil;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseSwipeBackFragment extends SwipeBackFragment {

    private static final String TAG = "BaseBackFragment";

    private Toolbar mToolbar;
    private TextView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View attachToSwipeBack = null;
        // A subclass returning -1 gets no inflated layout, so null is returned and the fragment
        // has no view.
        if (getLayoutId() != -1) {
            View rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
            // The layout must contain R.id.toolbar, because initToolbarNav calls methods on it
            // without a null check.
            initToolbar(rootView);
            attachToSwipeBack = attachToSwipeBack(rootView);
        }
        return attachToSwipeBack;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }


    // 处理 Toolbar 的 menu 点击事件
    protected void initToolbarMenu(final Toolbar toolbar) {
        if (getMenuId() != -1) {
            toolbar.inflateMenu(getMenuId());
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    int clickId = menuItem.getItemId();
                    // Every menu click is passed to menuItemClick and reported as handled by
                    // returning true.
                    menuItemClick(clickId);
                    return true;
                }
            });
        }
    }

    // 处理 Toolbar 的导航事件
    protected void initToolbar(View rootView) {
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mTitle = (TextView) rootView.findViewById(R.id.textView_title);
        initToolbarNav(mToolbar);
        initToolbarMenu(mToolbar);
    }


    // 过滤错误信息
    protected boolean filterException(Exception e) {
        boolean hasInternet = true;
        if (e != null) {
            e.printStackTrace();
            hasInternet = false;
            ToastUtil.showShort(e.getMessage());
        }
        return hasInternet;
    }

    //当前Fragment绑定的布局id
    protected abstract int getLayoutId();

    //菜单
    protected int getMenuId() {
        return -1;
    }

    //init View
    protected abstract void initView(View rootView);

    //获取数据
    protected abstract void initData(Bundle savedInstanceState);

    //菜单点击事件
    protected void menuItemClick(int clickId) {
    }


    //设置波纹
    protected void setRipple(View view) {
        // Wraps the view in a ripple layout with a white ripple at 5% alpha, drawn over the
        // content, with the click not delayed.
        MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleDelayClick(false)
                .rippleAlpha(0.05f)
                .rippleColor(ContextCompat.getColor(view.getContext(), R.color.white))
                .rippleHover(true)
                .create();
    }

    //设置波纹
    protected void setRipple(View... view) {
        // Applies the single-view overload to each argument in order.
        for (int i = 0; i < view.length; i++) {
            setRipple(view[i]);
        }
    }

    @Subscribe
    public void onEvent(EmptyEvent emptyEvent) {
    }

    //工具栏导航
    protected void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation clicks use the host activity's back handling.
                _mActivity.onBackPressed();
            }
        });
    }

    protected void setTitle(int res) {
        // mTitle is only set once initToolbar has run in onCreateView, so calling this earlier
        // fails.
        mTitle.setText(res);
    }

    protected void setTitle(String str) {
        mTitle.setText(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
