/*
 * Fills MatchSuccessFragment's view fields from the source layout when constructed. The three
 * clickable views are kept in this binding's own fields so their listeners can be detached later.
 * unbind must run once: it nulls the fragment's fields, removes the listeners, and throws if it is
 * called a second time.
 */
package com.daldezo.app.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the seven views of the match screen and sends clicks on close, the other user's avatar
 * and chat to onClick.
 */
public class MatchSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null here means the binding has already been
   * released.
   */
  private MatchSuccessFragment target;

  /**
   * Kept apart from the fragment's typed fields so unbind can still reach these views after those
   * fields are nulled.
   */
  private View matchSuccessAvatarBView;
  private View matchSuccessChatView;
  private View matchSuccessCloseView;

  @UiThread
  public MatchSuccessFragment_ViewBinding(final MatchSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImageView. The description string goes into that error message.
    target.matchSuccessAvatarA = Utils.findRequiredViewAsType(source, R.id.match_success_avatarA, "field 'matchSuccessAvatarA'", ImageView.class);
    // Fetched as a plain View first, because the same view both fills a field and gets a click
    // listener. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.match_success_avatarB, "field 'matchSuccessAvatarB' and method 'onClick'");
    target.matchSuccessAvatarB = Utils.castView(view, R.id.match_success_avatarB, "field 'matchSuccessAvatarB'", ImageView.class);
    matchSuccessAvatarBView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable task runs on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which has to tell the views apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.matchSuccessNameAge = Utils.findRequiredViewAsType(source, R.id.match_success_name_age, "field 'matchSuccessNameAge'", TextView.class);
    target.matchSuccessLikeEachOther = Utils.findRequiredViewAsType(source, R.id.match_success_like_each_other, "field 'matchSuccessLikeEachOther'", TextView.class);
    target.matchSuccessReminder = Utils.findRequiredViewAsType(source, R.id.match_success_reminder, "field 'matchSuccessReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.match_success_chat, "field 'matchSuccessChat' and method 'onClick'");
    target.matchSuccessChat = Utils.castView(view, R.id.match_success_chat, "field 'matchSuccessChat'", Button.class);
    matchSuccessChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_success_close, "field 'matchSuccessClose' and method 'onClick'");
    target.matchSuccessClose = Utils.castView(view, R.id.match_success_close, "field 'matchSuccessClose'", TextView.class);
    matchSuccessCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSuccessFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the fragment.
    this.target = null;

    target.matchSuccessAvatarA = null;
    target.matchSuccessAvatarB = null;
    target.matchSuccessNameAge = null;
    target.matchSuccessLikeEachOther = null;
    target.matchSuccessReminder = null;
    target.matchSuccessChat = null;
    target.matchSuccessClose = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled
    // above. The anonymous listeners capture the fragment, so leaving them set would keep it
    // reachable from the views.
    matchSuccessAvatarBView.setOnClickListener(null);
    matchSuccessAvatarBView = null;
    matchSuccessChatView.setOnClickListener(null);
    matchSuccessChatView = null;
    matchSuccessCloseView.setOnClickListener(null);
    matchSuccessCloseView = null;
  }
}
