/*
 * Binds the six view fields of ConversationViewProvider.ViewHolder to views found by id in an
 * item_conversation row, and clears them again in unbind. The holder's constructor drives the
 * binding through ButterKnife.bind.
 */
package com.daldezo.app.modules.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.BadgeView;

public class ConversationViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ConversationViewProvider.ViewHolder target;

  @UiThread
  public ConversationViewProvider$ViewHolder_ViewBinding(ConversationViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_conversation_avatar, "field 'avatar'", ImageView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.item_conversation_badge, "field 'badge'", BadgeView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.item_conversation_nickname, "field 'nickname'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_conversation_status, "field 'status'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_conversation_date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_conversation_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationViewProvider.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.avatar = null;
    target.badge = null;
    target.nickname = null;
    target.status = null;
    target.date = null;
    target.content = null;
  }
}
