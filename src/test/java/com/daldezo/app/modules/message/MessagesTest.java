/*
 * Drives the messages side of the app through Robolectric, with the in-process backend and IM hub
 * acting as the other users. Conversations and messages are created through api(...) and AVIMHub,
 * and visitor pushes are sent as broadcasts. The checks cover banners, badge counts, list order,
 * deletion, notifications, the visitor, match and favourite lists, the thread favourites arrive
 * on, and coin-based unlocking. Login and conversation helpers come from ChatTest. The private
 * helpers read the backend's user records by field name. The @After step closes every screen so
 * none carries into the next test.
 */
package com.daldezo.app.modules.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.avos.avoscloud.im.v2.AVIMHub;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.message.favorite.presenter.FavoritePresenter;
import com.daldezo.app.modules.message.favorite.view.FavoriteUFragment;
import com.daldezo.app.modules.message.favorite.view.IFavoriteView;
import com.daldezo.app.modules.message.matched.view.LikeUFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.modules.message.visitor.VisitorFragment;
import com.daldezo.app.widget.bottombar.BottomBar;
import com.daldezo.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import static com.daldezo.app.AppLauncher.*;
import static com.daldezo.app.modules.chat.ChatTest.conversationWith;
import static com.daldezo.app.modules.chat.ChatTest.loginAs;
import static com.daldezo.app.modules.chat.ChatTest.senderAttrs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    /**
     * Messages arriving on another tab: a banner and the bottom-bar count; the messages tab lists the
     * conversations newest first with their unread counts; a long press deletes one.
     */
    @Test
    public void conversationsListNewestFirstWithBadgesAndLongPressDeletes() throws Exception {
        AppLauncher.startBackend();
        String a = Backend.createUser("13600110201", "secret1", "小李201", 1, AppLauncher.AVATAR);
        String b = Backend.createUser("13600110202", "secret1", "小王202", 2, AppLauncher.AVATAR);
        String c = Backend.createUser("13600110203", "secret1", "小张203", 2, AppLauncher.AVATAR);
        loginAs("13600110201");
        // postConversations returns the new conversation's id in getData, and it is used as the
        // target for sendMessage.
        String withB = api(b).postConversations(conversationWith(a)).toBlocking().first().getData();
        String withC = api(c).postConversations(conversationWith(a)).toBlocking().first().getData();
        AVIMHub.sendMessage(withB, b, -1, "你好呀", senderAttrs("小王202"));
        AVIMHub.sendMessage(withB, b, -1, "在吗", senderAttrs("小王202"));
        AVIMHub.sendMessage(withC, c, -1, "晚上好", senderAttrs("小张203"));
        AppLauncher.settle();

        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertNotNull(findText(banner.getContentView(), "小张203:\n晚上好"));
        // The bottom-bar count is 3: two messages from b and one from c.
        assertNotNull(findText(layout().findViewById(R.id.bottom_bar), "3"));

        tab(TabEvent.CONVERSATIONS_POSITION);
        List<String> texts = AppLauncher.visibleTexts(layout());
        // c wrote last, so c's row is expected earlier in layout order, that is, above b's.
        assertTrue(texts.toString(), texts.indexOf("小张203") < texts.indexOf("小王202"));
        // Each row shows its newest message, and the unread counts show as 2 for b and 1 for c.
        assertTrue(texts.containsAll(java.util.Arrays.asList("晚上好", "在吗", "2", "1")));
        // The total count disappears from the bottom bar once the conversations tab is open.
        assertNull(findText(layout().findViewById(R.id.bottom_bar), "3"));

        View row = findText(layout(), "小王202");
        // findText returns the text view; the loop walks up to the ancestor row that takes long
        // clicks.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        android.support.v7.app.AlertDialog menu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除该聊天", menu.getListView().getAdapter().getItem(0));
        // Clicking item 0 of the dialog's list chooses its first entry, "删除该聊天".
        menu.getListView().performItemClick(null, 0, 0);
        AppLauncher.settle();
        assertNull(findText(layout(), "小王202"));
        // Deletion also removes the conversation's local Realm record, not only its row.
        assertNull(Realm.getDefaultInstance().where(ConversationRealmModel.class).equalTo("conversationId", withB).findFirst());

        clickText("小张203");
        until(() -> AppLauncher.top() instanceof ChatActivity);
        assertNotNull(findText(layout(), "晚上好"));
    }

    /** A push for a new visitor shows a notification; tapping it opens the messages tab's visitors. */
    @Test
    public void pushNotificationOpensVisitors() throws Exception {
        AppLauncher.startBackend();
        Backend.createUser("13600110211", "secret1", "小李211", 1, AppLauncher.AVATAR);
        loginAs("13600110211");
        Activity main = AppLauncher.top();

        // The payload is the JSON in the "com.avos.avoscloud.Data" extra: the alert text and the
        // msgCategory new_visitor.
        Intent push = new Intent("com.daldezo.push")
                .putExtra("com.avos.avoscloud.Data", "{\"alert\":\"有人看了你\",\"msgCategory\":\"new_visitor\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppLauncher.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 256, the id the app posts it with.
        Notification notification = shadowOf(manager).getNotification(256);
        assertEquals("有人看了你", shadowOf(notification).getContentText().toString());

        // the tap: MainActivity runs once (singleTask), so it gets the intent as a new one
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        AppLauncher.newIntent(tap);
        // The check reads the bottom bar of the MainActivity captured before the push, showing
        // that the same instance switched tabs.
        assertEquals(TabEvent.CONVERSATIONS_POSITION, ((BottomBar) main.findViewById(R.id.bottom_bar)).getCurrentPosition());
        until(() -> shown(VisitorFragment.class));
    }

    /**
     * Visitors, matches / likes of me, favourites of me: the shortcut counts, each list opens the
     * profile and clears the "new" mark on the server and the count on the shortcut.
     */
    @Test
    public void visitorsMatchesAndFavouritesOpenProfilesAndClearNewMarks() throws Exception {
        AppLauncher.startBackend();
        String a = Backend.createUser("13600110221", "secret1", "小李221", 1, AppLauncher.AVATAR);
        String b = Backend.createUser("13600110222", "secret1", "小王222", 2, AppLauncher.AVATAR);
        String e = Backend.createUser("13600110223", "secret1", "小赵223", 2, AppLauncher.AVATAR);
        String d = Backend.createUser("13600110224", "secret1", "小孙224", 2, AppLauncher.AVATAR);
        // Fetching a's profile as b is what counts as b's visit.
        api(b).getUserInfo(a).toBlocking().first();            // b visits and likes a
        api(b).vote(new Vote(a, Vote.LIKE)).toBlocking().first();
        api(a).vote(new Vote(e, Vote.LIKE)).toBlocking().first();  // a and e match
        api(e).vote(new Vote(a, Vote.LIKE)).toBlocking().first();
        api(d).addAsFavorite(new Uuid(a)).toBlocking().first();  // d favourites a
        loginAs("13600110221");
        tab(TabEvent.CONVERSATIONS_POSITION);
        BadgeRealmModel badge = AndroidUtil.getBadgeModelAndCreateIfNeeded();
        // The expected badges are visitor 1 (b), match 2 (b's like and the a–e match) and
        // favourite 1 (d).
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(badge.getVisitor(), badge.getMatch(), badge.getFavorite()));

        clickText("访客");
        clickText("小王222");
        assertEquals(UserInfoActivity.class, AppLauncher.top().getClass());
        // Opening b's profile records "liked_me:" plus b's uuid in the backend's seen set for a.
        assertTrue(seen(a).contains("liked_me:" + b));
        back();
        back();

        clickText("配对成功");
        clickText("小赵223");
        assertEquals(UserInfoActivity.class, AppLauncher.top().getClass());
        assertTrue(seen(a).contains("matched:" + e));
        back();
        back();

        clickText("喜欢");
        clickText("小孙224");
        assertEquals(UserInfoActivity.class, AppLauncher.top().getClass());
        // The favourite's profile opens with FavoriteUFragment on top, checked here instead of a
        // seen mark.
        until(() -> topFragment() instanceof FavoriteUFragment);
        back();
        badge = AndroidUtil.getBadgeModelAndCreateIfNeeded();
        // The badge model is read again because all three counts must have dropped to 0 after the
        // lists were visited.
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(badge.getVisitor(), badge.getMatch(), badge.getFavorite()));
    }

    /** The favourite list reaches the view on the main thread, where its rows are drawn. */
    @Test
    public void favouritesReachTheViewOnTheMainThread() {
        AppLauncher.loginAs("13600110225", "secret1", "小李225", 1);
        // Single-element arrays let the proxy lambda record results, since it cannot assign local
        // variables.
        Thread[] listedOn = new Thread[1];
        boolean[] done = new boolean[1];
        IFavoriteView view = (IFavoriteView) Proxy.newProxyInstance(IFavoriteView.class.getClassLoader(),
                new Class<?>[]{IFavoriteView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("initFavorite")) {
                        listedOn[0] = Thread.currentThread();
                    }
                    // |= keeps done true once onRefreshComplete has been called, whatever the
                    // methods called afterwards.
                    done[0] |= method.getName().equals("onRefreshComplete");
                    return null;
                });
        new FavoritePresenter(view).loadData(1);
        until(() -> done[0]);
        // initFavorite must have run on the main looper's thread, where the rows are drawn.
        assertEquals(Looper.getMainLooper().getThread(), listedOn[0]);
    }

    /**
     * The profile of someone who liked me is locked: short of coins the recharge dialog opens and
     * the lock stays; the invite asks them to pay; with coins the unlock matches us.
     */
    @Test
    public void likedMeUnlockCostsCoinsOrInvitesToPay() throws Exception {
        AppLauncher.startBackend();
        String a = Backend.createUser("13600110231", "secret1", "小李231", 1, AppLauncher.AVATAR);
        String c = Backend.createUser("13600110232", "secret1", "小张232", 2, AppLauncher.AVATAR);
        // c likes a without a liking back, so c appears under 配对成功 with a locked profile.
        api(c).vote(new Vote(a, Vote.LIKE)).toBlocking().first();
        loginAs("13600110231");
        tab(TabEvent.CONVERSATIONS_POSITION);
        clickText("配对成功");
        clickText("小张232");
        until(() -> topFragment() instanceof LikeUFragment);

        // a has no coins yet, so the tap opens the recharge dialog and LikeUFragment stays on top.
        AppLauncher.click(R.id.like_u_match);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        assertTrue(topFragment() instanceof LikeUFragment);
        recharge.dismiss();

        AppLauncher.click(R.id.textview_invite_pay);
        // The invite records "like_me:" plus c's uuid in the backend's invitedToPay set for a.
        assertTrue(invited(a).contains("like_me:" + c));

        // pay(a) is called before the second unlock attempt, which then succeeds.
        pay(a);
        AppLauncher.click(R.id.like_u_match);
        until(() -> topFragment() instanceof MatchSuccessFragment);
        // The balance is checked after the unlock has charged a.
        assertEquals(55, balance(a));
    }

    @SuppressWarnings("unchecked")
    private static java.util.Set<String> seen(String uuid) {
        // The private "seen" field of the backend's user record is read by name; the cast is
        // unchecked, hence the suppression.
        return (java.util.Set<String>) field(user(uuid), "seen");
    }

    @SuppressWarnings("unchecked")
    private static java.util.Set<String> invited(String uuid) {
        return (java.util.Set<String>) field(user(uuid), "invitedToPay");
    }
}
