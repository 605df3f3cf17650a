package com.daldezo.app.network;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * Subscriber for local work (timers, files, bitmaps): callers give onNext; errors are logged and
 * onComplete runs at the end either way.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscriber";

    @Override
    public void onCompleted() {
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, String.valueOf(e));
        onComplete();
    }

    protected void onComplete() {
    }
}
