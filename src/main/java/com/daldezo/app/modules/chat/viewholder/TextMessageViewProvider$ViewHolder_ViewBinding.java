/*
 * Connects the text message holder's text view, progress bar and failed button to their views in
 * the inflated layout, and clears them on unbind.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class TextMessageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TextMessageViewProvider.ViewHolder target;

  @UiThread
  public TextMessageViewProvider$ViewHolder_ViewBinding(TextMessageViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs, naming the field in the
    // error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_message_text_text_view, "field 'textView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_message_text_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.failedButton = Utils.findRequiredViewAsType(source, R.id.item_message_text_failed, "field 'failedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMessageViewProvider.ViewHolder target = this.target;
    // Unbinding twice throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.progressBar = null;
    target.failedButton = null;
  }
}
