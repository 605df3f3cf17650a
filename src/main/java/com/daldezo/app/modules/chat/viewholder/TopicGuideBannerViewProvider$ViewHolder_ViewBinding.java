/*
 * Fills and clears the avatar and content fields of a TopicGuideBannerViewProvider.ViewHolder. The
 * constructor looks up both views inside the given source view and stores them on the holder.
 * unbind() later nulls those fields and drops the holder reference.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class TopicGuideBannerViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TopicGuideBannerViewProvider.ViewHolder target;

  @UiThread
  public TopicGuideBannerViewProvider$ViewHolder_ViewBinding(TopicGuideBannerViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_topic_guide_banner_avatar, "field 'avatar'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_topic_guide_banner_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicGuideBannerViewProvider.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once; target is nulled before the fields so the holder is released first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.content = null;
  }
}
