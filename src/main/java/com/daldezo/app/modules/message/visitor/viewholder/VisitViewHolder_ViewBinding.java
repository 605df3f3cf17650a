/*
 * Fills a visitor holder's view fields by id from the item view, and clears them on unbind.
 */
package com.daldezo.app.modules.message.visitor.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VisitViewHolder_ViewBinding implements Unbinder {
	private VisitViewHolder target;

	/**
	 * Each required lookup throws, naming the field, if its id is absent or the view has another
	 * type. A layout missing any of these seven ids therefore fails when the holder is created.
	 */
	@UiThread
	public VisitViewHolder_ViewBinding(VisitViewHolder target, View source) {
		this.target = target;

		target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_visitor_avatar, "field 'mAvatar'", ImageView.class);
		target.mLike = Utils.findRequiredViewAsType(source, R.id.item_visitor_like, "field 'mLike'", ImageView.class);
		target.mCertification = Utils.findRequiredViewAsType(source, R.id.item_visitor_certification, "field 'mCertification'", ImageView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.item_visitor_name, "field 'mName'", TextView.class);
		target.mStatus = Utils.findRequiredViewAsType(source, R.id.item_visitor_status, "field 'mStatus'", TextView.class);
		target.mTime = Utils.findRequiredViewAsType(source, R.id.item_visitor_time, "field 'mTime'", TextView.class);
		target.imageviewVipSimple = Utils.findRequiredViewAsType(source, R.id.imageview_vip_simple, "field 'imageviewVipSimple'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VisitViewHolder target = this.target;
		// Only one unbind is allowed per binding; a second throws IllegalStateException because
		// target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After unbind every field of the holder is null, so the adapter must not bind data to
		// that holder afterwards.
		target.mAvatar = null;
		target.mLike = null;
		target.mCertification = null;
		target.mName = null;
		target.mStatus = null;
		target.mTime = null;
		target.imageviewVipSimple=null;
	}
}
