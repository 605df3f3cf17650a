/*
 * Contract a chat presenter uses to drive its screen: hand over subscriptions, deliver the
 * conversation id and the other user's status, let the view register row providers, scroll the
 * list, and toggle the gift tip.
 */
package com.daldezo.app.modules.chat.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.model.chat.UserStatusModel;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;

import rx.Subscription;

public interface IChatView extends IBaseView {

    void subscribe(Subscription subscription);

    void getConversationIdCompleted(String conversationId);

    void getOtherUuidStatusCompleted(UserStatusModel userStatusModel);

    void shouldGetOtherStatus(String otherUUID);

    String getOtherAvatar();

    void setupAdapter(GeneralRecyclerViewAdapter adapter);

    void scrollToBottom();

    void scrollToTop();

    void showSendGiftTip(boolean isAdd);
}
