/*
 * Wires the views of an image chat row's holder. The constructor finds the image, progress bar and
 * failed button by id and stores them on the holder, and unbind clears all three plus the held
 * target. A lookup throws, naming the field, when a view is missing or has the wrong type.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class ImageMessageViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private ImageMessageViewProvider.ViewHolder target;

    @UiThread
    public ImageMessageViewProvider$ViewHolder_ViewBinding(ImageMessageViewProvider.ViewHolder target,
            View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_message_image_image_view, "field 'imageView'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_message_image_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.failedButton = Utils.findRequiredViewAsType(source, R.id.item_message_image_failed, "field 'failedButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageMessageViewProvider.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.imageView = null;
        target.progressBar = null;
        target.failedButton = null;
    }
}
