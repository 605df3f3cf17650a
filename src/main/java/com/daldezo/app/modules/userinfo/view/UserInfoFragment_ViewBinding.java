/*
 * Butter Knife-style view binding for UserInfoFragment. The constructor looks up each view by
 * resource id under the given root and assigns it to the matching fragment field, so the fragment
 * can use those fields only after the layout is inflated and this constructor has run. unbind
 * nulls the same fields and drops the target, so it can be called once; a second call throws. Any
 * field added here must be set in the constructor and cleared in unbind.
 */
package com.daldezo.app.modules.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.daldezo.app.R;
import com.daldezo.app.widget.BaseScrollView;
import com.daldezo.app.widget.ScrollViewContainer;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the fragment between binding and unbinding; a null target marks the bindings as already
 * cleared.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an IllegalStateException naming the field when the id is
    // absent or the view is of another type. A layout change that drops or retypes any of these
    // views therefore breaks binding at once rather than later.
    target.mScrollviewContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_container, "field 'mScrollviewContainer'", ScrollViewContainer.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'mScrollView'", BaseScrollView.class);
    target.mFrameLayoutPhoto = Utils.findRequiredViewAsType(source, R.id.home_photo_framelayout, "field 'mFrameLayoutPhoto'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.imageviewVipIcon = Utils.findRequiredViewAsType(source, R.id.imageview_vip_icon, "field 'imageviewVipIcon'", ImageView.class);
    // Field and id names need not agree; only the id passed here must exist in the inflated
    // layout, e.g. home_choice2 feeds mLinearLayoutHomeChoice2.
    target.mLinearLayoutHomeChoice2 = Utils.findRequiredViewAsType(source, R.id.home_choice2, "field 'mLinearLayoutHomeChoice2'", LinearLayout.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.home_chat, "field 'mChat'", ImageView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.home_like, "field 'mLike'", ImageView.class);
    target.mPage = Utils.findRequiredViewAsType(source, R.id.home_page, "field 'mPage'", TextView.class);
    target.mRecyclerViewCertify = Utils.findRequiredViewAsType(source, R.id.home_recyclerView_certify, "field 'mRecyclerViewCertify'", RecyclerView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.home_gender, "field 'mGender'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.home_age, "field 'mAge'", TextView.class);
    target.mAgeText = Utils.findRequiredViewAsType(source, R.id.userinfo_age_text, "field 'mAgeText'", TextView.class);
    target.mZodiac = Utils.findRequiredViewAsType(source, R.id.home_zodiac, "field 'mZodiac'", TextView.class);
    target.imageviewVipSimple = Utils.findRequiredViewAsType(source, R.id.imageview_vip_simple, "field 'imageviewVipSimple'", ImageView.class);
    target.mLlFavorite = Utils.findRequiredViewAsType(source, R.id.userinfo_favorite, "field 'mLlFavorite'", LinearLayout.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.home_black, "field 'mBlack'", TextView.class);
    target.mReport = Utils.findRequiredViewAsType(source, R.id.home_report, "field 'mReport'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.home_location_content_tv, "field 'mLocation'", TextView.class);
    target.textviewBasicInfo = Utils.findRequiredViewAsType(source, R.id.textview_basic_info, "field 'textviewBasicInfo'", TextView.class);
    target.textviewAboutMe = Utils.findRequiredViewAsType(source, R.id.textview_about_me, "field 'textviewAboutMe'", TextView.class);
    target.mHobbyLl = Utils.findRequiredViewAsType(source, R.id.home_hobby, "field 'mHobbyLl'", LinearLayout.class);
    target.mHobbysFlowlayout = Utils.findRequiredViewAsType(source, R.id.home_hobby_tagview, "field 'mHobbysFlowlayout'", FlowLayout.class);
    target.mEditMyHobby = Utils.findRequiredViewAsType(source, R.id.edit_my_hobby, "field 'mEditMyHobby'", LinearLayout.class);
    // DecoView comes from the decoviewlib library. Three such pairs bind a DecoView and its point
    // TextView, for attraction, VIP and privacy.
    target.mAttractionDecoview = Utils.findRequiredViewAsType(source, R.id.home_attraction_content_decoView, "field 'mAttractionDecoview'", DecoView.class);
    target.mAttractionPointTextview = Utils.findRequiredViewAsType(source, R.id.home_attraction_content_point, "field 'mAttractionPointTextview'", TextView.class);
    target.mVipDecoview = Utils.findRequiredViewAsType(source, R.id.home_vip_content_decoView, "field 'mVipDecoview'", DecoView.class);
    target.mVipPointTextview = Utils.findRequiredViewAsType(source, R.id.home_vip_content_point, "field 'mVipPointTextview'", TextView.class);
    // Ids are used exactly as declared in the resources, including the doubled underscore here and
    // the spellings at the privacy description and second page title. A field can be renamed
    // without touching these ids, but an id must change together with the layout.
    target.relativelayoutAttraction = Utils.findRequiredViewAsType(source, R.id.relativelayout__attraction, "field 'relativelayoutAttraction'", RelativeLayout.class);
    target.relativelayoutVip = Utils.findRequiredViewAsType(source, R.id.relativelayout_vip, "field 'relativelayoutVip'", RelativeLayout.class);
    target.relativelayoutPrivacy = Utils.findRequiredViewAsType(source, R.id.relativelayout_privacy, "field 'relativelayoutPrivacy'", RelativeLayout.class);
    target.mPrivacyDecoview = Utils.findRequiredViewAsType(source, R.id.home_privacy_content_decoView, "field 'mPrivacyDecoview'", DecoView.class);
    target.mPrivacyPointTextview = Utils.findRequiredViewAsType(source, R.id.home_privacy_content_point, "field 'mPrivacyPointTextview'", TextView.class);
    target.textviewPrivicyDesc = Utils.findRequiredViewAsType(source, R.id.textview_privicy_desc, "field 'textviewPrivicyDesc'", TextView.class);
    target.mLinearlayoutSendGift = Utils.findRequiredViewAsType(source, R.id.linearlayout_send_gift, "field 'mLinearlayoutSendGift'", LinearLayout.class);
    target.mTextviewScrollTips = Utils.findRequiredViewAsType(source, R.id.textview_scroll_tips, "field 'mTextviewScrollTips'", TextView.class);
    target.mTextviewSecondpageTitle = Utils.findRequiredViewAsType(source, R.id.textview_seaconpage_title, "field 'mTextviewSecondpageTitle'", TextView.class);
    target.mLinearLayoutSecondPage = Utils.findRequiredViewAsType(source, R.id.linearlayout_second_page, "field 'mLinearLayoutSecondPage'", LinearLayout.class);
    target.mTextviewPutQuestion = Utils.findRequiredViewAsType(source, R.id.textview_put_question, "field 'mTextviewPutQuestion'", TextView.class);
    // PullRecycler is the project's pull-to-refresh list widget, bound last like any other
    // required view.
    target.mOpenAnswerPullRecycler = Utils.findRequiredViewAsType(source, R.id.pullrecycler_question_answer, "field 'mOpenAnswerPullRecycler'", PullRecycler.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the fields can still be cleared after the instance
    // reference is dropped.
    UserInfoFragment target = this.target;
    // A null target means unbind already ran, so each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the fragment reachable, and the
    // guard above rejects any later call.
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view hierarchy after its
    // views are torn down. A later access to these fields sees null until a new binding runs.
    target.mScrollviewContainer = null;
    target.mScrollView = null;
    target.mFrameLayoutPhoto = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.imageviewVipIcon = null;
    target.mLinearLayoutHomeChoice2 = null;
    target.mChat = null;
    target.mLike = null;
    target.mPage = null;
    target.mRecyclerViewCertify = null;
    target.mGender = null;
    target.mAge = null;
    target.mAgeText = null;
    target.mZodiac = null;
    target.imageviewVipSimple = null;
    target.mLlFavorite = null;
    target.mBlack = null;
    target.mReport = null;
    target.mProgressBar = null;
    target.mLocation = null;
    target.textviewBasicInfo = null;
    target.textviewAboutMe = null;
    target.mHobbyLl = null;
    target.mHobbysFlowlayout = null;
    target.mEditMyHobby = null;
    target.mAttractionDecoview = null;
    target.mAttractionPointTextview = null;
    target.mVipDecoview = null;
    target.mVipPointTextview = null;
    target.relativelayoutAttraction = null;
    target.relativelayoutVip = null;
    target.relativelayoutPrivacy = null;
    target.mPrivacyDecoview = null;
    target.mPrivacyPointTextview = null;
    target.textviewPrivicyDesc = null;
    target.mLinearlayoutSendGift = null;
    target.mTextviewScrollTips = null;
    target.mTextviewSecondpageTitle = null;
    target.mLinearLayoutSecondPage = null;
    target.mTextviewPutQuestion = null;
    // This list must mirror the constructor one for one; a field bound there but left out here
    // would keep its view alive.
    target.mOpenAnswerPullRecycler = null;
  }
}
