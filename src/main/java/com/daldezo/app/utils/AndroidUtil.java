/*
 * Static helpers used across the app's screens, the largest group filing received IM messages into
 * Realm. handleMessage is the entry point for a received message. Operation messages go to
 * DefaultMessageHandler for badge numbers. For any other message it drops duplicates and makes
 * sure a local conversation exists, then calls saveMessageToDB and updateConversation, then posts
 * badge and in-app events on EventBus. Each Realm helper opens the default Realm itself and closes
 * it before returning, and conversation and message rows are keyed by the IM user id from
 * getMyUUID. The remaining helpers stand alone: picture picking and compressing, dialogs and
 * popups, time text, contacts and location providers.
 */
package com.daldezo.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.daldezo.app.R;
import com.daldezo.app.event.BottomBarBadgeVisibleEvent;
import com.daldezo.app.event.InAppMessagingEvent;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.manager.DefaultMessageHandler;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.model.IMOperationMessage;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.model.OperationMessageModel;
import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import io.realm.Realm;
import io.realm.RealmResults;
import me.yokeyword.fragmentation.SupportFragment;
import rx.Observable;
import top.zibin.luban.Luban;

/**
 * 通用工具：IM 消息入库与角标、相册/相机、对话框与提示、时间格式化、联系人、定位
 */
public class AndroidUtil {

    private static final String TAG = "AndroidUtil";

    /**
     * 操作消息（角标数量等）的消息类型，见 IMOperationMessage
     */
    private static final int OPERATION_MESSAGE_TYPE = 1;
    /**
     * 相册多选时最多选择的张数
     */
    private static final int MAX_SELECT_NUM = 9;
    /**
     * 应用内通知显示的时长
     */
    private static final long NOTIFICATION_IN_APP_DURATION = 3000;
    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Only static members; never instantiated.
     */
    private AndroidUtil() {
    }

    //region IM 消息

    /**
     * 收到 IM 消息后的公共处理。操作消息只更新角标；其它消息存入本地库、更新会话（不在当前会话时未读数加一）、
     * 刷新底部导航角标，收到的消息不在当前会话且 silent 为 false 时发出 InAppMessagingEvent。
     *
     * @param currentConversationId 当前打开的会话 id，没有时为 ""
     * @param silent                为 true 时不发应用内通知
     */
    public static void handleMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client,
                                     String currentConversationId, boolean silent) {
        // After a process restart the SDK may deliver before the app opened its client.
        if (client != null) {
            // Runs before getMyUUID below, which reads the client back from ClientManager.
            ClientManager.getInstance().needResetClassValue(client);
        }
        // Untyped messages have no message type or JSON body to read, so they are logged and
        // dropped before Realm, badges or events are touched.
        if (!(message instanceof AVIMTypedMessage)) {
            Logger.d(TAG + ": ignored untyped message " + message.getMessageId());
            return;
        }
        AVIMTypedMessage typedMessage = (AVIMTypedMessage) message;
        // Both checks are needed: the type number alone does not make the cast legal. A type-1
        // message of another class falls through and is stored like a normal message.
        if (typedMessage.getMessageType() == OPERATION_MESSAGE_TYPE && typedMessage instanceof IMOperationMessage) {
            IMOperationMessage operationMessage = (IMOperationMessage) typedMessage;
            Map<String, Object> attrs = operationMessage.getAttrs();
            // A null attrs map is replaced by an empty one. Operation messages are never stored or
            // counted as unread.
            DefaultMessageHandler.updateBadgeNumber(new OperationMessageModel(operationMessage.getText(),
                    attrs != null ? attrs : new HashMap<String, Object>()));
            return;
        }

        // Computed once so the duplicate check, the conversation lookup and the incoming test all
        // use the same id.
        String myUUID = getMyUUID();
        String conversationId = typedMessage.getConversationId();
        Realm realm = Realm.getDefaultInstance();
        // finally closes this Realm on every path, including the duplicate return below.
        try {
            // The same message may reach more than one registered handler.
            if (!TextUtils.isEmpty(typedMessage.getMessageId()) && realm.where(MessageRealmModel.class)
                    .equalTo("messageId", typedMessage.getMessageId())
                    .equalTo("myUUID", myUUID)
                    .findFirst() != null) {
                // Returning here skips storing, badge and events, so a repeated delivery never
                // raises the unread count twice. A message with an empty id is never treated as a
                // duplicate.
                return;
            }
            if (realm.where(ConversationRealmModel.class)
                    .equalTo("conversationId", conversationId)
                    .equalTo("myUUID", myUUID)
                    .findFirst() == null) {
                // The new conversation takes the sender's nickname and avatar from the first
                // message's _lcattrs. For example,
                // {"_lctext":"hi","_lcattrs":{"senderNickname":"A"}} gives nickname "A" and avatar
                // "".
                JsonObject attrs = getAttrs(parseBody(typedMessage.getContent()));
                createLocalConversation(conversationId, typedMessage.getFrom(),
                        getString(attrs, "senderNickname"), getString(attrs, "senderAvatar"));
            }
        } finally {
            // Closed before the helpers below, which each open and close their own instance.
            realm.close();
        }

        // Example: my id "u1" and sender "u2" give incoming true. If the open conversation is "c1"
        // and the message is in "c2", unread is true. If the message is in "c1", unread is false,
        // so no badge increase and no popup.
        boolean incoming = !myUUID.equals(typedMessage.getFrom());
        boolean unread = incoming && !conversationId.equals(currentConversationId);
        // Received messages are stored with status "success".
        saveMessageToDB(typedMessage, conversationId, incoming, "success");
        updateConversation(typedMessage, unread);
        // Posted after updateConversation, so the recomputed total already includes this message's
        // badge.
        EventBus.getDefault().post(new BottomBarBadgeVisibleEvent(
                DefaultMessageHandler.calculateConversationsBottomBarBadgeNumber(), 2));
        // silent only suppresses the popup event; storing and badge counts still happen.
        if (unread && !silent) {
            EventBus.getDefault().post(new InAppMessagingEvent(typedMessage, conversation));
        }
    }

    /**
     * 把消息存入本地库（MessageRealmModel），返回库中的对象
     *
     * @param status sending / success / failed / blacked
     */
    public static MessageRealmModel saveMessageToDB(AVIMTypedMessage message, String conversationId,
                                                    boolean incoming, String status) {
        // body is null when the content is not a JSON object; then data and text are stored as "".
        JsonObject body = parseBody(message.getContent());
        JsonObject attrs = getAttrs(body);
        final MessageRealmModel model = new MessageRealmModel();
        // The local primary key is random, so the row does not depend on messageId, which is
        // stored as "" when missing.
        model.setId(UUID.randomUUID().toString());
        model.setMyUUID(getMyUUID());
        model.setMessageId(message.getMessageId() == null ? "" : message.getMessageId());
        model.setMessageType(message.getMessageType());
        model.setData(attrs == null ? "" : attrs.toString());
        model.setText(getString(body, "_lctext"));
        model.setFileUrl(getFileUrl(message));
        model.setConversationId(conversationId);
        model.setIncoming(incoming);
        // A timestamp of zero or less falls back to the current time.
        model.setSentAt(message.getTimestamp() > 0 ? new Date(message.getTimestamp()) : new Date());
        model.setStatus(status);

        Realm realm = Realm.getDefaultInstance();
        // A one-element array lets the anonymous Transaction pass the copyToRealm result out,
        // since captured locals must be final.
        final MessageRealmModel[] saved = new MessageRealmModel[1];
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealm returns the managed copy; model itself stays unmanaged.
                saved[0] = realm.copyToRealm(model);
            }
        });
        realm.close();
        return saved[0];
    }

    /**
     * 用这条消息更新所在会话的最后消息时间和内容
     *
     * @param increaseBadge 为 true 时会话未读数加一
     */
    public static void updateConversation(AVIMTypedMessage message, final boolean increaseBadge) {
        Realm realm = Realm.getDefaultInstance();
        // With no matching row nothing changes. handleMessage creates the conversation first, so
        // its calls always find one.
        final ConversationRealmModel conversation = realm.where(ConversationRealmModel.class)
                .equalTo("conversationId", message.getConversationId())
                .equalTo("myUUID", getMyUUID())
                .findFirst();
        if (conversation != null) {
            // Uses the same timestamp fallback as saveMessageToDB, so the conversation's last time
            // matches the stored message.
            final Date lastMessageAt = message.getTimestamp() > 0 ? new Date(message.getTimestamp()) : new Date();
            final String lastMessageContent = getString(parseBody(message.getContent()), "_lctext");
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    conversation.setLastMessageAt(lastMessageAt);
                    conversation.setLastMessageContent(lastMessageContent);
                    if (increaseBadge) {
                        // One call adds exactly one, for example 3 unread becomes 4.
                        conversation.setBadge(conversation.getBadge() + 1);
                    }
                }
            });
        }
        realm.close();
    }

    /**
     * 在本地库建一个会话；已存在时返回已有的
     */
    public static ConversationRealmModel createLocalConversation(String conversationId, String otherUUID,
                                                                 String otherNickname, String otherAvatar) {
        final String myUUID = getMyUUID();
        Realm realm = Realm.getDefaultInstance();
        // An existing row is returned as it is; the nickname and avatar passed in are ignored.
        // updateConversationUserData refreshes those.
        ConversationRealmModel existing = realm.where(ConversationRealmModel.class)
                .equalTo("conversationId", conversationId)
                .equalTo("myUUID", myUUID)
                .findFirst();
        if (existing != null) {
            realm.close();
            return existing;
        }
        final ConversationRealmModel model = new ConversationRealmModel();
        model.setConversationId(conversationId);
        model.setMyUUID(myUUID);
        // Null arguments are stored as "".
        model.setOtherUUID(nullToEmpty(otherUUID));
        model.setOtherNickname(nullToEmpty(otherNickname));
        model.setOtherAvatar(nullToEmpty(otherAvatar));
        final ConversationRealmModel[] saved = new ConversationRealmModel[1];
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                saved[0] = realm.copyToRealm(model);
            }
        });
        realm.close();
        return saved[0];
    }

    /**
     * 用最新的头像和昵称更新与该用户的会话；空值不覆盖
     */
    public static void updateConversationUserData(String uuid, final String avatar, final String nickname) {
        Realm realm = Realm.getDefaultInstance();
        // findAll covers every conversation with that user under the current account, not just the
        // first.
        final RealmResults<ConversationRealmModel> conversations = realm.where(ConversationRealmModel.class)
                .equalTo("otherUUID", uuid)
                .equalTo("myUUID", getMyUUID())
                .findAll();
        // The transaction is skipped when nothing matches.
        if (conversations.size() > 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ConversationRealmModel conversation : conversations) {
                        // Empty values keep what is stored. For example, avatar "" and nickname
                        // "B" change only the nickname.
                        if (!TextUtils.isEmpty(avatar)) {
                            conversation.setOtherAvatar(avatar);
                        }
                        if (!TextUtils.isEmpty(nickname)) {
                            conversation.setOtherNickname(nickname);
                        }
                    }
                }
            });
        }
        realm.close();
    }

    /**
     * 当前用户的角标记录（不存在时先建一条），返回脱离 Realm 的副本
     */
    public static BadgeRealmModel getBadgeModelAndCreateIfNeeded() {
        // Keyed by the stored login uuid rather than getMyUUID; a missing uuid becomes the key "".
        String uuid = nullToEmpty(RxSPManager.getInstance().getPreferenceUUID().get());
        Realm realm = Realm.getDefaultInstance();
        try {
            BadgeRealmModel badgeModel = realm.where(BadgeRealmModel.class).equalTo("uuid", uuid).findFirst();
            if (badgeModel == null) {
                // The thread's Realm may already be inside the caller's transaction.
                boolean ownTransaction = !realm.isInTransaction();
                // Only begins and commits when not already inside a transaction. Beginning a
                // second one on the same Realm throws, and committing here would end the caller's
                // transaction early.
                if (ownTransaction) {
                    realm.beginTransaction();
                }
                // uuid is passed as the primary key value of the new row.
                badgeModel = realm.createObject(BadgeRealmModel.class, uuid);
                if (ownTransaction) {
                    realm.commitTransaction();
                }
            }
            // copyFromRealm gives a detached copy that stays readable after the Realm closes in
            // finally; changes to it are not saved.
            return realm.copyFromRealm(badgeModel);
        } finally {
            realm.close();
        }
    }

    /**
     * IM 用户 id：已连接的 client 的 id，未连接时为登录用户的 uuid
     */
    private static String getMyUUID() {
        // Prefers the open client's id. Until a client exists it falls back to the login uuid, or
        // "" when none is stored.
        AVIMClient client = ClientManager.getInstance().getClient();
        if (client != null) {
            return client.getClientId();
        }
        return nullToEmpty(RxSPManager.getInstance().getPreferenceUUID().get());
    }

    /**
     * Any parse failure, or JSON that is not an object (such as "[1]"), yields null. Callers treat
     * null as having no fields.
     */
    private static JsonObject parseBody(String content) {
        try {
            JsonElement element = new JsonParser().parse(content);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject getAttrs(JsonObject body) {
        // A present _lcattrs that is not an object, for example a string, also gives null.
        if (body != null && body.has("_lcattrs") && body.get("_lcattrs").isJsonObject()) {
            return body.getAsJsonObject("_lcattrs");
        }
        return null;
    }

    private static String getString(JsonObject object, String key) {
        // Missing keys and non-primitive values (objects, arrays, JSON null) give "". Numbers come
        // back as text, so 5 becomes "5".
        if (object != null && object.has(key) && object.get(key).isJsonPrimitive()) {
            return object.get(key).getAsString();
        }
        return "";
    }

    /**
     * 文件消息的地址：已上传时为远程地址，否则为本地路径
     */
    private static String getFileUrl(AVIMTypedMessage message) {
        // The remote URL is preferred and the local path is the fallback. Non-file messages give
        // "".
        if (message instanceof AVIMFileMessage) {
            AVIMFileMessage fileMessage = (AVIMFileMessage) message;
            String url = fileMessage.getFileUrl();
            if (TextUtils.isEmpty(url)) {
                url = fileMessage.getLocalFilePath();
            }
            return nullToEmpty(url);
        }
        return "";
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isRemoteFile(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    //endregion

    //region 页面跳转、相册、相机

    public static void startAct(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开相册，结果在 onActivityResult 中以 PictureConfig.CHOOSE_REQUEST（188）返回
     *
     * @param single     true 单选，false 多选（最多 MAX_SELECT_NUM 张）
     * @param showCamera 相册里是否显示拍照入口
     */
    public static void startGalleryFromFragment(Fragment fragment, boolean single, boolean showCamera) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(single ? 1 : MAX_SELECT_NUM)
                .isCamera(showCamera)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 同 startGalleryFromFragment，结果回到 Activity
     */
    public static void startGalleryFromActivity(Activity activity, boolean single, boolean showCamera) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(single ? 1 : MAX_SELECT_NUM)
                .isCamera(showCamera)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照，结果同相册以 PictureConfig.CHOOSE_REQUEST 返回
     */
    public static void openCamera(Fragment fragment) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 压缩图片；压缩在订阅时进行（调用方 subscribeOn 的线程）
     *
     * @throws IOException 文件不存在
     */
    public static Observable<File> compressFile(final Context context, final File file) throws IOException {
        // Checked at call time, not at subscription: a missing path or a directory throws before
        // any Observable exists.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // get() compresses synchronously inside call, so the work runs on the subscribing
                // thread, and failures reach onError.
                return Luban.with(context).load(file).get();
            }
        });
    }

    /**
     * 打开本应用的系统设置页（用于开启被拒绝的权限）
     */
    public static void goToAppDetail(Activity activity) {
        // The package URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    //endregion

    //region 对话框与提示

    /**
     * 余额不足：提示后可从 fragment 打开充值页
     *
     * @param from RechargeFragment.FROM_* 来源
     * @param tip  充值页顶部的提示，可为空
     */
    public static void showOutOfBalanceInDialog(Activity activity, final SupportFragment fragment, final int from, String tip) {
        // Normalised once, so both the dialog text and RechargeFragment receive a non-null tip.
        final String rechargeTip = nullToEmpty(tip);
        String content = "余额不足，请先充值";
        // Example: tip "abc" gives the content "余额不足，请先充值\nabc"; a null or empty tip leaves only
        // the first line.
        if (!TextUtils.isEmpty(rechargeTip)) {
            content += "\n" + rechargeTip;
        }
        new MaterialDialog.Builder(activity)
                .title("余额不足")
                .content(content)
                .positiveText("去充值")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The negative button has no callback and only closes the dialog.
                        fragment.start(RechargeFragment.newInstance(from, rechargeTip));
                    }
                })
                .show();
    }

    public static void showInfo(View view, String info) {
        Snackbar.make(view, info, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 在屏幕顶部显示几秒的应用内消息通知，点击后关闭并回调
     *
     * @param anchor 当前窗口内的任一 View
     * @param avatar 头像地址，空时显示应用图标
     */
    public static void showNotificationInApp(View anchor, String avatar, String content,
                                             final OnClickNotificationInAppListener listener) {
        // Without a window token the anchor is not attached and a PopupWindow cannot be shown.
        // Nothing happens and the listener never runs.
        if (anchor.getWindowToken() == null) {
            return;
        }
        Context context = anchor.getContext();
        // 12dp serves both as the inner padding and as the gap between avatar and text.
        int padding = UIUtil.dp2px(12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        int avatarSize = UIUtil.dp2px(40);
        ImageView avatarView = new ImageView(context);
        avatarView.setLayoutParams(new LinearLayout.LayoutParams(avatarSize, avatarSize));
        if (TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().loadCircleImageRes(context, R.mipmap.ic_launcher, avatarView);
        } else {
            ImageLoader.getInstance().loadCircleImageUrl(context, avatar, avatarView);
        }
        layout.addView(avatarView);

        TextView textView = new TextView(context);
        // Width 0 with weight 1 gives the text the width left after the avatar; it is cut to two
        // lines with an ellipsis.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = padding;
        textView.setLayoutParams(textParams);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(content);
        layout.addView(textView);

        // Full width, as tall as its content, shown at the top of the anchor's root view below.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.TOP, 0, 0);
        // Auto-dismiss after NOTIFICATION_IN_APP_DURATION. The isShowing check covers a popup
        // already closed by a tap.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, NOTIFICATION_IN_APP_DURATION);
    }

    public interface OnClickNotificationInAppListener {
        void onClick();
    }

    public static void vibrator() {
        // Vibrates for 200 ms, and does nothing on devices that report no vibrator.
        Vibrator vibrator = (Vibrator) UIUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200);
        }
    }

    /**
     * 给 text 中从 start 开始、长度为 length 的部分着色后设给 textView。
     * textView 当前内容就是 text 时保留已有的颜色，便于逐段着色。
     */
    public static void colorText(TextView textView, String text, @ColorInt int color, int start, int length) {
        CharSequence current = textView.getText();
        // Example: with "Hello World", coloring 0 and 5, then 6 and 5, keeps both spans because
        // the second call copies the existing ones. Different text starts with no spans. start +
        // length must not pass the end of text, or setSpan throws.
        SpannableStringBuilder builder = current != null && current.toString().equals(text)
                ? new SpannableStringBuilder(current) : new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 把 view 的点击区域向四周各扩大 10dp（交给父 View 的 TouchDelegate）
     */
    public static void expandViewTouchDelegate(final View view) {
        final View parent = (View) view.getParent();
        // A view without a parent is left unchanged.
        if (parent == null) {
            return;
        }
        // Posted so it runs after layout; before layout getHitRect would return an empty rect.
        parent.post(new Runnable() {
            @Override
            public void run() {
                int extra = UIUtil.dp2px(10);
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= extra;
                bounds.top -= extra;
                bounds.right += extra;
                bounds.bottom += extra;
                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    //endregion

    //region 时间

    public static String formatUnixTime(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }

    /**
     * 聊天时间显示：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String formatDisplayTime(Date date) {
        return formatDisplayTime(date, Calendar.getInstance());
    }

    /**
     * Takes now as a parameter so a caller can fix the current time; the public overload passes
     * the real one.
     */
    static String formatDisplayTime(Date date, Calendar now) {
        if (date == null) {
            return "";
        }
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        // Cloned so now is untouched. Subtracting a day rolls across years, so the first day of a
        // year gives the last day of the previous year, and "yesterday" still matches.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (isSameDay(time, now)) {
            pattern = "HH:mm";
        } else if (isSameDay(time, yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        // A new formatter per call, because SimpleDateFormat is not safe to share between threads.
        // The time is shown in the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Both fields are compared, since the same day-of-year in another year is a different day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否已满 18 周岁
     *
     * @param birthday yyyyMMdd，例如 20000101
     */
    public static boolean isAdult(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Non-lenient parsing rejects impossible dates such as "20000230" instead of rolling them
        // into March, and unparsable input returns false.
        format.setLenient(false);
        try {
            Calendar adult = Calendar.getInstance();
            adult.setTime(format.parse(birthday));
            adult.add(Calendar.YEAR, 18);
            // The result is true from the midnight that starts the 18th birthday onward, since a
            // moment equal to now counts as reached.
            return !adult.after(Calendar.getInstance());
        } catch (ParseException e) {
            return false;
        }
    }

    //endregion

    //region 手机号、联系人

    public static boolean checkPhoneNumber(String phoneNumber) {
        // Example: "13800000000" passes, while null, "+8613800000000" and numbers with spaces or
        // dashes fail.
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /**
     * 读取通讯录中的手机号（按姓名排序）；没有通讯录权限时返回空列表
     */
    public static List<ContactsModel> getPhoneContacts() {
        List<ContactsModel> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            // One row per phone number, so a contact with two numbers appears twice. Column 0 is
            // the name and column 1 the number, in projection order.
            cursor = UIUtil.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String mobile = cursor.getString(1);
                // Rows without a number are skipped; a missing name is stored as "".
                if (TextUtils.isEmpty(mobile)) {
                    continue;
                }
                ContactsModel model = new ContactsModel();
                model.setName(nullToEmpty(cursor.getString(0)));
                model.setMobile(mobile);
                contacts.add(model);
            }
        } catch (SecurityException e) {
            // Returns whatever was collected before the exception, usually an empty list.
            Logger.e(TAG + ": no permission to read contacts");
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    //endregion

    //region 定位

    public static LocationManager getLocationManager() {
        return (LocationManager) UIUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean hasNetwork(LocationManager locationManager) {
        // isProviderEnabled reports whether the provider is switched on in settings, not whether a
        // location fix is available.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean hasPassive(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean hasGps(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //endregion
}
