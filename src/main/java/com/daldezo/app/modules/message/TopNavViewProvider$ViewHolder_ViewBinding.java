/*
 * Connects a TopNavViewProvider.ViewHolder to the views of one row: the constructor looks up seven
 * views by id in source and stores each in the matching holder field, and unbind releases them.
 * Utils.findRequiredViewAsType fails when a view is missing or has a different type, so the row
 * layout must contain all seven ids. The binding keeps its target until unbind, which first clears
 * that reference and then sets every field to null.
 */
package com.daldezo.app.modules.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.BadgeView;

public class TopNavViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private TopNavViewProvider.ViewHolder target;

    @UiThread
    public TopNavViewProvider$ViewHolder_ViewBinding(TopNavViewProvider.ViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_conversation_avatar, "field 'avatar'", ImageView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.item_conversation_badge, "field 'badge'", BadgeView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.item_conversation_nickname, "field 'nickname'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.item_conversation_status, "field 'status'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_conversation_date, "field 'date'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.item_conversation_content, "field 'content'", TextView.class);
        target.framelayoutAvatar = Utils.findRequiredViewAsType(source, R.id.framelayout_avatar, "field 'framelayoutAvatar'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopNavViewProvider.ViewHolder target = this.target;
        // unbind may run only once; a second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.badge = null;
        target.nickname = null;
        target.status = null;
        target.date = null;
        target.content = null;
        target.framelayoutAvatar = null;
    }
}
