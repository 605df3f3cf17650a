/*
 * Wires the six views of an audio message row to its ButterKnife-annotated holder fields. The
 * constructor finds each view by id in the item view and assigns it. unbind nulls those fields and
 * drops the holder reference, so a second unbind throws.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class AudioMessageViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private AudioMessageViewProvider.ViewHolder target;

    @UiThread
    public AudioMessageViewProvider$ViewHolder_ViewBinding(AudioMessageViewProvider.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.voiceIconContainer = Utils.findRequiredViewAsType(source, R.id.item_message_audio_voice_icon_container, "field 'voiceIconContainer'", LinearLayout.class);
        // voiceIcon is a plain View field, so no type check or cast is needed.
        target.voiceIcon = Utils.findRequiredView(source, R.id.item_message_audio_voice_icon, "field 'voiceIcon'");
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.item_message_audio_duration, "field 'durationTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_message_audio_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.redDot = Utils.findRequiredViewAsType(source, R.id.item_message_audio_red_dot, "field 'redDot'", ImageView.class);
        target.failedButton = Utils.findRequiredViewAsType(source, R.id.item_message_audio_failed, "field 'failedButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioMessageViewProvider.ViewHolder target = this.target;
        // A null target means unbind already ran, and that is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceIconContainer = null;
        target.voiceIcon = null;
        target.durationTextView = null;
        target.progressBar = null;
        target.redDot = null;
        target.failedButton = null;
    }
}
