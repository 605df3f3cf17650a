/*
 * Shows one candidate profile at a time on a two-page vertical container: the first page has a
 * photo pager, basic details, certification badges, location, about-me text, hobbies and three
 * ring gauges, and the second page lists the candidate's public answers with paged loading. A
 * HomePresenter created in initFirstPageData does the requests and reports back through the
 * IHomeView methods, above all updateData, which fills both pages from one Meet and keeps it in
 * mMeet for the click handlers. The like and dislike check boxes either vote or, in travel mode,
 * step to the next user, and a reached daily limit swaps the pager for a limit overlay. EventBus
 * events reset the pager, scroll back to the top, reload data or buy more matches. A chain of
 * Glide preloads fetches the first photo of upcoming profiles one after another.
 */
package com.daldezo.app.modules.home.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.daldezo.app.App;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseErrorFragment;
import com.daldezo.app.base.mvp.Meta;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.event.ResetViewPagerEvent;
import com.daldezo.app.event.TabSelectedEvent;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.Certify;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.dataexplain.DataExplainFragment;
import com.daldezo.app.modules.home.adapter.HomePagerAdapter;
import com.daldezo.app.modules.home.adapter.OpenAnswersAdapter;
import com.daldezo.app.modules.home.bus.PayForHome;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.home.guidecallback.OnClickPhotoTopPosCallBack;
import com.daldezo.app.modules.home.guidecallback.OnDislikeTopPosCallBack;
import com.daldezo.app.modules.home.guidecallback.OnLikeTopPosCallBack;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.model.Meet;
import com.daldezo.app.modules.home.model.OpenAnswers;
import com.daldezo.app.modules.home.model.PublicAnswers;
import com.daldezo.app.modules.home.presenter.HomePresenter;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.RippleStop;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.mine.aboutme.AboutMeFragment;
import com.daldezo.app.modules.mine.myfacescore.FaceScoreFragment;
import com.daldezo.app.modules.mine.mygift.GiftShopFragment;
import com.daldezo.app.modules.mine.myquestion.PutQuestionFragment;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.modules.mine.myvip.VipLevelFragment;
import com.daldezo.app.modules.mine.profile.adapter.CertifyAdapter;
import com.daldezo.app.modules.mine.profile.view.MatchConditionFragment;
import com.daldezo.app.modules.mine.profiledetail.HobbyFragment;
import com.daldezo.app.modules.register.RegisterActivity;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.DialogUtil;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.BaseScrollView;
import com.daldezo.app.widget.ScrollViewContainer;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.daldezo.app.widget.span.ClickableSpanNoUnderline;
import com.daldezo.app.widget.viewpager.HomeViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * Works in one of two modes, read from the arguments in onCreate. HOME votes on candidates. TRAVEL
 * steps through users without voting and hides the block and report actions.
 */
public class HomeFragment extends BaseErrorFragment implements IHomeView {

    /**
     * Serves both as the log tag and as the page name given to the analytics start and end calls.
     */
    private static final String TAG = "HomeFragment";

    /**
     * Sized in initFirstPageView to four fifths of the screen height.
     */
    @BindView(R.id.home_photo_framelayout)
    FrameLayout mPhotoFrameLayout;

    /**
     * Shown through showEmptyView; its match_none text gets HTML from a string resource in
     * initEmptyLimitData.
     */
    @BindView(R.id.fl_empty_view)
    FrameLayout mFlEmptyView;

    /**
     * The same view as the match_none child that initEmptyLimitData looks up inside mFlEmptyView;
     * tapping it opens the match condition settings.
     */
    @BindView(R.id.match_none)
    TextView mTvMatchNone;

    /**
     * Limit overlay, shown by showLimitView and showMatchLimitView; updateLimitPrice rewrites its
     * text with the current price.
     */
    @BindView(R.id.view_match_limit)
    FrameLayout mFlViewLimit;

    @BindView(R.id.view_increase_match_limit)
    Button mBtIncreaseMatchLimit;

    /**
     * Photo counter in "current/total" form; onPageSelected keeps it visible only on photo pages.
     */
    @BindView(R.id.home_page)
    TextView mPage;

    @BindView(R.id.content_progress)
    ProgressBar mProgressBar;

    /**
     * Bound to mViewPager in initFirstPageData and acts as its page indicator.
     */
    @BindView(R.id.home_tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.home_viewpager)
    HomeViewPager mViewPager;

    @BindView(R.id.home_scrollview)
    BaseScrollView mScrollView;

    @BindView(R.id.home_nickname)
    TextView mNickName;

    @BindView(R.id.home_user_status)
    TextView mUserStatus;

    @BindView(R.id.home_report)
    TextView mReport;

    @BindView(R.id.home_black)
    TextView mBlack;

    @BindView(R.id.home_age)
    TextView mAge;

    @BindView(R.id.home_age_text)
    TextView mAgeText;

    @BindView(R.id.home_gender)
    TextView mGender;

    @BindView(R.id.home_zodiac)
    TextView mZodiac;

    /**
     * Horizontal row of badges filled from mCertifies.
     */
    @BindView(R.id.home_recyclerView_certify)
    RecyclerView mRecyclerViewCertify;

    @BindView(R.id.home_location_content_tv)
    TextView mLocation;

    /**
     * Each of the three point labels shows the number drawn in the middle of its ring gauge.
     */
    @BindView(R.id.home_vip_content_point)
    TextView mVipPointTextview;

    @BindView(R.id.home_attraction_content_point)
    TextView mAttractionPointTextview;

    @BindView(R.id.home_privacy_content_point)
    TextView mPrivacyPointTextview;

    @BindView(R.id.textview_privicy_desc)
    TextView textviewPrivicyDesc;

    /**
     * Gets one TextView per hobby from addHobby and is cleared at the start of every profile
     * update.
     */
    @BindView(R.id.home_hobby_tagview)
    FlowLayout mHobbysFlowlayout;

    @BindView(R.id.home_hobby)
    LinearLayout mHobbyLl;

    /**
     * Shown only when the profile asks to guide the viewer to fill in interests; otherwise hidden.
     */
    @BindView(R.id.edit_my_hobby)
    LinearLayout mEditMyHobby;

    /**
     * Like and dislike are check boxes used as one-shot buttons: checking one starts the action,
     * and resetRadioButtons unchecks both for the next profile.
     */
    @BindView(R.id.home_like)
    AppCompatCheckBox mLike;

    @BindView(R.id.home_dislike)
    AppCompatCheckBox mDislike;

    /**
     * The VIP, attraction and privacy gauges all use a 0 to 100 range set in setUpDecoView.
     */
    @BindView(R.id.home_vip_content_decoView)
    DecoView mVipDecoview;

    @BindView(R.id.relativelayout_vip)
    RelativeLayout relativelayoutVip;

    @BindView(R.id.imageview_vip_icon)
    ImageView imageviewVipIcon;

    @BindView(R.id.imageview_vip_simple)
    ImageView imageviewVipSimple;

    @BindView(R.id.textview_about_me)
    TextView textviewAboutMe;

    @BindView(R.id.textview_basic_info)
    TextView textviewBasicInfo;

    @BindView(R.id.home_attraction_content_decoView)
    DecoView mAttractionDecoview;

    @BindView(R.id.relativelayout__attraction)
    RelativeLayout relativelayoutAttraction;

    @BindView(R.id.home_privacy_content_decoView)
    DecoView mPrivacyDecoview;

    @BindView(R.id.relativelayout_privacy)
    RelativeLayout relativelayoutPrivacy;

    /**
     * Two-page container; index 0 is the profile page and index 1 the answers page.
     */
    @BindView(R.id.scrollview_container)
    ScrollViewContainer mScrollviewContainer;

    @BindView(R.id.linearlayout_second_page)
    LinearLayout mLinearLayoutSecondPage;

    /**
     * Public answers list; only load-more is enabled, pull-to-refresh is turned off.
     */
    @BindView(R.id.pullrecycler_question_answer)
    PullRecycler mOpenAnswerPullRecycler;

    /**
     * Holds the vote buttons; hidden whenever the pager shows a page that is not a photo.
     */
    @BindView(R.id.linearlayout_vote_view)
    LinearLayout mLinearLayoutVoteView;

    @BindView(R.id.linearlayout_send_gift)
    LinearLayout mLinearlayoutSendGift;

    //问答
    @BindView(R.id.textview_seaconpage_title)
    TextView mTextviewSecondpageTitle;

    @BindView(R.id.textview_put_question)
    TextView mTextviewPutQuestion;

    @BindView(R.id.textview_scroll_tips)
    TextView mTextviewScrollTips;

    /**
     * Keys 1 to 7 are the report codes sent to the presenter; showReportDialog depends on them
     * running from 1 without gaps.
     */
    private SparseArray<String> reportReasons;
    /**
     * Pages of mViewPager. The list is shared with mAdapter, and showMatchLimitView replaces both
     * together.
     */
    private List<Fragment> mFragments;
    /**
     * Backing list of mCertifyAdapter, cleared and refilled in place so the adapter keeps reading
     * the same object.
     */
    private List<Certify> mCertifies;
    private HomePagerAdapter mAdapter;
    private CertifyAdapter mCertifyAdapter;
    private BaseLinearLayoutManager mLayoutManager;
    private HomePresenter mPresenter;
    /**
     * Last profile given to updateData; the click handlers read it when tapped, so they depend on
     * a profile having been stored first.
     */
    private Meet mMeet;
    /**
     * Guide overlay built in isShowGuide; a back press removes it while it is showing.
     */
    private HighLight highLight;

    /**
     * Mode values passed to newInstance and compared against mType throughout.
     */
    public static final int HOME = 101;
    public static final int TRAVEL = 102;
    /**
     * Argument key under which newInstance stores the mode.
     */
    private static final String TYPE = "HomeFragmenttype";
    private int mType;
    /**
     * Shared cursor for the preload chain. It is reset when a chain starts or ends, so it is
     * volatile.
     */
    private volatile int mPreloadIndex = 1;
    /**
     * Identity of the newest preload list; recursionMeets compares by reference to stop chains
     * started for an older list.
     */
    private volatile List<Meet> mPreloadMeets;


    /**
     * The mode travels in the fragment arguments, which Android restores when it re-creates the
     * fragment, and onCreate reads it back.
     */
    public static HomeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to the HOME voting mode.
     */
    public static HomeFragment newInstance() {
        return newInstance(HOME);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; a fragment built without them has null arguments
        // here.
        mType = getArguments().getInt(TYPE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        initFirstPageView();
        initNoneView();
        initSecondPageView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFirstPageData();
        showProgress(true);
        showContentView(false);
        showError(false);
        initEmptyLimitData();
        initSecondPageData();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateData(Meet meet) {
        if (getActivity() != null) {
            mMeet = meet;
            updateFirstPageData(meet);
            updateSecondPageData(meet);
        }
    }

    private void initFirstPageView() {
        // Integer division runs first: a 1920 px screen gives 1920 / 5 = 384, times 4 = 1536 px. A
        // 1922 px screen also gives 1536 because the remainder is dropped.
        mPhotoFrameLayout.getLayoutParams().height = (UIUtil.getScreenHeight(_mActivity) / 5) * 4;
        // Puts focus on the photo area at the top; the certify list is made non-focusable in
        // initFirstPageData so it does not take focus instead.
        mPhotoFrameLayout.setFocusable(true);
        mPhotoFrameLayout.setFocusableInTouchMode(true);
        mPhotoFrameLayout.requestFocus();

        // Capacity of seven matches the seven report reasons added below.
        reportReasons = new SparseArray<>(7);
        reportReasons.put(1, "虚假照片");
        reportReasons.put(2, "虚假资料");
        reportReasons.put(3, "色情政治违法");
        reportReasons.put(4, "发送垃圾信息");
        reportReasons.put(5, "诈骗");
        reportReasons.put(6, "酒托婚托饭托");
        reportReasons.put(7, "收费");

        mBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocking is confirmed first; only the positive button calls the presenter, and
                // the other callbacks are null.
                MaterialDialogUtil.showBasicWithTitleAndCancel(_mActivity, "即将拉黑此会员", "拉黑后你们将解除所有关系、删除聊天记录，且互相不可见。", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.black();
                    }
                }, null, null);
            }
        });
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(reportReasons);
            }
        });

        //viewpage 监听滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Photo pages show the vote row, the counter and the VIP icon, and every other page
            // hides them. For example, position 0 of four pages reads "1/4". The VIP icon is
            // toggled only for a nonzero level, because updateFirstPageData keeps it hidden at
            // level 0.
            @Override
            public void onPageSelected(int position) {
                //判断fragment 是照片fragment还是资料fragment
                if (mFragments.get(position) instanceof HomePhotoFragment) {
                    if (mLinearLayoutVoteView.getVisibility() != View.VISIBLE) {
                        mLinearLayoutVoteView.setVisibility(View.VISIBLE);
                        mPage.setVisibility(View.VISIBLE);
                    }
                    mPage.setText((position + 1) + "/" + mFragments.size());

                    if (mMeet.getVip_level() != 0 && imageviewVipIcon.getVisibility() != View.VISIBLE) {
                        imageviewVipIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mLinearLayoutVoteView.getVisibility() == View.VISIBLE) {
                        mLinearLayoutVoteView.setVisibility(View.GONE);
                        mPage.setVisibility(View.GONE);
                    }

                    if (mMeet.getVip_level() != 0 && imageviewVipIcon.getVisibility() == View.VISIBLE) {
                        imageviewVipIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Acts only on a check. An uncheck, whether from resetRadioButtons or from the undo below,
        // fires the listener with false and does nothing.
        mLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // While the presenter is loading, the check is undone at once so the tap has
                    // no effect. HOME mode votes +1 and TRAVEL mode only asks for the next user.
                    if (!HomePresenter.isLoadingData) {
                        if (mType == HOME) {
                            vote(1);
                        } else {
                            mPresenter.nextTravelUser();
                        }
                    } else {
                        compoundButton.setChecked(false);
                    }
                }
            }
        });

        // Mirrors the like handler, but votes -1 in HOME mode.
        mDislike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!HomePresenter.isLoadingData) {
                        if (mType == HOME) {
                            vote(-1);
                        } else {
                            mPresenter.nextTravelUser();
                        }
                    } else {
                        compoundButton.setChecked(false);
                    }
                }
            }
        });

        mLinearlayoutSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift shop for the current profile's uuid, nickname and avatar.
                start(GiftShopFragment.newInstance(mMeet.getUuid(), mMeet.getNickname(), mMeet.getAvatar(), false), SINGLETASK);
            }
        });

        imageviewVipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP icon and the VIP gauge open the same VIP level page.
                start(VipLevelFragment.newInstance(mMeet.getUuid(), mMeet.getGender_name()), SINGLETASK);
            }
        });

        relativelayoutAttraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(FaceScoreFragment.newInstance(mMeet.getNickname(), mMeet.getUuid()), SINGLETASK);
            }
        });

        relativelayoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(VipLevelFragment.newInstance(mMeet.getUuid(), mMeet.getGender_name()), SINGLETASK);
            }
        });

        relativelayoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three statuses have actions: the survey status opens a web page with the user's
                // stored token, the other-not-answered status offers to invite the candidate, and
                // normal opens the privacy explanation page. Any other status does nothing.
                String status = mMeet.get_privacy().get_status();
                switch (status) {
                    case "guide_to_answer_privacy":
                        WebActivity.startMe(_mActivity, "https://app.matchmaker.example/survey/#q0", RxSPManager.getInstance().getPreferenceToken().get(), "缘来隐私资料测试");
                        break;
                    case "other_not_answer":
                        MaterialDialogUtil.showBasicDialog(_mActivity, "邀请对方完成隐私资料", "对方尚未完成隐私资料，无法查看和谐度是否要邀请对方完善隐私资料", "邀请", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.invitePrivacy(new Uuid(mMeet.getUuid()));
                            }
                        }, "取消", null, true, null);
                        break;
                    case "normal":
                        start(DataExplainFragment.newInstance(DataExplainFragment.TYPE_PRIVACY, "性和谐"), SINGLETASK);
                        break;
                }
            }
        });
    }

    /**
     * The limit is checked before each vote. When it is reached, both buttons are unchecked and
     * the limit view is shown, which also empties the pager.
     */
    private void vote(int n) {
        if (mPresenter.isLimit()) {
            resetRadioButtons();
            showMatchLimitView();
        } else {
            mPresenter.vote(n);
        }

    }

    /**
     * Reasons are read by key from 1 up to the array size, so dialog position 0 holds key 1. A tap
     * at position i reports code i + 1; for example, the third item (i = 2) sends code 3.
     */
    private void showReportDialog(SparseArray<String> sparseArray) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= sparseArray.size(); i++) {
            list.add(sparseArray.get(i));
        }
        String[] items = list.toArray(new String[list.size()]);
        DialogUtil.show(_mActivity, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.report(i + 1);
            }
        });
    }

    private void initFirstPageData() {
        // The presenter is created first, since the request started at the end of this method
        // reports back through it.
        mPresenter = new HomePresenter(this);
        mFragments = new ArrayList<>();
        // Vertical scrolling is turned off so the horizontal badge row never competes with the
        // page's vertical scrolling.
        mLayoutManager = new BaseLinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        mCertifies = new ArrayList<>();
        mCertifyAdapter = new CertifyAdapter(mCertifies, true);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        mRecyclerViewCertify.setFocusable(false);
        // The adapter holds the same mFragments list, so pages added through it show up in
        // onPageSelected.
        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.addTab(mTabLayout.newTab());
        // Passing true asks TabLayout to rebuild its tabs whenever the pager adapter's data
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mViewPager.setCurrentItem(0, true);

        // HOME fetches a candidate to vote on; TRAVEL fetches a travel user and hides the block
        // and report actions, which only HOME uses.
        if (mType == HOME) {
            mPresenter.getMeet();
        } else {
            mPresenter.travel();
            mBlack.setVisibility(View.GONE);
            mReport.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetTextI18n")
    private void updateFirstPageData(Meet meet) {
        mHobbysFlowlayout.removeAllViews();
        // Pages are rebuilt from the profile; the counter below is set separately.
        mAdapter.updateList(meet);
        //照片指示器数量
        if (meet.getRecent_images() != null && meet.getRecent_images().getImages().size() > 0) {
            mPage.setText("1/" + (meet.getRecent_images().getImages().size() + 1));
        }
        mNickName.setText(meet.getNickname() + "　");
        mGender.setText(meet.getGender_name() + "，");
        // When getAge() contains 岁, the number before the last 岁 is shown, for example "25岁" gives
        // "25", and the suffix goes into mAgeText.
        int ageEnd = meet.getAge().lastIndexOf("岁");
        mAge.setText(ageEnd >= 0 ? meet.getAge().substring(0, ageEnd) : meet.getAge());
        mZodiac.setText(meet.getZodiac_sign());
        setViewVisibility(mZodiac, !TextUtils.isEmpty(meet.getZodiac_sign()));
        setViewVisibility(mGender, !TextUtils.isEmpty(meet.getGender_name()));
        setViewVisibility(mAge, !TextUtils.isEmpty(meet.getAge()));
        setViewVisibility(mAgeText, !TextUtils.isEmpty(meet.getAge()));
        // The suffix carries a trailing comma only when a zodiac sign follows it.
        if (TextUtils.isEmpty(meet.getZodiac_sign())) {
            mAgeText.setText("岁");
        } else {
            mAgeText.setText("岁，");
        }

        // A badge is added for each certificate whose value is "1", and one more with status "-1"
        // when the online state is "available". For example, name and photo certified plus online
        // gives three badges and setCertifyCount(3).
        mCertifies.clear();
        String auth_status_pass = "1";
        if (meet.getReal_name_certificate().equals(auth_status_pass))
            mCertifies.add(new Certify("真实姓名", auth_status_pass));

        if (meet.getPhoto_certificate().equals(auth_status_pass))
            mCertifies.add(new Certify("真实照片", auth_status_pass));

        if (meet.getCar_certificate().equals(auth_status_pass))
            mCertifies.add(new Certify("车辆", auth_status_pass));

        if (meet.getHouse_certificate().equals(auth_status_pass))
            mCertifies.add(new Certify("房产", auth_status_pass));

        if (meet.getDegree_certificate().equals(auth_status_pass))
            mCertifies.add(new Certify("学历", auth_status_pass));

        //是否在线
        boolean isOnline = meet.getOnline().equals("available");
        if (isOnline) {
            mCertifies.add(new Certify("在线", "-1"));
        }

        mCertifyAdapter.setCertifyCount(mCertifies.size());
        mCertifyAdapter.notifyDataSetChanged();
        String str;
        // Only an empty living place changes the wording: then just the current city is shown. In
        // every case the city is rendered blue and bold through Html.fromHtml.
        if (meet.getLiving_place().equals(meet.getCity())) {
            str = "居住在" + meet.getLiving_place() + "，目前在 <font color = '#1296DB'><strong>" + meet.getCity() + "</strong></font>";
        } else if (TextUtils.isEmpty(meet.getLiving_place())) {
            str = "目前在 <font color = '#1296DB'><strong>" + meet.getCity() + "</strong></font>";
        } else {
            str = "居住在" + meet.getLiving_place() + "，目前在 <font color = '#1296DB'><strong>" + meet.getCity() + "</strong></font>";
        }
        mLocation.setText(Html.fromHtml(str));

        // The bio text is written only when non-empty.
        setAboutMeContent(meet.getBio(), textviewAboutMe);
        setAboutMeStr(meet.getAbout_me(), meet.isGuide_to_improve_info());

        // A null interest list counts as size 0, which hides the whole hobby section.
        List<String> hobbies = meet.getInterests();
        int hobbySize = hobbies != null ? hobbies.size() : 0;
        setViewVisibility(mHobbyLl, (hobbySize > 0 && hobbies != null));
        if (hobbySize > 0 && hobbies != null) {
            // In guide mode the edit link is shown instead of the list.
            if (meet.isGuide_to_interest()) {
                guideToHobby();
            } else {
                mEditMyHobby.setVisibility(View.GONE);
                // Every hobby except the last gets a full-width comma; ["a", "b", "c"] becomes
                // "a，", "b，", "c".
                for (int i = 0; i < hobbySize; i++) {
                    String hobby = hobbies.get(i);
                    if (i < hobbySize - 1) {
                        hobby += "，";
                    }
                    addHobby(hobby);
                }
            }
        }

        // Starting gauge colours, used as they are by the attraction gauge and overwritten by the
        // VIP and privacy steps.
        int defaultPointColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
        int pointColor = UIUtil.getColor(R.color.colorPrimary);

        //魅力度
        mAttractionPointTextview.setText(meet.getAttraction());
        if (!TextUtils.isEmpty(meet.getAttraction()))
            setUpDecoView(mAttractionDecoview, Float.valueOf(meet.getAttraction()), defaultPointColor, pointColor);
        else
            setUpDecoView(mAttractionDecoview, 66, defaultPointColor, pointColor);
        //vip icon
        int vip_level = meet.getVip_level();
        // At level 0 both VIP icons are hidden; otherwise each is loaded from the resource for
        // that level.
        if (vip_level == 0) {
            imageviewVipIcon.setVisibility(View.GONE);
            imageviewVipSimple.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getVipIconRes(vip_level), imageviewVipIcon);
            imageviewVipIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getSimpleVipIconRes(vip_level), imageviewVipSimple);
            imageviewVipSimple.setVisibility(View.VISIBLE);
        }

        //vip 等级
        vip_level = meet.getVip_level();
        // Level 0 is labelled "v1" in grey, but the ring still uses the real level times ten.
        // Level 0 draws 0 and level 3 draws 30 of 100.
        if (vip_level == 0) {
            vip_level = 1;
            defaultPointColor = UIUtil.getColor(R.color.button_unable_background_176);
            pointColor = UIUtil.getColor(R.color.button_unable_background_176);
            mVipPointTextview.setTextColor(UIUtil.getColor(R.color.button_unable_background_176));
        } else {
            defaultPointColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
            pointColor = UIUtil.getColor(R.color.colorPrimary);
            mVipPointTextview.setTextColor(UIUtil.getColor(R.color.vip_text_color));
        }
        mVipPointTextview.setText("v" + vip_level);
        setUpDecoView(mVipDecoview, meet.getVip_level() * 10, defaultPointColor, pointColor);

        //隐私资料
        Meet.Privacy privacy = meet.get_privacy();
        // With no privacy block the privacy gauge is left untouched.
        if (privacy != null) {
            int score = privacy.get_score();
            String priacyStatus = privacy.get_status();
            // Both "not answered" statuses show "?" in grey and force the score to 0; only
            // other_not_answer prefixes the hint text with the candidate reference. An unknown
            // status changes no view and keeps the VIP step's colours and the server's score.
            switch (priacyStatus) {
                case "guide_to_answer_privacy":
                case "other_not_answer":
                    relativelayoutPrivacy.setVisibility(View.VISIBLE);
                    mPrivacyPointTextview.setTextColor(UIUtil.getColor(R.color.button_unable_background_176));
                    mPrivacyPointTextview.setText("?");
                    String str_priacy = "";
                    if (priacyStatus.equals("other_not_answer")) {
                        str_priacy = "对方";
                    }

                    textviewPrivicyDesc.setText(str_priacy + "完成测试可见");
                    defaultPointColor = UIUtil.getColor(R.color.button_unable_background_176);
                    pointColor = UIUtil.getColor(R.color.button_unable_background_176);
                    score = 0;
                    break;
                case "normal":
                    relativelayoutPrivacy.setVisibility(View.VISIBLE);
                    mPrivacyPointTextview.setTextColor(UIUtil.getColor(R.color.colorPrimary));
                    mPrivacyPointTextview.setText(score + "");
                    textviewPrivicyDesc.setText(privacy.get_description());
                    defaultPointColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
                    pointColor = UIUtil.getColor(R.color.colorPrimary);
                    break;
                // Hidden privacy still draws the gauge, in grey at 0, behind the gone section.
                case "hide":
                    relativelayoutPrivacy.setVisibility(View.GONE);
                    defaultPointColor = UIUtil.getColor(R.color.button_unable_background_176);
                    pointColor = UIUtil.getColor(R.color.button_unable_background_176);
                    score = 0;
                    break;
            }

            setUpDecoView(mPrivacyDecoview, score, defaultPointColor, pointColor);

        }

    }

    /**
     * Shows the first about-me entry and, when there is more to see, a clickable link on a new
     * line. The list must hold at least two entries, since index 1 is read. Example, not in guide
     * mode: ["A", "B"] gives "A\n显示全部" with the span from 2 to 6, and a tap replaces it with "AB".
     */
    private void setAboutMeStr(final List<String> about_me, final boolean guide_to_improve_info) {
        SpannableStringBuilder aboutMeFirstStr = new SpannableStringBuilder(about_me.get(0));

        // The link appears in guide mode, when a second entry exists, or when a bio exists; in
        // every case the bio view starts hidden.
        if (guide_to_improve_info || !TextUtils.isEmpty(about_me.get(1)) || !TextUtils.isEmpty(mMeet.getBio())) {
            aboutMeFirstStr.append("\n");
            int allShowStart = aboutMeFirstStr.length();
            if (guide_to_improve_info) {
                aboutMeFirstStr.append("填写你的资料，可查看更多哦~");
            } else {
                aboutMeFirstStr.append("显示全部");
            }
            int allShowEnd = aboutMeFirstStr.length();
            ClickableSpanNoUnderline clickableSpanNoUnderline
                    = new ClickableSpanNoUnderline(UIUtil.getColor(R.color.colorPrimary), new ClickableSpanNoUnderline.OnClickListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onClick(View widget, ClickableSpanNoUnderline span) {
                    // Guide mode opens the about-me editor. Otherwise the tap drops the link,
                    // joins both entries, and reveals the bio when it has text.
                    if (guide_to_improve_info) {
                        start(AboutMeFragment.newInstance(1), SINGLETASK);
                    } else {
                        if (TextUtils.isEmpty(about_me.get(1))) {
                            textviewBasicInfo.setText(about_me.get(0));
                        } else {
                            textviewBasicInfo.setText(about_me.get(0) + about_me.get(1));
                        }
                        setViewVisibility(textviewAboutMe, !TextUtils.isEmpty(mMeet.getBio()));
                    }
                }
            });
            // The span covers only the appended link text, not the newline or the first entry.
            aboutMeFirstStr.setSpan(clickableSpanNoUnderline, allShowStart, allShowEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setViewVisibility(textviewAboutMe, false);
        } else {
            setViewVisibility(textviewAboutMe, false);
        }

        textviewBasicInfo.setText(aboutMeFirstStr);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link would
        // not respond.
        textviewBasicInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Draws a full background track and an arc that animates from 0 to endPosition on the same 0
     * to 100 scale. deleteAll runs first so repeated profile updates do not stack series.
     */
    private void setUpDecoView(DecoView decoView, float endPosition, int defaultPointColor, int pointColor) {
        decoView.deleteAll();
        decoView.addSeries(new SeriesItem.Builder(defaultPointColor)
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(UIUtil.dp2px(2))
                .build());

        SeriesItem seriesItem1 = new SeriesItem.Builder(pointColor)
                .setRange(0, 100, 0)
                .setLineWidth(UIUtil.dp2px(2))
                .build();
        int series1Index = decoView.addSeries(seriesItem1);

        // The track, added invisible, appears after 100 ms over 200 ms, and the arc starts moving
        // to its end position at 200 ms.
        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(200)
                .build());
        decoView.addEvent(new DecoEvent.Builder(endPosition)
                .setIndex(series1Index)
                .setDelay(200)
                .build());
    }

    /**
     * Clears any hobby views and makes the edit link open the hobby editor with "home" as its
     * argument.
     */
    private void guideToHobby() {
        mHobbysFlowlayout.removeAllViews();
        mEditMyHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(HobbyFragment.newInstance("home"));
            }
        });
        mEditMyHobby.setVisibility(View.VISIBLE);
    }

    private void addHobby(String s) {
        TextView textView = new TextView(_mActivity);
        textView.setText(s);
        textView.setTextSize(15);
        textView.setTextColor(UIUtil.getColor(R.color.global_normal_text_102));
        textView.setGravity(Gravity.CENTER);
        mHobbysFlowlayout.addView(textView);
    }

    /**
     * An empty or null string leaves the view's text as it was.
     */
    private void setAboutMeContent(String str, TextView textView) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    private void toggleText(final String str, final TextView textView) {
    }

    @SuppressLint("SetTextI18n")
    private void resetHobbyTag(TagView tagView, List<String> list, final TextView tv_more) {
        tagView.removeAll();
        Logger.e(TAG, "tagView.getChildCount() = " + tagView.getChildCount());
        if (list != null && list.size() > 0) {
            tagView.setTextPaddingLeft(UIUtil.px2dp(21));
            for (String tagStr : list) {
                Tag tag = new Tag(tagStr);
                tag.layoutColor = getResources().getColor(R.color.white);
                tag.layoutBorderColor = getResources().getColor(R.color.normal_text);
                tag.layoutBorderSize = 0.5f;
                tag.tagTextColor = getResources().getColor(R.color.normal_text);
                tag.layoutColorPress = getResources().getColor(R.color.white);
                tag.tagTextSize = 14f;
                tag.isDeletable = false;
                tag.radius = 20f;
                tagView.addTag(tag);
            }

        } else {
            Tag tag = new Tag("没有兴趣爱好");
            tag.layoutColor = Color.parseColor("#DBB76B");
            tag.tagTextColor = getResources().getColor(R.color.white);
            tag.layoutColorPress = Color.parseColor("#DBB76B");
            tag.tagTextSize = 15f;
            tag.isDeletable = false;
            tag.radius = 20f;
            tagView.addTag(tag);
        }

    }

    private void initNoneView() {
        // throttleFirst lets the first tap in each 500 ms window through and drops the rest, so
        // quick double taps do not buy twice.
        RxView.clicks(mBtIncreaseMatchLimit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.cost(new Cost("add_encounter"));
            }
        });
        mTvMatchNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) _mActivity).resetFragmentContainerHeight(1);
                start(MatchConditionFragment.newInstance());
            }
        });
    }

    private void initEmptyLimitData() {
        // Both overlays render HTML from string resources, so their markup shows as styled text.
        TextView tv = (TextView) mFlEmptyView.findViewById(R.id.match_none);
        tv.setText(Html.fromHtml(UIUtil.getResources().getString(R.string.match_empty_string)));

        tv = (TextView) mFlViewLimit.findViewById(R.id.textview_match_limit_string);
        tv.setText(Html.fromHtml(UIUtil.getResources().getString(R.string.match_limit_string)));
    }

    private void initSecondPageView() {
        mOpenAnswerPullRecycler.enablePullToRefresh(false);
        mOpenAnswerPullRecycler.setCanLoadMoreInvisiableCount(1);
        mOpenAnswerPullRecycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        // Only load-more is handled. The post-increment asks for the current page and advances it:
        // right after a profile with answers, the first load asks for page 2 and the next for page
        // 3.
        mOpenAnswerPullRecycler.setOnRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                // 2: load more
                if (action == PullRecycler.ACTION_LOAD_MORE_REFRESH) {
                    mPresenter.getPublicAnswers(mMeet.getUuid(), mSecondViewPage++);
                }
            }
        });

        mTextviewPutQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ta must already be set by updateSecondPageData, or the editor gets null.
                start(PutQuestionFragment.newInstance(mMeet.getUuid(), ta), SINGLETASK);
            }
        });

        // The status bar height is read once. On the answers page on API 21 and above it becomes
        // top padding; otherwise the padding is zero.
        final int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
        mScrollviewContainer.setOnPageViewChangedListener(new ScrollViewContainer.onPageViewChangedListener() {
            @Override
            public void onPageViewChanged(int currentPage) {
                if (currentPage == 1 && Build.VERSION.SDK_INT >= 21) {
                    mLinearLayoutSecondPage.setPadding(0, statusHeight, 0, 0);
                } else {
                    mLinearLayoutSecondPage.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Set in updateSecondPageData: "他" when the gender is "男", and "她" for anything else,
     * including null.
     */
    private String ta;
    /**
     * Backing list of mOpenAnswersAdapter, changed in place. When a profile has no answers it
     * holds a single null entry.
     */
    private List<OpenAnswers> open_answers = new ArrayList<>();
    private OpenAnswersAdapter mOpenAnswersAdapter;
    /**
     * Next page to request. updateSecondPageData sets it to 2 after filling the list from the
     * profile.
     */
    private int mSecondViewPage = 1;
    private List<AboutMe> mAboutMes;
    /**
     * Set by refreshData so that the next showMatchLimitView skips the overlay once and clears the
     * flag.
     */
    private boolean isRefreshData = false;

    private void initSecondPageData() {
        // The gender starts empty and is set from each profile in updateSecondPageData.
        mOpenAnswersAdapter = new OpenAnswersAdapter(open_answers, "");
        mOpenAnswersAdapter.setOnClickListener(new OpenAnswersAdapter.OnClickListener() {

            @Override
            public void onFabulousClick(int question_id) {
                mPresenter.fabulous(new QuestionId(question_id));
            }

            @Override
            public void onLookUpAnswerClick(int question_id, int cost_score) {
                // Viewing an answer goes through a paid cost request for that question id; the
                // answer comes back in onLookUpAnswerSuccess.
                Cost cost = new Cost("view_answer", question_id);
                mPresenter.cost(cost);
            }

            @Override
            public void onPutQuestionClick() {
                start(PutQuestionFragment.newInstance(mMeet.getUuid(), ta), SINGLETASK);
            }
        });
        mOpenAnswerPullRecycler.setAdapter(mOpenAnswersAdapter);
    }

    /**
     * Replaces the answers with those in the profile. Removal is notified with the old size before
     * the list is cleared. No answers gives [null] with load-more off. Three answers give three
     * inserted items, page 2 and load-more on.
     */
    private void updateSecondPageData(Meet meet) {

        String gender = meet.getGender_name();
        ta = TextUtils.equals(gender, "男") ? "他" : "她";
        mTextviewPutQuestion.setText(String.format("向%s提问", ta));
        mTextviewSecondpageTitle.setText(String.format("%s的问答", ta));
        // Built from the title text set just above.
        mTextviewScrollTips.setText(String.format("向上滑动查看%s", mTextviewSecondpageTitle.getText()));

        mOpenAnswersAdapter.notifyItemRangeRemoved(0, open_answers.size());
        open_answers.clear();
        mOpenAnswersAdapter.setGender_name(gender);
        open_answers.addAll(meet.getOpen_answers());
        if (open_answers.size() == 0) {
            open_answers.add(null);
            mOpenAnswerPullRecycler.enableLoadMore(false);
        } else {
            mSecondViewPage = 2;
            mOpenAnswerPullRecycler.enableLoadMore(true);
        }
        mOpenAnswersAdapter.notifyItemRangeInserted(0, open_answers.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadMoreAnswersSuccess(PublicAnswers publicAnswers) {
        int next_page = publicAnswers.getNext_page();
        List<OpenAnswers> answersList = publicAnswers.getList();
        mOpenAnswerPullRecycler.enableLoadMore(next_page == 0 ? false : true);
        int startPosition = open_answers.size();
        open_answers.addAll(answersList);
        mOpenAnswersAdapter.notifyItemRangeInserted(startPosition, answersList.size());
    }

    @Override
    public void onLoadMoreAnswersComplete() {
        mOpenAnswerPullRecycler.onRefreshCompleted();
    }

    @Override
    public void onLookUpAnswerSuccess(final int question_id, final String data) {
        Observable.from(open_answers)
                .filter(new Func1<OpenAnswers, Boolean>() {
                    @Override
                    public Boolean call(OpenAnswers openAnswers) {
                        return openAnswers.getQuestion_id() == question_id;
                    }
                })
                .map(new Func1<OpenAnswers, Integer>() {
                    @Override
                    public Integer call(OpenAnswers openAnswers) {
                        openAnswers.setIs_view(true);
                        openAnswers.setAnswer(data);
                        // indexOf finds the position by equality in the same list, so the notify
                        // targets the updated row.
                        return open_answers.indexOf(openAnswers);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        mOpenAnswersAdapter.notifyItemChanged(index);
                    }
                });
    }

    @Override
    public void onFabulousSuccess(final int question_id) {
        Observable.from(open_answers)
                .filter(new Func1<OpenAnswers, Boolean>() {
                    @Override
                    public Boolean call(OpenAnswers openAnswers) {
                        return openAnswers.getQuestion_id() == question_id;
                    }
                })
                .map(new Func1<OpenAnswers, Integer>() {
                    @Override
                    public Integer call(OpenAnswers openAnswers) {
                        openAnswers.setIs_like(true);
                        openAnswers.setLikes(Integer.parseInt(openAnswers.getLikes()) + 1 + "");
                        return open_answers.indexOf(openAnswers);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        mOpenAnswersAdapter.notifyItemChanged(index);
                    }
                });
    }

    @Override
    public void showProgress(boolean isShow) {
        mProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContentView(boolean isShow) {
        mScrollviewContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            MainActivity.homeTransparent = true;
        } else {
            MainActivity.homeTransparent = false;
        }
        if (((MainActivity) _mActivity).getCurrentPosition() == 0) {
            ((MainActivity) _mActivity).resetFragmentContainerHeight(0);
        }
    }

    @Override
    public void showLimitView(boolean isShow) {
        mFlViewLimit.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView(boolean isShow) {
        mFlEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void subscribe(Subscription subscription) {

        addSubscription(subscription);
    }

    @Override
    public void scrollToTop() {
        mScrollView.scrollToTop();
        mScrollviewContainer.setCanPullUp(false);
    }

    @Override
    public void resetRadioButtons() {
        mLike.setChecked(false);
        mDislike.setChecked(false);
    }

    @Override
    public void showSignUpDialog() {
        MaterialDialogUtil.showSignUp(_mActivity, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                AndroidUtil.startAct(_mActivity, RegisterActivity.class);
            }
        });
    }

    @Override
    public void startSuccessMatchedView(Meet meet) {
        GuideCostUser user = new GuideCostUser();
        user.setAge(meet.getAge());
        user.setAvatar(meet.getAvatar());
        user.setGender_name(meet.getGender_name());
        user.setCertificate_icon(meet.isCertificate_icon());
        user.setNickname(meet.getNickname());
        user.setUuid(meet.getUuid());
        start(MatchSuccessFragment.newInstance(user), SINGLETASK);
    }

    @Override
    public void preloadImageList(final List<Meet> meets) {
        // Each new chain starts from the first profile.
        mPreloadIndex = 0;
        // A copy: the presenter refills one list in place, so only a new object tells chains apart.
        mPreloadMeets = new ArrayList<>(meets);
        recursionMeets(mPreloadMeets, mPreloadIndex);
    }

    /**
     * Preloads the first photo of each profile one at a time. Each Glide callback, on success or
     * failure, starts the load at the next index, so one broken URL never stops the chain. When
     * the index reaches the list size it resets to 0 and the chain ends. A chain whose list has
     * been replaced by a newer one stops.
     */
    private void recursionMeets(final List<Meet> meets, final int i) {
        if (meets != mPreloadMeets) {
            return;
        }
        if (i >= meets.size()) {
            mPreloadIndex = 0;
            return;
        }
        ImageLoader.getInstance().preload(App.mContext, getFirstUrl(meets, i), new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                recursionMeets(meets, i + 1);
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                recursionMeets(meets, i + 1);
                return true;
            }
        });
    }

    /**
     * Returns null when the profile has no recent images or an empty list, otherwise the first
     * image URL.
     */
    private String getFirstUrl(List<Meet> meets, int i) {
        if (meets.get(i).getRecent_images() == null) {
            return null;
        }
        List<String> list = meets.get(i).getRecent_images().getImages();
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    @Override
    public void setDislikeClickable(boolean b) {
        mDislike.setEnabled(b);
    }

    @Override
    public void setLikeClickable(boolean b) {
        mLike.setEnabled(b);
    }

    @Override
    public void showMatchLimitView() {
        if (!isRefreshData) {
            mFlViewLimit.setVisibility(View.VISIBLE);
        } else {
            isRefreshData = false;
        }
        //清理view
        mFragments = new ArrayList<>();
        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void updateLimitPrice(Meta meta) {
        TextView tv = (TextView) mFlViewLimit.findViewById(R.id.textview_match_limit_string);

        String str;
        if (TextUtils.isEmpty(meta.getProp_name())) {
            str = meta.getPrice() + "趣币";
        } else {
            str = meta.getProp_name();
        }

        Spanned spanned = Html.fromHtml("您可以明天（0点后）再来<br>" +
                "或者花费<font color=\"#FF2A66\">" + str + "</font><br>" +
                "马上<font color=\"#FF2A66\">增加10次</font>速配机会");
        tv.setText(spanned);
    }

    @Override
    public void showOutOfBalanceView(String text, int type) {
        // Hands the message and type to a shared out-of-balance dialog hosted by this fragment.
        AndroidUtil.showOutOfBalanceInDialog(_mActivity, this, type, text);
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the presenter and pager adapter get their own cleanup.
        super.onDestroyView();
        mPresenter.onDestroy();
        mAdapter.onDestroy();
    }

    @Override
    public void retryConnectToInternet() {
        if (mType == HOME) {
            mPresenter.getMeet();
        } else {
            mPresenter.travel();
        }
    }

    @Override
    public void onSupportVisible() {
        Logger.d(TAG, "onSupportVisible");
        // Each time the fragment becomes visible it posts an event with false to show the bottom
        // bar again.
        EventBus.getDefault().post(new HideBottomBarEvent(false));
        super.onSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The guide is removed first and the back press still goes on. On the answers page, the
        // list scrolls to its top and the container returns to the first page, which consumes the
        // press.
        if (highLight != null && highLight.isShowing()) {
            highLight.remove();
        }
        if (mScrollviewContainer.getmCurrentViewIndex() == 1) {
            mOpenAnswerPullRecycler.getRecyclerView().scrollToPosition(0);
            mScrollviewContainer.scrollToFirstPage();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetViewPager(ResetViewPagerEvent eventMessage) {
        // Posted rather than called directly, so the page switch runs on a later pass of the main
        // loop, after this handler returns.
        UIUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(0);
            }
        });
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        if (event.position == 0) {
            if (!mScrollView.isTop) {
                if (mScrollviewContainer.getmCurrentViewIndex() == 0) {
                    mScrollView.scrollToTop();
                    mScrollviewContainer.setCanPullUp(false);
                } else {
                    mOpenAnswerPullRecycler.getRecyclerView().scrollToPosition(0);
                    mScrollviewContainer.scrollToFirstPage();
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(PayForHome msg) {
        mPresenter.cost(new Cost("add_encounter"));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void refreshData(UpdateData updateData) {
        Logger.d(TAG, "refreshData");
        if (!isError()) {
            isRefreshData = true;
            mPresenter.resetData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RippleStop(RippleStop rippleStop) {
        if (mScrollviewContainer.getVisibility() == View.VISIBLE) {
            isShowGuide();
        }
    }

    /**
     * Builds three highlights, two of them anchored on the dislike button with different layouts.
     * The guide is shown only while MainActivity is on tab 0, and the preference is then set to
     * false so it appears once. On another tab the flag stays true, so a later RippleStop can show
     * it.
     */
    public void isShowGuide() {
        if ((boolean) RxSPManager.getInstance().getmPreferenceIsShowGuideHome().get()) {
            highLight = new HighLight(getActivity())
                    .addHighLight(mDislike, R.layout.guide_home_click_photo, new OnClickPhotoTopPosCallBack(), new CircleLightShape())
                    .addHighLight(mLike, R.layout.guide_home_like, new OnLikeTopPosCallBack(), new CircleLightShape())
                    .addHighLight(mDislike, R.layout.guide_home_no_feel, new OnDislikeTopPosCallBack(), new CircleLightShape());
            if (((MainActivity) _mActivity).getCurrentPosition() == 0) {
                highLight.show();
                RxSPManager.getInstance().getmPreferenceIsShowGuideHome().set(false);

            }

        }
    }


}
