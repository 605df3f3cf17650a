/*
 * Assigns the fragment's lostConnectionButton from the source view on construction and sets it
 * back to null on unbind. The lookup throws if the id is missing or the view is not a Button.
 */
package com.daldezo.app.modules.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the lost-connection banner of the conversation list.
 */
public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  @UiThread
  public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
    this.target = target;

    target.lostConnectionButton = Utils.findRequiredViewAsType(source, R.id.fragment_conversations_lost_connection, "field 'lostConnectionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationsFragment target = this.target;
    // A second unbind throws, because the first call clears target just below. Clearing it also
    // means this binding stops referring to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lostConnectionButton = null;
  }
}
