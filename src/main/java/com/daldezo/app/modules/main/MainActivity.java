package com.daldezo.app.modules.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.base.basefragment.BaseLazyMainFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.event.BottomBarBadgeVisibleEvent;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.event.InAppMessagingEvent;
import com.daldezo.app.event.TabSelectedEvent;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.model.DeviceModel;
import com.daldezo.app.modules.chat.model.IMTemplateMessage;
import com.daldezo.app.modules.chat.model.TemplateMessageModel;
import com.daldezo.app.modules.chat.model.TypedMessageModel;
import com.daldezo.app.modules.chat.view.ChangeMassTextActivity;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.chat.view.SystemChatActivity;
import com.daldezo.app.modules.common.GalleryActivity;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.modules.common.city.model.GPS;
import com.daldezo.app.modules.common.city.model.GPSCityModel;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.findpassword.FindPasswordActivity;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.introduce.GenderActivity;
import com.daldezo.app.modules.main.event.IntentEvent;
import com.daldezo.app.modules.main.event.NotiFindfriendFragmentToStartBlackListFragment;
import com.daldezo.app.modules.main.event.NotificationInAppEvent;
import com.daldezo.app.modules.main.event.RippleStop;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.main.lazyfragment.ConversationsLazyFragment;
import com.daldezo.app.modules.main.lazyfragment.FriendLazyFragment;
import com.daldezo.app.modules.main.lazyfragment.HomeLazyFragment;
import com.daldezo.app.modules.main.lazyfragment.ProfileLazyFragment;
import com.daldezo.app.modules.message.ConversationsFragment;
import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.mine.shieldcontacts.model.NewContactsModel;
import com.daldezo.app.modules.mine.shieldcontacts.model.UnshieldContactsList;
import com.daldezo.app.modules.register.RegisterActivity;
import com.daldezo.app.modules.spreadsetting.SetSpreadOfferFragment;
import com.daldezo.app.modules.spreadsetting.SpreadOfferFragment;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.otherui.activity.SplashActivity;
import com.daldezo.app.otherui.fragment.ForceUploadAvatarFragment;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.AppStatusTracker;
import com.daldezo.app.utils.AppUtils;
import com.daldezo.app.utils.DeviceUtils;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.NotificationUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.bottombar.BottomBar;
import com.daldezo.app.widget.bottombar.BottomBarTab;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;
import com.skyfishjy.library.RippleBackground;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class MainActivity extends BaseActivity implements BaseLazyMainFragment.OnBackToFirstListener, AMapLocationListener {
    private static final String TAG = "MainActivity";
    /**
     * The keys are built from the simple class name, for example "MainActivitytype" and
     * "MainActivitypendingIntent".
     */
    private static final String TYPE = MainActivity.class.getSimpleName() + "type";
    public static final String MSGCATEGORY = MainActivity.class.getSimpleName() + "pendingIntent";

    public static int currentTabPosition = 0;
    public static boolean homeTransparent = false;//当前home页是否是透明的

    @BindView(R.id.bottom_bar)
    BottomBar mBottomBar;
    @BindView(R.id.guide_contacts)
    FrameLayout mFlGuideContacts;
    @BindView(R.id.goto_contacts)
    Button mBtGoToContacts;
    @BindView(R.id.iv_close_guide_contacts)
    ImageView mIvCloseGuideContacts;
    @BindView(R.id.guide_certificate)
    FrameLayout mFlGuideCertificate;
    @BindView(R.id.goto_certificate)
    Button mBtGoToCertificate;
    @BindView(R.id.iv_close_guide_certificate)
    ImageView mIvCloseGuideCertificate;
    @BindView(R.id.relativelayout_quick_match)
    RelativeLayout mRelativelayoutQuickMatch;
    @BindView(R.id.main_ripple_background)
    RippleBackground mRippleBackground;

    // 跳转权限 设置确定Dialog
    private MaterialDialog mGToAppDetailDialog;
    private boolean mGToAppDetailLocation;
    private SupportFragment[] mFragments = new SupportFragment[4];
    private int mType; // 区分该Activity的显示类型
    private String mPendingIntent;
    private boolean activityInForeground;//当前Activity处于前台时才去切换Tab
    private int toSelectTabPosition = TabEvent.NONE;

    public static boolean isDestory;

    @Override
    protected void onResume() {
        isDestory = false;
        activityInForeground = true;
        super.onResume();

        // 999 means no pending tab. A TabEvent that arrives while paused is parked here and
        // applied after super.onResume. Any real value must be 0 to 3.
        if (toSelectTabPosition != TabEvent.NONE) {
            mBottomBar.setCurrentItem(toSelectTabPosition);
            toSelectTabPosition = TabEvent.NONE;
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityInForeground = false;
        MobclickAgent.onPause(this);
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;

    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
        // The client exists only after initData. The null check covers an activity destroyed
        // before that.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }


    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    public static void startMe(Context context) {
        startMe(context, 101);
    }

    public static void startMeInNewTask(Context context) {
        // This clears the existing task, so MainActivity becomes its only activity.
        Intent intent = new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(TYPE, 101);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // 设置透明状态栏
        extendToStatusBar();
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A missing extra defaults to 101, the same type that startMe uses.
        mType = getIntent().getIntExtra(TYPE, 101);

        //前往手机授权. 跳转添加我的第一个黑名单页
        mBtGoToContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new NotiFindfriendFragmentToStartBlackListFragment());
                mFlGuideContacts.setVisibility(View.GONE);
            }
        });
        //关闭黑名单引导
        mIvCloseGuideContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlGuideContacts.setVisibility(View.GONE);
            }
        });

        //前往添加证明.跳转个人主页
        mBtGoToCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 3 is the profile tab.
                mBottomBar.setCurrentItem(3);
                mFlGuideCertificate.setVisibility(View.GONE);
            }
        });
        //关闭证书引导
        mIvCloseGuideCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlGuideCertificate.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 第一次打开才执行
        if (savedInstanceState == null) {
            switchSearchAnimation(true);
            checkBetaUpdate();
        } else {
            switchSearchAnimation(false);
        }
        // Order matters here. initFragments fills mFragments, which initMessageRedDotNumber and
        // the tab listener index into. initLocationSdk must create the client before
        // loginLeanCloud, whose completion starts location.
        initFragments(savedInstanceState);
        initLocationSdk();
        initBottomBar();
        loginLeanCloud();
        registerDeviceInfo();
        initMessageRedDotNumber();
    }

    private void initLocationSdk() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // Together with once-location, this makes each startLocation produce one fresh fix and one
        // callback.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    private void initMessageRedDotNumber() {
        Realm mRealm = Realm.getDefaultInstance();
        BadgeRealmModel badge = AndroidUtil.getBadgeModelAndCreateIfNeeded();
        //加载badge数量
        onEvent(new BottomBarBadgeVisibleEvent(badge.getConversations(), 2));
        mRealm.close();
    }

    @Override
    public void setLoadingView(boolean b) {

    }

    public void resetFragmentContainerHeight(int currentPosition) {
        if (currentPosition == 0) {
            extendToStatusBar();
            // Tab 0 draws under the status bar. Its color is set only when home is not transparent
            // and on API 21 or later, where setStatusBarColor exists.
            if (!MainActivity.homeTransparent) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(statusBarcolor);
                }
            }
        } else {
            clearExtendToStatusBar();
        }
    }

    /**
     * 更新底部导航badge
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomBarBadgeVisibleEvent event) {
        // Tab 2 shows a number, and the other tabs show only a dot.
        if (event.getPosition() == 2) {
            if (event.getBadge() > 0) {
                // 显示通知消息 if 当前不在消息列表页面
                if (!mFragments[2].isSupportVisible()) {
                    mBottomBar.setTabBadgeNumber(event.getPosition(), event.getBadge());
                }
            } else {
                // 取消显示通知消息
                mBottomBar.setTabBadgeNumber(event.getPosition(), event.getBadge());
            }
            return;
        }

        if (event.getBadge() > 0) {
            mBottomBar.setTabBadgeRedDot(event.getPosition(), true);
        } else {
            mBottomBar.setTabBadgeRedDot(event.getPosition(), false);
        }
    }

    /**
     * 切换到Tab下
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabEvent event) {
        if (activityInForeground) {
            mBottomBar.setCurrentItem(event.getPosition());
        } else {
            // Only the last tab requested while in the background is kept.
            toSelectTabPosition = event.getPosition();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Action 1 restarts through the splash screen and finishes this activity. The message
        // extra is still read afterwards.
        int action = intent.getIntExtra("key_home_action", 0);
        switch (action) {
            case 1:
                protectApp();
                break;
        }
        mPendingIntent = intent.getStringExtra(MSGCATEGORY);
        if (!TextUtils.isEmpty(mPendingIntent)) {
            mBottomBar.setCurrentItem(2);

            // Tab 2 is selected first. The event is posted 100 ms later and reads mPendingIntent
            // at that moment, so a newer intent arriving in between replaces it.
            UIUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new IntentEvent(mPendingIntent));
                }
            }, 100);
        }
    }

    @Override
    protected void protectApp() {
        AndroidUtil.startAct(this, SplashActivity.class);
        finish();
    }

    @Override
    public void onBackToFirstFragment() {
        mBottomBar.setCurrentItem(0);
    }

    public void hideBottomBar() {
        // The divider line toggles with the bar. The visibility checks skip calls that would
        // change nothing.
        if (mBottomBar.getVisibility() == View.VISIBLE) {
            mBottomBar.setVisibility(View.GONE);
            findViewById(R.id.main_bottom_line).setVisibility(View.GONE);
        }
    }

    public void showBottomBar() {
        if (mBottomBar.getVisibility() == View.GONE) {
            mBottomBar.setVisibility(View.VISIBLE);
            findViewById(R.id.main_bottom_line).setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideBottomBarEvent event) {
        if (event.isHide()) {
            hideBottomBar();
        } else {
            showBottomBar();
        }
    }

    /**
     * This returns 0 before the views are bound.
     */
    public int getCurrentPosition() {
        return mBottomBar == null ? 0 : mBottomBar.getCurrentPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InAppMessagingEvent bus) {
        // This requires the top activity to be a BaseActivity and the current tab to have a top
        // child fragment. The log line dereferences both.
        BaseActivity topActivity = (BaseActivity) AppStatusTracker.getInstance().getTopActivity();
        BaseFragment topFragment = (BaseFragment) mFragments[getCurrentPosition()];
        BaseFragment topChildFragment = ((BaseFragment) topFragment.getTopChildFragment());
        Logger.d("MainActivity", "topActivity：" + topActivity.getClass().getName() + "\ntopFragment：" + topChildFragment.getClass().getName());
        Gson gson = new Gson();

        TypedMessageModel typedMessageModel = new Gson().fromJson(bus.getAVIMMessage().getContent(), TypedMessageModel.class);
        TypedMessageModel.AttrsBean attributes = typedMessageModel.getAttrs();
        String otherNickname = attributes.getSenderNickname();
        String otherAvatar = attributes.getSenderAvatar();
        String otherUUID = bus.getAVIMMessage().getFrom();//对方uuid，而非自己
        // Messages without a sender nickname or avatar are dropped before vibrating, including
        // those from the special conversation below.
        if (TextUtils.isEmpty(otherNickname) || TextUtils.isEmpty(otherAvatar)) return;
        AndroidUtil.vibrator();//触发手机震动

        //业务逻辑处理：当类型是小趣模板的时候，触发逻辑
        AVIMTypedMessage avimMessage = bus.getAVIMMessage();
        // Messages in this one conversation are shown under a fixed name and no avatar. Only type
        // 2 messages there can trigger a profile refresh.
        if (bus.getAVIMMessage().getConversationId().equals("584cf6198d6d8100544dd625")) {
            String messageName = "小趣";//客服消息名字

            if (avimMessage.getMessageType() == 2) {
                IMTemplateMessage imTemplateMessage = ((IMTemplateMessage) avimMessage);
                // The attributes are round-tripped through Gson to get a typed view of them.
                String attributeData = gson.toJson(imTemplateMessage.getAttrs());
                TemplateMessageModel.TemplateMessageAttributes templateMessageAttributes = gson.fromJson(attributeData, TemplateMessageModel.TemplateMessageAttributes.class);
                if (templateMessageAttributes == null) return;

                String type = templateMessageAttributes.getPage().getType();
                updateDataDependXiaoQu(type);
            }
            dispatchMessage(otherUUID, messageName, null, topActivity, topChildFragment, typedMessageModel.getText());
            return;
        }

        String messageContent;
        switch (avimMessage.getMessageType()) {
            // Type -1 is cast to a text message. An is_gift attribute equal to Boolean.TRUE
            // replaces the text with a fixed gift notice.
            case -1:
                AVIMTextMessage avimTextMessage = (AVIMTextMessage) avimMessage;
                if (avimTextMessage.getAttrs() != null && Boolean.TRUE.equals(avimTextMessage.getAttrs().get("is_gift"))) {
                    messageContent = "我收到对方一个礼物";
                } else {
                    messageContent = typedMessageModel.getText();
                }
                break;
            case -2:
                String image = typedMessageModel.getText();
                // Types -2 and -3 use their own text when it is present, and otherwise a bracketed
                // placeholder.
                if (TextUtils.isEmpty(image)) {
                    image = "[图片]";
                }
                messageContent = image;
                break;
            case -3:
                String audioType = typedMessageModel.getText();
                if (TextUtils.isEmpty(audioType)) {
                    audioType = "[语音]";
                }
                messageContent = audioType;
                break;
            default:
                messageContent = typedMessageModel.getText();
        }

        dispatchMessage(otherUUID, otherNickname, otherAvatar, topActivity, topChildFragment, messageContent);
    }

    private void updateDataDependXiaoQu(String type) {
        String pageType = type;
        // audit_pic_not_pass gets the same refresh as real_name_pass. Page types not listed here
        // are ignored.
        if (pageType.equals("audit_pic_not_pass")) {
            pageType = "real_name_pass";
        }
        switch (pageType) {
            case "real_name_pass":
                EventBus.getDefault().post(new UpdateProfileEvent(1));
                break;
            case "recharge":
            case "refund":
                EventBus.getDefault().post(new UpdateProfileEvent(3));
                break;
            default:
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void requestLocationPermissions() {
        // The first-login flag is consumed here, so contacts permission is requested once, right
        // after location is granted. The denied path below does the same.
        if (RxSPManager.getInstance().getmPreferenceIsFirstLogin().get()) {
            RxSPManager.getInstance().getmPreferenceIsFirstLogin().set(false);
            MainActivityPermissionsDispatcher.requestReadContactsPermissionsWithCheck(this);
        }
        if (mlocationClient != null) {
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Logger.e("集成高德地图定位结果：" + amapLocation.getLatitude() + "," + amapLocation.getLongitude());
                getCityByLocation(amapLocation.getLongitude(), amapLocation.getLatitude());
            } else {
                //定位失败时，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // A failed fix still reports a location of 0,0, so the city lookup always runs.
                getCityByLocation(0.0, 0.0);
            }
        } else {
            getCityByLocation(0.0, 0.0);
        }
    }

    /**
     * 根据经纬度得到当前城市名称
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void getCityByLocation(double longitude, double latitude) {
        String message = "经度为:" + longitude + "\n" + "纬度为:" + latitude;
        Logger.d(TAG, message);
        addSubscription(baseApi().getCityByGPS(
                new GPS(longitude, latitude))
                .compose(RxUtil.<Data<GPSCityModel>>applySchedulers())
                .subscribe(new HttpSubscriber<Data<GPSCityModel>>() {
                    @Override
                    public void onSuccess(Data<GPSCityModel> model) {
                        Logger.e(TAG, "app启动时，更新当前位置成功，，，");
                        //记录本次访问gps的时间，超过24小时再次访问
                        RxSPManager.getInstance().getmPreferenceGpsVisitTime().set(System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void requestReadContactsPermissions() {
        //是否需要上传联系人
        if (RxSPManager.getInstance().getmPreferenceBlackBoot().get()) {
            uploadPhoneContacts();
        }
    }

    private void uploadPhoneContacts() {
        addSubscription(Observable
                .just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, List<ContactsModel>>() {
                    @Override
                    public List<ContactsModel> call(Object o) {
                        return AndroidUtil.getPhoneContacts();//获取联系人
                    }
                })
                .map(new Func1<List<ContactsModel>, List<ContactsModel>>() {
                    @Override
                    public List<ContactsModel> call(List<ContactsModel> contactsModels) {
                        ContactsModel preModel = null;
                        List<ContactsModel> newModels = new ArrayList<>();
                        for (int i = 0; i < contactsModels.size(); i++) {
                            ContactsModel model = contactsModels.get(i);
                            String oldMobile = model.getMobile();
                            // Example: "+86 138-0000-0000" loses its dashes, then its spaces, then
                            // its "+86", and becomes "13800000000". A number that then starts with
                            // 86 loses those two digits as well.
                            oldMobile = oldMobile.replace("-", "");
                            oldMobile = oldMobile.replace(" ", "");
                            oldMobile = oldMobile.replace("+86", "");//其次去掉多余的86
                            if (oldMobile.startsWith("86")) {
                                oldMobile = oldMobile.substring(2);
                            }
                            model.setMobile(oldMobile);
                            // Only a number equal to the last kept one is skipped, so duplicates
                            // that are not adjacent are all sent. preModel moves only when a
                            // number is kept.
                            if (preModel != null && preModel.getMobile().equals(model.getMobile()))
                                continue;//去掉相邻的重复号码
                            if (!AndroidUtil.checkPhoneNumber(model.getMobile())) continue;//去掉不正确的号码
                            newModels.add(model);
                            preModel = model;
                        }
                        return newModels;
                    }
                })
                .flatMap(new Func1<List<ContactsModel>, Observable<Data<UnshieldContactsList>>>() {
                    @Override
                    public Observable<Data<UnshieldContactsList>> call(List<ContactsModel> contactsModels) {
                        //对联系人的name，得到首字母排序，该完整数据结构NewContactsModel(index,ContactsModel({mobile，name}))
                        List<SectionData<NewContactsModel>> sectionDatas = new ArrayList<>();
                        for (ContactsModel model : contactsModels) {
                            // The index is the first letter of the pinyin of the name's first
                            // character, for example "Z" for a name starting with 张. An empty name
                            // gets the index "#".
                            String name = model.getName();
                            String index = TextUtils.isEmpty(name) ? "#" : Pinyin.toPinyin(name.charAt(0)).substring(0, 1);
                            Logger.e(TAG, "Pinyinindex:" + index);
                            NewContactsModel newContactsModel = new NewContactsModel(index, model);
                            SectionData<NewContactsModel> newContactsModelSectionData = new SectionData<>(newContactsModel);
                            sectionDatas.add(newContactsModelSectionData);
                        }

                        //sort by letter
                        Collections.sort(sectionDatas, new Comparator<SectionData<NewContactsModel>>() {
                            @Override
                            public int compare(SectionData<NewContactsModel> lhs, SectionData<NewContactsModel> rhs) {
                                return lhs.t.getIndex().compareTo(rhs.t.getIndex());
                            }
                        });

                        //request network model：仅服务器结构所需要的部分 mobile，name 联系人数组完整数据
                        List<ContactsModel> sortedModels = new ArrayList<>();
                        for (SectionData<NewContactsModel> sectionData : sectionDatas) {
                            sortedModels.add(sectionData.t.getContactsModel());
                        }
                        // Only the mobile-and-name models go to the server. The index is used just
                        // for ordering.
                        return baseApi().uploadContacts(new Data<List<ContactsModel>>(sortedModels));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<UnshieldContactsList>>() {
                    @Override
                    public void onSuccess(Data<UnshieldContactsList> s) {
                        // The upload flag is cleared only on success, so a failed upload is
                        // retried the next time contacts permission is granted.
                        RxSPManager.getInstance().getmPreferenceBlackBoot().set(false);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleLocation(final PermissionRequest request) {
        // Declining the rationale cancels the request and still looks up the city at 0,0.
        showRationaleDialog(R.string.permission_location_reminder, request, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                request.cancel();
                // 拒绝访问GPS，直接获取默认GPS 0，0
                getCityByLocation(0.0, 0.0);
            }
        });
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationaleContacts(final PermissionRequest request) {
        showRationaleDialog(R.string.permission_read_contacts_reminder, request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void OnPermissionLocationDenied() {
        if (RxSPManager.getInstance().getmPreferenceIsFirstLogin().get()) {
            RxSPManager.getInstance().getmPreferenceIsFirstLogin().set(false);
            MainActivityPermissionsDispatcher.requestReadContactsPermissionsWithCheck(this);
        }
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onPermissionReadContactsDenied() {

    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAskAgainLocation() {
        // From this dialog, cancelling for location also falls back to 0,0. Cancelling for
        // contacts alone does nothing.
        showGotoAppDetailDialog("您已经拒绝了获取GPS定位的权限，需要打开吗？", true);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onNeverAskAgainContacts() {
        showGotoAppDetailDialog("您已经拒绝了读取联系人的权限，需要打开吗？", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher routes results to the annotated methods above.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showGotoAppDetailDialog(String content, final boolean isLocation) {
        // The dialog is built once, and its cancel falls back to 0,0 once any call was for location.
        // Later calls only dismiss it and replace the text with the combined location-and-contacts
        // message.
        mGToAppDetailLocation = mGToAppDetailLocation || isLocation;
        if (mGToAppDetailDialog == null) {
            mGToAppDetailDialog = new MaterialDialog
                    .Builder(this)
                    .content(content)
                    .positiveText("去打开")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AndroidUtil.goToAppDetail(MainActivity.this);
                        }
                    })
                    .negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (mGToAppDetailLocation) {
                                getCityByLocation(0.0, 0.0);
                            }
                        }
                    })
                    .build();
        } else {
            if (mGToAppDetailDialog.isShowing()) {
                mGToAppDetailDialog.dismiss();
            }
            mGToAppDetailDialog.setContent("您已经拒绝了 GPS 和读取联系人的权限，需要打开吗？");
        }

        mGToAppDetailDialog.show();
    }

    /**
     * 登录leanCloud
     *
     * @param myUUID
     */
    private void chatLogin(String myUUID) {
        // An empty UUID skips chat login entirely.
        if (!TextUtils.isEmpty(myUUID)) {
            ClientManager.getInstance().open(myUUID, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (e != null) {
                        Logger.e(TAG, "---LeanCloud登陆失败---" + e.getMessage());
                        return;
                    }
                    Logger.e(TAG, "---LeanCloud登陆成功---");
                }
            });
        }
    }

    /**
     * 分发推送消息到相应地方
     *
     * @param otherUUID      对方uuid
     * @param otherNickname  对方名字
     * @param otherAvatar    对方头像
     * @param topActivity    当前window指向的activity
     * @param topFragment    当前window指向的fragment
     * @param messageContent 推送内容
     */
    private void dispatchMessage(final String otherUUID, final String otherNickname, final String otherAvatar, BaseActivity topActivity,
                                 BaseFragment topFragment, String messageContent) {
        // Inside MainActivity, the banner is suppressed on the matching, offer and conversation
        // screens, and also when the in-app notification switch is off.
        if (topActivity instanceof MainActivity) {//在首页
            //不显示推送消息的页面：
            if (topFragment instanceof MatchSuccessFragment) {//等待匹配
                return;
            }
            if (topFragment instanceof SpreadOfferFragment) {//推广offer中
                return;
            }
            if (topFragment instanceof SetSpreadOfferFragment) {//设计推广offer中
                return;
            }
            if (topFragment instanceof ConversationsFragment) {//在消息列表
                return;
            }

            if (!(boolean) RxSPManager.getInstance().getmPreferenceApplicationNotification().get()) {//通知引导开关
                return;
            }
            // 显示通知消息
            AndroidUtil.showNotificationInApp(mBottomBar, otherAvatar, otherNickname + ":\n" + messageContent, new AndroidUtil.OnClickNotificationInAppListener() {
                @Override
                public void onClick() {
                    // The qxt_xiaoqu sender opens the system chat. Every other sender opens a
                    // normal chat.
                    if ("qxt_xiaoqu".equals(otherUUID)) {//跳转系统消息
                        SystemChatActivity.startChat(getViewContext());
                    } else {//跳转聊天页
                        ChatActivity.startChat(getViewContext(), otherUUID, otherNickname, otherAvatar);
                    }
                }
            });
        } else {//不在首页
            // 这些页面不显示通知消息
            if ((topActivity instanceof ImageActivity) || (topActivity instanceof GenderActivity) ||
                    (topActivity instanceof GalleryActivity) || (topActivity instanceof FindPasswordActivity) ||
                    (topActivity instanceof ChangeMassTextActivity)) {
                return;
            }
            // Outside MainActivity, only the profile page shows the message, through an event.
            // Every other activity, including WebActivity, shows nothing.
            if (topActivity instanceof UserInfoActivity) {
                //在资料页显示通知消息
                EventBus.getDefault().post(new NotificationInAppEvent(otherAvatar, otherNickname, messageContent));
            } else if (topActivity instanceof WebActivity) {
            }
        }
    }

    public void switchSearchAnimation(boolean isOpen) {
        if (isOpen) {
            mRelativelayoutQuickMatch.setVisibility(View.VISIBLE);
            // On first launch, the quick-match overlay stays for 6 seconds, then hides and posts
            // RippleStop.
            UIUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRelativelayoutQuickMatch.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RippleStop());
                }
            }, 6000);
        } else {
            mRelativelayoutQuickMatch.setVisibility(View.GONE);
        }


    }

    private void loginLeanCloud() {
        //region 初始化chat登录（如果是客户端登录才有请求，游客登录没有请求）
        if (mType == 101) {
            chatLogin(RxSPManager.getInstance().getPreferenceUUID().get());

            //region 获取用户信息
            UserPresenter userPresenter = new UserPresenter(this);
            addSubscription(userPresenter.getMineInfo()
                    .subscribe(new HttpSubscriber<PersonalInfo>() {
                        @Override
                        public void onSuccess(PersonalInfo model) {
                            RxSPManager.getInstance().getPreferenceAvatar().set(model.getAvatar());//头像
                            RxSPManager.getInstance().getPreferencePPC().set(model.getPpc_status());//ppc
                            RxSPManager.getInstance().getPreferenceName().set(model.getNickname());//昵称
                            RxSPManager.getInstance().getPreferenceBio().set(model.getBio());//bio
                            RxSPManager.getInstance().getPreferenceBalance().set(model.getBalance());//余额
                            RxSPManager.getInstance().getPreferenceGender().set(model.getGender_name());//性别
                            RxSPManager.getInstance().getmPreferenceHaveAvatar().set(model.isHave_avatar());//存储用户是否有照片
                            saveBootStatusSP(model);//存储各种引导是否可以弹出
                            isUploadPhoto();//检查必须上传照片？
                            //联系人状态
                            if (model.getBlock_contacts() == 0) {
                                RxSPManager.getInstance().getmPreferenceBlackBoot().set(true);
                            } else if (model.getBlock_contacts() == 1) {
                                RxSPManager.getInstance().getmPreferenceBlackBoot().set(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(MainActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            // Location permission is requested from completion, after the
                            // profile fields are stored, or from an error.
                            MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(MainActivity.this);

                        }
                    }));
            //endregion
        }
        //endregion
    }

    /**
     * Every path ends by requesting location permission. The notification dialog appears only on
     * first login when notifications are disabled.
     */
    private void checkPermisionAndNotificationSwitch() {
        //确保第一次登陆时检查该权限
        if (RxSPManager.getInstance().getmPreferenceIsFirstLogin().get()) {
            boolean notificationEnabled = NotificationUtil.isNotificationEnabled(this);
            Logger.e("MainActivitynotificationEnabled", notificationEnabled + "==");
            if (!notificationEnabled) {
                //没有通知权限时弹出dialog，确定则跳转系统设置
                MaterialDialogUtil.showNotification(this,
                        //开启
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Uri packageURI = Uri.parse("package:" + AppUtils.getAppPackageName(MainActivity.this));
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                                dialog.dismiss();
                                MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(MainActivity.this);
                            }
                        },
                        //取消
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(MainActivity.this);
                            }
                        });
            } else {
                MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(this);
            }
        } else {
            MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(this);
        }
    }

    /**
     * The first certificate equal to "1" turns the certificate guide off. Every getter checked
     * before that point must return a non-null string.
     */
    private void saveBootStatusSP(PersonalInfo model) {
        //有任一认证则不弹出认证引导
        if (model.getReal_name_certificate().equals("1")) {// 真实姓名
            RxSPManager.getInstance().getmPreferenceAuthenticationBoot().set(false);
        } else if (model.getPhoto_certificate().equals("1")) {// 照片证书
            RxSPManager.getInstance().getmPreferenceAuthenticationBoot().set(false);
        } else if (model.getCar_certificate().equals("1")) {// 车辆
            RxSPManager.getInstance().getmPreferenceAuthenticationBoot().set(false);
        } else if (model.getHouse_certificate().equals("1")) {// 房产
            RxSPManager.getInstance().getmPreferenceAuthenticationBoot().set(false);
        } else if (model.getDegree_certificate().equals("1")) {// 学历
            RxSPManager.getInstance().getmPreferenceAuthenticationBoot().set(false);
        } else {
            // 都没有
            RxSPManager.getInstance().getmPreferenceAuthenticationBoot().set(true);
        }
        //联系人状态
        if (model.getBlock_contacts() == 0) {
            RxSPManager.getInstance().getmPreferenceBlackBoot().set(true);
        } else if (model.getBlock_contacts() == 1) {
            RxSPManager.getInstance().getmPreferenceBlackBoot().set(false);
        }

    }

    private void initBottomBar() {
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_meet_normal, R.drawable.ic_meet_selected, R.string.home))
                .addItem(new BottomBarTab(this, R.drawable.ic_friend_normal, R.drawable.ic_friend_selected, R.string.findFriend))
                .addItem(new BottomBarTab(this, R.drawable.ic_message_normal, R.drawable.ic_message_selected, R.string.msg))
                .addItem(new BottomBarTab(this, R.drawable.ic_mine_normal, R.drawable.ic_mine_selected, R.string.mine));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int currentPosition, int prePosition) {
                currentTabPosition = currentPosition;

                // Type 102 allows only tab 0. Any other tab opens the sign-up dialog and snaps
                // back to tab 0.
                if (mType == 102) {
                    if (currentPosition != 0) {
                        MaterialDialogUtil.showSignUp(MainActivity.this, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                AndroidUtil.startAct(MainActivity.this, RegisterActivity.class);
                                dialog.cancel();
                                dialog.dismiss();
                                finish();
                            }
                        });
                        mBottomBar.setCurrentItem(0);
                    }
                } else {
                    // 检查必须上传照片？
                    if (!isUploadPhoto()) {
                        // 处理通知栏、title背景
                        resetFragmentContainerHeight(currentPosition);
                        // All four fragments were loaded once, so switching only shows one and
                        // hides the other.
                        showHideFragment(mFragments[currentPosition], mFragments[prePosition]);

                        if (currentPosition == 1) {
                            isBootDialog();
                        }

                        if (currentPosition == 3) {

                            // 24*60*60*1000L is 86,400,000 ms. Location is requested again only
                            // when tab 3 is selected after that much time.
                            Long gpsUpdateTimeLimit = 24 * 60 * 60 * 1000L;
                            Long lastVisitGpsTime = RxSPManager.getInstance().getmPreferenceGpsVisitTime().get();
                            Long currentTime = System.currentTimeMillis();
                            if (currentTime - lastVisitGpsTime > gpsUpdateTimeLimit) {//距上次访问gps超过24h则重新定位
                                MainActivityPermissionsDispatcher.requestLocationPermissionsWithCheck(MainActivity.this);
                            }

                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(int prePosition) {

            }

            @Override
            public void onTabReselected(int currentPosition) {
                SupportFragment currentFragment = mFragments[currentPosition];
                int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();
                // The reselect event fires only when the tab is at its root child fragment.
                if (count == 1) {
                    EventBus.getDefault().post(new TabSelectedEvent(currentPosition));
                }
            }
        });
    }

    /**
     * 判断是否显示证书引导和黑名单引导
     */
    private void isBootDialog() {
        // 确定当前没有证书上传才会执行
        if ((boolean) RxSPManager.getInstance().getmPreferenceAuthenticationBoot().get()) {

            // 获取上次显示证书引导的时间
            String beforeBootTime = "";
            // A missing stored time is treated like an empty string, meaning the guide has never
            // been shown.
            if (RxSPManager.getInstance().getmPreferenceBeforeAuthenticationBootTime().get() == null) {
                beforeBootTime = "";
            } else {
                beforeBootTime = RxSPManager.getInstance().getmPreferenceBeforeAuthenticationBootTime().get();
            }

            // 3天的毫秒数
            long timestampAdd3Days = 1000 * 60 * 60 * 24 * 3L;
            long todayTime = System.currentTimeMillis();

            //上次时间为空
            if (beforeBootTime.equals("")) {
                // 今天是月中12号及以后才显示
                String cal_appTime = AndroidUtil.formatUnixTime(System.currentTimeMillis(), "dd");
                if (Integer.valueOf(cal_appTime) >= 12) {
                    if (!(boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().get()) {
                        // 存储本次显示时间
                        RxSPManager.getInstance().getmPreferenceBeforeAuthenticationBootTime().set(String.valueOf(System.currentTimeMillis()));
                        mFlGuideCertificate.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFlGuideCertificate.setVisibility(View.GONE);
                }
            } else {
                // The stored value is the epoch millisecond count written by
                // String.valueOf(currentTimeMillis). The next showing is due 3 days later, which
                // is 259,200,000 ms. The day-of-month test below reads the due time, not today.
                // For example, if the guide was last shown on the 10th, it falls due on the 13th,
                // and 13 >= 12 passes on any later day.
                long timestampNextTime = Long.parseLong(beforeBootTime) + timestampAdd3Days;
                // 距上次显示已满3天
                if (todayTime - timestampNextTime >= 0) {
                    String cal_appTime = AndroidUtil.formatUnixTime(timestampNextTime, "dd");
                    if (Integer.valueOf(cal_appTime) >= 12) {
                        if (!(boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().get()) {
                            // 存储本次显示时间
                            RxSPManager.getInstance().getmPreferenceBeforeAuthenticationBootTime().set(String.valueOf(System.currentTimeMillis()));
                            mFlGuideCertificate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mFlGuideCertificate.setVisibility(View.GONE);
                    }
                } else {
                    mFlGuideCertificate.setVisibility(View.GONE);
                }
            }
        }

        // 黑名单引导，每30天最多显示一次
        if ((boolean) RxSPManager.getInstance().getmPreferenceAuthenticationBoot().get()) {// 确定当前没有证书上传才会执行

            // 获取上次显示黑名单引导的时间
            String beforeBlackBootTime = "";
            if (RxSPManager.getInstance().getmPreferenceBeforeBlackBootTime().get() == null) {
                beforeBlackBootTime = "";
            } else {
                beforeBlackBootTime = RxSPManager.getInstance().getmPreferenceBeforeBlackBootTime().get();
            }

            // 30天的毫秒数
            long timestamp60days = 1000 * 60 * 60 * 24 * 30L;
            long todayTime2 = System.currentTimeMillis();

            //上次是空的
            if (beforeBlackBootTime.equals("")) {
                String before_appTime01 = AndroidUtil.formatUnixTime(System.currentTimeMillis(), "dd");
                // The contacts guide is first offered only before the 12th, while the certificate
                // guide needs the 12th or later. So on a first showing the two never appear on the
                // same day.
                if (Integer.valueOf(before_appTime01) < 12) {//当前是月中12号之前
                    if (!(boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().get()) {
                        RxSPManager.getInstance().getmPreferenceBeforeBlackBootTime().set(String.valueOf(System.currentTimeMillis()));
                        mFlGuideContacts.setVisibility(View.VISIBLE);
                    }
                } else {// 月中12号及以后
                    mFlGuideContacts.setVisibility(View.GONE);
                }
            } else {
                long timestamp60Next = Long.parseLong(beforeBlackBootTime) + timestamp60days;

                // 距上次显示已满30天
                if (todayTime2 - timestamp60Next >= 0) {
                    String before_appTime02 = AndroidUtil.formatUnixTime(timestamp60Next, "dd");
                    if (Integer.valueOf(before_appTime02) < 12) {
                        if (!(boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().get()) {
                            // 存储本次显示时间
                            RxSPManager.getInstance().getmPreferenceBeforeBlackBootTime().set(String.valueOf(System.currentTimeMillis()));
                            mFlGuideContacts.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mFlGuideContacts.setVisibility(View.GONE);
                    }
                } else {
                    mFlGuideContacts.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This returns true when there is no avatar. As a side effect, it pushes the forced-upload
     * page unless the home guide flag is set.
     */
    private boolean isUploadPhoto() {
        boolean isCheck = false;
        if (!(boolean) RxSPManager.getInstance().getmPreferenceHaveAvatar().get()) {
            isCheck = true;
            if (!(boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideHome().get()) {
                // 上传照片提示
                start(ForceUploadAvatarFragment.newInstance(mBottomBar), SupportFragment.SINGLETASK);
            }
        }
        return isCheck;
    }

    private void initFragments(Bundle savedInstanceState) {
        // After a restore, the fragments already exist in the fragment manager, so they are looked
        // up by class instead of being created twice. The array order must match the tab order in
        // initBottomBar.
        if (savedInstanceState == null) {
            mFragments[0] = HomeLazyFragment.newInstance(mType);
            mFragments[1] = FriendLazyFragment.newInstance();
            mFragments[2] = ConversationsLazyFragment.newInstance();
            mFragments[3] = ProfileLazyFragment.newInstance();

            loadMultipleRootFragment(R.id.main_container, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2],
                    mFragments[3]);
        } else {
            mFragments[0] = findFragment(HomeLazyFragment.class);
            mFragments[1] = findFragment(FriendLazyFragment.class);
            mFragments[2] = findFragment(ConversationsLazyFragment.class);
            mFragments[3] = findFragment(ProfileLazyFragment.class);
        }
    }

    private void registerDeviceInfo() {
        // 保存Installation，并将设备信息注册到服务端
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The installation id is the device token, so registration waits for the save. A
                // failed save only logs, and nothing is registered.
                if (e == null) {
                    final String installationId = AVInstallation.getCurrentInstallation().getInstallationId();

                    DeviceModel deviceModel = new DeviceModel();
                    deviceModel.setDevice_model(DeviceUtils.getModel());
                    deviceModel.setOs_version(String.valueOf(DeviceUtils.getSDKVersion()));
                    deviceModel.setDevice_token(installationId);
                    deviceModel.setDevice_name(DeviceUtils.getManufacturer());
                    deviceModel.setApp_version(AppUtils.getAppVersionName(getApplicationContext()));
                    deviceModel.setChannel("xiaomi");

                    /** 将设备信息注册到app服务端 */
                    addSubscription(baseApi().registerDevices(deviceModel)
                            .compose(RxUtil.<Data<String>>applySchedulers())
                            .subscribe(new HttpSubscriber<Data<String>>() {
                                @Override
                                public void onSuccess(Data<String> model) {
                                    Logger.d(TAG, "注册设备成功 \n " +
                                            "设备信息：\n " +
                                            "设备名称：+" + DeviceUtils.getManufacturer() + "\n" +
                                            "设备 token：" + installationId + "\n" +
                                            "设备型号：" + DeviceUtils.getModel() + "\n" +
                                            "设备版本：" + DeviceUtils.getSDKVersion());
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            }));
                } else {
                    Logger.e(e.getMessage());
                }
            }
        });
    }
}
