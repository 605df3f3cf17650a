package com.daldezo.app.base.basefragment;

import com.daldezo.app.event.HideBottomBarEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 不包含导航栏
 */
public abstract class BaseBackNoToolbarFragment extends BaseFragment {
    @Override
    public void onStart() {
        super.onStart();
        // This is posted on every start whatever isBack() and needHideBottomBar() return.
        // Overriding them to false does not stop this post.
        EventBus.getDefault().post(new HideBottomBarEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same event can be posted from onStart, onResume and onSupportVisible for one
        // appearance, so handlers see repeats.
        if (isBack() && needHideBottomBar()) {
            EventBus.getDefault().post(new HideBottomBarEvent(true));
        }
    }

    protected boolean isBack() {
        return true;
    }

    /**
     * 是否隐藏底部导航栏
     *
     * @return
     */
    protected boolean needHideBottomBar() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isBack() && needHideBottomBar()) {
            EventBus.getDefault().post(new HideBottomBarEvent(true));
        }
    }
}
