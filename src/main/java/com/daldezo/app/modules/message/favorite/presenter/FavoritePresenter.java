/*
 * Fetches favorite data for the view over the shared API, runs each request on the IO thread, and
 * hands results back on the main thread. Every request is registered with the view through
 * addSubscription. A full refresh pairs the favorite list with one page of the favoriteMe list,
 * while a paging request fetches only a further favoriteMe page; both end by telling the view the
 * refresh is complete. Separate calls post an unlock charge and report a changed connection status
 * for one user.
 */
package com.daldezo.app.modules.message.favorite.presenter;

import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeList;
import com.daldezo.app.modules.message.favorite.model.FavoriteOne;
import com.daldezo.app.modules.message.favorite.view.IFavoriteView;
import com.daldezo.app.modules.message.matched.model.Mute;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class FavoritePresenter extends BasePresenter<IFavoriteView> {
    private static final String TAG = "FavoritePresenter";

    public FavoritePresenter(IFavoriteView iFavoriteView) {
        super(iFavoriteView);
    }


    /**
     * zip waits for one response from each request and only then calls the combiner, so the view
     * sees neither list until both have arrived. For example, page 3 passed from onRefresh reloads
     * the favorite list plus favoriteMe page 3.
     */
    public void loadData(int mPage) {
        mView.addSubscription(
                Observable.zip(
                        baseApi().favorite().observeOn(AndroidSchedulers.mainThread()),
                        baseApi().favoriteMe(mPage).observeOn(AndroidSchedulers.mainThread()),
                        new Func2<Data<List<FavoriteOne>>,
                                Data<FavoriteMeList>, FavoriteMeList>() {
                            @Override
                            public FavoriteMeList call(Data<List<FavoriteOne>> listData,
                                                       Data<FavoriteMeList> favoriteMeListData) {
                                // The favorite list goes to the view here, inside the combiner (on
                                // the main thread, where both answers arrive), before onSuccess
                                // receives the favoriteMe page.
                                mView.initFavorite(listData.getData());
                                return favoriteMeListData.getData();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<FavoriteMeList>() {
                            @Override
                            public void onSuccess(FavoriteMeList model) {
                                mView.onInitSuccess(model);
                            }

                            @Override
                            public void onComplete() {
                                mView.onRefreshComplete();
                            }
                        }));
    }

    /**
     * Used by the load-more row; it updates only the favoriteMe part of the adapter and leaves the
     * favorite list as it is.
     */
    public void loadFavoriteMeData(int mPage) {
        mView.addSubscription(
                baseApi().favoriteMe(mPage)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.setSwipeRefreshing(true);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Data<FavoriteMeList>>() {
                            @Override
                            public void onSuccess(Data<FavoriteMeList> model) {
                                mView.notifyFavoriteMeList(model.getData());
                            }

                            @Override
                            public void onComplete() {
                                mView.onRefreshComplete();
                            }
                        }));
    }


    /**
     * Posts a Cost named "unlock_favorite_me" and, on success, only shows a short toast saying the
     * payment succeeded; nothing in the view changes.
     */
    public void cost() {
        mView.addSubscription(baseApi().cost(new Cost("unlock_favorite_me"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("付费成功");
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        // Lets the base subscriber handle the failure first.
                        super.onFail(errorCode, msg);
                        if (msg.getErrors().getCode().equals("out of balance")) {
                        }
                    }
                }));
    }

    /**
     * Sends the uuid and status as a Mute body and only logs on success. The fragment calls this
     * with "matched" after it has already updated the row locally, so the screen does not wait for
     * this call.
     */
    public void cancelNew(final String uuid, final String status) {
        mView.addSubscription(baseApi().mutesMatched(new Mute(uuid, status))
                .compose(RxUtil.<Data<String>>applySchedulers())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        Logger.d(TAG, uuid + "cancelNew onSuccess");
                    }
                }));
    }

}
