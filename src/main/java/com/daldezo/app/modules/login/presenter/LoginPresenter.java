/*
 * Runs the login request and applies its result to the view and to stored preferences. Login()
 * reads the credentials from the view, sends them through baseApi().login, unwraps the Data
 * envelope to a Login, and delivers the result on the main thread to an HttpSubscriber. On success
 * the session values are written through RxSPManager before the view is told to navigate. On error
 * the failure is sorted by exception type, and the loading indicator is hidden on each branch. The
 * subscription is handed to the view through addSubscribe.
 */
package com.daldezo.app.modules.login.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.login.model.Login;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.login.view.IUserLoginView;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<IUserLoginView> {

    private static final String TAG = "LoginPresenter";


    public LoginPresenter(IUserLoginView mView) {
        super(mView);
    }

    /**
     * The first subscribeOn(io) sits nearest the source, so the network call runs on the io
     * scheduler. The later subscribeOn(mainThread) governs only where doOnSubscribe runs, which
     * keeps showLoading on the main thread. observeOn(mainThread) then moves the results back for
     * the view callbacks.
     */
    public void Login() {
        mView.addSubscribe(baseApi().login(
                new User(mView.getUserName(), mView.getPassword()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Data<Login>, Login>() {
                    @Override
                    public Login call(Data<Login> loginData) {
                        // Strips the response envelope, so the subscriber sees only the Login
                        // payload.
                        return loginData.getData();
                    }
                })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Login>() {
            @Override
            public void onSuccess(Login model) {
                ToastUtil.showShort("登录成功");
                RxSPManager.getInstance().getPreferenceUUID().set(model.getUuid());
                RxSPManager.getInstance().getPreferenceName().set(model.getNickname());
                // The raw token is saved with a "Qxt " prefix, so the stored value is the
                // ready-to-use header string rather than the bare token.
                RxSPManager.getInstance().getPreferenceToken().set("Qxt " + model.getAuthToken());
                RxSPManager.getInstance().getPreferenceAvatar().set(model.getAvatar());
                // Navigation comes last, so the preferences are already written when the next
                // screen reads them.
                mView.toMainActivity(model);
            }

            @Override
            public void onError(Throwable e) {
                // A timeout is only logged; unlike the generic branch, it does not call
                // onDisconnect.
                if (e instanceof SocketTimeoutException) {
                    Logger.e(TAG,e.getMessage());

                } else if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    Logger.e(TAG, exception.code() + "");
                    Logger.e(TAG, exception.message() + "");
                    if (exception.response() != null && exception.response().errorBody() != null) {
                        try {
                            Logger.e(TAG, exception.response().message());
                            // The error body is read once into a string and reused for both
                            // logging and parsing.
                            String errorBody = exception.response().errorBody().string();
                            Logger.e(TAG, errorBody);
                            ErrorModel errorModel = new Gson().fromJson(errorBody, ErrorModel.class);
                            // onFail is skipped when parsing yields null, so that case ends with
                            // the loading indicator hidden and nothing else.
                            if (errorModel != null) {
                                onFail(exception.code(), errorModel);
                            }
                        } catch (IOException | JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // Any other error type is treated as a lost connection.
                    e.printStackTrace();
                    onDisconnect();
                }
                // Called explicitly so hideLoading runs after an error as well as after normal
                // completion.
                onComplete();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        }));
    }

    /**
     * Empties both input fields through the view; it does not touch the stored preferences.
     */
    public void clear() {

        mView.clearUserName();
        mView.clearPassword();
    }



}
