package com.daldezo.app.base.mvp;

import com.daldezo.app.network.Api;
import com.daldezo.app.network.NetService;

/**
 * Presenter base: holds the view and reaches the REST api.
 */
public abstract class BasePresenter<V extends IBaseView> {

    protected V mView;

    public BasePresenter(V mView) {
        this.mView = mView;
    }

    protected Api baseApi() {
        return NetService.getInstance().getApi();
    }

    /**
     * Subclasses release what they hold; the view reference stays.
     */
    public void onDestroy() {
    }
}
