/*
 * Lets a presenter drive its screen: hand over Rx subscriptions for it to keep, show or hide
 * loading, open a fragment and get a Context.
 */
package com.daldezo.app.base.mvp;

import android.content.Context;

import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscription;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {
    void addSubscription(Subscription s);

    void showDialog(String title);

    void setLoadingView(boolean showing);

    void startFragment(SupportFragment fragment);

    Context getViewContext();
}
