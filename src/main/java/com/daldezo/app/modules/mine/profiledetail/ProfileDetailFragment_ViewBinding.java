/*
 * Connects ProfileDetailFragment's view fields to the widgets of an inflated layout and later
 * releases them. The constructor looks up each id under source and assigns the result directly to
 * the matching field of target, so those fields are usable as soon as it returns. unbind nulls the
 * same fields and drops the target reference. It can succeed only once per instance, and a second
 * call throws.
 */
package com.daldezo.app.modules.mine.profiledetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.hookedonplay.decoviewlib.DecoView;
import com.daldezo.app.R;

public class ProfileDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ProfileDetailFragment target;

  /**
   * Must be called on the UI thread with a root view that contains every id below. Each lookup is
   * required: a missing id, or a view that is not of the given class, makes the Utils call throw,
   * and the quoted field text names the field in that error.
   */
  @UiThread
  public ProfileDetailFragment_ViewBinding(ProfileDetailFragment target, View source) {
    this.target = target;

    target.mLocationEditTextView = Utils.findRequiredViewAsType(source, R.id.profile_detail_location_edit, "field 'mLocationEditTextView'", TextView.class);
    target.mGaussBlur = Utils.findRequiredViewAsType(source, R.id.personal_gauss_imageview, "field 'mGaussBlur'", ImageView.class);
    // Looked up without a class, so mRootView keeps the plain View type.
    target.mRootView = Utils.findRequiredView(source, R.id.personal_rootView, "field 'mRootView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.personal_avatar, "field 'mAvatar'", ImageView.class);
    target.mBasicInfo = Utils.findRequiredViewAsType(source, R.id.personal_basic_info, "field 'mBasicInfo'", LinearLayout.class);
    target.mBasicInfoContent = Utils.findRequiredViewAsType(source, R.id.personal_basic_content_tv, "field 'mBasicInfoContent'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.personal_location, "field 'mLocation'", LinearLayout.class);
    target.mLocationContent = Utils.findRequiredViewAsType(source, R.id.personal_location_content_tv, "field 'mLocationContent'", TextView.class);
    target.mApartment = Utils.findRequiredViewAsType(source, R.id.personal_apartment, "field 'mApartment'", LinearLayout.class);
    target.mApartmentContent = Utils.findRequiredViewAsType(source, R.id.personal_apartment_content_tv, "field 'mApartmentContent'", TextView.class);
    target.mAboutMe = Utils.findRequiredViewAsType(source, R.id.personal_about_me, "field 'mAboutMe'", LinearLayout.class);
    target.textviewAboutMeBasicInfo = Utils.findRequiredViewAsType(source, R.id.personal_about_me_basic_info, "field 'textviewAboutMeBasicInfo'", TextView.class);
    target.mAboutMeContent = Utils.findRequiredViewAsType(source, R.id.personal_about_me_content_tv, "field 'mAboutMeContent'", TextView.class);
    target.mHobbyTagView = Utils.findRequiredViewAsType(source, R.id.personal_hobby_tagview, "field 'mHobbyTagView'", TagView.class);
    target.mhobbyTitle = Utils.findRequiredViewAsType(source, R.id.personal_hobby_title, "field 'mhobbyTitle'", TextView.class);
    target.mHobby = Utils.findRequiredViewAsType(source, R.id.personal_hobby, "field 'mHobby'", LinearLayout.class);
    // The privacy row fields are bound to the personal_sex ids, so field names and ids differ
    // here. A layout change to that row must keep these ids.
    target.mPricyDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'mPricyDataLinearLayout'", LinearLayout.class);
    target.mPricyDataText = Utils.findRequiredViewAsType(source, R.id.personal_sex_content_tv, "field 'mPricyDataText'", TextView.class);
    target.mPricyDataButton = Utils.findRequiredViewAsType(source, R.id.personal_privacy_test_tv, "field 'mPricyDataButton'", TextView.class);
    target.mAttractionDecoview = Utils.findRequiredViewAsType(source, R.id.personal_attraction_content_decoView, "field 'mAttractionDecoview'", DecoView.class);
    target.mAttractionTextview = Utils.findRequiredViewAsType(source, R.id.personal_attraction_content_tv, "field 'mAttractionTextview'", TextView.class);
    target.mAttractionPointTextview = Utils.findRequiredViewAsType(source, R.id.personal_attraction_content_point, "field 'mAttractionPointTextview'", TextView.class);
    target.mIncreasePointTextview = Utils.findRequiredViewAsType(source, R.id.personal_appearence_increase, "field 'mIncreasePointTextview'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. The target is copied into a local and the field is
   * cleared before the views are nulled, so afterwards the fragment holds none of these view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationEditTextView = null;
    target.mGaussBlur = null;
    target.mRootView = null;
    target.mAvatar = null;
    target.mBasicInfo = null;
    target.mBasicInfoContent = null;
    target.mLocation = null;
    target.mLocationContent = null;
    target.mApartment = null;
    target.mApartmentContent = null;
    target.mAboutMe = null;
    target.textviewAboutMeBasicInfo = null;
    target.mAboutMeContent = null;
    target.mHobbyTagView = null;
    target.mhobbyTitle = null;
    target.mHobby = null;
    target.mPricyDataLinearLayout = null;
    target.mPricyDataText = null;
    target.mPricyDataButton = null;
    target.mAttractionDecoview = null;
    target.mAttractionTextview = null;
    target.mAttractionPointTextview = null;
    target.mIncreasePointTextview = null;
  }
}
