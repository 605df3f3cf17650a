/*
 * Callbacks for a presenter to deliver a loaded MassReceiverModel and to signal the end of a
 * refresh.
 */
package com.daldezo.app.modules.chat.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassReceiverModel;

public interface IMassReceiverView extends IBaseView {
    void onGetReceiverSuccess(MassReceiverModel model);

    void onRefreshComplete();
}
