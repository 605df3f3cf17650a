/*
 * Loads one page of receivers for a mass message and reports the result and the end of the load to
 * the view.
 */
package com.daldezo.app.modules.chat.presenter;

import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.modules.chat.view.IMassReceiverView;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassReceiverModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;

public class MassReceiverPresenter extends BasePresenter<IMassReceiverView>{

    public MassReceiverPresenter(IMassReceiverView mView) {
        super(mView);
    }


    /**
     * Requests the given page for massId from baseApi. The RxUtil scheduler and result-handling
     * transformers are applied in that order. The subscription is registered with the view through
     * addSubscription, and a successful model is passed to onGetReceiverSuccess.
     */
    public void getReceiver(final String massId, int page) {

        mView.addSubscription(baseApi().getMassReceiver(massId, page)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleGoldResult())
                .subscribe(new HttpSubscriber<MassReceiverModel>(){

                    @Override
                    public void onSuccess(MassReceiverModel massReceiverModel) {
                        mView.onGetReceiverSuccess(massReceiverModel);
                    }

                    // Ends the view's refresh state once the stream completes.
                    @Override
                    public void onComplete() {
                        mView.onRefreshComplete();
                    }

                }));

    }
}
