/*
 * Presenter for the pick-per-person page. getFriends loads one page of candidates into
 * IClickChooseView and signals when the refresh finishes. createMass submits a click-mode request
 * and reports the result to the view; ConfirmPay confirms payment for a receiver count. The
 * pipelines and the "out of balance" routing match BatchChoosePresenter's, differing only in the
 * request model and view type. Every subscription is registered through the view's
 * addSubscription.
 */
package com.daldezo.app.modules.findfriend.child.gangup.presenter;

import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassByClickModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.child.gangup.view.IClickChooseView;
import com.daldezo.app.modules.findfriend.model.Friends;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ClickChoosePresenter extends BasePresenter<IClickChooseView> {

    public ClickChoosePresenter(IClickChooseView mView) {
        super(mView);
    }

    /**
     * The page number is passed straight to the API. Results go to onGetFriends.
     */
    public void getFriends(int page) {
        mView.addSubscription(baseApi().findFriend(page)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleGoldResult())
                .subscribe(new HttpSubscriber<Friends>() {
                    @Override
                    public void onSuccess(Friends model) {
                        mView.onGetFriends(model);
                    }

                    @Override
                    public void onComplete() {
                        // onRefreshCompleted is tied to completion, so the view can stop its
                        // refresh indicator there.
                        mView.onRefreshCompleted();
                    }
                }));
    }

    /**
     * Shows the loading indicator on subscribe and hides it in onComplete, as in the batch
     * presenter.
     */
    public void createMass(CreateMassByClickModel model) {
        mView.addSubscription(baseApi().createMassByClick(model)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingView(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.handleGoldResult())
                .subscribe(new HttpSubscriber<CreateMassResultModel>() {
                    @Override
                    public void onSuccess(CreateMassResultModel model) {
                        mView.onCreateMassSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // Needs a non-null errorModel with errors set. The code "out of balance"
                        // sends the shortfall difference to the view; any other code uses the
                        // default handling.
                        if (errorModel.getErrors().getCode().equals("out of balance")) {
                            mView.showOutOfBalance(errorModel.getErrors().getMeta().getDifference());
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                }));
    }

    /**
     * Runs on IO and is observed on the main thread, without handleGoldResult or a loading
     * indicator; the type "mass" is fixed.
     */
    public void ConfirmPay(int receiver_count) {
        mView.addSubscription(baseApi().confirmMassPay("mass", receiver_count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // Only the inner string of the Data wrapper reaches the view.
                        mView.onConfirmPaySuccess(model.getData());
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        if (errorModel.getErrors().getCode().equals("out of balance")) {
                            mView.showOutOfBalance(errorModel.getErrors().getMeta().getDifference());
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }
                }));
    }
}
