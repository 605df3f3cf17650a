/*
 * Callbacks a presenter calls on a batch-selection screen: payment confirmation tips, low balance,
 * and a completed mass message.
 */
package com.daldezo.app.modules.findfriend.child.gangup.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;

/**
 * 批量设置
 */
public interface IBatchChooseView extends IBaseView {
    void onConfirmPaySuccess(String tips);

    void showOutOfBalance(String tip);

    void onCreateMassSuccess(CreateMassResultModel model);
}
