/*
 * Fills the header holder's two view fields by id from the item view and nulls them again on
 * unbind.
 */
package com.daldezo.app.modules.message.visitor.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VisitAttractViewHolder_ViewBinding implements Unbinder {
	private VisitAttractViewHolder target;

	@UiThread
	public VisitAttractViewHolder_ViewBinding(VisitAttractViewHolder target, View source) {
		this.target = target;

		// Each required lookup throws with the field named in the message if the id is absent. The
		// avatar is also type-checked as ImageView, while the badge is kept as a plain View.
		target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_visitor_attract_avatar, "field 'mAvatar'", ImageView.class);
		target.mAdd = Utils.findRequiredView(source, R.id.item_visitor_attract_add, "field 'mAdd'");
	}

	@Override
	@CallSuper
	public void unbind() {
		VisitAttractViewHolder target = this.target;
		// A second unbind throws here, because target is already null after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAvatar = null;
		target.mAdd = null;
	}
}
