/*
 * Connects the four view fields of the template message holder to their views in an inflated item
 * layout, and clears them again on unbind so the holder no longer references those views.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class TemplateMessageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TemplateMessageViewProvider.ViewHolder target;

  @UiThread
  public TemplateMessageViewProvider$ViewHolder_ViewBinding(TemplateMessageViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_message_template_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_message_template_date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_message_template_content, "field 'content'", LinearLayout.class);
    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.item_message_template_more_text_view, "field 'moreTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateMessageViewProvider.ViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.content = null;
    target.moreTextView = null;
  }
}
