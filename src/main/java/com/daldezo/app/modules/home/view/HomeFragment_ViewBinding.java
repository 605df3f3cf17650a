/*
 * Wires HomeFragment's view fields to the views inside an inflated layout, and later clears them
 * again. The constructor looks up each view by resource id under the given source view, checks it
 * against the field's declared class and stores it on the fragment. unbind then sets every one of
 * those 47 fields to null and drops the held fragment reference. Construct once for each inflated
 * hierarchy and unbind once when that hierarchy is torn down, because a second unbind throws.
 */
package com.daldezo.app.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.daldezo.app.widget.viewpager.HomeViewPager;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements Unbinder so the fragment can keep this object and release all of its bound views
 * through a single call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is null after unbind, and unbind checks that to
   * detect a repeated call.
   */
  private HomeFragment target;

  /**
   * Must run on the main thread. Each lookup below throws an IllegalStateException naming the
   * field when its id is absent under source or the view found is not of the requested class, so
   * the layout must contain all 47 ids with matching widget types.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Kept before any lookup so that unbind can later reach the same fragment even if the caller
    // no longer holds it.
    this.target = target;

    // The quoted field name only feeds the exception message. The lookup itself uses the id and
    // the class alone, so renaming the field without changing this string still binds correctly.
    target.mScrollviewContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_container, "field 'mScrollviewContainer'", ScrollViewContainer.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'mScrollView'", BaseScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", HomeViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabLayout, "field 'mTabLayout'", TabLayout.class);
    // Each assignment is independent of the others, so their order does not matter. Adding a view
    // to the fragment needs a line here and a matching null assignment in unbind.
    target.mPhotoFrameLayout = Utils.findRequiredViewAsType(source, R.id.home_photo_framelayout, "field 'mPhotoFrameLayout'", FrameLayout.class);
    target.imageviewVipIcon = Utils.findRequiredViewAsType(source, R.id.imageview_vip_icon, "field 'imageviewVipIcon'", ImageView.class);
    target.mLinearLayoutVoteView = Utils.findRequiredViewAsType(source, R.id.linearlayout_vote_view, "field 'mLinearLayoutVoteView'", LinearLayout.class);
    target.mPage = Utils.findRequiredViewAsType(source, R.id.home_page, "field 'mPage'", TextView.class);
    target.mDislike = Utils.findRequiredViewAsType(source, R.id.home_dislike, "field 'mDislike'", AppCompatCheckBox.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.home_like, "field 'mLike'", AppCompatCheckBox.class);
    target.mRecyclerViewCertify = Utils.findRequiredViewAsType(source, R.id.home_recyclerView_certify, "field 'mRecyclerViewCertify'", RecyclerView.class);
    target.mUserStatus = Utils.findRequiredViewAsType(source, R.id.home_user_status, "field 'mUserStatus'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.home_nickname, "field 'mNickName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.home_gender, "field 'mGender'", TextView.class);
    target.mAgeText = Utils.findRequiredViewAsType(source, R.id.home_age_text, "field 'mAgeText'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.home_age, "field 'mAge'", TextView.class);
    target.mZodiac = Utils.findRequiredViewAsType(source, R.id.home_zodiac, "field 'mZodiac'", TextView.class);
    target.imageviewVipSimple = Utils.findRequiredViewAsType(source, R.id.imageview_vip_simple, "field 'imageviewVipSimple'", ImageView.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.home_black, "field 'mBlack'", TextView.class);
    target.mReport = Utils.findRequiredViewAsType(source, R.id.home_report, "field 'mReport'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.home_location_content_tv, "field 'mLocation'", TextView.class);
    target.textviewBasicInfo = Utils.findRequiredViewAsType(source, R.id.textview_basic_info, "field 'textviewBasicInfo'", TextView.class);
    target.textviewAboutMe = Utils.findRequiredViewAsType(source, R.id.textview_about_me, "field 'textviewAboutMe'", TextView.class);
    target.mHobbyLl = Utils.findRequiredViewAsType(source, R.id.home_hobby, "field 'mHobbyLl'", LinearLayout.class);
    target.mHobbysFlowlayout = Utils.findRequiredViewAsType(source, R.id.home_hobby_tagview, "field 'mHobbysFlowlayout'", FlowLayout.class);
    target.mEditMyHobby = Utils.findRequiredViewAsType(source, R.id.edit_my_hobby, "field 'mEditMyHobby'", LinearLayout.class);
    target.mAttractionDecoview = Utils.findRequiredViewAsType(source, R.id.home_attraction_content_decoView, "field 'mAttractionDecoview'", DecoView.class);
    target.mAttractionPointTextview = Utils.findRequiredViewAsType(source, R.id.home_attraction_content_point, "field 'mAttractionPointTextview'", TextView.class);
    target.mVipDecoview = Utils.findRequiredViewAsType(source, R.id.home_vip_content_decoView, "field 'mVipDecoview'", DecoView.class);
    target.mVipPointTextview = Utils.findRequiredViewAsType(source, R.id.home_vip_content_point, "field 'mVipPointTextview'", TextView.class);
    // The id is written with a double underscore and must match the layout's id exactly as
    // spelled, or construction throws.
    target.relativelayoutAttraction = Utils.findRequiredViewAsType(source, R.id.relativelayout__attraction, "field 'relativelayoutAttraction'", RelativeLayout.class);
    target.relativelayoutVip = Utils.findRequiredViewAsType(source, R.id.relativelayout_vip, "field 'relativelayoutVip'", RelativeLayout.class);
    target.relativelayoutPrivacy = Utils.findRequiredViewAsType(source, R.id.relativelayout_privacy, "field 'relativelayoutPrivacy'", RelativeLayout.class);
    target.mPrivacyDecoview = Utils.findRequiredViewAsType(source, R.id.home_privacy_content_decoView, "field 'mPrivacyDecoview'", DecoView.class);
    target.mPrivacyPointTextview = Utils.findRequiredViewAsType(source, R.id.home_privacy_content_point, "field 'mPrivacyPointTextview'", TextView.class);
    // Binding goes by the id spelled as it is in the resources, not by the field name, so the two
    // spellings have to stay as they are unless the layout changes as well.
    target.textviewPrivicyDesc = Utils.findRequiredViewAsType(source, R.id.textview_privicy_desc, "field 'textviewPrivicyDesc'", TextView.class);
    target.mLinearlayoutSendGift = Utils.findRequiredViewAsType(source, R.id.linearlayout_send_gift, "field 'mLinearlayoutSendGift'", LinearLayout.class);
    target.mFlViewLimit = Utils.findRequiredViewAsType(source, R.id.view_match_limit, "field 'mFlViewLimit'", FrameLayout.class);
    target.mBtIncreaseMatchLimit = Utils.findRequiredViewAsType(source, R.id.view_increase_match_limit, "field 'mBtIncreaseMatchLimit'", Button.class);
    target.mFlEmptyView = Utils.findRequiredViewAsType(source, R.id.fl_empty_view, "field 'mFlEmptyView'", FrameLayout.class);
    target.mTvMatchNone = Utils.findRequiredViewAsType(source, R.id.match_none, "field 'mTvMatchNone'", TextView.class);
    target.mTextviewScrollTips = Utils.findRequiredViewAsType(source, R.id.textview_scroll_tips, "field 'mTextviewScrollTips'", TextView.class);
    // The id name differs from the field name; only the id has to match the layout.
    target.mTextviewSecondpageTitle = Utils.findRequiredViewAsType(source, R.id.textview_seaconpage_title, "field 'mTextviewSecondpageTitle'", TextView.class);
    target.mLinearLayoutSecondPage = Utils.findRequiredViewAsType(source, R.id.linearlayout_second_page, "field 'mLinearLayoutSecondPage'", LinearLayout.class);
    target.mTextviewPutQuestion = Utils.findRequiredViewAsType(source, R.id.textview_put_question, "field 'mTextviewPutQuestion'", TextView.class);
    target.mOpenAnswerPullRecycler = Utils.findRequiredViewAsType(source, R.id.pullrecycler_question_answer, "field 'mOpenAnswerPullRecycler'", PullRecycler.class);
  }

  /**
   * Subclasses that override this must call through to it, or the fields listed here stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    HomeFragment target = this.target;
    // A second call, or a call after the target was cleared, fails at once rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding holds no fragment reference once the method
    // returns.
    this.target = null;

    // Dropping the fragment's references lets the old views be collected while the fragment itself
    // lives on. Any later use of these fields yields null until a new binding is constructed.
    target.mScrollviewContainer = null;
    target.mScrollView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mPhotoFrameLayout = null;
    target.imageviewVipIcon = null;
    target.mLinearLayoutVoteView = null;
    target.mPage = null;
    target.mDislike = null;
    target.mLike = null;
    target.mRecyclerViewCertify = null;
    target.mUserStatus = null;
    target.mNickName = null;
    target.mGender = null;
    target.mAgeText = null;
    target.mAge = null;
    target.mZodiac = null;
    target.imageviewVipSimple = null;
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
    target.mFlViewLimit = null;
    target.mBtIncreaseMatchLimit = null;
    target.mFlEmptyView = null;
    target.mTvMatchNone = null;
    target.mTextviewScrollTips = null;
    target.mTextviewSecondpageTitle = null;
    target.mLinearLayoutSecondPage = null;
    target.mTextviewPutQuestion = null;
    target.mOpenAnswerPullRecycler = null;
  }
}
