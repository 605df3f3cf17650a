/*
 * Drives the personal profile tab: it binds the header, photo strip, balance row, certification
 * grid and a two-column menu grid, then asks a MinePresenter to load the user's data, and initMine
 * redraws everything when that data arrives. initView must run before initData, because initData's
 * first load uses the presenter and the photo slot views that initView resolves, and initMine
 * writes into the lists that initData builds. Clicks and menu taps start other fragments. Avatar
 * and photo uploads pass through runtime permission checks and an image picker, then return
 * through onActivityResult to the presenter. EventBus events trigger reloads or patch single menu
 * entries, and Realm holds the badge flags behind the red dots.
 */
package com.daldezo.app.modules.mine.profile.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.base.basefragment.BaseToolbarErrorFragment;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.event.TabSelectedEvent;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.model.Certify;
import com.daldezo.app.modules.common.city.UpdateLocation;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.address.AddressFragment;
import com.daldezo.app.modules.mine.album.view.AlbumFragment;
import com.daldezo.app.modules.mine.bill.BillFragment;
import com.daldezo.app.modules.mine.blacklist.BlackListFragment;
import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;
import com.daldezo.app.modules.mine.certification.CertifyCarFragment;
import com.daldezo.app.modules.mine.certification.CertifyDegreeFragment;
import com.daldezo.app.modules.mine.certification.CertifyHouseFragment;
import com.daldezo.app.modules.mine.certification.CertifyPhotoFragment;
import com.daldezo.app.modules.mine.certification.CertifyRealNameFragment;
import com.daldezo.app.modules.mine.myanswer.MyAnswerFragment;
import com.daldezo.app.modules.mine.mygift.MyGiftFragment;
import com.daldezo.app.modules.mine.myprop.MyPropFragment;
import com.daldezo.app.modules.mine.myquestion.QuestionsFragment;
import com.daldezo.app.modules.mine.myvip.VipLevelFragment;
import com.daldezo.app.modules.mine.profile.adapter.CertifyAdapter;
import com.daldezo.app.modules.mine.profile.adapter.MenuAdapter;
import com.daldezo.app.modules.mine.profile.bus.UpdateAnswerQuestionRedDotEvent;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.mine.profile.guidecallback.OnCertificationTopPosCallBack;
import com.daldezo.app.modules.mine.profile.model.GridMenu;
import com.daldezo.app.modules.mine.profile.presenter.MinePresenter;
import com.daldezo.app.modules.mine.profiledetail.ProfileDetailFragment;
import com.daldezo.app.modules.mine.setting.SettingFragment;
import com.daldezo.app.modules.mine.shieldcontacts.bus.UpdateShieldContactsStatus;
import com.daldezo.app.modules.mine.shieldcontacts.view.ShieldContactsFragment;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.spreadsetting.SpreadOfferFragment;
import com.daldezo.app.modules.spreadsetting.SpreadSettingFragment;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.DialogUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.BaseScrollView;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.decoration.RecyclerDividerSpace;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

/**
 * With RuntimePermissions, the PermissionsDispatcher companion class routes each *WithCheck call
 * below to the matching NeedsPermission method once the permission is held; otherwise it requests
 * the permission and ends in the rationale, denied or never-ask callbacks.
 */
@RuntimePermissions
public class ProfileFragment extends BaseToolbarErrorFragment implements View.OnClickListener, IMineView {

    /**
     * Used both as the Logger tag and as the analytics page name in onResume and onPause, so the
     * page start and end events share one key.
     */
    private static final String TAG = "ProfileFragment";

    @BindView(R.id.mine_swiperefresh) SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.mine_scrollview) BaseScrollView mScrollView;

    @BindView(R.id.mine_personal_info) RelativeLayout mPersonalInfoRl;

    @BindView(R.id.mine_imageView_avatar) ImageView mAvatar;

    @BindView(R.id.mine_vip) ImageView mViPIcon;

    @BindView(R.id.mine_linearLayout_photos) LinearLayout mPhotosLl;

    @BindView(R.id.mine_name) TextView mNickName;

    /**
     * These four views are not bound by ButterKnife; initView finds them by child position inside
     * mPhotosLl, so reordering that layout breaks the casts.
     */
    LinearLayout mUploadPhotosLl;
    ImageView mPhotoOne;
    ImageView mPhotoTwo;
    ImageView mPhotoThree;

    /**
     * Resolved in initView as the second child of mSpreadLl; initMine restyles it from ppc_status.
     */
    TextView mSpread;
    @BindView(R.id.mine_spread_ll) LinearLayout mSpreadLl;

    @BindView(R.id.mine_bill) RelativeLayout mBillRl;

    @BindView(R.id.mine_recharge) LinearLayout mRechargeLl;

    @BindView(R.id.mine_balance) TextView mBalance;

    @BindView(R.id.mine_consume) TextView mConsume;

    @BindView(R.id.textview_certifition) TextView mTextViewCertifition;
    @BindView(R.id.mine_recyclerView_certify) RecyclerView mRecyclerViewCertify;
    @BindView(R.id.recyclerview_menu) RecyclerView mRecyclerViewMenu;

    /**
     * Shown while the badge model's first-show flag for personal info is set, and hidden once the
     * personal info row is tapped.
     */
    @BindView(R.id.red_dot) View mRedDot;

    /**
     * Assigned twice, once for the certification grid and then for the menu grid; because initData
     * builds the certifications first, the field ends up holding the two-column menu manager.
     */
    private GridLayoutManager mLayoutManager;
    private CertifyAdapter mCertifyAdapter;
    private MenuAdapter mMenuAdapter;
    /**
     * Five fixed entries whose positions (0 to 4) are the keys used by the certification click
     * switch and by the status updates in initMine.
     */
    private List<Certify> mCertifies;
    /**
     * Menu positions are fixed by insertion order: 0 match condition, 1 shield, 2 question, 3
     * answer. initMine, the event handlers and the contacts callbacks address entries by these
     * indices.
     */
    private List<GridMenu> mMenus;
    /**
     * Recent image URLs from the last load; cleared and refilled on every initMine call.
     */
    private List<String> mUrls;

    /**
     * These titles are the switch keys in the menu click listener, so each GridMenu title must use
     * the same constant that its case uses.
     */
    private final String MENU_MATCH_CONDITION = "速配条件";
    private final String MENU_SHIELD = "防熟人";
    private final String MENU_QUESTION = "提问";
    private final String MENU_ANSWER = "回答";
    private final String MENU_PROP = "道具";
    private final String MENU_GIFT = "礼物";
    private final String MENU_VIP = "VIP";
    private final String MENU_ADDRESS = "收货地址";
    private final String MENU_BLACK_LIST = "黑名单";
    /**
     * Set to 1 for a single avatar pick or camera shot and 2 for a multiple photo pick, read in
     * onActivityResult, then reset to 0.
     */
    private int choosePictureFlag;
    private HighLight highLight;
    /**
     * Static, so every instance shares one presenter; each initView replaces it, and the event
     * handlers call whichever presenter was created last.
     */
    public static MinePresenter mPresenter;
    private PersonalInfo mPersonalInfo;
    /**
     * Starts true and is passed to ShieldContactsFragment; the READ_CONTACTS callbacks at the end
     * of the class flip it.
     */
    private boolean hasContactsPermission = true;

    /**
     * Arguments are an empty Bundle; the fragment needs no input and fetches everything through
     * the presenter.
     */
    public static ProfileFragment newInstance() {

        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_setting;
    }

    /**
     * itemId is not checked, so any item in menu_setting opens SettingFragment.
     */
    @Override
    protected void menuItemClick(int itemId) {
        start(SettingFragment.newInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        setTitle("我的");
        // Created here so that the first loadData call in initData and the refresh listener below
        // have a presenter.
        mPresenter = new MinePresenter(this);

        mPersonalInfoRl.setOnClickListener(this);
        mPhotosLl.setOnClickListener(this);
        mRechargeLl.setOnClickListener(this);
        mBillRl.setOnClickListener(this);
        // Placeholder background until initMine switches it to white and loads the circular
        // avatar.
        mAvatar.setBackgroundResource(R.color.colorPrimary);

        // The spread button is the child at index 1 of its row; the click handler compares against
        // this reference.
        mSpread = (TextView) mSpreadLl.getChildAt(1);
        AndroidUtil.expandViewTouchDelegate(mSpreadLl);
        mRedDot.setVisibility(View.GONE);

        // The scroll view stays hidden until the presenter calls showContent(true).
        mScrollView.setVisibility(View.GONE);
        mSpread.setOnClickListener(this);


        // The upload button sits two levels deep: first child of the first child of the photo
        // strip.
        mUploadPhotosLl = (LinearLayout) ((ViewGroup) mPhotosLl.getChildAt(0)).getChildAt(0);
        mUploadPhotosLl.setOnClickListener(this);

        // Photo slots 1 to 3 each wrap their ImageView as the first child; initMine fills them in
        // order from mUrls.
        mPhotoOne = (ImageView) ((ViewGroup) mPhotosLl.getChildAt(1)).getChildAt(0);
        mPhotoTwo = (ImageView) ((ViewGroup) mPhotosLl.getChildAt(2)).getChildAt(0);
        mPhotoThree = (ImageView) ((ViewGroup) mPhotosLl.getChildAt(3)).getChildAt(0);
        mPhotoOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhotoTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhotoThree.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads with type 0, the same argument used for the first load and for
        // retries.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData(0);
            }
        });

        // Content and error views start hidden; the presenter decides which one to show after
        // loading.
        showContent(false);
        showError(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A non-null state means the fragment is being restored, so the container height is reset
        // for index 3, the same tab index that onTabSelectedEvent and isShowGuide check.
        if (savedInstanceState != null) {
            ((MainActivity) _mActivity).resetFragmentContainerHeight(3);
        }

        //scrollview移动到最上面
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        mAvatar.setOnClickListener(this);
        mViPIcon.setOnClickListener(this);

        // The lists and adapters must exist before loadData, because initMine writes into mUrls,
        // mCertifies and mMenus by index.
        mUrls = new ArrayList<>();
        this.initCertifiesModule();

        this.initMenuModule();

        mPresenter.loadData(0);
        // Gets or creates the badge record; the personal info red dot shows only while its
        // first-show flag is true.
        BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
        if (badgeModel.getFirstShowRedDotOnPersonalInfo()) {
            mRedDot.setVisibility(View.VISIBLE);
        }
    }

    private void initMenuModule() {
        mMenus = new ArrayList<>();
        mMenus.add(new GridMenu(MENU_MATCH_CONDITION, "", R.drawable.ic_profile_match_condition));
        mMenus.add(new GridMenu(MENU_SHIELD, "", R.drawable.ic_profile_shieldcontacts));
        // The Realm instance is closed right after reading the two red-dot flags; the GridMenu
        // constructors have already copied them as booleans, so the later close does not affect
        // them.
        Realm badgeRealm = Realm.getDefaultInstance();
        BadgeRealmModel badgeRealmModel = badgeRealm.where(BadgeRealmModel.class).findFirst();
        mMenus.add(new GridMenu(MENU_QUESTION, "我提问的问题", R.drawable.ic_profile_question, badgeRealmModel.isShowMyQuestionRedDot()));
        mMenus.add(new GridMenu(MENU_ANSWER, "我回答的问题", R.drawable.ic_profile_answer, badgeRealmModel.isShowMyAnswerRedDot()));
        badgeRealm.close();
        mMenus.add(new GridMenu(MENU_PROP, "我的道具包", R.drawable.ic_profile_prop));
        mMenus.add(new GridMenu(MENU_GIFT, "我的礼物中心", R.drawable.ic_profile_gift));
        mMenus.add(new GridMenu(MENU_VIP, "我的VIP中心", R.drawable.ic_profile_vip));
        mMenus.add(new GridMenu(MENU_ADDRESS, "接收礼物和奖品必备", R.drawable.ic_profile_address));
        mMenus.add(new GridMenu(MENU_BLACK_LIST, "我不想见到的人", R.drawable.ic_profile_blacklist));

        // Vertical scrolling is disabled so the grid lays out every item at full height inside the
        // outer scroll view, which handles all scrolling.
        mLayoutManager = new GridLayoutManager(_mActivity, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerViewMenu.setLayoutManager(mLayoutManager);
        mMenuAdapter = new MenuAdapter(mMenus);
        mRecyclerViewMenu.setAdapter(mMenuAdapter);
        mRecyclerViewMenu.setFocusable(false);
        // Divider arguments are passed as they stand: width 1, a light grey colour, and 1.
        mRecyclerViewMenu.addItemDecoration(new RecyclerDividerSpace(1, Color.rgb(224,224,224),1));
        mMenuAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder baseViewHolder) {
                // Dispatches on the title rather than the position, so inserting a menu entry does
                // not reroute clicks, though the index-based updates elsewhere would shift.
                switch (mMenus.get(position).getMenuTitle()) {
                    case MENU_MATCH_CONDITION:
                        start(MatchConditionFragment.newInstance(),SINGLETASK);
                        break;

                    case MENU_SHIELD:
                        start(ShieldContactsFragment.newInstance(hasContactsPermission),SINGLETASK);
                        break;

                    case MENU_QUESTION:
                        start(QuestionsFragment.newInstance(0),SINGLETASK);
                        break;

                    case MENU_ANSWER:
                        start(MyAnswerFragment.newInstance(),SINGLETASK);
                        break;

                    case MENU_PROP:
                        start(MyPropFragment.newInstance(),SINGLETASK);
                        break;

                    case MENU_GIFT:
                        start(MyGiftFragment.newInstance(),SINGLETASK);
                        break;

                    case MENU_VIP:
                        // Reads the uuid and gender from mPersonalInfo, which is set only once
                        // initMine has run.
                        start(VipLevelFragment.newInstance(mPersonalInfo.getUuid(), mPersonalInfo.getGender()),SINGLETASK);
                        break;

                    case MENU_ADDRESS:
                        start(AddressFragment.newInstance(),SINGLETASK);
                        break;

                    case MENU_BLACK_LIST:
                        start(BlackListFragment.newInstance(),SINGLETASK);
                        break;

                }
            }
        });

    }

    private void initCertifiesModule() {
        mCertifies = new ArrayList<>();
        // Every certification starts with status "0" until initMine copies the server values into
        // the same positions.
        mCertifies.add(new Certify("实名", "0"));
        mCertifies.add(new Certify("照片", "0"));
        mCertifies.add(new Certify("汽车", "0"));
        mCertifies.add(new Certify("房产", "0"));
        mCertifies.add(new Certify("学历", "0"));

        // Five columns put all five certification items in one row.
        mLayoutManager = new GridLayoutManager(_mActivity, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        mCertifyAdapter = new CertifyAdapter(mCertifies);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        mRecyclerViewCertify.setFocusable(false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initMine(final PersonalInfo data) {
        mPersonalInfo = data;
        // Only ppc_status 1 gets the red filled style. Values 0 and 3 and any other value get the
        // outlined style with three different labels; for example, status 3 shows the third label,
        // and status 2 falls to the last branch.
        if (data.getPpc_status() == 1) {
            mSpread.setBackground(UIUtil.getDrawable(R.drawable.shape_red_bt_bg));
            mSpread.setTextColor(0xFFFFFFFF);
            mSpread.setText("推广开启");
        } else if (data.getPpc_status() == 0) {
            mSpread.setBackground(UIUtil.getDrawable(R.drawable.shape_profile_ppc_btn_bg));
            mSpread.setTextColor(UIUtil.getColor(R.color.colorPrimary));
            mSpread.setText("推广自己");
        } else if (data.getPpc_status() == 3) {
            mSpread.setBackground(UIUtil.getDrawable(R.drawable.shape_profile_ppc_btn_bg));
            mSpread.setTextColor(UIUtil.getColor(R.color.colorPrimary));
            mSpread.setText("推广关闭");
        } else {
            mSpread.setBackground(UIUtil.getDrawable(R.drawable.shape_profile_ppc_btn_bg));
            mSpread.setTextColor(UIUtil.getColor(R.color.colorPrimary));
            mSpread.setText("推广暂停");
        }

        // Mirrors key fields into RxSPManager preferences so they can be read without this
        // fragment's PersonalInfo.
        RxSPManager.getInstance().getPreferenceBalance().set(data.getBalance());
        RxSPManager.getInstance().getPreferenceName().set(data.getNickname());
        RxSPManager.getInstance().getPreferenceAvatar().set(data.getAvatar());
        RxSPManager.getInstance().getPreferenceGender().set(data.getGender_name());
        RxSPManager.getInstance().getPreferencePPC().set(data.getPpc_status());
        RxSPManager.getInstance().getmPreferenceHaveAvatar().set(data.isHave_avatar());

        // The listener is set again on every load, so the closure checks the newest data's
        // real-name status.
        mCertifyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder baseViewHolder) {
                // Items 2, 3 and 4 require real_name_certificate to equal "1"; with "0" the toast
                // shows and no screen opens, while items 0 and 1 always proceed.
                if (position == 2 || position == 3 || position == 4) {
                    if (!data.getReal_name_certificate().equals("1")) {
                        ToastUtil.showShort("需先通过实名认证");
                        return;
                    }
                }
                switch (position) {
                    case 0:
                        // Opening real-name certification clears that badge's first-show flag in
                        // Realm first.
                        updateCertificationRedDotToHideInRealm();
                        start(CertifyRealNameFragment.newInstance());
                        break;

                    case 1:
                        start(CertifyPhotoFragment.newInstance());
                        break;

                    case 2:
                        start(CertifyCarFragment.newInstance());
                        break;

                    case 3:
                        start(CertifyHouseFragment.newInstance());
                        break;

                    case 4:
                        start(CertifyDegreeFragment.newInstance());
                        break;

                }
            }
        });

        mAvatar.setBackgroundResource(R.color.white);
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, data.getAvatar(), mAvatar);
        mNickName.setText(data.getNickname());
        ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getVipIconRes(data.getVip_level()), mViPIcon);
        // Clearing the list and blanking all three slots keeps images from the previous load off
        // screen; for example, going from three photos to one leaves slots two and three empty.
        mUrls.clear();

        mPhotoOne.setImageDrawable(null);
        mPhotoTwo.setImageDrawable(null);
        mPhotoThree.setImageDrawable(null);

        // Copies every URL, but only the first three are shown; with five URLs, slots one to three
        // get URLs 0 to 2.
        if (data.getRecent_images() != null && data.getRecent_images().getImages().size() > 0) {
            mUrls.addAll(data.getRecent_images().getImages());
        }

        // With no URLs the slots stay blank and only the crop scale type is reapplied.
        if ((mUrls != null && mUrls.size() == 0) || mUrls == null) {
            mPhotoOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPhotoTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPhotoThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (mUrls != null && mUrls.size() == 1) {
            ImageLoader.getInstance().loadImageUrl(_mActivity, mUrls.get(0), mPhotoOne);
        } else if (mUrls != null && mUrls.size() == 2) {
            ImageLoader.getInstance().loadImageUrl(_mActivity, mUrls.get(0), mPhotoOne);
            ImageLoader.getInstance().loadImageUrl(_mActivity, mUrls.get(1), mPhotoTwo);
        } else if (mUrls != null && mUrls.size() >= 3) {
            ImageLoader.getInstance().loadImageUrl(_mActivity, mUrls.get(0), mPhotoOne);
            ImageLoader.getInstance().loadImageUrl(_mActivity, mUrls.get(1), mPhotoTwo);
            ImageLoader.getInstance().loadImageUrl(_mActivity, mUrls.get(2), mPhotoThree);
        }

        // Balance and consumption are shown as the raw server values followed by a fixed unit
        // label.
        mBalance.setText(data.getBalance() + "趣币");
        mConsume.setText(data.getConsume() + "趣币");
        // Status writes follow the mCertifies order set in initCertifiesModule: real name, photo,
        // car, house, degree.
        mCertifies.get(0).setCertifyStatus(data.getReal_name_certificate());
        mCertifies.get(1).setCertifyStatus(data.getPhoto_certificate());
        mCertifies.get(2).setCertifyStatus(data.getCar_certificate());
        mCertifies.get(3).setCertifyStatus(data.getHouse_certificate());
        mCertifies.get(4).setCertifyStatus(data.getDegree_certificate());
        mCertifyAdapter.notifyDataSetChanged();

        // Two fixed substrings are removed from pref_summary, and the rest becomes the description
        // of menu 0.
        String matchConditionStr = data.getPref_summary().replace("一名", "").replace("岁", "");
        mMenus.get(0).setMenuDesc(matchConditionStr);

        // On Android M and above, the permission callbacks set the shield description. Below M,
        // the contacts are read directly: an empty list gives "close", and any contact gives
        // "open".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ProfileFragmentPermissionsDispatcher.requestReadContactsPermissionsWithCheck(this);
        } else {
            List<ContactsModel> phoneContacts = AndroidUtil.getPhoneContacts();
            if (phoneContacts.size() == 0) {
                mMenus.get(1).setMenuDesc("close");
            } else {
                mMenus.get(1).setMenuDesc("open");
            }
        }

        // Refreshes positions 0 to 3 only, covering the match condition description, the shield
        // status and the two red-dot entries.
        mMenuAdapter.notifyItemRangeChanged(0, 4);

        // Runs last, after the avatar and certification views have their content, because the
        // guide highlights those two views.
        this.isShowGuide();
    }

    /**
     * Writes only while the flag is still true. copyToRealmOrUpdate returns the managed copy, and
     * the flag is cleared on that copy inside the transaction so the change is persisted.
     */
    private void updateCertificationRedDotToHideInRealm() {
        final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
        if (badgeModel.getFirstShowRedDotOnCertification()) {
            Realm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
                    realmModel.setFirstShowRedDotOnCertification(false);
                }
            });
            defaultRealm.close();
        }
    }



    private void isShowGuide() {
        // The preference turns false only after the guide is shown, which happens only while tab 3
        // is current; if another tab is active, the guide is tried again on the next initMine.
        if ((boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideProfile().get()) {
            highLight = new HighLight(getActivity())
                    .addHighLight(mAvatar, R.layout.guide_mine_avatar, new OnTopPosCallback(), new CircleLightShape())
                    .addHighLight(mTextViewCertifition, R.layout.guide_mine_certification, new OnCertificationTopPosCallBack(), new RectLightShape());
            if (((MainActivity) _mActivity).getCurrentPosition() == 3) {
                highLight.show();
                RxSPManager.getInstance().getmPreferenceIsShowGuideProfile().set(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping personal info clears its first-show flag in Realm and hides the dot, then opens
        // the detail screen with the current PersonalInfo.
        if (v == mPersonalInfoRl) {
            final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
            if (badgeModel.getFirstShowRedDotOnPersonalInfo()) {
                Realm defaultRealm = Realm.getDefaultInstance();
                defaultRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
                        realmModel.setFirstShowRedDotOnPersonalInfo(false);
                    }
                });
                defaultRealm.close();
                mRedDot.setVisibility(View.GONE);
            }
            start(ProfileDetailFragment.newInstance(mPersonalInfo),SINGLETASK);
        } else if (v == mAvatar) {
            // Option 0 opens the gallery and any other choice opens the camera; both set
            // choosePictureFlag to 1, so the result becomes the avatar.
            final String[] items = {"从相册选取", "拍照上传"};
            DialogUtil.show(v.getContext(), "上传照片", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        ProfileFragmentPermissionsDispatcher.startGalleyWithCheck(ProfileFragment.this);
                    } else {
                        ProfileFragmentPermissionsDispatcher.openCameraWithCheck(ProfileFragment.this);
                    }
                }
            });

        } else if (v == mUploadPhotosLl) {

            // Multiple selection sets choosePictureFlag to 2, so every picked image is uploaded as
            // a photo.
            ProfileFragmentPermissionsDispatcher.startMultipleGalleryWithCheck(ProfileFragment.this);

        } else if (v == mPhotosLl) {
            start(AlbumFragment.newInstance(),SINGLETASK);
        } else if (v == mRechargeLl) {
            start(RechargeFragment.newInstance(0, ""),SINGLETASK);
        } else if (v == mBillRl) {
            start(BillFragment.newInstance(),SINGLETASK);
        } else if (v == mSpread) {
            // Status 0 opens the offer screen; every other status, including 1 and 3, opens the
            // settings screen.
            if(mPersonalInfo.getPpc_status()==0){
                start(SpreadOfferFragment.newInstance(),SINGLETASK);
            }else{
                start(SpreadSettingFragment.newInstance(),SINGLETASK);
            }
        } else if (v == mViPIcon) {
            start(VipLevelFragment.newInstance(mPersonalInfo.getUuid(), mPersonalInfo.getGender()),SINGLETASK);
        }
    }

    /**
     * Runs on a background thread and reloads with the type carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateProfileEvent event) {
        mPresenter.loadData(event.getType());
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reselecting tab 3 scrolls to the top only if the view is not already there.
        if (event.position == 3) {
            if (!mScrollView.isTop)
                mScrollView.scrollToTop();
        }
    }

    /**
     * Updates the cached city, then reloads everything with type 0.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateLocation(UpdateLocation event) {
        mPersonalInfo.setCity(event.getLocation());
        mPresenter.loadData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShieldContactsStatus updateShieldContactsStatus) {
        // Only an open status is applied here; the entry at index 1 is rewritten and redrawn
        // alone.
        if (updateShieldContactsStatus.isopen()) {
            mMenus.get(1).setMenuDesc("open");
            mMenuAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered once it
     * subscribes.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAnswerQuestionRedDotEvent answerQuestionRedDotEvent){
        int which = answerQuestionRedDotEvent.getWhich();
        boolean isShowRedDot = answerQuestionRedDotEvent.isShowRedDot();
        // 2: question menu, 1: answer menu
        if(which==UpdateAnswerQuestionRedDotEvent.QUESTION){
            // QUESTION updates menu index 2 and ANSWER updates index 3, matching the order in
            // initMenuModule.
            mMenus.get(2).setRedDotShow(isShowRedDot);
            mMenuAdapter.notifyItemChanged(2);
        }else if(which==UpdateAnswerQuestionRedDotEvent.ANSWER){
            mMenus.get(3).setRedDotShow(isShowRedDot);
            mMenuAdapter.notifyItemChanged(3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view it reports to.
        mPresenter.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        // Turning the spinner on is posted so it runs after layout. Turning it off is delayed 800
        // ms and happens only while refreshing, so a hide call when no refresh is running does
        // nothing.
        if (show) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        } else if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(false);
                }
            }, 800);
        }
    }


    @Override
    public void showContent(boolean show) {
        // The scroll view holds all profile content, so hiding it hides the whole page body.
        mScrollView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void retryConnectToInternet() {
        // Retry runs the same type-0 load as the first open.
        mPresenter.loadData(0);
    }

    @Override
    public void onSupportVisible() {
        Logger.d(TAG, "onSupportVisible");
        // Each time the fragment becomes visible, it posts an event with false to the bottom bar
        // before the base class handling runs.
        EventBus.getDefault().post(new HideBottomBarEvent(false));

        super.onSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first dismisses a visible guide, then still falls through to the default back
        // handling.
        if (highLight != null) {
            if (highLight.isShowing()) {
                highLight.remove();
            }
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Needs storage and camera; it marks the result for photo upload and opens the gallery picker
     * with the flags passed as shown.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startMultipleGallery() {
        choosePictureFlag = 2;
        AndroidUtil.startGalleryFromFragment(this, false, true);
    }

    /**
     * Camera result goes to the avatar upload path through flag 1.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        choosePictureFlag = 1;
        AndroidUtil.openCamera(this);
    }

    /**
     * Single-pick gallery for the avatar; it uses the same permission pair as the multiple picker.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startGalley() {
        choosePictureFlag = 1;
        AndroidUtil.startGalleryFromFragment(this, true, false);
    }

    /**
     * One rationale dialog covers both gallery methods, since they request the same permission
     * pair.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForGallery(PermissionRequest request) {
        showRationaleDialog(R.string.permission_gallery_rationale, request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to the PermissionsDispatcher class so the annotated granted, denied and
        // never-ask methods run.
        ProfileFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + " data:" + data);
        // Only successful results are handled, and only request code 188, which the existing
        // comment marks as the picture selector.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case 188:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        // Flag 1 uploads just the first path as the avatar, and an IOException is
                        // only printed. Flag 2 uploads the whole list, and any other flag ignores
                        // the result.
                        if (choosePictureFlag == 1) {
                            try {
                                mPresenter.uploadAvatar(list.get(0).getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (choosePictureFlag == 2) {
                            mPresenter.uploadPhotos(list);
                        }
                    }
                    // Reset even when the list is empty, so a later result cannot reuse a stale
                    // mode.
                    choosePictureFlag = 0;
                    break;
            }
        }
    }

    /**
     * Permission granted: the shield entry shows "open", and the flag passed to
     * ShieldContactsFragment becomes true.
     */
    @SuppressWarnings("all")
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void requestReadContactsPermissions() {
        mMenus.get(1).setMenuDesc("open");
        hasContactsPermission = true;
        mMenuAdapter.notifyItemChanged(1);
    }

    /**
     * When a rationale would be shown, the request is cancelled without asking, and the entry is
     * marked "close"; no notify call is made here, so the text appears on the next adapter
     * refresh.
     */
    @SuppressWarnings("all")
    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationaleContacts(PermissionRequest request) {
        mMenus.get(1).setMenuDesc("close");
        hasContactsPermission = false;
        request.cancel();
    }

    @SuppressWarnings("all")
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onPermissionReadContactsDenied() {
        mMenus.get(1).setMenuDesc("close");
        hasContactsPermission = false;
        mMenuAdapter.notifyItemChanged(1);
    }

    @SuppressWarnings("all")
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onNeverAskAgainContacts() {
        mMenus.get(1).setMenuDesc("close");
        hasContactsPermission = false;
        mMenuAdapter.notifyItemChanged(1);
    }

}
