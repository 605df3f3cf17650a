/*
 * Turns incoming IM messages and operation messages into badge counts. onMessage hands each
 * message to AndroidUtil.handleMessage. updateBadgeNumber writes a pushed visitor, match or
 * favorite count into the BadgeRealmModel and posts a top-nav event for that tab, then
 * calculateConversationsBottomBarBadgeNumber sums all counts, stores the sum as the conversations
 * badge and returns it for the bottom-bar event. Realm is written before each event is posted, so
 * subscribers read current values.
 */
package com.daldezo.app.manager;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.orhanobut.logger.Logger;
import com.daldezo.app.event.BottomBarBadgeVisibleEvent;
import com.daldezo.app.event.ConversationsTopNavBadgeEvent;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.model.OperationMessageModel;
import com.daldezo.app.utils.AndroidUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

/**
 * 接受消息代理处理
 */
public class DefaultMessageHandler extends AVIMMessageHandler {
  @Override
  public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    super.onMessage(message, conversation, client);
    Logger.e("received message from DefaultMessageHandler");
    AndroidUtil.handleMessage(message, conversation, client, "", false);
  }

  /**
   * Sums the visitor, match and favorite counts plus each stored conversation's badge, saves the
   * total in the conversations field and returns it; for example, visitor 2, match 1, favorite 0
   * and conversations with 3 and 4 unread give 10. The Realm instance opened here is closed before
   * returning.
   */
  public static int calculateConversationsBottomBarBadgeNumber() {
    // query user unread number, favorite, match, number
    // query conversations badge number
    // update realm
    Realm realm = Realm.getDefaultInstance();
    final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();

    int badgeNumberVisitor = badgeModel.getVisitor();
    int badgeNumberMatch = badgeModel.getMatch();
    int badgeNumberFavorite = badgeModel.getFavorite();
    int badgeNumber = badgeNumberVisitor + badgeNumberFavorite + badgeNumberMatch;

    // 收入各个聊天室的未读消息数
    final RealmResults<ConversationRealmModel> realmResults = realm.where(ConversationRealmModel.class)
            .findAll();
    for (ConversationRealmModel conversationRealmModel : realmResults) {
      badgeNumber += conversationRealmModel.getBadge();
    }

    // badgeNumber is reassigned in the loop, so the anonymous transaction needs this final copy.
    final int finalBadgeNumber = badgeNumber;
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
        realmModel.setConversations(finalBadgeNumber);
      }
    });
    realm.close();

    return badgeNumber;
  }

  /**
   * 公共处理 OperationMessage
   *
   * @param operationMessageModel OperationMessageModel
   */
  public static void updateBadgeNumber(OperationMessageModel operationMessageModel) {
    // get operation message and update user badge
    // first change realm, then post corresponding events and ui will subscribe those events
    Object numberObject = operationMessageModel.getAttributes().get("number");
    // A message without a number attribute changes nothing and posts no event. The value is parsed
    // from its string form, so non-numeric text throws NumberFormatException.
    if (numberObject != null) {
      final int number = Integer.valueOf(numberObject.toString());
      Realm realm = Realm.getDefaultInstance();
      final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
      // Each known type updates one field and posts its top-nav index: visitor 0, match 1,
      // favorite 2. Any other type gets no write and no top-nav event. For example,
      // number_of_unread_match with number 5 sets match to 5 and posts index 1.
      switch (operationMessageModel.getType()) {
        case "number_of_unread_visitor":  // push new visitor
          realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
              BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
              realmModel.setVisitor(number);
            }
          });
          EventBus.getDefault().post(new ConversationsTopNavBadgeEvent(0));
          break;
        case "number_of_unread_match":      // push new match
          realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
              BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
              realmModel.setMatch(number);
            }
          });
          EventBus.getDefault().post(new ConversationsTopNavBadgeEvent(1));
          break;
        case "number_of_unread_favorite":  // push new favorite
          realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
              BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
              realmModel.setFavorite(number);
            }
          });
          EventBus.getDefault().post(new ConversationsTopNavBadgeEvent(2));
          break;
      }
      // Runs for every message that has a number, whether or not its type is known; the total is
      // recomputed from Realm after the write above and posted for bottom-bar position 2.
      EventBus.getDefault().post(new BottomBarBadgeVisibleEvent(calculateConversationsBottomBarBadgeNumber(), 2));
      realm.close();
    }
  }
}
