/*
 * Shows one member's profile detail screen. It fills the name row, city rows, avatar, attraction
 * gauge, about-me text, hobby tags and privacy-test row from a PersonalInfo, which comes from the
 * fragment arguments or from saved state. Taps on those rows open editing screens. initView binds
 * the views and click listeners, and initData fills them, so initData needs bound views. initData
 * also fetches hobby tags from the server and starts a location permission check, whose result
 * shows or hides the location edit control. EventBus events replace the hobby tags, or replace the
 * whole PersonalInfo and run initData again.
 */
package com.daldezo.app.modules.mine.profiledetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.modules.common.city.CityFragment;
import com.daldezo.app.modules.common.city.UpdateLocation;
import com.daldezo.app.modules.common.city.model.GPS;
import com.daldezo.app.modules.common.city.model.GPSCityModel;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.mine.aboutme.AboutMeFragment;
import com.daldezo.app.modules.mine.attractions.view.AttractionFragment;
import com.daldezo.app.modules.mine.attractions.view.AttractionIncreaseFragment;
import com.daldezo.app.modules.mine.attractions.view.AttractionLastIncreaseFragment;
import com.daldezo.app.modules.mine.basicinfo.BasicInfoFragment;
import com.daldezo.app.modules.mine.profiledetail.bus.UpdateHobbyEvent;
import com.daldezo.app.modules.mine.profiledetail.bus.UpdateProfileDetailEvent;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.span.ClickableSpanNoUnderline;
import com.daldezo.app.widget.span.SpanClickableSpan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PermissionsDispatcher generates ProfileDetailFragmentPermissionsDispatcher from this annotation
 * and from the location-permission methods below.
 */
@RuntimePermissions
public class ProfileDetailFragment extends BaseBackFragment implements View.OnClickListener {

    /**
     * One key serves both the creation arguments and the saved-state bundle, so onCreate can read
     * either one the same way.
     */
    public static final String EXTRA_INFO = "ProfileDetailFragment_persnal_info";

    @BindView(R.id.personal_gauss_imageview)
    ImageView mGaussBlur;
    @BindView(R.id.personal_avatar)
    ImageView mAvatar;
    @BindView(R.id.personal_basic_info)
    LinearLayout mBasicInfo;
    @BindView(R.id.personal_basic_content_tv)
    TextView mBasicInfoContent;
    @BindView(R.id.personal_location)
    LinearLayout mLocation;
    @BindView(R.id.personal_location_content_tv)
    TextView mLocationContent;
    @BindView(R.id.personal_apartment)
    LinearLayout mApartment;
    @BindView(R.id.personal_apartment_content_tv)
    TextView mApartmentContent;
    @BindView(R.id.personal_about_me)
    LinearLayout mAboutMe;
    @BindView(R.id.personal_about_me_content_tv)
    TextView mAboutMeContent;
    @BindView(R.id.personal_attraction_content_decoView)
    DecoView mAttractionDecoview;
    @BindView(R.id.personal_attraction_content_tv)
    TextView mAttractionTextview;
    @BindView(R.id.personal_attraction_content_point)
    TextView mAttractionPointTextview;
    @BindView(R.id.personal_hobby)
    LinearLayout mHobby;
    @BindView(R.id.personal_hobby_tagview)
    TagView mHobbyTagView;
    @BindView(R.id.personal_hobby_title)
    TextView mhobbyTitle;
    @BindView(R.id.personal_privacy_test_tv)
    TextView mPricyDataButton;
    @BindView(R.id.personal_sex_content_tv)
    TextView mPricyDataText;
    @BindView(R.id.personal_sex)
    LinearLayout mPricyDataLinearLayout;
    @BindView(R.id.personal_appearence_increase)
    TextView mIncreasePointTextview;
    @BindView(R.id.personal_about_me_basic_info)
    TextView textviewAboutMeBasicInfo;
    @BindView(R.id.personal_rootView)
    View mRootView;
    @BindView(R.id.profile_detail_location_edit)
    TextView mLocationEditTextView;

    LinearLayout mAddress;

    /**
     * Every row and click branch reads this object. It is null when no argument was passed, and an
     * UpdateProfileDetailEvent replaces it.
     */
    private PersonalInfo mPersonalInfo;
    /**
     * Holds the hobby tags. setHobby and the hobby event both clear and refill it in place.
     * initData creates it.
     */
    private ArrayList<Tag> mHobbyTagList;
    private static final String TAG = "ProfileDetailFragment";

    private List<AboutMe> mAboutMes;

    /**
     * Wraps the info in arguments so it survives fragment recreation by the system.
     */
    public static ProfileDetailFragment newInstance(PersonalInfo personalInfo) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_INFO, personalInfo);
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved copy is used, because it may hold info replaced by an event
        // after the fragment was created.
        if (savedInstanceState == null) {
            mPersonalInfo = getArguments().getParcelable(EXTRA_INFO);
        } else {
            mPersonalInfo = savedInstanceState.getParcelable(EXTRA_INFO);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current info, including any version an event delivered, so the restore branch
        // in onCreate finds it.
        outState.putParcelable(EXTRA_INFO, mPersonalInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_detail;
    }

    @Override
    protected void initView(View rootView) {
        setTitle("个人资料");
        // The @BindView fields stay null until this bind, so the listener setup below must come
        // after it.
        ButterKnife.bind(this, rootView);

        mAvatar.setOnClickListener(this);
        mBasicInfo.setOnClickListener(this);
        mLocation.setOnClickListener(this);
        mApartment.setOnClickListener(this);
        mAboutMe.setOnClickListener(this);
        mHobby.setOnClickListener(this);
        mPricyDataLinearLayout.setOnClickListener(this);
        mIncreasePointTextview.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created only once, so running initData again from an event reuses the same lists.
        if (mHobbyTagList == null)
            mHobbyTagList = new ArrayList<>();
        if (mAboutMes == null) {
            mAboutMes = new ArrayList<>();
        }
        // With no info the rows stay unfilled, but the hobby fetch and the permission check below
        // still run.
        if (mPersonalInfo == null) {
            ToastUtil.showShort("获取数据失败");
        } else {
            mLocationContent.setText(mPersonalInfo.getCity());
            mApartmentContent.setText(mPersonalInfo.getLiving_place());
            // Joins three values with full-width commas, for example nickname Ann, a gender name
            // and age 25 give "Ann，<gender>，25".
            mBasicInfoContent.setText(mPersonalInfo.getNickname() + "，" + mPersonalInfo.getGender_name() + "，" + mPersonalInfo.getAge());
            // Takes the about-me row's second child as its title text view, so the row layout must
            // keep that child order.
            TextView textView = ((TextView) mAboutMe.getChildAt(1));
            textView.setText("关于我（完整度" + mPersonalInfo.getInfo_integrity() + "%）");
            // Colours from index 3, right after 关于我, to length minus 3. With an integrity of 80
            // the title has 11 characters, so the range is 3 to 8.
            AndroidUtil.colorText(textView, textView.getText().toString(), UIUtil.getColor(R.color.black_9b), 3, textView.getText().length() - 3);
            initAttraction(mPersonalInfo.getAttraction_status(), mPersonalInfo.getAttraction());
            // The same avatar URL feeds both the circular avatar and the blurred backdrop behind
            // it.
            ImageLoader.getInstance().loadCircleImageUrl(_mActivity, mPersonalInfo.getAvatar(), mAvatar);

            ImageLoader.getInstance().loadGaussBlur(_mActivity, mPersonalInfo.getAvatar(), mGaussBlur);
            setAboutMeContent(mPersonalInfo.getBio());
            // setAboutMeStr reads entries 0 and 1, so about_me must hold at least two items.
            setAboutMeStr(mPersonalInfo.getAbout_me());
        }
        setHobby();
        // Shows the edit control first. It is hidden again only if the permission check finds
        // location access granted.
        showCurrentLocationModifyView(true);
        // The generated method calls requestLocationPermissions at once if access is already
        // granted. Otherwise it asks the user, and the answer arrives through
        // onRequestPermissionsResult.
        ProfileDetailFragmentPermissionsDispatcher.requestLocationPermissionsWithCheck(this);
        // Checked separately because the privacy row is filled after the shared steps.
        if (mPersonalInfo != null) {
            initPricyData(mPersonalInfo.getAsk_for_privacy());
        }
    }

    /**
     * Builds the basic line from the first entry plus the second, joined by a full-width comma
     * when the second is non-empty. For example ["170cm","Engineer"] gives "170cm，Engineer" and
     * ["170cm",""] gives "170cm".
     */
    private void setAboutMeStr(List<String> about_me) {
        String basicInfoStr = about_me.get(0);
        if (!TextUtils.isEmpty(about_me.get(1))) {
            basicInfoStr = basicInfoStr + "，" + about_me.get(1);
        }
        textviewAboutMeBasicInfo.setText(basicInfoStr);
    }

    /**
     * Controls both the edit label and whether the location row takes taps at all. When hidden,
     * setClickable(false) stops the row from reaching onClick.
     */
    private void showCurrentLocationModifyView(boolean show) {
        mLocationEditTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLocation.setClickable(show);
    }

    @SuppressLint("SetTextI18n")
    private void initPricyData(PersonalInfo.AskForPrivacy ask_for_privacy) {
        if (ask_for_privacy.isCan_answer()) {
            mPricyDataText.setText("测试后可看到您与其他会员性喜好和性能力的匹配度");
        } else {
            mPricyDataButton.setText("重测");
            mPricyDataText.setText("已测试，可以看到与其他会员性喜好和性能力的匹配度");
        }
    }

    @Override
    public void setLoadingView(boolean visible) {
        if (visible) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initDecoView(int attraction, int matched) {
    }


    @SuppressLint("SetTextI18n")
    private void initAttraction(String status, String attraction) {

        int bgColor = UIUtil.getColor(R.color.widgets_general_row_line_229);
        int lineColor = UIUtil.getColor(R.color.colorPrimary);
        switch (status) {
            case "0":
                mAttractionTextview.setVisibility(View.GONE);
                mIncreasePointTextview.setText("提升颜值");
                break;
            case "1":
                mAttractionTextview.setVisibility(View.VISIBLE);
                mIncreasePointTextview.setText("查看提升");
                break;
            case "2":
                mAttractionTextview.setVisibility(View.GONE);
                mIncreasePointTextview.setText("查看提升");
                break;
            default:
                break;
        }

        mAttractionPointTextview.setText(attraction);
        mAttractionTextview.getPaint().setFakeBoldText(true);

        // A number such as "82" moves the arc to 82. An empty or null value falls back to 66, and
        // non-numeric text makes Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(attraction)) {
            setUpDecoView(mAttractionDecoview, Float.valueOf(attraction), bgColor, lineColor);
        } else {
            setUpDecoView(mAttractionDecoview, 66f, bgColor, lineColor);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nearby views do
        // not shift.
        if (mPersonalInfo.isCan_attraction()) {
            mIncreasePointTextview.setVisibility(View.VISIBLE);
        } else {
            mIncreasePointTextview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a two-series ring on a 0–100 scale. The first series is a full grey track that starts
     * hidden, and the second is a coloured arc that starts at 0. deleteAll comes first so repeated
     * initData calls do not stack extra arcs.
     */
    private void setUpDecoView(DecoView decoView, float endPosition, int bgColor, int lineColor) {
        decoView.deleteAll();
        decoView.addSeries(new SeriesItem.Builder(bgColor)
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(UIUtil.dp2px(2))
                .build());
        SeriesItem seriesItem1 = new SeriesItem.Builder(lineColor)
                .setRange(0, 100, 0)
                .setLineWidth(UIUtil.dp2px(2))
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        // Needed because the track starts hidden. It reveals the series after 100 ms over 200 ms.
        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(200)
                .build());
        // Moves the arc, picked by the index addSeries returned, from 0 to endPosition after 200
        // ms.
        decoView.addEvent(new DecoEvent.Builder(endPosition)
                .setIndex(series1Index)
                .setDelay(200)
                .build());
    }


    /**
     * Non-empty text is shown with a 15dp top margin. Null or empty text clears the view, removes
     * the margin and hides it. Both length branches set the same plain text.
     */
    private void setAboutMeContent(String text) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAboutMeContent.getLayoutParams();
        if (!TextUtils.isEmpty(text)) {
            mAboutMeContent.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, UIUtil.dp2px(15), 0, 0);
            if (text.length() > 40) {
                mAboutMeContent.setText(text);
            } else {
                mAboutMeContent.setText(text);
            }
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            mAboutMeContent.setText("");
            mAboutMeContent.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a collapsed form: the first 40 characters plus the two-character label 展开, with the
     * click span on indices 40 to 42 covering exactly that label. The text must have at least 40
     * characters, or substring throws. Tapping switches to the expanded form, whose trailing 收起
     * span calls this method again, so the two forms alternate.
     */
    private void toggleText(final String text) {
        String minText = text.substring(0, 40) + "展开";
        SpannableStringBuilder ssbMin = new SpannableStringBuilder(minText);
        SpanClickableSpan spanClickableSpan = new SpanClickableSpan(getResources().getColor(R.color.personal_information_button), new ClickableSpanNoUnderline.OnClickListener() {
            @Override
            public void onClick(View widget, ClickableSpanNoUnderline span) {
                InputFilter[] fArray = new InputFilter[1];
                // 252 is 250 text characters plus the two-character 收起 label. TextView applies
                // filters in setText, so this also caps the expanded text.
                fArray[0] = new InputFilter.LengthFilter(252);
                mAboutMeContent.setFilters(fArray);


                String maxText;
                // A length above 249 means at least 250, so substring(0, 250) is in range. For
                // example, 300 characters expand to 252 and 100 expand to 102.
                if (text.length() > 249) {
                    maxText = text.substring(0, 250) + "收起";
                } else {
                    maxText = text.substring(0, text.length()) + "收起";
                }
                SpannableStringBuilder ssbMax = new SpannableStringBuilder(maxText);
                SpanClickableSpan spanClickableSpanMax = new SpanClickableSpan(getActivity().getResources().
                        getColor(R.color.personal_information_button),
                        new ClickableSpanNoUnderline.OnClickListener() {
                            @Override
                            public void onClick(View widget, ClickableSpanNoUnderline span) {
                                toggleText(text);
                            }
                        });
                ssbMax.setSpan(spanClickableSpanMax, maxText.length() - 2, maxText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAboutMeContent.setText(ssbMax);
                mAboutMeContent.setMovementMethod(LinkMovementMethod.getInstance());//使得SpanClickableSpan能响应点击事件
                // Stops the tapped span from being drawn with a coloured highlight.
                mAboutMeContent.setHighlightColor(Color.TRANSPARENT);
            }
        });
        ssbMin.setSpan(spanClickableSpan, 40, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAboutMeContent.setText(ssbMin);
        mAboutMeContent.setMovementMethod(LinkMovementMethod.getInstance());//使得SpanClickableSpan能响应点击事件
        mAboutMeContent.setHighlightColor(Color.TRANSPARENT);
    }


    @SuppressLint("SetTextI18n")
    private void resetHobbyTag(TagView tagView, List<Tag> tagList, TextView textView) {
        tagView.removeAll();
        if (tagList != null && tagList.size() > 0) {
            tagView.setTextPaddingLeft(UIUtil.px2dp(21));
            for (Tag tag : tagList) {
                tag.layoutColor = getResources().getColor(R.color.white);
                tag.layoutBorderColor = getResources().getColor(R.color.global_normal_text_102);
                tag.layoutBorderSize = (float) 0.5;
                tag.tagTextColor = getResources().getColor(R.color.global_normal_text_102);
                tag.layoutColorPress = getResources().getColor(R.color.white);
                tag.tagTextSize = 12f;
                tag.isDeletable = false;
                tag.radius = UIUtil.dp2px(17);
            }
            tagView.addTags(tagList);
        } else {
            textView.setText("兴趣爱好");
            Tag noHobby = new Tag("没有兴趣爱好(未填)");
            tagView.setTextPaddingLeft(0);
            noHobby.layoutColor = getResources().getColor(R.color.white);
            noHobby.tagTextColor = getResources().getColor(R.color.global_normal_text_102);
            noHobby.layoutColorPress = getResources().getColor(R.color.white);
            noHobby.tagTextSize = 14f;
            noHobby.isDeletable = false;
            noHobby.radius = 20f;
            tagView.addTag(noHobby);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mAvatar) {
            // Opens the avatar URL in the full-screen image viewer.
            ImageActivity.startMe(_mActivity, mPersonalInfo.getAvatar(), ImageActivity.URL);
        } else if (v == mBasicInfo) {
            start(BasicInfoFragment.newInstance(mPersonalInfo));
        } else if (v == mLocation) {
            // The location row takes taps only while the edit control shows, which is when
            // location access is not granted, so it goes straight to the settings dialog.
            String msg = "您已经拒绝了获取GPS定位的权限，需要打开吗？";
            showGotoAppDetailDialog(msg);
        } else if (v == mApartment) {
            // Opens the city picker in living-place mode. SINGLETASK reuses a CityFragment already
            // on the stack.
            start(CityFragment.newInstance(CityFragment.TYPE_PROFILE_DETAIL_LIVINGPLACE), SINGLETASK);
        } else if (v == mAboutMe) {
            start(AboutMeFragment.newInstance());
        } else if (v == mHobby) {
            start(HobbyFragment.newInstance());
        } else if (v == mPricyDataLinearLayout) {
            if (mPersonalInfo.getAsk_for_privacy().isCan_answer()) {
                // Opens the web survey with the stored login token when a new answer is allowed.
                // Otherwise a dialog shows how long until the user can retest.
                WebActivity.startMe(_mActivity, "https://app.example/survey/#q0", RxSPManager.getInstance().getPreferenceToken().get(), "趣相投隐私资料测试");
            } else {
                String remaining_time = mPersonalInfo.getAsk_for_privacy().getRemaining_time();
                MaterialDialogUtil.showBasicNoTitleNoCancel(_mActivity, remaining_time + "后可重新测试", null);
            }

        } else if (v != mAddress && v == mIncreasePointTextview) {
            // Uses the same status mapping as initAttraction, so each button label leads to its
            // matching screen.
            switch (mPersonalInfo.getAttraction_status()) {
                case "0":
                    start(AttractionFragment.newInstance(mPersonalInfo.getAttraction(), AttractionFragment.FROM_PROFILE_DETAIL));
                    break;
                case "1":
                    start(AttractionIncreaseFragment.newInstance());
                    break;
                case "2":
                    start(AttractionLastIncreaseFragment.newInstance());
                    break;
                default:
                    break;
            }

        }
    }



    @Subscribe
    public void onEvent(UpdateHobbyEvent event) {
        mHobbyTagList.clear();
        mHobbyTagList.addAll(event.getTagList());
        Logger.e(TAG, "mHobbyTagList.size() = " + mHobbyTagList.size());
        resetHobbyTag(mHobbyTagView, mHobbyTagList, mhobbyTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateProfileDetailEvent event){
        mPersonalInfo = event.getPersonalInfo();
        initData(null);
    }

    /**
     * Loads hobby strings on an IO thread and handles them on the main thread. It turns each
     * string into a Tag in the shared list, then rebuilds the tag view. Failures go to
     * HttpSubscriber's default handling.
     */
    private void setHobby() {
        addSubscription(baseApi().getInterests().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<List<String>>>() {
                    @Override
                    public void onSuccess(Data<List<String>> model) {
                        mHobbyTagList.clear();
                        for (String s : model.getData()) {
                            Tag tag = new Tag(s);
                            mHobbyTagList.add(tag);
                        }
                        resetHobbyTag(mHobbyTagView, mHobbyTagList, mhobbyTitle);
                    }

                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the visible
        // period, and TAG is the page name.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void requestLocationPermissions() {
        showCurrentLocationModifyView(false);
    }

    /**
     * Cancels the pending request instead of going ahead, and shows the edit control as a denial
     * would.
     */
    void showRationaleLocation(PermissionRequest request) {
        request.cancel();
        showCurrentLocationModifyView(true);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void OnPermissionLocationDenied() {
        showCurrentLocationModifyView(true);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAskAgainLocation() {
        showCurrentLocationModifyView(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which calls the granted, denied or
        // never-ask-again method above.
        ProfileDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Built once, then reused on later location taps.
     */
    private MaterialDialog mGToAppDetailDialog;

    /**
     * The first call builds the dialog with the given content. Later calls close it if it is
     * showing and swap in a fixed message, so the argument only matters on the first call.
     */
    private void showGotoAppDetailDialog(String content) {
        if (mGToAppDetailDialog == null) {
            mGToAppDetailDialog = new MaterialDialog.Builder(_mActivity)
                    .content(content)
                    .positiveText("去打开")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Location access is denied here, so there are no coordinates to
                            // look a city up by; the positive button opens the app's system
                            // settings page and pops this fragment.
                            AndroidUtil.goToAppDetail(_mActivity);
                            pop();
                        }
                    })
                    .negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
     * Sends longitude and latitude, in that order, to the server lookup. On success it shows the
     * city, broadcasts it as UpdateLocation and stores the success time. Errors are swallowed, so
     * the old city stays.
     */
    private void getCityByLocation(double longitude, double latitude) {
        String msg = "经度为:" + longitude + "\n纬度为:" + latitude;
        Logger.d(TAG, msg);

        addSubscription(baseApi().getCityByGPS(new GPS(longitude, latitude)).compose(RxUtil.applySchedulers())
                .subscribe(new HttpSubscriber<Data<GPSCityModel>>() {

                    @Override
                    public void onSuccess(Data<GPSCityModel> model) {
                        //获取位置数据成功
                        Logger.e(TAG, "在我的资料页面，点击当前位置的修改，更新当前位置成功，，，");
                        String city = model.getData().getCity();
                        mLocationContent.setText(city);
                        EventBus.getDefault().post(new UpdateLocation(city));
                        // Records in milliseconds when this lookup succeeded.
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

}
