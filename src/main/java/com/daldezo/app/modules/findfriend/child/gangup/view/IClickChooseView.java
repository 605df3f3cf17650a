/*
 * Callbacks ClickChooseFragment implements for its presenter: ending a refresh, delivering a page
 * of friends, confirming payment, reporting low balance, and finishing mass creation.
 */
package com.daldezo.app.modules.findfriend.child.gangup.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.model.Friends;

public interface IClickChooseView extends IBaseView {
    void onRefreshCompleted();

    void onGetFriends(Friends model);

    void onConfirmPaySuccess(String tips);

    void showOutOfBalance(String tip);

    void onCreateMassSuccess(CreateMassResultModel model);
}
