/*
 * RxJava 1 helpers for use with compose. One Transformer runs upstream work on the io scheduler
 * and delivers on the main thread, another maps each Data wrapper to its payload, and a countdown
 * Observable is also provided.
 */
package com.daldezo.app.utils;

import com.daldezo.app.base.mvp.Data;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Rx 工具：线程切换、解包 Data、倒计时
 */
public class RxUtil {

    /**
     * 在 io 线程订阅，主线程观察
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the subscription and upstream work to io. observeOn affects
                // only what follows it, so operators composed after this transformer run on the
                // main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 取出 Data 里的数据
     */
    public static <T> Observable.Transformer<Data<T>, T> handleGoldResult() {
        return new Observable.Transformer<Data<T>, T>() {
            @Override
            public Observable<T> call(Observable<Data<T>> observable) {
                return observable.map(new Func1<Data<T>, T>() {
                    @Override
                    public T call(Data<T> data) {
                        // Only the value returned by getData is passed downstream; nothing else in
                        // the wrapper is looked at here.
                        return data.getData();
                    }
                });
            }
        };
    }

    /**
     * 每秒发出剩余秒数：seconds, seconds-1 ... 0，然后结束；在主线程发出（调用方直接更新控件）
     */
    public static Observable<Integer> countdown(final int seconds) {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once on the computation scheduler,
        // hence the observeOn. Subtracting each tick means seconds=3 yields 3, 2, 1, 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increase) {
                        return seconds - increase.intValue();
                    }
                })
                .take(Math.max(seconds, 0) + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
