package com.daldezo.app.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.constant.Constants;
import com.daldezo.app.utils.ToastUtil;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber of one api request. onNext goes to onSuccess; an HTTP error whose body reads as
 * ErrorModel goes to onFail(status, model); any other error (no connection, timeout, unreadable
 * body) goes to onDisconnect. onComplete runs at the end of both paths.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> implements INetResult<T> {

    private static final String TAG = "HttpSubscriber";

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        ErrorModel errorModel = null;
        int code = 0;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            code = exception.code();
            try {
                if (exception.response() != null && exception.response().errorBody() != null) {
                    errorModel = new Gson().fromJson(exception.response().errorBody().string(), ErrorModel.class);
                }
            } catch (Exception e1) {
                Logger.e(TAG, e1.toString());
            }
        } else {
            e.printStackTrace();
        }
        if (errorModel != null && errorModel.getErrors() != null) {
            onFail(code, errorModel);
        } else {
            onDisconnect();
        }
        onComplete();
    }

    @Override
    public void onFail(int requestCode, ErrorModel error) {
        // Default: show the server's detail, else the known text for the code.
        ErrorModel.Errors errors = error.getErrors();
        String text = errors.getDetail();
        if (TextUtils.isEmpty(text)) {
            text = Constants.ERRORS.get(errors.getCode());
        }
        if (TextUtils.isEmpty(text)) {
            text = errors.getCode();
        }
        Logger.e(TAG, requestCode + " " + errors.getCode());
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.showShort(text);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onDisconnect() {
        ToastUtil.showShort("网络连接失败，请检查网络");
    }
}
