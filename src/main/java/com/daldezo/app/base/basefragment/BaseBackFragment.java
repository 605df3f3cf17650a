/*
 * Adds a back arrow to the toolbar that hands clicks to the host activity's back handling, posts a
 * HideBottomBarEvent on EventBus each time the fragment becomes visible, and hides the soft
 * keyboard before the normal back handling runs. Subclasses turn the arrow or the event off by
 * overriding isBack or needHideBottomBar.
 */
package com.daldezo.app.base.basefragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.utils.KeyBoardUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBackFragment extends BaseToolbarFragment {

    @Override
    protected void initToolbarNav(Toolbar toolbar) {
        // With isBack false the toolbar gets no navigation icon or listener from here.
        if (isBack()) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressed();
                }
            });
        }
    }

    protected boolean isBack() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isBack() && needHideBottomBar()) {
            EventBus.getDefault().post(new HideBottomBarEvent(true));
        }
    }

    protected boolean needHideBottomBar() {
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        KeyBoardUtil.hideKeyboard(_mActivity);
        return super.onBackPressedSupport();
    }
}
