/*
 * Runs a one-to-one chat screen with another user, whose uuid, nickname and avatar arrive as
 * intent extras. On start it decides whether chatting may begin. If a local Realm conversation had
 * a message within the last 24 hours, it goes straight to fetching the conversation id. Otherwise
 * a network check may show a pay-to-chat banner; its button charges the user, and a shortage of
 * funds opens a recharge dialog. It shares otherUUID, conversationId (empty string meaning none)
 * and chatPresenter with BaseChatActivity, and it reports the conversation id over EventBus when
 * destroyed.
 */
package com.daldezo.app.modules.chat.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.model.chat.CheckConversationInfo;
import com.daldezo.app.model.chat.UserStatusModel;
import com.daldezo.app.modules.chat.bus.FinishChatActivityIntent;
import com.daldezo.app.modules.chat.model.AudioMessageModel;
import com.daldezo.app.modules.chat.model.BlackedtampModel;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.model.GiftMessageModel;
import com.daldezo.app.modules.chat.model.ImageMessageModel;
import com.daldezo.app.modules.chat.model.TextMessageModel;
import com.daldezo.app.modules.chat.model.TimestampModel;
import com.daldezo.app.modules.chat.model.TopicGuideBannerModel;
import com.daldezo.app.modules.chat.viewholder.AudioMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.BlackedtampViewProvider;
import com.daldezo.app.modules.chat.viewholder.GiftMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.ImageMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.TextMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.TimestampViewProvider;
import com.daldezo.app.modules.chat.viewholder.TopicGuideBannerViewProvider;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.message.ConversationsFragment;
import com.daldezo.app.modules.message.bus.DeleteLocalConversation;
import com.daldezo.app.modules.mine.mygift.GiftShopFragment;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AppStatusTracker;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChatActivity extends BaseChatActivity {

    /**
     * @param mContext    context
     * @param otherUUID   对方用户的UUid
     * @param otherName   对方的名字
     * @param otherAvatar 对方的头像
     */
    public static void startChat(Context mContext, String otherUUID, String otherName, String otherAvatar) {
        // The three extra keys must match the ones read back in initData and onNewIntent, or the
        // screen opens with null values.
        final Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("ChatActivity_other_uuid", otherUUID);
        intent.putExtra("ChatActivity_other_nickname", otherName);
        intent.putExtra("ChatActivity_other_avatar", otherAvatar);
        mContext.startActivity(intent);
    }

    /**
     * Views of the pay-to-chat banner, looked up once in initChatBusyView; the banner is shown
     * only when the server says payment is needed.
     */
    private RelativeLayout relativeLayoutChatWithBusy;
    private ImageView imageViewChatWithBusyAvatar;
    private TextView textViewSameCity;
    private TextView textViewChatWithBusyCertificate;
    private TextView textViewUserInfo;
    private TextView textViewNeedPrice;
    private TextView textViewGoChat;

    /**
     * The tip view is inserted into and removed from this root layout by showSendGiftTip, so its
     * child count doubles as the tip's visibility state.
     */
    private KPSwitchRootLinearLayout kpswitchRootLinearLayout;
    private FrameLayout sendGiftTipView;

    @Override
    protected void initView() {
        super.initView();

        // otherUUID is read when the click happens, not when the listener is set, so it follows
        // any later change made in onNewIntent.
        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(otherUUID)) {
                    UserInfoActivity.startMe(ChatActivity.this, otherUUID, 6);
                    // When a conversation id exists, the chat closes as the profile opens.
                    if (!conversationId.equals("")) {
                        finish();
                    }
                }
            }
        });

        initChatBusyView();

        initSendGiftTipView();

    }

    private void initSendGiftTipView() {
        // The tip is inflated here but not attached; showSendGiftTip adds it, and its 70pt bottom
        // margin is converted to pixels by UIUtil.pt2px.
        sendGiftTipView = (FrameLayout) UIUtil.inflate(R.layout.view_snackbar_send_gift_tip);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = UIUtil.pt2px(70);
        sendGiftTipView.setLayoutParams(layoutParams);

        kpswitchRootLinearLayout = (KPSwitchRootLinearLayout) findViewById(R.id.KPSwitchRootLinearLayout);
        sendGiftTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift shop for the current chat partner inside the chat's fragment
                // container.
                loadRootFragment(R.id.chat_fragment_container, GiftShopFragment.newInstance(otherUUID,otherNickname,otherAvatar,false));
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Reads the same extras startChat writes. It runs before checkConversation, which needs
        // otherUUID.
        otherUUID = getIntent().getStringExtra("ChatActivity_other_uuid");
        otherNickname = getIntent().getStringExtra("ChatActivity_other_nickname");
        otherAvatar = getIntent().getStringExtra("ChatActivity_other_avatar");

        setTitle(otherNickname);

        ImageLoader.getInstance().loadCircleImageUrl(this, otherAvatar, avatarImageView);
        // 检查这个聊天对象是否需要支付
        checkConversation(otherUUID, otherNickname, otherAvatar);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        // Extras without a uuid key leave the current chat untouched.
        if (bundle == null) return;
        if (bundle.containsKey("ChatActivity_other_uuid")) {

            otherAvatar = bundle.getString("ChatActivity_other_avatar");
            String newOtherUUID = bundle.getString("ChatActivity_other_uuid");
            otherNickname = bundle.getString("ChatActivity_other_nickname");

            setTitle(otherNickname);

            // Reopening the same user only refreshes the title; a different user clears the
            // presenter's message list before a new conversation id is requested. otherUUID must
            // already be non-null here, which initData ensures.
            if (!otherUUID.equals(newOtherUUID)) {

                chatPresenter.getDataList().clear();
                otherUUID = newOtherUUID;
                // 获取会话 id
                chatPresenter.getConversationId(otherUUID, otherNickname, otherAvatar);
            }

        }
    }

    private void initChatBusyView() {
        relativeLayoutChatWithBusy = (RelativeLayout) findViewById(R.id.relativelayout_chat_with_busy);
        imageViewChatWithBusyAvatar = (ImageView) relativeLayoutChatWithBusy.findViewById(R.id.chat_with_busy_avatar);
        textViewSameCity = (TextView) relativeLayoutChatWithBusy.findViewById(R.id.same_city);
        textViewChatWithBusyCertificate = (TextView) relativeLayoutChatWithBusy.findViewById(R.id.chat_with_busy_certificate);
        textViewUserInfo = (TextView) relativeLayoutChatWithBusy.findViewById(R.id.textview_user_info);
        textViewNeedPrice = (TextView) relativeLayoutChatWithBusy.findViewById(R.id.textview_need_price);
        textViewGoChat = (TextView) relativeLayoutChatWithBusy.findViewById(R.id.textview_go_chat);
    }


    // 检查会话 是否可以聊天
    private void checkConversation(final String otherUUID, final String otherNickname, final String otherAvatar) {
        // The Realm instance is closed right after the query. Only the computed boolean is used
        // after that, never the managed model.
        Realm realm = Realm.getDefaultInstance();
        ConversationRealmModel conversationRealmModel = realm.where(ConversationRealmModel.class).equalTo("otherUUID", otherUUID).equalTo("myUUID", RxSPManager.getInstance().getPreferenceUUID().get()).findFirst();

        // 本地存在这条会话，且一天内有过聊天内容
        boolean recentConversation = conversationRealmModel != null && System.currentTimeMillis() - conversationRealmModel.getLastMessageAt().getTime() <= (24 * 60 * 60 * 1000)
                && conversationRealmModel.getLastMessageContent() != null;
        realm.close();
        if (recentConversation) {
            chatPresenter.getConversationId(otherUUID, otherNickname, otherAvatar);
            return;
        }

        // 从网络检测是否需要付费
        chatEditView.setEnabled(false);
        chatEditView.mChatEdt.setHint("正在检查是否可以聊天...");


        subscribe(baseApi().checkConversation(new Uuid(otherUUID)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<CheckConversationInfo>() {

            @Override
            public void onSuccess(CheckConversationInfo model) {
                Logger.e("need_to_pay:" + model.getData().isNeed_to_pay() + "==");
                if (model.getData().isNeed_to_pay()) {
                    // The banner is filled only when payment is needed, but showChatBusyView runs
                    // either way, so a free chat hides it.
                    initChatBusyData(model.getData(), otherNickname, otherAvatar, otherUUID);
                }
                showChatBusyView(model.getData().isNeed_to_pay());
                // The conversation id is requested whether or not payment is needed; the banner
                // merely overlays the chat.
                chatPresenter.getConversationId(otherUUID, otherNickname, otherAvatar);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                chatEditView.setEnabled(true);
                chatEditView.mChatEdt.setHint("");
            }

        }));
    }

    @SuppressLint("SetTextI18n")
    private void initChatBusyData(final CheckConversationInfo.CheckConversationData checkConversationData, String otherNickname, String otherAvatar, final String otherUUID) {
        ImageLoader.getInstance().loadCircleImageUrl(this, otherAvatar, imageViewChatWithBusyAvatar);
        if (checkConversationData.isSame_city()) {
            textViewSameCity.setVisibility(View.VISIBLE);
        } else {
            textViewSameCity.setVisibility(View.GONE);
        }

        if (checkConversationData.isCertificate_icon()) {
            textViewChatWithBusyCertificate.setVisibility(View.VISIBLE);
        } else {
            textViewChatWithBusyCertificate.setVisibility(View.GONE);
        }
        // Builds the age and gender line from the server data.
        textViewUserInfo.setText(checkConversationData.getAge() + "岁，" + checkConversationData.getGender_name() + "性");


        String s = checkConversationData.getProp_name();
        // A prop name is preferred; when it is empty, the raw price string plus a currency label
        // is shown instead.
        if (TextUtils.isEmpty(checkConversationData.getProp_name())) {
            s = checkConversationData.getPrice() + "趣币";
        }
        // The amount is wrapped in bold, coloured HTML, so Html.fromHtml must render it rather
        // than plain setText.
        textViewNeedPrice.setText(Html.fromHtml("消费 <B><font color = '#FF2A66'>" + s + "</font></B> 马上跟 " + otherNickname + " 聊天"));

        // throttleFirst drops taps that come within 500 ms of an accepted one, so a double tap
        // sends one cost request, not two.
        RxView.clicks(textViewGoChat).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                costToChatWithBusy(checkConversationData.getPrice(), otherUUID);
            }
        });
    }

    // 消费 顾客与达者聊天
    private void costToChatWithBusy(final String price, final String otherUUID) {
        // The cost request carries the chat type key and the partner's uuid; the price comes from
        // the check response.
        Cost cost = new Cost("chat_with_busy", otherUUID);
        cost.setPrice(price);
        subscribe(baseApi().cost(cost).compose(RxUtil.<Data<String>>applySchedulers()).subscribe(new HttpSubscriber<Data<String>>() {
            @Override
            public void onSuccess(Data<String> model) {
                ToastUtil.showShort("付费成功");
                showChatBusyView(false);
            }

            @Override
            public void onFail(int errorCode, ErrorModel msg) {
                // Only the "out of balance" error code opens the recharge dialog, passing the
                // shortfall from the error meta. Every other failure falls through to the default
                // HttpSubscriber handling.
                if (msg.getErrors().getCode().equals("out of balance")) {
                    showOutOfBalanceView(msg.getErrors().getMeta().getDifference());
                } else {
                    super.onFail(errorCode, msg);
                }
            }
        }));
    }

    private void showChatBusyView(boolean show) {
        relativeLayoutChatWithBusy.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    // 余额不足 Pop弹出
    private void showOutOfBalanceView(final String tip) {
        // A bottom-anchored dialog offers two choices: recharge, which loads RechargeFragment with
        // the shortfall tip, or dismiss.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        View inflate = View.inflate(this, R.layout.view_popup_window_out_of_banlance, null);
        TextView textView_title = (TextView) inflate.findViewById(R.id.textview_title);
        textView_title.setText("余额不足，请先充值");
        TextView textview1 = (TextView) inflate.findViewById(R.id.textview_1);
        textview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.loadRootFragment(R.id.chat_fragment_container, RechargeFragment.newInstance(4, tip));
                // The fragment container is made visible explicitly, since loading the fragment
                // alone does not show it here.
                chat_fragment_container.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        TextView textview2 = (TextView) inflate.findViewById(R.id.textview_2);
        textview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.Animation);
        // The dialog's own window starts with the navigation bar hidden.
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //系统栏可见性变化时，重新隐藏导航栏
        dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system bars reappear, the listener hides navigation again. API 19
                // and above use immersive sticky mode; older versions fall back to low-profile
                // mode.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if (Build.VERSION.SDK_INT >= 19) {
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

            }
        });


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        // The width matches the screen, and the height comes from measure(0, 0). A zero spec means
        // UNSPECIFIED, so the content gets its natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        inflate.measure(0, 0);
        lp.height = inflate.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    @Override
    public void setupAdapter(GeneralRecyclerViewAdapter adapter) {

        // Each message model class is paired with its own view provider; the adapter picks the row
        // layout by the model's class.
        adapter.register(TextMessageModel.class, new TextMessageViewProvider());

        adapter.register(ImageMessageModel.class, new ImageMessageViewProvider());

        adapter.register(AudioMessageModel.class, new AudioMessageViewProvider());

        adapter.register(TopicGuideBannerModel.class, new TopicGuideBannerViewProvider());

        adapter.register(TimestampModel.class, new TimestampViewProvider());

        adapter.register(BlackedtampModel.class, new BlackedtampViewProvider());

        adapter.register(GiftMessageModel.class, new GiftMessageViewProvider());
    }

    /**
     * This implementation does nothing with the status result.
     */
    @Override
    public void getOtherUuidStatusCompleted(UserStatusModel userStatusModel) {
    }

    // 设置对方的在线状态
    @Override
    public void shouldGetOtherStatus(String otherUUID) {
        // Statuses are shared through ConversationsFragment's static map, keyed by uuid.
        UserStatusModel userStatusModel = ConversationsFragment.userStatusMap.get(otherUUID);

        if (userStatusModel != null) {
            // Cached entries count as fresh for 2 * 60 * 1000 = 120,000 ms. A status stored 90 s
            // ago is used as is; one stored 150 s ago is fetched again.
            if (System.currentTimeMillis() - userStatusModel.getStatusTime() <= (2 * 60 * 1000)) {
                // 未过期 取本地的
                switch (userStatusModel.getStatus()) {
                    case "available": {  // 在线
                        // setCompoundDrawables does not size the drawable, so its bounds are set
                        // from its minimum size first, or it would not be drawn.
                        Drawable drawable = getResources().getDrawable(R.drawable.shape_status_online_bg);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTitle.setCompoundDrawables(drawable, null, null, null);
                        break;
                    }
                    case "busy": {  //繁忙
                        Drawable drawable = getResources().getDrawable(R.drawable.shape_status_busy_bg);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTitle.setCompoundDrawables(drawable, null, null, null);
                        break;
                    }
                    case "offline": { // 离线
                        Drawable drawable = getResources().getDrawable(R.drawable.shape_status_offline_bg);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // A status string other than these three leaves the title icon unchanged.
                        mTitle.setCompoundDrawables(null, null, null, null);
                        break;
                    }
                }
            } else {
                // 对方的状态过期 从网络获取
                chatPresenter.getOtheruuidStatusFromNetwork(otherUUID);
            }
        } else {
            // 本地没有从网络获取
            chatPresenter.getOtheruuidStatusFromNetwork(otherUUID);
        }
    }

    /**
     * Being sticky, this subscriber also receives the last sticky event when it registers. The id
     * is adopted only if this screen has none yet and a ChatActivity is on top.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLocalConversation deleteLocalConversation) {

        BaseActivity topActivity = (BaseActivity) AppStatusTracker.getInstance().getTopActivity();
        if (topActivity instanceof ChatActivity) {
            if (conversationId.equals("")) {
                conversationId = deleteLocalConversation.getConversation_id();
            }
        }

    }


    @Override
    public String getOtherAvatar() {
        return otherAvatar;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showSendGiftTip(boolean isAdd) {
        if (isAdd && kpswitchRootLinearLayout.getChildCount() == 3) {

            TextView textView = (TextView) sendGiftTipView.findViewById(R.id.textview_tip_desc);
            textView.setText("赠送礼物给" + otherNickname + "，表达您的心意");

            kpswitchRootLinearLayout.addView(sendGiftTipView, 1);
        } else if (kpswitchRootLinearLayout.getChildCount() == 4) {
            kpswitchRootLinearLayout.removeViewAt(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The conversation id is posted so other subscribers learn it, then reset to the empty
        // string that marks no conversation.
        if (!conversationId.equals("")) {
            EventBus.getDefault().post(new DeleteLocalConversation(conversationId));
            conversationId = "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishChatActivityIntent finishChatActivityIntent) {
        // The message list is cleared before finish so the presenter holds no stale messages.
        chatPresenter.getDataList().clear();
        finish();
    }
}
