package com.daldezo.app.base.mvp;

/**
 * A screen that can show the "no network" view with a retry button.
 */
public interface IErrorView extends IBaseView {
    void showError(boolean show);

    void retryConnectToInternet();
}
