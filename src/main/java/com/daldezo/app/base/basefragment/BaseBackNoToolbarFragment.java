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
        // This is posted on start only when isBack() and needHideBottomBar() both return true.
        // Overriding either of them to false stops this post.
        if (isBack() && needHideBottomBar()) {
            EventBus.getDefault().post(new HideBottomBarEvent(true));
        }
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
