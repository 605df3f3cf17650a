/*
 * Callbacks for one network request's outcome: success, failure with code and error, completion,
 * and disconnection.
 */
package com.daldezo.app.network;

import com.daldezo.app.base.mvp.ErrorModel;

public interface INetResult<T> {
    void onSuccess(T model);
    void onFail(int requestCode, ErrorModel error);
    void onComplete();
    void onDisconnect();
}
