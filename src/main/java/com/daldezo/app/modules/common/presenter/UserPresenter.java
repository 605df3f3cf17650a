/*
 * Wraps user-profile network calls from baseApi for a view. getUserInfo and postUserInfo return
 * observables that are switched onto the schedulers from RxUtil and passed through
 * handleGoldResult, and they leave subscribing to the caller. cancelNew instead subscribes itself
 * and hands the subscription to the view. getMineInfo reuses getUserInfo with the UUID kept in
 * RxSPManager preferences.
 */
package com.daldezo.app.modules.common.presenter;

import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.message.matched.model.Mute;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;

import java.util.HashMap;

import rx.Observable;

/**
 * 用户信息
 */
public class UserPresenter extends BasePresenter {

    private static final String TAG = "UserPresenter";

    public UserPresenter(IBaseView mView) {
        super(mView);
    }

    /**
     * other User info
     */
    public Observable<PersonalInfo> getUserInfo(String uuid) {
        return baseApi().getUserInfo(uuid)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleGoldResult());
    }

    /**
     * mine info
     */
    public Observable<PersonalInfo> getMineInfo() {
        // The saved UUID is read each time this is called, so the request targets whichever user
        // is stored at that moment.
        return getUserInfo(RxSPManager.getInstance().getPreferenceUUID().get());
    }

    /**
     * 取消未读消息小红点
     */
    public void cancelNew(String uuid, String type) {
        // The view receives the subscription and so owns its lifetime; only the success case is
        // handled here, and it just logs the uuid.
        mView.addSubscription(baseApi().mutesMatched(new Mute(uuid, type))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        Logger.d(TAG, uuid + "cancelNew onSuccess");
                    }
                }));
    }

    /**
     * 当前用户属性修改
     */
    public Observable<UserInfo> postUserInfo(String key, String value) {
        // The request body holds one key/value pair, so each call updates a single attribute of
        // the current user.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);

        return baseApi().updateUserInfo(map)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleGoldResult());
    }
}
