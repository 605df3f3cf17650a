/*
 * Base chat screen that ties a pull-to-refresh message list, a bottom input bar and a switchable
 * plugin panel to a ChatPresenter, and passes EventBus events (typed text, finished recordings,
 * resend taps, bought gifts) on to that presenter. Setup runs in two steps: initView finds the
 * views and wires keyboard/panel switching, then initData creates the presenter, gives its adapter
 * to the list and checks audio permissions through the generated dispatcher, so the presenter
 * exists only after initData. The shared TypedMessageHandler is registered with the IM message
 * manager while the screen is resumed and holds the conversation id that gift sending waits for.
 * Back presses close, in order, a stacked fragment, the keyboard, the plugin panel, and only then
 * the screen.
 */
package com.daldezo.app.modules.chat.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.ViewUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.TitleToolbarActivity;
import com.daldezo.app.event.ChatInputBarTextEvent;
import com.daldezo.app.event.IMTypedMessageResendEvent;
import com.daldezo.app.event.RecorderFinishEvent;
import com.daldezo.app.event.RequestAudioPermissionEvent;
import com.daldezo.app.manager.AudioManager;
import com.daldezo.app.manager.MediaManager;
import com.daldezo.app.manager.TypedMessageHandler;
import com.daldezo.app.modules.chat.bus.SendGiftEvent;
import com.daldezo.app.modules.chat.presenter.ChatPresenter;
import com.daldezo.app.modules.mine.mygift.GiftShopFragment;
import com.daldezo.app.network.BaseSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.NotificationUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.ChatBubbleLayout;
import com.daldezo.app.widget.chat.ChatEditView;
import com.daldezo.app.widget.chat.plugin.PluginEntity;
import com.daldezo.app.widget.chat.plugin.PluginView;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@RuntimePermissions
public abstract class BaseChatActivity extends TitleToolbarActivity implements IChatView,
        EnhancedRecyclerView.OnRecyclerRefreshListener, PluginView.OnPluginListener {

    /**
     * This class sets it true in onResume and false only in onDestroy, not in onPause, so it stays
     * true while a paused chat screen is still alive; being static, all chat screens share it.
     */
    public static boolean isResume = false;

    protected ChatPresenter chatPresenter;
    protected EnhancedRecyclerView enhancedRecyclerView;

    protected String conversationId = "";
    protected KPSwitchPanelLinearLayout panelLinearLayout;
    protected PluginView pluginView;

    // bottom toolbar
    protected ChatEditView chatEditView;

    // nickname
    protected String otherNickname;
    protected String otherUUID;

    /**
     * The same instance is registered in onResume and unregistered in onPause, and its
     * currentConversationId is written by getConversationIdCompleted and polled by the gift
     * handler, so it must not be replaced.
     */
    protected TypedMessageHandler typedMessageHandler = new TypedMessageHandler();

    protected FrameLayout chat_fragment_container;
    protected String otherAvatar;
    protected ImageView avatarImageView;


    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        NotificationUtil.cancel(this);
        // Registering here means incoming typed messages reach this handler only while the screen
        // is in the foreground.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, typedMessageHandler);
        Logger.d("Chat", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter exists only once initData has run; before that, pausing media and
        // unregistering the handler are skipped.
        if (chatPresenter != null) {
            MediaManager.getInstance().pause();
            AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, typedMessageHandler);
            Logger.d("Chat", "onPause");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isResume = false;
        // Each part is null-checked so tearing down still works when setup stopped part way.
        if (chatEditView != null) {
            chatEditView.onDestroy();
        }
        AudioManager.onDestory();
        if (chatPresenter != null) {
            chatPresenter.onDestroy();
        }
        Logger.d("Chat", "onDestroy");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        //继续保持原来的样式
        clearExtendToStatusBar();
        enhancedRecyclerView = (EnhancedRecyclerView) findViewById(R.id.chat_recyclerView);
        chat_fragment_container = (FrameLayout) findViewById(R.id.chat_fragment_container);
        // Must run after enhancedRecyclerView is found, since it adds a touch listener to its
        // inner RecyclerView.
        setHideKeyboardWhenBlankAreaIsClicked();

        // Tells the presenter whether the list sits at the bottom, and closes the keyboard and
        // plugin panel as soon as the user scrolls away from it.
        enhancedRecyclerView.setOnScrolledListener(new EnhancedRecyclerView.OnScrolledListener() {
            @Override
            public void onScrolled(boolean scrolledToBottom) {
                chatPresenter.setScrolledToBottom(scrolledToBottom);
                if (!scrolledToBottom) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelLinearLayout);
                    resetChatEdit();
                }
            }
        });

        // Turns the title back into the other user's nickname one second after it shows the typing
        // text. The editing flag is set when the timer is subscribed and cleared when it fires, so
        // further changes to the typing text within that second start no second timer.
        mTitle.addTextChangedListener(new TextWatcher() {
            boolean editing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editing && s.toString().equals(getString(R.string.chat_inputing))) {
                    addSubscription(Observable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    editing = true;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object editable) {
                                    mTitle.setText(otherNickname);
                                    editing = false;
                                }
                            }));
                }
            }
        });
        avatarImageView = (ImageView) findViewById(R.id.toolbar_image_right);
        initJKeyboardPanelSwitchView();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The presenter gets this screen as its view, and its adapter backs the message list.
        chatPresenter = new ChatPresenter(BaseChatActivity.this);
        enhancedRecyclerView.setOnRefreshListener(BaseChatActivity.this);
        enhancedRecyclerView.setLayoutManager(new BaseLinearLayoutManager(this));
        enhancedRecyclerView.setAdapter(chatPresenter.getAdapter());
        enhancedRecyclerView.enableLoadMore(false);
        enhancedRecyclerView.enablePullToRefresh(true);
        // With no item animator, inserted or updated messages show without animation.
        enhancedRecyclerView.getRecyclerView().setItemAnimator(null);

        // recordAudio has an empty body, so this call only prompts for microphone and storage
        // access when they are missing.
        BaseChatActivityPermissionsDispatcher.recordAudioWithCheck(this);

        // Needs pluginView and chatEditView, which initView finds.
        initJKeywordPanelSwitchData();
    }


    private void initJKeyboardPanelSwitchView() {

        pluginView = (PluginView) findViewById(R.id.chat_pluginView);
        panelLinearLayout = (KPSwitchPanelLinearLayout) findViewById(R.id.chat_panel_root);
        // Scrolls to the last message each time the soft keyboard opens or closes.
        KeyboardUtil.attach(this, panelLinearLayout, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                scrollToBottom();
            }
        });

        chatEditView = (ChatEditView) findViewById(R.id.chat_editorView);
        chatEditView.mChatEmoBtn.setVisibility(View.GONE);
        // Opening the panel shows the plugin view, swaps voice input back to the text field and
        // drops its focus; switching back to the keyboard hides the plugin view and refocuses the
        // text field.
        attach(panelLinearLayout, chatEditView.mChatPluginBtn, chatEditView.mChatEdt,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        scrollToBottom();
                        if (switchToPanel) {
                            pluginView.setVisibility(View.VISIBLE);
                            if (chatEditView.isAudioButtonVisible()) {
                                chatEditView.hideAudioButton();
                                chatEditView.mChatEdt.setVisibility(View.VISIBLE);
                            }
                            chatEditView.mChatEdt.clearFocus();
                        } else {
                            pluginView.setVisibility(View.GONE);
                            chatEditView.mChatEdt.requestFocus();
                        }
                    }
                });
    }

    private void initJKeywordPanelSwitchData() {

        // The plugin view gets the entries in this order, Images then Gift; onPluginClick acts on
        // their type, not their position.
        List<PluginEntity> mEntities = new ArrayList<>();
        mEntities.add(new PluginEntity(R.string.mChatPluginImagesLabel,
                R.drawable.chat_plugin_picture, PluginEntity.PluginType.Images));
        mEntities.add(new PluginEntity(R.string.mChatPluginGiftLabel,
                R.drawable.chat_plugin_gift, PluginEntity.PluginType.Gift));

        pluginView.initData(this, mEntities);
        chatEditView.initData(panelLinearLayout);
    }

    /**
     * Feeds the activity's full-screen, translucent-status and fits-system-windows states to the
     * switch library; attach picks its touch listener from the answer.
     */
    private boolean isHandleByPlaceholder(Activity activity) {
        return KPSwitchConflictUtil.isHandleByPlaceholder(ViewUtil.isFullScreen(activity),
                ViewUtil.isTranslucentStatus(activity), isFitsSystemWindows(activity));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean isFitsSystemWindows(Activity activity) {
        // Before Jelly Bean this is false; otherwise it reads the first child of the content view,
        // so the layout must already be set.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getFitsSystemWindows();
    }

    /**
     * Bind panel and content view and (panel bind) trigger view
     *
     * @param panelLayout                   panelView
     * @param pluginBtn           pluginButton
     * @param focusView                     content view
     * @param pluginBtnswitchClickListener listener notified after the plugin button switched panel and keyboard
     */
    private void attach(final View panelLayout, View pluginBtn, final View focusView,
                        final KPSwitchConflictUtil.SwitchClickListener pluginBtnswitchClickListener) {
        // The panel's context must be an Activity, or this cast fails.
        Activity activity = (Activity) panelLayout.getContext();
        if (pluginBtn != null) {
            pluginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The library returns true when it switched to the panel and false when it
                    // switched back to the keyboard.
                    boolean switchToPanel = KPSwitchConflictUtil.switchPanelAndKeyboard(panelLayout, focusView);
                    if (pluginBtnswitchClickListener != null) {
                        pluginBtnswitchClickListener.onClickSwitch(switchToPanel);
                    }
                }
            });
        }
        if (isHandleByPlaceholder(activity)) {
            // In placeholder mode a touch on the text field hides the plugin view, and on finger
            // lift makes the panel invisible so the keyboard takes its place; returning false lets
            // the field still handle the touch.
            focusView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    resetChatEdit();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        panelLayout.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
            // Returning here stops the plain listener below from replacing this one.
            return;
        }
        focusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                resetChatEdit();
                return false;
            }
        });
    }


    /**
     * Called whenever the panel closes, the list leaves the bottom or the text field is touched.
     */
    private void resetChatEdit() {
        pluginView.setVisibility(View.GONE);
        chatEditView.mChatEmoBtn.setBackgroundResource(R.drawable.ic_chat_editor_emo);
    }

    @Override
    public void onPluginClick(PluginEntity.PluginType type) {
        // Images opens the gallery only through the permission check for storage and camera; Gift
        // opens the gift shop for the other user in the fragment container, except for one
        // reserved id. For every type the panel and keyboard are closed afterwards.
        switch (type) {
            case Images:
                BaseChatActivityPermissionsDispatcher.startSingleGalleyWithCheck(this);
                break;

            case Gift:
                if (otherUUID.equals("qxt_xiaoqu")) {
                    ToastUtil.showShort("暂不支持送礼物给小趣");
                } else {
                    loadRootFragment(R.id.chat_fragment_container,
                            GiftShopFragment.newInstance(otherUUID, otherNickname, otherAvatar, false));
                    chat_fragment_container.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelLinearLayout);
        resetChatEdit();
    }

    @Override
    public void onRefresh(int action) {
        // Only pull-to-refresh loads older messages here; load-more is disabled in initData.
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            chatPresenter.loadPrevious();
            // The refresh indicator is stopped right after the load call, without waiting for the
            // loaded messages.
            enhancedRecyclerView.onRefreshCompleted();
        }
    }


    @Subscribe
    public void onEvent(ChatInputBarTextEvent textEvent) {
        // In a system chat, text matching one of SystemChatActivity's special instructions goes to
        // that subclass instead of being sent as a message.
        if (this instanceof SystemChatActivity && Arrays.asList(SystemChatActivity.specialInstructions).contains(textEvent.sendContent)) {
            SystemChatActivity systemChatActivity = (SystemChatActivity) this;
            systemChatActivity.handleSpecialInstruction(textEvent.sendContent);
        } else {
            chatPresenter.sendTextMessage(textEvent);
        }

    }

    @Subscribe
    public void onEvent(RecorderFinishEvent event) {
        chatPresenter.sendAudioMessage(event);
    }

    //用户点击发送失败的消息，开始进行消息的重发操作
    @Subscribe
    public void onEvent(IMTypedMessageResendEvent event) {
        chatPresenter.reSendMessage(event);
    }

    @Subscribe
    public void onEvent(RequestAudioPermissionEvent event) {
        // Audio is prepared only when write storage and record permissions are both held. Otherwise
        // the user is sent to the settings.
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            chatEditView.prepareAudio();
        } else {
            ToastUtil.showShort("需要您允许录音和写入SD卡的权限，请在权限设置中允许");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final SendGiftEvent sendGiftEvent) {
        // Removing the sticky event first means it is handled once and is not delivered again to
        // chat screens created later.
        EventBus.getDefault().removeStickyEvent(sendGiftEvent);
        final String gift_icon = sendGiftEvent.getGift_icon();
        final String gift_message = sendGiftEvent.getGift_message();

        //最多等待10秒，直到会话ID已赋值，再发送礼物消息
        Observable<String> observable = Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Polls on an io thread; if the id is still empty after 10000 ms the empty
                        // input is returned, which onNext treats as a timeout.
                        long starttime = System.currentTimeMillis();
                        while (TextUtils.isEmpty(typedMessageHandler.currentConversationId)) {
                            Logger.e("没有会话ID");
                            if (System.currentTimeMillis() - starttime >= 10000) {
                                Logger.e("超时了");
                                return s;
                            }
                        }
                        Logger.e("==========有会话ID,用时：" + (System.currentTimeMillis() - starttime));
                        return typedMessageHandler.currentConversationId;
                    }
                });

        // Waiting on io keeps the main thread free; the result comes back on the main thread to
        // send the message.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Logger.e("BaseChatActivity", "会话id是，s = " + s);
                        // An empty id means the wait timed out, so no gift message is sent and the
                        // failure goes to onError as a TimeoutException.
                        if (!TextUtils.isEmpty(s)) {
                            Logger.e("BaseChatActivity", "会话id不为空，开始发送礼物消息");
                            chatPresenter.sendGiftMessage(gift_message, gift_icon);
                        } else {
                            onError(new TimeoutException());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e("超时了吧----------");
                    }
                }));
    }

    @Override
    protected void onToolbarClick() {
        enhancedRecyclerView.scrollToTop();
    }

    @Override
    public void onBackPressedSupport() {
        if (getTopFragment() != null) {
            //如果有将要弹出来的fragment的话就先弹出来
            pop();
        } else {
            // A visible panel root with a hidden plugin view is read as the keyboard being open,
            // so back only hides the keyboard.
            if (panelLinearLayout.getVisibility() == View.VISIBLE && pluginView.getVisibility() != View.VISIBLE) {
                //键盘显示的时候想退出的话就先把键盘收起来
                KeyboardUtil.hideKeyboard(chatEditView.mChatEdt);
            } else if (pluginView.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelLinearLayout);
                resetChatEdit();
            } else {
                //强制把键盘收起来
                KeyBoardUtil.hideKeyboard(this);
                super.onBackPressedSupport();
            }
        }
    }


    /**
     * Empty on purpose here: it is the dispatcher's target, and audio is prepared later by the
     * RequestAudioPermissionEvent handler after its own check.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void recordAudio() {

    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForAudio(PermissionRequest request) {
        showRationaleDialog(R.string.permission_recordaudio_rationale, request);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startSingleGalley() {
        AndroidUtil.startGalleryFromActivity(this, true, true);
    }

    /**
     * Shown when the dispatcher reports a rationale is due; the request object resumes the
     * permission request when the user proceeds.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForGallery(PermissionRequest request) {
        showRationaleDialog(R.string.permission_gallery_rationale, request);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher runs the guarded action again only when every requested permission was
        // granted.
        BaseChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void setHideKeyboardWhenBlankAreaIsClicked() {
        // Closes the panel and keyboard when the user taps outside any message bubble.
        enhancedRecyclerView.getRecyclerView().addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    View childView = recyclerView.findChildViewUnder(x, y);
                    // A touch on empty list space closes the panel and keyboard and returns true,
                    // so the list consumes that gesture.
                    if (childView == null) {
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panelLinearLayout);
                        return true;
                    } else {
                        //点击气泡以外的区域也要隐藏键盘
                        if (childView instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) childView;
                            View lastView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                            if (lastView instanceof ChatBubbleLayout) {
                                float translationX = ViewCompat.getTranslationX(lastView);
                                boolean touchBubble = x >= (lastView.getLeft() + translationX) && x <= (lastView.getRight() + translationX);
                                if (!touchBubble) {
                                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelLinearLayout);
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void getConversationIdCompleted(String conversationId) {
        // Stored on the handler, where the gift handler polls for it.
        typedMessageHandler.currentConversationId = conversationId;
    }

    @Override
    public void scrollToBottom() {
        int messageCount = chatPresenter.getDataList().size();
        Logger.e("messageCount", "" + messageCount);
        // Returns early when there are no messages, so no position below zero is ever used.
        if (enhancedRecyclerView == null || messageCount <= 0) {
            return;
        }
        //如果差很多条消息的话，先直接跳到快接近底部的位置，再滚动到底部
        if (messageCount -enhancedRecyclerView.getFirstVisibleItemPosition() > 20) {
            // With 100 messages and the first visible at 10, the gap of 90 exceeds 20, so the list
            // jumps to 80 first and then scrolls to 99, keeping the animated scroll short.
            enhancedRecyclerView.moveToPosition(messageCount - 20);
        }
        enhancedRecyclerView.scrollToPosition(messageCount - 1);
    }

    @Override
    public void scrollToTop() {
        enhancedRecyclerView.scrollToTop();
    }

    @Override
    public void subscribe(Subscription sub) {
        // Presenter subscriptions go through the same addSubscription as this screen's own timers
        // and gift wait.
        addSubscription(sub);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, and only for the image selector's request code; a
        // non-empty selection goes to the presenter as photo messages.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.e("BaseChatActivity", "onActivityResult:" + selectList.size());
                    if (selectList != null && selectList.size() > 0) {
                        //处理选择的图片
                        chatPresenter.dealPhotoMessage(selectList);
                    }
                    break;
            }
        }

    }
}
