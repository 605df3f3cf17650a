/*
 * Retry policy for RxJava 1 retryWhen: each error from the source becomes a timer of
 * retryDelayMillis, whose emission resubscribes the source, until the error count exceeds
 * maxRetries, after which the error is passed on. retryCount lives in the instance and is never
 * reset, so one instance counts errors across every subscription that uses it.
 */
package com.daldezo.app.utils;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = "RetryWithDelay";
    private final int maxRetries; // 最大重试次数
    private final int retryDelayMillis; // 重试延时时间
    private int retryCount; // 当前重试计数

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // 当未超过最大重试次数时
                if (++retryCount <= maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    // 输出重试的次数和间隔时间
                    Logger.e(TAG, "网络连接失败，将在" + retryDelayMillis / 1000 + " s后重连第" + retryCount + "次");
                    // Example with maxRetries 3: errors 1 to 3 each wait the delay and
                    // resubscribe, and the fourth reaches the subscriber. The log uses integer
                    // division, so a delay of 500 ms prints as 0 s.
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                } else {
                    // Max retries hit. Just pass the error along.
                    return Observable.error(throwable);
                }
            }
        });
    }

}
