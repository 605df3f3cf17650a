/*
 * Shows another member's profile as a two-page screen. The first page holds photos, basic facts,
 * certifications, hobbies and score rings; the second page lists the member's public question
 * answers. initData reads the arguments set by newInstance, creates the presenter and asks it for
 * the profile. The presenter replies through the IUserInfoView callbacks, mainly updateData, which
 * either swaps in a payment fragment or fills both pages. Click handlers set up in
 * initFirstPageView and initSecondPageView read the shared mInfo, mUUID and ta fields, so they
 * only work after updateData has run. Later presenter callbacks patch like, favorite and answer
 * state in place, and an event-bus update triggers a refetch that is announced to other screens on
 * back.
 */
package com.daldezo.app.modules.userinfo.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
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
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.Certify;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.chat.bus.FinishChatActivityIntent;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.dataexplain.DataExplainFragment;
import com.daldezo.app.modules.home.adapter.HomePagerAdapter;
import com.daldezo.app.modules.home.adapter.OpenAnswersAdapter;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.model.OpenAnswers;
import com.daldezo.app.modules.home.model.PublicAnswers;
import com.daldezo.app.modules.home.view.HomePhotoFragment;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.message.favorite.view.FavoriteUFragment;
import com.daldezo.app.modules.message.favorite.view.InvitedPayForFavoriteFragment;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.message.matched.view.InvitedPayForLikeFragment;
import com.daldezo.app.modules.message.matched.view.LikeUFragment;
import com.daldezo.app.modules.mine.aboutme.AboutMeFragment;
import com.daldezo.app.modules.mine.myfacescore.FaceScoreFragment;
import com.daldezo.app.modules.mine.mygift.GiftShopFragment;
import com.daldezo.app.modules.mine.myquestion.PutQuestionFragment;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.modules.mine.myvip.VipLevelFragment;
import com.daldezo.app.modules.mine.profile.adapter.CertifyAdapter;
import com.daldezo.app.modules.mine.profiledetail.HobbyFragment;
import com.daldezo.app.modules.userinfo.bus.UpdateUserInfoData;
import com.daldezo.app.modules.userinfo.guidecallback.OnFavorateLeftPosCallBack;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.modules.userinfo.presenter.UserInfoPresenter;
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

import java.util.ArrayList;
import java.util.List;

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
import zhy.com.highlight.shape.RectLightShape;

/**
 * desc: Userinfo
 */
public class UserInfoFragment extends BaseBackFragment implements IUserInfoView {

    private static final String TAG = "UserInfoFragment";
    @BindView(R.id.userinfo_favorite)
    LinearLayout mLlFavorite;
    @BindView(R.id.linearlayout_send_gift)
    LinearLayout mLinearlayoutSendGift;
    @BindView(R.id.textview_basic_info)
    TextView textviewBasicInfo;

    @BindView(R.id.home_report)
    TextView mReport;
    @BindView(R.id.home_black)
    TextView mBlack;

    @BindView(R.id.pullrecycler_question_answer)
    PullRecycler mOpenAnswerPullRecycler;
    //second page
    @BindView(R.id.textview_put_question)
    TextView mTextviewPutQuestion;
    @BindView(R.id.textview_seaconpage_title)
    TextView mTextviewSecondpageTitle;
    @BindView(R.id.textview_scroll_tips)
    TextView mTextviewScrollTips;
    //second page end
    @BindView(R.id.textview_about_me)
    TextView textviewAboutMe;
    @BindView(R.id.textview_privicy_desc)
    TextView textviewPrivicyDesc;


    @BindView(R.id.home_page)
    TextView mPage;
    @BindView(R.id.home_age)
    TextView mAge;
    @BindView(R.id.home_zodiac)
    TextView mZodiac;
    @BindView(R.id.home_gender)
    TextView mGender;
    @BindView(R.id.userinfo_age_text)
    TextView mAgeText;
    @BindView(R.id.home_location_content_tv)
    TextView mLocation;
    @BindView(R.id.home_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.home_photo_framelayout)
    FrameLayout mFrameLayoutPhoto;
    @BindView(R.id.home_hobby_tagview)
    FlowLayout mHobbysFlowlayout;
    @BindView(R.id.home_hobby)
    LinearLayout mHobbyLl;
    @BindView(R.id.edit_my_hobby)
    LinearLayout mEditMyHobby;
    @BindView(R.id.home_attraction_content_decoView)
    DecoView mAttractionDecoview;
    @BindView(R.id.home_attraction_content_point)
    TextView mAttractionPointTextview;

    @BindView(R.id.home_chat)
    ImageView mChat;
    @BindView(R.id.home_like)
    ImageView mLike;
    @BindView(R.id.scrollview_container)
    ScrollViewContainer mScrollviewContainer;
    @BindView(R.id.home_scrollview)
    BaseScrollView mScrollView;
    @BindView(R.id.home_choice2)
    LinearLayout mLinearLayoutHomeChoice2;
    @BindView(R.id.imageview_vip_icon)
    ImageView imageviewVipIcon;
    @BindView(R.id.imageview_vip_simple)
    ImageView imageviewVipSimple;
    @BindView(R.id.home_vip_content_decoView)
    DecoView mVipDecoview;
    @BindView(R.id.home_vip_content_point)
    TextView mVipPointTextview;
    @BindView(R.id.home_privacy_content_decoView)
    DecoView mPrivacyDecoview;
    @BindView(R.id.home_privacy_content_point)
    TextView mPrivacyPointTextview;
    @BindView(R.id.linearlayout_second_page)
    LinearLayout mLinearLayoutSecondPage;
    @BindView(R.id.relativelayout__attraction)
    RelativeLayout relativelayoutAttraction;
    @BindView(R.id.relativelayout_vip)
    RelativeLayout relativelayoutVip;
    @BindView(R.id.relativelayout_privacy)
    RelativeLayout relativelayoutPrivacy;
    @BindView(R.id.home_recyclerView_certify)
    RecyclerView mRecyclerViewCertify;
    @BindView(R.id.content_progress)
    ProgressBar mProgressBar;


    private UserInfoPresenter mPresenter;
    /**
     * Argument keys shared by newInstance and initData; the "from" value uses the literal key
     * "UserInfoActivityfrom" in both places instead of a constant.
     */
    private static final String UUID = "UserInfoFragmentuuid";
    private static final String POSITION = "UserInfoFragmentposition";
    private List<Fragment> mFragments;
    private HomePagerAdapter mAdapter;
    private BaseLinearLayoutManager mLayoutManager;
    //举报
    private static SparseArray<String> reportReasons;
    private String mUUID;
    /**
     * Entry code passed in by the caller; black() receives it and hands it back to onBlackFinish,
     * where the value 6 triggers an extra event.
     */
    private int mFrom;
    /**
     * List position of this member in the caller's list, passed to black(); -1 when the argument
     * is missing.
     */
    private int mPosition;
    /**
     * Built lazily on the first limit reminder and reused, so only its content text changes
     * between calls.
     */
    private MaterialDialog addFavoriteCountDialog;
    /**
     * Set only when the favorite guide overlay is shown, so onLikeSuccess must null-check it
     * before removing it.
     */
    private HighLight highLight;

    private List<Certify> mCertifies;
    private CertifyAdapter mCertifyAdapter;


    /**
     * Packs the member id, list position and entry code into the arguments Bundle that initData
     * reads back.
     */
    public static UserInfoFragment newInstance(String mUUid, int mPosition, int from) {
        Bundle args = new Bundle();
        args.putString(UUID, mUUid);
        args.putInt(POSITION, mPosition);
        args.putInt("UserInfoActivityfrom", from);
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    protected boolean needHideBottomBar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        // Views must be bound before the page setup below touches any of them; initData runs
        // afterwards and relies on these bindings as well.
        ButterKnife.bind(this, rootView);
        initFirstPageView();
        initSecondPageView();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // mUUID must be set before initFirstPageData, because that method immediately fetches the
        // profile for this id.
        mUUID = getArguments().getString(UUID);
        mFrom = getArguments().getInt("UserInfoActivityfrom");
        mPosition = getArguments().getInt(POSITION, -1);
        // The presenter is created before the two init methods because initFirstPageData calls
        // mPresenter.getUserInfo right away.
        mPresenter = new UserInfoPresenter(this);
        initFirstPageData();
        initSecondPageData();
    }


    /**
     * Third-person pronoun chosen from the gender in updateSecondPageData and passed to
     * PutQuestionFragment; it stays null until the first profile arrives.
     */
    private String ta;

    /**
     * 更新用户信息
     *
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void updateData(PersonalInfo personalInfo) {
        setTitle(personalInfo.getNickname());
        mInfo = personalInfo;
        // When the profile needs payment, the conversation cache is still refreshed with the
        // summary user, and the page is replaced by the fragment for the paid type; each matching
        // case returns so neither page is filled.
        if (personalInfo.isNeed_to_pay()) {
            GuideCostUser user_info = personalInfo.getUser_info();
            user_info.setUuid(mUUID);
            AndroidUtil.updateConversationUserData(mUUID, user_info.getAvatar(), user_info.getNickname());
            String paid_type = personalInfo.getPaid_type();
            // Java throws NullPointerException when switching on a null String, so paid_type must
            // be present when need_to_pay is true; an unknown type falls through and renders the
            // normal profile.
            switch (paid_type) {
                case "favorite_me":
                    replaceFragment(FavoriteUFragment.newInstance(user_info),false);
                    return;
                case "liked_me":
                    replaceFragment(LikeUFragment.newInstance(user_info,mFrom),false);
                    return;
                case "other_liked":
                    replaceFragment(InvitedPayForLikeFragment.newInstance(user_info,mFrom),false);
                    return;
                case "other_favorite":
                    replaceFragment(InvitedPayForFavoriteFragment.newInstance(user_info),false);
                    return;
            }
        }
        // Normal path: the conversation cache is updated from the full profile, then the photo
        // page and the answers page are filled.
        AndroidUtil.updateConversationUserData(mUUID, personalInfo.getAvatar(), personalInfo.getNickname());
        updateFirstPageData(personalInfo);
        updateSecondPageData(personalInfo);
    }


    private void initFirstPageView() {
        // Integer math sets the photo area to three quarters of the screen height: 1920 / 4 = 480,
        // times 3 = 1440 pixels.
        mFrameLayoutPhoto.getLayoutParams().height = UIUtil.getScreenHeight(_mActivity) / 4 * 3;

        reportReasons = new SparseArray<>();
        reportReasons.put(1, "虚假照片");
        reportReasons.put(2, "虚假资料");
        reportReasons.put(3, "色情政治违法");
        reportReasons.put(4, "发送垃圾信息");
        reportReasons.put(5, "诈骗");
        reportReasons.put(6, "酒托婚托饭托");
        reportReasons.put(7, "收费");
        // Blocking asks for confirmation first; only the positive button calls black(), which
        // later reports back through onBlackFinish.
        mBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialogUtil.showBasicWithTitleAndCancel(_mActivity,
                        "即将拉黑此会员", "拉黑后你们将解除所有关系、删除聊天记录，且互相不可见。", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.black(mUUID, mPosition,mFrom);
                            }
                        }, null, null);
            }
        });
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportDialog(reportReasons);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                if (mFragments.get(position) instanceof HomePhotoFragment) {
                    if (mLinearLayoutHomeChoice2.getVisibility() != View.VISIBLE) {
                        mLinearLayoutHomeChoice2.setVisibility(View.VISIBLE);
                        mPage.setVisibility(View.VISIBLE);
                    }
                    // Counter is 1-based over all pager fragments: position 1 of 5 fragments shows
                    // "2/5".
                    mPage.setText((position + 1) + "/" + mFragments.size());
                    if (mInfo.getVip_level() != 0 && imageviewVipIcon.getVisibility() != View.VISIBLE) {
                        imageviewVipIcon.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (mLinearLayoutHomeChoice2.getVisibility() == View.VISIBLE) {
                        mLinearLayoutHomeChoice2.setVisibility(View.GONE);
                        mPage.setVisibility(View.GONE);
                    }
                    if (mInfo.getVip_level() != 0 && imageviewVipIcon.getVisibility() == View.VISIBLE) {
                        imageviewVipIcon.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.startChat(_mActivity, mUUID, mInfo.getNickname(), mInfo.getAvatar());
            }
        });
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like is only sent while the feeling is 0; liked, matched and disliked states
                // ignore the tap.
                if (mInfo.getFeeling() == 0) {
                    mPresenter.like(mUUID);
                }
            }
        });
        mLlFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the cached is_favorite flag, which showFavoritePressed keeps in step
                // with the server result.
                if (mInfo.is_favorite()) {
                    mPresenter.deleteFavorite(mUUID);
                } else {
                    mPresenter.addAsFavorite(mUUID);
                }
            }
        });

        mLinearlayoutSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(GiftShopFragment.newInstance(mInfo.getUuid(), mInfo.getNickname(), mInfo.getAvatar(),false), SINGLETASK);
            }
        });
        imageviewVipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(VipLevelFragment.newInstance(mInfo.getUuid(), mInfo.getGender_name()), SINGLETASK);
            }
        });
        relativelayoutAttraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNickname is copied from the profile in updateFirstPageData, so this opens with
                // null before data arrives.
                start(FaceScoreFragment.newInstance(mNickname,mUUID),SINGLETASK);
            }
        });
        relativelayoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(VipLevelFragment.newInstance(mInfo.getUuid(), mInfo.getGender_name()), SINGLETASK);
            }
        });
        relativelayoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy status picks the action: invite the other member, send the viewer to
                // the privacy survey web page with their stored token, or open the explanation
                // screen; any other status does nothing.
                String status = mInfo.get_privacy().get_status();
                switch (status) {
                    case "other_not_answer":
                        MaterialDialogUtil.showBasicDialog(_mActivity, "邀请对方完成隐私资料", "对方尚未完成隐私资料，无法查看和谐度是否要邀请对方完善隐私资料", "邀请", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.invitePrivacy(new Uuid(mUUID));
                            }
                        }, "取消", null, true, null);
                        break;
                    case "guide_to_answer_privacy":
                        WebActivity.startMe(_mActivity, "https://survey.app.example/survey/#q0",
                                RxSPManager.getInstance().getPreferenceToken().get(), "趣相投隐私资料测试");
                        break;
                    case "normal":
                        start(DataExplainFragment.newInstance(DataExplainFragment.TYPE_PRIVACY, "性和谐"), SINGLETASK);
                        break;
                }
            }
        });

    }

    private void initFirstPageData() {
        // The pager adapter wraps an empty list here; mAdapter.updateList fills it once the
        // profile arrives, and the page listener reads the same mFragments list.
        mFragments = new ArrayList<>();
        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // A tab is added before setupWithViewPager, which then rebuilds the tabs from the
        // adapter's pages.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0, true);
        // The profile request goes out as soon as the pager exists; the answer arrives later
        // through updateData.
        mPresenter.getUserInfo(mUUID);
        mCertifies = new ArrayList<>();
        // The certification row scrolls horizontally only, with vertical scrolling turned off.
        mLayoutManager = new BaseLinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        // Adapter and fragment share mCertifies, so updateFirstPageData edits this list in place
        // and then notifies the adapter.
        mCertifyAdapter = new CertifyAdapter(mCertifies, true);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        mRecyclerViewCertify.setFocusable(false);
    }

    private String mNickname;
    /**
     * Latest profile, set in updateData and changed by the like and favorite callbacks; click
     * handlers read it without a null check.
     */
    private PersonalInfo mInfo;

    @SuppressLint("SetTextI18n")
    private void updateFirstPageData(PersonalInfo personalInfo) {
        mAdapter.updateList(personalInfo);
        if (personalInfo.getRecent_images().getImages().size() > 0) {
            // The counter's total is the image count plus one, so three recent images show "1/4";
            // with no images the previous text is kept.
            mPage.setText("1/" + (personalInfo.getRecent_images().getImages().size() + 1));
        }
        mViewPager.setCurrentItem(0);
        mNickname = personalInfo.getNickname();
        mGender.setText(personalInfo.getGender_name() + "，");
        // When the age text contains "岁", only the part before its last occurrence is shown, so
        // "25岁" becomes "25".
        int ageEnd = personalInfo.getAge().lastIndexOf("岁");
        mAge.setText(ageEnd >= 0 ? personalInfo.getAge().substring(0, ageEnd) : personalInfo.getAge());
        mZodiac.setText(personalInfo.getZodiac_sign());
        setUpUserstatus(personalInfo.getOnline());
        setViewVisibility(mZodiac, !TextUtils.isEmpty(personalInfo.getZodiac_sign()));
        setViewVisibility(mGender, !TextUtils.isEmpty(personalInfo.getGender_name()));
        setViewVisibility(mAge, !TextUtils.isEmpty(personalInfo.getAge()));
        setViewVisibility(mAgeText, !TextUtils.isEmpty(personalInfo.getAge()));
        // The unit suffix ends with a comma only when a zodiac sign follows, giving "25岁，" before
        // the sign or "25岁" at the end.
        if (TextUtils.isEmpty(personalInfo.getZodiac_sign())) {
            mAgeText.setText("岁");
        } else {
            mAgeText.setText("岁，");
        }
        // The certification list is rebuilt from scratch on every update; each flag equal to "1"
        // adds one entry, so between zero and five badges show.
        mCertifies.clear();
        if (personalInfo.getReal_name_certificate().equals("1")) {
            mCertifies.add(new Certify("真实姓名", "1"));
        }
        if (personalInfo.getPhoto_certificate().equals("1")) {
            mCertifies.add(new Certify("真实照片", "1"));
        }
        if (personalInfo.getCar_certificate().equals("1")) {
            mCertifies.add(new Certify("车辆", "1"));
        }
        if (personalInfo.getHouse_certificate().equals("1")) {
            mCertifies.add(new Certify("房产", "1"));
        }
        if (personalInfo.getDegree_certificate().equals("1")) {
            mCertifies.add(new Certify("学历", "1"));
        }
        mCertifyAdapter.setCertifyCount(mCertifies.size());
        mCertifyAdapter.notifyDataSetChanged();

        String location;
        // The HTML string puts the current city in bold primary colour, with an optional "lives
        // in" prefix; Html.fromHtml turns it into styled text for the TextView.
        if (personalInfo.getLiving_place().equals(personalInfo.getCity())) {
            location = "居住在" + personalInfo.getLiving_place() + "，目前在 <font color = '#1296DB'><strong>" + personalInfo.getCity() + "</strong></font>";
        } else if (TextUtils.isEmpty(personalInfo.getLiving_place())) {
            location = "目前在 <font color = '#1296DB'><strong>" + personalInfo.getCity() + "</strong></font>";
        } else {
            location = "居住在" + personalInfo.getLiving_place() + "，目前在 <font color = '#1296DB'><strong>" + personalInfo.getCity() + "</strong></font>";
        }
        mLocation.setText(Html.fromHtml(location));
        // Bio text is applied only when non-empty; an empty bio leaves the view's earlier text in
        // place.
        setAboutMeContent(personalInfo.getBio(), textviewAboutMe);

        setAboutMeStr(personalInfo.getAbout_me(),personalInfo.isGuide_to_improve_info());

        //兴趣标签
        List<String> interests = personalInfo.getInterests();
        // The hobby block is shown only when there is at least one interest; the guide flag swaps
        // the tags for an edit entry.
        int interestsSize = interests.size();
        setViewVisibility(mHobbyLl, interestsSize > 0);
        if (interestsSize > 0) {
            if (personalInfo.isGuide_to_interest()) {
                guideToHobby();
            } else {
                mEditMyHobby.setVisibility(View.GONE);
                mHobbysFlowlayout.removeAllViews();
                for (int i = 0; i < interestsSize; i++) {
                    String text = interests.get(i);
                    // Every tag except the last gets a trailing full-width comma, so ["a","b","c"]
                    // becomes "a，", "b，", "c".
                    if (i < interestsSize - 1) {
                        text += "，";
                    }
                    addHobby(text);
                }
            }
        }

        int bgColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
        int lineColor = UIUtil.getColor(R.color.colorPrimary);
        mAttractionPointTextview.setText(personalInfo.getAttraction());
        // Float.valueOf throws NumberFormatException on non-numeric text; an empty attraction
        // value animates the ring to 66 out of 100.
        if (!TextUtils.isEmpty(personalInfo.getAttraction())) {
            setUpDecoView(mAttractionDecoview, Float.valueOf(personalInfo.getAttraction()), bgColor, lineColor);
        } else {
            setUpDecoView(mAttractionDecoview, 66, bgColor, lineColor);
        }

        // Level 0 hides both VIP icons; other levels load their icons through VipIconResUtils.
        int vip_level = personalInfo.getVip_level();
        if (vip_level == 0) {
            imageviewVipIcon.setVisibility(View.GONE);
            imageviewVipSimple.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getVipIconRes(vip_level), imageviewVipIcon);
            imageviewVipIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getSimpleVipIconRes(vip_level), imageviewVipSimple);
            imageviewVipSimple.setVisibility(View.VISIBLE);
        }
        vip_level = personalInfo.getVip_level();
        // Non-VIP members get a grey ring and label and show "v1", but the ring itself uses the
        // real level, so 0 times 10 gives an empty ring; level 3 shows "v3" and fills 30 of 100.
        if (vip_level == 0) {
            vip_level = 1;
            bgColor = UIUtil.getColor(R.color.button_unable_background_176);
            lineColor = UIUtil.getColor(R.color.button_unable_background_176);
            mVipPointTextview.setTextColor(UIUtil.getColor(R.color.button_unable_background_176));
        } else {
            bgColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
            lineColor = UIUtil.getColor(R.color.colorPrimary);
            mVipPointTextview.setTextColor(UIUtil.getColor(R.color.vip_text_color));
        }
        mVipPointTextview.setText("v" + vip_level);

        setUpDecoView(mVipDecoview, personalInfo.getVip_level() * 10, bgColor, lineColor);
        PersonalInfo.Privacy privacy = personalInfo.get_privacy();
        // Without a privacy block the privacy ring and its section are left untouched.
        if (privacy != null) {
            int score = privacy.get_score();
            String status = privacy.get_status();
            //总体控制状态
            switch (status) {
                case "hide":
                    relativelayoutPrivacy.setVisibility(View.GONE);
                    bgColor = UIUtil.getColor(R.color.button_unable_background_176);
                    lineColor = UIUtil.getColor(R.color.button_unable_background_176);
                    score = 0;
                    break;
                case "other_not_answer":
                case "guide_to_answer_privacy":
                    relativelayoutPrivacy.setVisibility(View.VISIBLE);
                    mPrivacyPointTextview.setTextColor(UIUtil.getColor(R.color.button_unable_background_176));
                    mPrivacyPointTextview.setText("?");
                    String desc = "";
                    // Only the other-member case adds the "对方" prefix, so the text reads
                    // "对方完成测试可见" or just "完成测试可见".
                    if (status.equals("other_not_answer")) {
                        desc = "对方";
                    }
                    textviewPrivicyDesc.setText(desc + "完成测试可见");
                    bgColor = UIUtil.getColor(R.color.button_unable_background_176);
                    lineColor = UIUtil.getColor(R.color.button_unable_background_176);
                    score = 0;
                    break;
                case "normal":
                    relativelayoutPrivacy.setVisibility(View.VISIBLE);
                    mPrivacyPointTextview.setTextColor(UIUtil.getColor(R.color.colorPrimary));
                    mPrivacyPointTextview.setText(score + "");
                    textviewPrivicyDesc.setText(privacy.get_description());
                    bgColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
                    lineColor = UIUtil.getColor(R.color.colorPrimary);
                    break;
            }
            setUpDecoView(mPrivacyDecoview, score, bgColor, lineColor);
        }

            //心动关注对应的显示。
            switch (personalInfo.getFeeling()) {
                case -1://不喜欢
                    mLike.setVisibility(View.GONE);
                    mChat.setVisibility(View.VISIBLE);
                    mLlFavorite.setVisibility(View.INVISIBLE);
                    break;
                case 0://默认
                    mLike.setVisibility(View.VISIBLE);
                    mChat.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_like_unpressed, mLike);
                    mLlFavorite.setVisibility(View.INVISIBLE);
                    break;
                case 1://我喜欢的
                    mLike.setVisibility(View.VISIBLE);
                    mChat.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_like_pressed, mLike);
                    mLlFavorite.setVisibility(View.VISIBLE);
                    break;
                case 2://双喜欢
                    mLike.setVisibility(View.VISIBLE);
                    mChat.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_match_like, mLike);
                    mLlFavorite.setVisibility(View.VISIBLE);
                    break;
            }
            // An existing favorite always shows the row and its pressed state, whatever the
            // feeling; this also writes true back into mInfo.
            if (personalInfo.is_favorite()) {
                mLlFavorite.setVisibility(View.VISIBLE);
                showFavoritePressed(true);
            }
    }
    /**
     * Sets the status dot to the right of the title: online and any unknown status get a coloured
     * drawable, offline clears it; setBounds is needed because setCompoundDrawables uses the
     * drawable's own bounds.
     */
    private void setUpUserstatus(String onlineStatus) {

        switch (onlineStatus) {
            case "available":
                Drawable drawable = getResources().getDrawable(R.drawable.shape_status_online_bg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, drawable, null);
                break;
            case "offline":
                Drawable drawable2 = getResources().getDrawable(R.drawable.shape_status_offline_bg);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, null, null);
                break;
            default:
                Drawable drawable3 = getResources().getDrawable(R.drawable.shape_status_busy_bg);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, drawable3, null);
                break;
        }

    }


    /**
     * 关于我的文字
     */
    private void setAboutMeStr(List<String> about_me, final boolean guide_to_improve_info) {
        // about_me must hold at least two entries: index 0 is the always-shown part and index 1
        // the rest revealed by the link.
        SpannableStringBuilder aboutMeFirstStr = new SpannableStringBuilder(about_me.get(0));
        // A link line is added when the viewer is guided to improve their info, when there is more
        // text, or when a bio exists; otherwise only the first part shows.
        if (guide_to_improve_info || !TextUtils.isEmpty(about_me.get(1)) || !TextUtils.isEmpty(mInfo.getBio())) {
            aboutMeFirstStr.append("\n");
            // allShowStart and allShowEnd bracket just the appended link text, so only that text
            // is clickable; with ["A","B"] the view shows "A\n显示全部" and the span covers the last
            // four characters.
            int allShowStart = aboutMeFirstStr.length();
            if (guide_to_improve_info) {
                aboutMeFirstStr.append("填写你的资料，可查看更多哦~");
            } else {
                aboutMeFirstStr.append("显示全部");
            }
            int allShowEnd = aboutMeFirstStr.length();
            //展开,收起的点击事件
            ClickableSpanNoUnderline clickableSpanNoUnderline = new ClickableSpanNoUnderline(UIUtil.getColor(R.color.colorPrimary), new ClickableSpanNoUnderline.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View widget, ClickableSpanNoUnderline span) {
                    // In guide mode the link opens the viewer's own About Me editor; otherwise it
                    // replaces the text with both parts joined, e.g. "A" + "B" gives "AB", which
                    // also drops the link, and reveals the bio view if a bio exists.
                    if (guide_to_improve_info) {
                        start(AboutMeFragment.newInstance(2),SINGLETASK);
                    } else {
                        if (TextUtils.isEmpty(about_me.get(1))) {
                            textviewBasicInfo.setText(about_me.get(0));
                        }else {
                            textviewBasicInfo.setText(about_me.get(0) + about_me.get(1));
                        }
                        setViewVisibility(textviewAboutMe, !TextUtils.isEmpty(mInfo.getBio()));
                    }
                }
            });
            aboutMeFirstStr.setSpan(clickableSpanNoUnderline, allShowStart, allShowEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bio view stays hidden until the link is tapped, in both branches.
            setViewVisibility(textviewAboutMe, false);
        } else {
            setViewVisibility(textviewAboutMe, false);
        }
        textviewBasicInfo.setText(aboutMeFirstStr);
        textviewBasicInfo.setMovementMethod(LinkMovementMethod.getInstance());
        //LinkMovementMethod 只单纯地处理TextView中的ClickSpan对象

    }
    /**
     * Draws a score ring out of 100: a hidden background series at full range, then a foreground
     * series starting at 0. The show event reveals them after 100 ms over 200 ms, and a move event
     * animates the foreground to endPosition after 200 ms.
     */
    private void setUpDecoView(DecoView decoView, float endPosition, @ColorInt int color1, @ColorInt int color2) {
        // Clearing first stops repeated profile updates from stacking extra series and events on
        // the same view.
        decoView.deleteAll();
        SeriesItem seriesItem = new SeriesItem.Builder(color1)
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(UIUtil.dp2px(2))
                .build();
        decoView.addSeries(seriesItem);

        SeriesItem seriesItem1 = new SeriesItem.Builder(color2)
                .setRange(0, 100, 0)
                .setLineWidth(UIUtil.dp2px(2))
                .build();

        // The index returned here targets the move event at the foreground series rather than the
        // background one.
        int series1Index = decoView.addSeries(seriesItem1);

        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(200)
                .build());
        decoView.addEvent(new DecoEvent.Builder(endPosition)
                .setIndex(series1Index)
                .setDelay(200)
                .build());
    }

    private void setAboutMeContent(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private void guideToHobby() {
        // Guide mode clears any earlier tags and shows the edit entry, which opens the hobby
        // editor tagged with "userinfo".
        mHobbysFlowlayout.removeAllViews();
        mEditMyHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(HobbyFragment.newInstance("userinfo"));
            }
        });
        mEditMyHobby.setVisibility(View.VISIBLE);
    }


    /**
     * Each tag becomes its own centred TextView in the flow layout, which wraps the tags across
     * lines.
     */
    private void addHobby(String s) {
        TextView textView = new TextView(_mActivity);
        textView.setText(s);
        textView.setTextSize(15);
        textView.setTextColor(UIUtil.getColor(R.color.global_normal_text_102));
        textView.setGravity(Gravity.CENTER);
        mHobbysFlowlayout.addView(textView);
    }

    @Override
    public void changeLikeBackground(boolean b) {
        if (b) {
            mLike.setImageResource(R.drawable.ic_like_pressed);
        } else {
            mLike.setImageResource(R.drawable.ic_like_unpressed);
        }
    }

    @Override
    public void showFavoriteButton() {
        mLlFavorite.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLimitReminderView(int price, String tips) {
        // The dialog is not cancelable, so the viewer must pick a button; the positive one asks
        // the presenter to pay for a higher favorite limit.
        if (addFavoriteCountDialog == null) {
            addFavoriteCountDialog = new MaterialDialog
                    .Builder(_mActivity)
                    .title("可加为最爱的人数已达上限")
                    .cancelable(false)
                    .negativeText("不用了")
                    .positiveText("好的")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPresenter.cost( new Cost("add_favorite_limit"));
                        }
                    }).build();
        }

        addFavoriteCountDialog.setContent(tips);
        addFavoriteCountDialog.show();
    }

    @Override
    public void showFavoritePressed(boolean b) {
        // The cached flag is updated first so the next tap on the row chooses add or delete
        // correctly.
        mInfo.setIs_favorite(b);
        // This relies on the favorite row holding its label at child 0 and its icon at child 1;
        // any other layout order breaks the casts.
        ImageView favorite = (ImageView) mLlFavorite.getChildAt(1);
        TextView favoriteTxt = (TextView) mLlFavorite.getChildAt(0);
        if (b) {
            favoriteTxt.setText("已是最爱");
            favorite.setImageResource(R.drawable.ic_favorite_pressed);
        } else {
            favoriteTxt.setText("加为最爱");
            favorite.setImageResource(R.drawable.ic_favorite);
        }
    }

    @Override
    public void setLikeClickable(boolean b) {
        mLike.setClickable(b);
    }

    @Override
    public void showFirstAddFavoriteView() {
        new MaterialDialog
                .Builder(_mActivity)
                .title("你已将 " + mNickname + " 加为最爱")
                .content(mNickname + "会注意到你已把他加为最爱")
                .positiveText("好的")
                .build()
                .show();
        // After the dialog is shown, the stored first-favorite flag is cleared.
        RxSPManager.getInstance().getPreferenceFirstFavorite().set(false);
    }

    @Override
    public void onLikeSuccess() {
        // A successful like may show the one-time favorite guide and always reveals the favorite
        // row before the feeling is updated.
        isShowGuide();
        showFavoriteButton();
        mInfo.setFeeling(1);
        // If the other member already liked the viewer, the like becomes mutual: the guide overlay
        // is removed, feeling becomes 2, and the match screen opens with a summary built from the
        // profile.
        if (mInfo.isLiked_me()) {
            if (highLight != null && highLight.isShowing()) {
                highLight.remove();
            }
            mInfo.setFeeling(2);
            //设置状态为双向喜欢
            GuideCostUser user = new GuideCostUser();
            user.setUuid(mInfo.getUuid());
            user.setNickname(mInfo.getNickname());
            user.setAge(mInfo.getAge());
            user.setAvatar(mInfo.getAvatar());
            user.setCertificate_icon(mInfo.isCertification_icon());
            user.setGender_name(mInfo.getGender_name());
            start(MatchSuccessFragment.newInstance(user,MatchSuccessFragment.USERINFO));
        }
    }

    @Override
    public void showOutOfBalanceView(String tip) {
        AndroidUtil.showOutOfBalanceInDialog(_mActivity, this, 4, tip);
    }

    @Override
    public void onBlackFinish(int mFrom) {
        // The chat-finish event is posted only when the entry code is 6; the screen is then closed
        // through the activity's back handling.
        if (mFrom == 6) {
            EventBus.getDefault().post(new FinishChatActivityIntent());
        }
        _mActivity.onBackPressed();
    }

    private void isShowGuide() {
        // The guide overlay is shown once: the stored flag is cleared right after showing it, so
        // later likes skip it.
        if (RxSPManager.getInstance().getmPreferenceIsShowGuideUserInfo().get()) {
            highLight = new HighLight(getActivity())//
                    .anchor(getView())//
                    .addHighLight(mLlFavorite, R.layout.guide_userinfo_favorate, new OnFavorateLeftPosCallBack(), new RectLightShape());
            highLight.show();
            RxSPManager.getInstance().getmPreferenceIsShowGuideUserInfo().set(false);
        }

    }

    private void showReportDialog(SparseArray<String> map) {
        List<String> list = new ArrayList<>();
        // Reads keys 1 to size in order, which works because reportReasons has contiguous keys
        // starting at 1.
        for (int i = 1; i <= map.size(); i++) {
            list.add(map.get(i));
        }
        String[] items = list.toArray(new String[list.size()]);
        DialogUtil.show(_mActivity, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dialog indexes start at 0 and report codes at 1, so tapping the first item sends
                // code 1.
                mPresenter.report(i + 1, mUUID);
            }
        });
    }


    private void initSecondPageView() {
        // The answer list only loads more pages; pull-to-refresh is turned off.
        mOpenAnswerPullRecycler.enablePullToRefresh(false);
        mOpenAnswerPullRecycler.setCanLoadMoreInvisiableCount(1);
        mOpenAnswerPullRecycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        mOpenAnswerPullRecycler.setOnRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                // 2: load more
                if (action == PullRecycler.ACTION_LOAD_MORE_REFRESH) {
                    // Requests the current page and then increments it, so after a first page of
                    // answers the first load-more asks for page 2 and leaves 3 for the next.
                    mPresenter.getPublicAnswers(mUUID, mSecondViewPage++);
                }
            }
        });

        mTextviewPutQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(PutQuestionFragment.newInstance(mUUID, ta), SINGLETASK);

            }
        });
    }

    private void initSecondPageData() {

    }

    /**
     * Next answers page to request; set to 2 when the profile already brought answers, otherwise
     * left unchanged.
     */
    private int mSecondViewPage = 1;
    private List<OpenAnswers> open_answers;
    private OpenAnswersAdapter mOpenAnswersAdapter;

    private void updateSecondPageData(PersonalInfo personalInfo) {
        String gender_name = personalInfo.getGender_name();
        // Any gender other than "男", including null, gives "她"; the same pronoun builds the
        // button, the page title and the scroll tip, e.g. "向上滑动查看他的问答".
        ta = TextUtils.equals(gender_name, "男") ? "他" : "她";
        mTextviewPutQuestion.setText(String.format("向%s提问", ta));
        mTextviewSecondpageTitle.setText(String.format("%s的问答", ta));
        mTextviewScrollTips.setText(String.format("向上滑动查看%s", mTextviewSecondpageTitle.getText()));
        open_answers = personalInfo.getOpen_answers();
        // With no answers a single null item is added so the adapter can show its empty state, and
        // load-more is disabled; a non-empty first page turns load-more on.
        if (open_answers == null || open_answers.size() == 0) {//当没有问答的时候添加一个空item  null
            open_answers = new ArrayList<>();
            open_answers.add(null);
            mOpenAnswerPullRecycler.enableLoadMore(false);
        } else {
            mSecondViewPage = 2;
            mOpenAnswerPullRecycler.enableLoadMore(true);
        }
        // A new adapter is built on every profile update, replacing the old one along with its
        // click listener.
        mOpenAnswersAdapter = new OpenAnswersAdapter(open_answers, gender_name);
        mOpenAnswersAdapter.setOnClickListener(new OpenAnswersAdapter.OnClickListener() {
            @Override
            public void onFabulousClick(int question_id) {
                mPresenter.fabulous(new QuestionId(question_id));
            }

            @Override
            public void onLookUpAnswerClick(int question_id, int price) {
                // Viewing an answer goes through the cost flow with the question id; a success
                // comes back through onLookUpAnswerSuccess.
                Cost cost = new Cost("view_answer", question_id);
                mPresenter.cost(cost);
            }

            @Override
            public void onPutQuestionClick() {
                start(PutQuestionFragment.newInstance(mUUID, ta), SINGLETASK);
            }
        });
        mOpenAnswerPullRecycler.setAdapter(mOpenAnswersAdapter);
    }

    @Override
    public void onLoadMoreAnswersSuccess(PublicAnswers publicAnswers) {
        int next_page = publicAnswers.getNext_page();
        List<OpenAnswers> answersList = publicAnswers.getList();
        // A next_page of 0 means there are no more pages, so load-more is turned off.
        mOpenAnswerPullRecycler.enableLoadMore(next_page != 0);
        // New answers are appended at the old end, and only that range is announced; 10 existing
        // items plus 5 new ones notify positions 10 to 14.
        int startPosition = open_answers.size();
        open_answers.addAll(answersList);
        mOpenAnswersAdapter.notifyItemRangeInserted(startPosition, answersList.size());
    }

    @Override
    public void onLoadMoreAnswersComplete() {
        // Ends the load-more indicator whether the request succeeded or failed.
        mOpenAnswerPullRecycler.onRefreshCompleted();
    }

    @Override
    public void onLookUpAnswerSuccess(final int question_id, final String data) {
        // The matching answer is marked as viewed and given its text, and its list position is
        // emitted. All of this runs on the main thread, where the answer list is changed.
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
                        return open_answers.indexOf(openAnswers);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        mOpenAnswersAdapter.notifyItemChanged(integer);
                    }
                });
    }

    @Override
    public void onFabulousSuccess(final int question_id) {
        // Finds the answer with this question id, marks it liked, adds one to its like count and
        // refreshes that row; the count is stored as text, so "12" becomes "13".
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
                    public void call(Integer integer) {
                        mOpenAnswersAdapter.notifyItemChanged(integer);
                    }
                });
    }


    @Override
    public void showProgress(boolean visible) {
        // Progress and content are shown alternately, never both.
        mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mScrollviewContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void subscribe(Subscription subscription) {
        // The subscription is handed to the base fragment's addSubscription.
        addSubscription(subscription);
    }

    @Override
    public void initScrollView() {

    }

    private void addCertification(String s) {

    }

    private void toggleText(String text, TextView textView) {

    }

    private boolean isUpdate;

    /**
     * Runs on a background thread on each UpdateUserInfoData event: it refetches the profile and
     * remembers that data changed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdate(UpdateUserInfoData event) {
        if (!TextUtils.isEmpty(mUUID)) {
            mPresenter.getUserInfo(mUUID);
            isUpdate = true;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean b = true;
        // If the profile was refreshed while open, other screens are told through UpdateData
        // before leaving.
        if (isUpdate) {
            EventBus.getDefault().post(new UpdateData());
        }
        // On the answers page, back scrolls the list to the top and returns to the first page,
        // consuming the press; only from the first page does the base class handle it.
        if (mScrollviewContainer.getmCurrentViewIndex() == 1){
            mOpenAnswerPullRecycler.getRecyclerView().scrollToPosition(0);
            mScrollviewContainer.scrollToFirstPage();
        }else{
            b = super.onBackPressedSupport();
        }
        return b;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
    }

    @Override
    public void onDestroyView() {
        // The presenter and the pager adapter are both released with the view, after the base
        // class tears it down.
        super.onDestroyView();
        mPresenter.onDestroy();
        mAdapter.onDestroy();
    }
}
