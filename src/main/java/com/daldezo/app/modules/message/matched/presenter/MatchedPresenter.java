/*
 * Drives the matched-users screen through the IMatchedView callbacks. loadData fetches the first
 * matched page and the first liked-me page together; the other two loaders refresh one list each.
 * Every subscription is registered with the view through addSubscription, and the results are
 * delivered on the Android main thread. cancelNew sends a mute request and only logs the result.
 */
package com.daldezo.app.modules.message.matched.presenter;

import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.message.matched.model.LikedMeList;
import com.daldezo.app.modules.message.matched.model.MatchedList;
import com.daldezo.app.modules.message.matched.model.Mute;
import com.daldezo.app.modules.message.matched.view.IMatchedView;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MatchedPresenter extends BasePresenter<IMatchedView> {
    private static final String TAG = "MatchPresenter";

    public MatchedPresenter(IMatchedView mView) {
        super(mView);
    }

    /**
     * Zips the two requests, so it emits once both have answered. If either request errors, the
     * zipped stream errors and neither initMatched nor onInitSuccess runs.
     */
    public void loadData(int mMatchPage, int mLikePage) {
        mView.addSubscription(
                Observable.zip(baseApi().matched(mMatchPage).observeOn(AndroidSchedulers.mainThread()), baseApi().likeMe(mLikePage).observeOn(AndroidSchedulers.mainThread()), new Func2<Data<MatchedList>, Data<LikedMeList>, LikedMeList>() {
                    @Override
                    public LikedMeList call(Data<MatchedList> listData, Data<LikedMeList> likedMeListData) {
                        // Runs inside the zip function as a side effect. Both sources observe on
                        // the main thread, so this view call happens on the main thread, before
                        // onInitSuccess receives the liked-me page.
                        mView.initMatched(listData.getData());
                        return likedMeListData.getData();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<LikedMeList>() {
                            @Override
                            public void onSuccess(LikedMeList model) {
                                mView.onInitSuccess(model);
                            }

                            @Override
                            public void onComplete() {

                                mView.onRefreshComplete();
                            }
                        }));
    }

    /**
     * The subscribeOn(main) below is closer to the subscriber, so doOnSubscribe runs on the main
     * thread and can safely toggle the refresh indicator. The earlier subscribeOn(io) still moves
     * the network call itself onto an IO thread.
     */
    public void loadMatchedData(int page) {
        mView.addSubscription(
                baseApi().matched(page)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.setSwipeRefreshing(true);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Data<MatchedList>>() {
                            @Override
                            public void onSuccess(Data<MatchedList> model) {
                                mView.notifyMatchedData(model.getData());
                            }

                            @Override
                            public void onComplete() {

                                mView.onRefreshComplete();
                            }
                        }));
    }

    /**
     * Uses the same scheduler arrangement as loadMatchedData: the refresh indicator is switched on
     * from the main thread, the request runs on IO, and the result arrives on the main thread.
     */
    public void loadLikeMeData(int page) {
        mView.addSubscription(
                baseApi().likeMe(page)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.setSwipeRefreshing(true);
                            }
                        })

                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Data<LikedMeList>>() {
                            @Override
                            public void onSuccess(Data<LikedMeList> model) {
                                mView.notifyLikeMeData(model.getData());
                            }

                            @Override
                            public void onComplete() {

                                mView.onRefreshComplete();
                            }
                        }));

    }

    /**
     * Wraps uuid and type in a Mute body for mutesMatched. The view is not notified of the
     * outcome, because success is only logged.
     */
    public void cancelNew(String uuid, String type) {
        mView.addSubscription(
                baseApi().mutesMatched(new Mute(uuid, type))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new HttpSubscriber<Data<String>>() {
                            @Override
                            public void onSuccess(Data<String> model) {
                                // The uuid is concatenated with no separator, e.g. "abc" gives
                                // "abccancelNew onSuccess".
                                Logger.d(TAG, uuid + "cancelNew onSuccess");
                            }
                        }));
    }
}
