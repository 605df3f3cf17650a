package com.daldezo.app.base.basefragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;

/**
 * Fragment with a toolbar. The layout must hold a Toolbar `toolbar` with a title TextView
 * `textView_title`; the toolbar's parent (the app bar) is mAppbar, and an optional
 * `toolbar_divider_line` view is the line under it. Toolbar, title and menu are set up before
 * initView runs, so subclasses may use them there.
 */
public abstract class BaseToolbarFragment extends BaseFragment {

    protected View mAppbar;
    protected Toolbar mToolbar;
    protected TextView mTitle;
    private View mTitleDeviderLine;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initToolbar(rootView);
        initView(rootView);
        return rootView;
    }

    // 处理 Toolbar 的导航和菜单
    private void initToolbar(View rootView) {
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mAppbar = (View) mToolbar.getParent();
        mTitle = (TextView) rootView.findViewById(R.id.textView_title);
        mTitleDeviderLine = rootView.findViewById(R.id.toolbar_divider_line);
        initToolbarNav(mToolbar);
        initToolbarMenu(mToolbar);
    }

    // 处理 Toolbar 的 menu 点击事件；getMenuId() 为 -1 时没有菜单
    private void initToolbarMenu(Toolbar toolbar) {
        if (getMenuId() != -1) {
            toolbar.inflateMenu(getMenuId());
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    menuItemClick(menuItem.getItemId());
                    return true;
                }
            });
        }
    }

    /**
     * 工具栏导航；默认没有返回按钮（BaseBackFragment 加上返回箭头）
     */
    protected void initToolbarNav(Toolbar toolbar) {
    }

    //菜单
    protected int getMenuId() {
        return -1;
    }

    //菜单点击事件
    protected void menuItemClick(int itemId) {
    }

    protected void setTitle(@StringRes int res) {
        mTitle.setText(res);
    }

    protected void setTitle(String str) {
        mTitle.setText(str);
    }

    /**
     * 标题栏下面的分割线是否显示
     */
    protected void setTitleDeviderLineVisiable(boolean visible) {
        if (mTitleDeviderLine != null) {
            mTitleDeviderLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 页面延伸到状态栏下面时（如首页打开的页面），标题栏让出状态栏的高度
     */
    protected void adjustToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && _mActivity instanceof BaseActivity) {
            int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
            mAppbar.setPadding(0, statusHeight, 0, 0);
        }
    }
}
