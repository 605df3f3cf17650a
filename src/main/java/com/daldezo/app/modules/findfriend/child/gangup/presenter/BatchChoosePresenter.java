/*
 * Presenter for the batch page. createMass submits a batch request and reports the result to
 * IBatchChooseView; ConfirmPay confirms payment for a receiver count. Both register their
 * subscription through the view's addSubscription. Errors whose code is "out of balance" go to
 * showOutOfBalance with the shortfall; all other errors fall back to HttpSubscriber's default
 * handling.
 */
package com.daldezo.app.modules.findfriend.child.gangup.presenter;

import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassByBatchModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.child.gangup.view.IBatchChooseView;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BatchChoosePresenter extends BasePresenter<IBatchChooseView> {
    public BatchChoosePresenter(IBatchChooseView mView) {
        super(mView);
    }

    /**
     * The loading indicator is shown when the request is subscribed and hidden in onComplete.
     */
    public void createMass(CreateMassByBatchModel model) {
        mView.addSubscription(baseApi().createMassByBatch(model)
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
                        // Requires errorModel and its errors to be non-null; for the code "out of
                        // balance", the difference from the error's meta is passed to the view.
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
     * Unlike createMass, this call sets its own threads (IO to subscribe, main thread to observe).
     * It skips handleGoldResult and the loading indicator, and sends the fixed type "mass" with
     * the count.
     */
    public void ConfirmPay(int receiver_count) {
        mView.addSubscription(baseApi().confirmMassPay("mass", receiver_count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // Hands the view the inner string of the Data wrapper.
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
