/*
 * Drives the chat screens end to end under Robolectric, against the in-process Backend and the
 * AVIMHub message hub. Each test creates users through the backend, logs in through the UI and
 * opens a chat. It then acts on views and checks two stores: the hub's message history and the
 * MessageRealmModel rows kept locally in Realm. openChatFromVisitor returns the two user ids that
 * most tests build on. The other helpers read presenter state or local statuses, or feed touches
 * and logins. Since app singletons and handlers outlive a test, closeScreens runs after each one.
 */
package com.daldezo.app.modules.chat;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.im.v2.AVIMHub;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.AudioManager;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.manager.MediaManager;
import com.daldezo.app.model.ConversationCreate;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.chat.model.BaseMessageModel;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.presenter.ChatPresenter;
import com.daldezo.app.modules.chat.view.BaseChatActivity;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.chat.view.MassReceiverActivity;
import com.daldezo.app.modules.chat.view.SystemChatActivity;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.mine.myanswer.MyAnswerFragment;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.widget.bottombar.BottomBar;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.Sort;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the main looper, activities, permissions and toasts, so every step runs in
 * the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Chat opened from a visitor's profile (the backend creates the conversation): a text, a voice
     * note, a photo, a reply from the other user, the photo viewed, the voice played, then a gift.
     */
    @Test
    public void chatSendsTextVoicePhotoGiftAndGetsReply() throws Exception {
        // Index 0 is the user who logs in and views the chat, and index 1 is the visitor whose
        // profile the chat was opened from.
        String[] ab = openChatFromVisitor("13600110101", "13600110102");
        // Looks up the conversations that have both users as members and takes the first one,
        // which is the conversation the chat screen just opened.
        String conversation = AVIMHub.findConversations(Arrays.asList(ab), null).get(0);
        // Asking the backend from the visitor's side for a conversation with the viewer yields the
        // same id, so the pair reuses one conversation rather than getting a second one.
        assertEquals(conversation, api(ab[1]).postConversations(conversationWith(ab[0])).toBlocking().first().getData());

        AppLauncher.type(R.id.mChatEdt, "你好");
        AppLauncher.click(R.id.mChatSendBtn);

        // Switches the input to voice mode, which shows the hold-to-record button.
        AppLauncher.click(R.id.mChatAudioBtn);
        View recorder = AppLauncher.find(R.id.mRecorderBtn);
        // Holds the press for about 1.5 s of wall time, draining the main looper every 50 ms so
        // that tasks posted while the button is held get to run.
        touch(recorder, MotionEvent.ACTION_DOWN);
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the microphone's part: the recorder stand-in of the host writes no sound
        Files.write(new File(AudioManager.getInstance().getCurrentFilePath()).toPath(), new byte[]{1, 2, 3});
        // Releasing the press ends the recording and sends the file written above, and settle
        // waits for that send to finish.
        touch(recorder, MotionEvent.ACTION_UP);
        AppLauncher.settle();

        // pick runs before the plugin panel's picture entry is tapped, so the image is in place
        // when the app asks for one.
        pick(image(0x3366CC));
        AppLauncher.click(R.id.mChatPluginBtn);
        clickText("图片");

        // An incoming text (type -1) from the other user, with the nickname and avatar attributes
        // the chat reads for the sender's bubble.
        AVIMHub.sendMessage(conversation, ab[1], -1, "在吗", senderAttrs("小王"));
        AppLauncher.settle();
        assertNotNull(findText(layout(), "在吗"));

        // Each history entry is encoded as "type:text" from its JSON fields. The expected list
        // shows the hub returns the oldest message first, and that voice and image messages carry
        // placeholder texts.
        List<String> sent = new ArrayList<>();
        for (AVIMMessage m : AVIMHub.getHistory(conversation, 10)) {
            JSONObject body = new JSONObject(m.getContent());
            sent.add(body.getInt("_lctype") + ":" + body.getString("_lctext"));
        }
        assertEquals(Arrays.asList("-1:你好", "-3:[语音]", "-2:[图片]", "-1:在吗"), sent);
        // All four local rows, including the received one, end with status "success".
        assertEquals(Arrays.asList("success", "success", "success", "success"), statuses(conversation));

        // The rows must be laid out before the image cell can be found and clicked.
        layout();
        AppLauncher.click(R.id.item_message_image_image_view);
        assertEquals(ImageActivity.class, AppLauncher.top().getClass());
        // Closing the viewer and settling brings the chat back to the top for the next click.
        AppLauncher.top().finish();
        AppLauncher.settle();

        // Gives every media source a 2000 ms duration and no preparation delay, so the voice file
        // can start playing straight away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        layout();
        AppLauncher.click(R.id.item_message_audio_voice_icon_container);
        assertTrue(MediaManager.getInstance().isPlaying);

        // Tops up the viewer's coins outside the app before the gift is chosen.
        pay(ab[0]);
        AppLauncher.click(R.id.mChatPluginBtn);
        clickText("礼物");
        clickText("玫瑰");
        AppLauncher.type(R.id.edittext_gift_message, "送你一朵花");
        AppLauncher.click(R.id.button_send_gift);
        positive("确定");
        // Waits until the gift's message text shows in the chat, after the confirm dialog.
        until(() -> findText(layout(), "送你一朵花") != null);
        // A history limit of 1 yields the latest message, which is the gift, and its attributes
        // carry the is_gift flag.
        JSONObject gift = new JSONObject(AVIMHub.getHistory(conversation, 1).get(0).getContent());
        assertTrue(gift.getJSONObject("_lcattrs").getBoolean("is_gift"));
    }

    /** Chatting with a busy user costs coins: short of them the recharge sheet opens; paid, the panel goes. */
    @Test
    public void busyUserChatIsPaidFirst() throws Exception {
        AppLauncher.startBackend();
        String b = Backend.createUser("13600110112", "secret1", "小王12", 2, AppLauncher.AVATAR);
        // Creates ten users who like b and whom b likes back. Their mobiles are "136001109" plus
        // 10..19, i.e. 13600110910 to 13600110919, which stays at 11 digits.
        for (int i = 0; i < 10; i++) {
            String fan = Backend.createUser("136001109" + (10 + i), "secret1", "粉丝" + i, 1, AppLauncher.AVATAR);
            api(fan).vote(new Vote(b, Vote.LIKE)).toBlocking().first();
            api(b).vote(new Vote(fan, Vote.LIKE)).toBlocking().first();
        }
        AVIMHub.openElsewhere(b, "Web");    // online, so busy
        // Uses the overload that takes an existing user and its nickname, and keeps only the
        // viewer's id.
        String a = openChatFromVisitor("13600110111", b, "小王12")[0];

        // The busy panel covers the chat and quotes the price of 20 coins with b's nickname.
        assertEquals(View.VISIBLE, AppLauncher.find(R.id.relativelayout_chat_with_busy).getVisibility());
        assertTrue(AppLauncher.visibleTexts(AppLauncher.top().getWindow().getDecorView()).contains("消费 20趣币 马上跟 小王12 聊天"));
        AppLauncher.click(R.id.textview_go_chat);
        // The viewer has no coins, so going on to chat raises the out-of-balance dialog. Its first
        // button leads to recharge and its second cancels.
        android.app.Dialog outOfBalance = dialog("余额不足，请先充值");
        assertEquals("去充值", ((android.widget.TextView) outOfBalance.findViewById(R.id.textview_1)).getText().toString());
        assertEquals("取消", ((android.widget.TextView) outOfBalance.findViewById(R.id.textview_2)).getText().toString());
        tap(outOfBalance.findViewById(R.id.textview_1));
        assertEquals(RechargeFragment.class, topFragment().getClass());
        // Only the recharge screen opened, and no coins moved.
        assertEquals(0, balance(a));

        // After the outside payment (60 coins), back returns to the chat and the retry goes
        // through. 60 paid minus the 20-coin price leaves the asserted 40.
        pay(a);
        back();
        AppLauncher.click(R.id.textview_go_chat);
        until(() -> AppLauncher.top().findViewById(R.id.relativelayout_chat_with_busy).getVisibility() == View.GONE);
        assertEquals(40, balance(a));
    }

    /**
     * A send that fails (connection lost) shows the retry button and goes out on "重发"; a message
     * the other user refuses (blacklist) is marked with the refusal notice.
     */
    @Test
    public void failedSendIsResentAndBlackedSendIsNoticed() throws Exception {
        String[] ab = openChatFromVisitor("13600110121", "13600110122");
        String conversation = AVIMHub.findConversations(Arrays.asList(ab), null).get(0);

        // Closing the IM client makes the next send fail, so the row is stored locally as "failed"
        // and nothing reaches the hub.
        ClientManager.getInstance().getClient().close(null);   // the connection drops
        AppLauncher.type(R.id.mChatEdt, "第一条");
        AppLauncher.click(R.id.mChatSendBtn);
        assertEquals(Arrays.asList("failed"), statuses(conversation));
        assertEquals(0, AVIMHub.getHistory(conversation, 10).size());
        // Lays out the rows so the failed marker can be found. Tapping it and confirming the
        // resend turns the same single row into "success", with one message now in the hub.
        layout();
        AppLauncher.click(R.id.item_message_text_failed);
        positive("重发");
        assertEquals(Arrays.asList("success"), statuses(conversation));
        assertEquals(1, AVIMHub.getHistory(conversation, 10).size());

        // b blacklists the viewer. The next send is stored as "blacked" and shows the refusal
        // notice, and the hub history stays at one message.
        api(ab[1]).postBlackLists(new Uuid(ab[0])).toBlocking().first();
        AppLauncher.type(R.id.mChatEdt, "第二条");
        AppLauncher.click(R.id.mChatSendBtn);
        assertEquals(Arrays.asList("success", "blacked"), statuses(conversation));
        assertNotNull(findText(layout(), "消息发送成功，但被对方拒收了"));
        assertEquals(1, AVIMHub.getHistory(conversation, 10).size());
    }

    /** 45 messages: the chat shows the newest 41, pulling down loads the older ones. */
    @Test
    public void olderMessagesLoadOnPull() throws Exception {
        AppLauncher.startBackend();
        String b = Backend.createUser("13600110132", "secret1", "小王32", 2, AppLauncher.AVATAR);
        String a = Backend.createUser("13600110131", "secret1", "小李31", 1, AppLauncher.AVATAR);
        // The conversation is created by b before the viewer logs in, so it is already listed when
        // the conversations tab opens.
        String conversation = api(b).postConversations(conversationWith(a)).toBlocking().first().getData();
        for (int i = 1; i <= 45; i++) {
            AVIMHub.sendMessage(conversation, b, -1, "消息" + i, senderAttrs("小王32"));
        }
        loginAs("13600110131");
        tab(TabEvent.CONVERSATIONS_POSITION);
        clickText("小王32");
        until(() -> AppLauncher.top() instanceof ChatActivity);
        ChatPresenter presenter = presenter();
        // The first load holds 41 messages. With 45 sent, those are messages 5 to 45 (45 - 41 + 1
        // = 5), so the top one is 消息5.
        assertEquals(41, messageTexts(presenter).size());
        assertEquals("消息5", messageTexts(presenter).get(0));
        ((EnhancedRecyclerView) AppLauncher.find(R.id.chat_recyclerView)).setRefreshing();
        AppLauncher.settle();
        assertEquals(45, messageTexts(presenter).size());
        assertEquals("消息1", messageTexts(presenter).get(0));

        // two that arrive together are listed in the order they were sent
        AVIMHub.sendMessage(conversation, b, -1, "消息46", senderAttrs("小王32"));
        // Both arrive before settle runs, so they are handled in one go, and the check is on the
        // last two rows.
        AVIMHub.sendMessage(conversation, b, -1, "消息47", senderAttrs("小王32"));
        AppLauncher.settle();
        List<String> texts = messageTexts(presenter);
        assertEquals(Arrays.asList("消息46", "消息47"), texts.subList(texts.size() - 2, texts.size()));
    }

    /** The system account's template messages; "查看详情" opens the page each names. */
    @Test
    public void systemChatTemplatesOpenTheirPages() throws Exception {
        AppLauncher.startBackend();
        String a = Backend.createUser("13600110141", "secret1", "小李41", 1, AppLauncher.AVATAR);
        loginAs("13600110141");
        // Kept so that the last link can be checked to return to this same main screen.
        Activity main = AppLauncher.top();
        systemTemplate(a, "你收到一个提问", "question_to_answer");
        systemTemplate(a, "群发已完成", "mass_finished");
        systemTemplate(a, "实名认证已通过", "real_name_pass");
        AppLauncher.settle();
        tab(TabEvent.CONVERSATIONS_POSITION);
        // A view with text "3" appears on the conversations tab, matching the three notices just
        // sent.
        assertNotNull(findText(layout(), "3"));
        clickText("小趣");
        // Waits for the system chat to have rendered the last notice, so that all three bubbles
        // exist.
        until(() -> AppLauncher.top() instanceof SystemChatActivity && findText(layout(), "实名认证已通过") != null);

        clickTemplateLink("你收到一个提问");
        assertEquals(MyAnswerFragment.class, topFragment().getClass());
        // Leaves the answer page to get back to the system chat.
        back();

        clickTemplateLink("群发已完成");
        assertEquals(MassReceiverActivity.class, AppLauncher.top().getClass());
        AppLauncher.top().finish();
        AppLauncher.settle();

        clickTemplateLink("实名认证已通过");
        // The real-name link opens no new screen: it brings the main screen back with its bottom
        // bar on the "mine" position.
        assertEquals(main, AppLauncher.top());
        assertEquals(TabEvent.MINE_POSITION, ((BottomBar) main.findViewById(R.id.bottom_bar)).getCurrentPosition());
    }

    /** As the backend sends a notice: the user joins the system conversation for one message. */
    private static void systemTemplate(String uuid, String title, String pageType) throws Exception {
        // One content row is a value with its color. The content is a list of lines, each a list
        // of rows, and here it is one line of one row.
        Map<String, Object> row = new HashMap<>();
        row.put("value", title);
        row.put("color", "#333333");
        Map<String, Object> page = new HashMap<>();
        page.put("type", pageType);
        // The page names its target type and passes mass_id 1 as its parameter.
        page.put("params", Collections.singletonMap("mass_id", "1"));
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("titleColor", "#FF2A66");
        attrs.put("content", Collections.singletonList(Collections.singletonList(row)));
        attrs.put("page", page);
        attrs.put("readMoreName", "查看详情");
        // The fixed id of the system conversation, which "qxt_xiaoqu" sends from.
        String system = "584cf6198d6d8100544dd625";
        AVIMHub.addMembers(system, Collections.singletonList(uuid), "qxt_xiaoqu");
        // Sends a type-2 message whose text is the title, with the template attributes. The
        // membership is removed right after, so the user gets only this message.
        AVIMHub.sendMessage(system, "qxt_xiaoqu", 2, title, attrs);
        AVIMHub.removeMembers(system, Collections.singletonList(uuid), "qxt_xiaoqu");
    }

    /**
     * Climbs from the title's text view through its parents until one holds the "more" link. That
     * reaches the bubble owning this title, since each bubble has its own link.
     */
    private static void clickTemplateLink(String title) {
        View bubble = findText(layout(), title);
        while (bubble.findViewById(R.id.item_message_template_more_text_view) == null) {
            bubble = (View) bubble.getParent();
        }
        bubble.findViewById(R.id.item_message_template_more_text_view).performClick();
        AppLauncher.settle();
    }

    // ---- helpers (the message-tab tests use them too) ----

    /**
     * Closes the screens this test opened: the app's EventBus and IM handlers live as long as the
     * JVM, so screens left open would answer the next test's events.
     */
    @After
    public void closeScreens() {
        AppLauncher.closeScreens();
    }

    /** Users a and b; b visits a; a logs in and opens the chat from b's profile (visitors list). */
    public static String[] openChatFromVisitor(String mobileA, String mobileB) {
        // The visitor's nickname takes the mobile's last two digits: "13600110102".substring(9) is
        // "02", giving 小王02. The visitor is created with gender 2.
        AppLauncher.startBackend();
        return openChatFromVisitor(mobileA, Backend.createUser(mobileB, "secret1", "小王" + mobileB.substring(9), 2,
                AppLauncher.AVATAR), "小王" + mobileB.substring(9));
    }

    public static String[] openChatFromVisitor(String mobileA, String b, String nicknameB) {
        // The viewer is created with gender 1 and a nickname built the same way from the last two
        // digits.
        String a = Backend.createUser(mobileA, "secret1", "小李" + mobileA.substring(9), 1, AppLauncher.AVATAR);
        // b fetching the viewer's profile is the visit that puts b in the viewer's visitors list.
        api(b).getUserInfo(a).toBlocking().first();
        // Grants audio, storage and camera up front, so recording and picking images meet no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        loginAs(mobileA);
        tab(TabEvent.CONVERSATIONS_POSITION);
        clickText("访客");
        clickText(nicknameB);
        AppLauncher.click(R.id.home_chat);
        // Waits for the chat screen and for its adapter to hold at least one row.
        until(() -> AppLauncher.top() instanceof ChatActivity && presenter().getAdapter().getItemCount() > 0);
        return new String[]{a, b};
    }

    /**
     * The request names only the other member; the caller of the API is the creator.
     */
    public static ConversationCreate conversationWith(String uuid) {
        ConversationCreate create = new ConversationCreate();
        create.setClient_ids(Collections.singletonList(uuid));
        return create;
    }

    public static Map<String, Object> senderAttrs(String nickname) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("senderNickname", nickname);
        // The avatar points at a path on the running backend.
        attrs.put("senderAvatar", Backend.url() + "files/none.png");
        return attrs;
    }

    /** Statuses of the conversation's stored messages, oldest first. */
    public static List<String> statuses(String conversation) {
        List<String> list = new ArrayList<>();
        for (MessageRealmModel m : Realm.getDefaultInstance().where(MessageRealmModel.class)
                .equalTo("conversationId", conversation).findAllSorted("sentAt", Sort.ASCENDING)) {
            list.add(m.getStatus());
        }
        return list;
    }

    /**
     * Reads the private chatPresenter field that BaseChatActivity holds, so the top screen must be
     * a chat activity. Reflection failures become IllegalStateException.
     */
    public static ChatPresenter presenter() {
        try {
            Field field = BaseChatActivity.class.getDeclaredField("chatPresenter");
            field.setAccessible(true);
            return (ChatPresenter) field.get(AppLauncher.top());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the message rows the chat list holds, top first. */
    public static List<String> messageTexts(ChatPresenter presenter) {
        List<String> texts = new ArrayList<>();
        for (Object row : presenter.getDataList()) {
            if (row instanceof BaseMessageModel) {
                texts.add(((BaseMessageModel) row).getRealmModel().getText());
            }
        }
        return texts;
    }

    public static void touch(View view, int action) {
        // Builds an event with down time 0, the current uptime, at (5, 5) with no meta state.
        // Idling the looper then runs whatever the touch posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the app afresh and logs in with the shared password "secret1"; the user must
     * already exist on the backend.
     */
    public static void loginAs(String mobile) {
        AppLauncher.launch();
        AppLauncher.login(mobile, "secret1");
    }
}
