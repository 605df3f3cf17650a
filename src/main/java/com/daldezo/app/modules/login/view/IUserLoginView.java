/*
 * Defines what LoginPresenter needs from the login screen: credentials, loading toggles,
 * subscription tracking, field clearing, and navigation with the resulting Login.
 */
package com.daldezo.app.modules.login.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.login.model.Login;

import rx.Subscription;

public interface IUserLoginView extends IBaseView {

    String getUserName();

    String getPassword();

    void addSubscribe(Subscription subscription);

    void showFailedError();

    void clearUserName();

    void clearPassword();

    void hideLoading();

    void showLoading();

    void toMainActivity(Login login);
}
