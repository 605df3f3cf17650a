/*
 * Binds the avatar screen's views. The constructor looks up four views by id in the given root,
 * stores them in the fragment's fields, and routes clicks on the add-avatar area and the commit
 * button to the fragment's onClick through debouncing listeners. unbind undoes all of this,
 * clearing fields and listeners, and may be called only once.
 */
package com.daldezo.app.otherui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class ForceUploadAvatarFragment_ViewBinding implements Unbinder {
    private ForceUploadAvatarFragment target;

    /**
     * The two clickable views are kept here so unbind can still remove their listeners after the
     * fragment's fields are nulled.
     */
    private View view2131296515;
    private View view2131296516;

    @UiThread
    public ForceUploadAvatarFragment_ViewBinding(final ForceUploadAvatarFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a missing view shows up at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.force_upload_addavatar, "field 'mForceUploadAddavatar' and method 'onClick'");
        target.mForceUploadAddavatar = Utils.castView(view, R.id.force_upload_addavatar, "field 'mForceUploadAddavatar'", LinearLayout.class);
        view2131296515 = view;
        // The debouncing listener drops a click that follows right after another, so a quick
        // double tap does not open two dialogs or start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.force_upload_commit, "field 'mButtonForceUploadCommit' and method 'onClick'");
        target.mButtonForceUploadCommit = Utils.castView(view, R.id.force_upload_commit, "field 'mButtonForceUploadCommit'", Button.class);
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imageviewForceUpload = Utils.findRequiredViewAsType(source, R.id.force_upload_img, "field 'imageviewForceUpload'", ImageView.class);
        target.mTextViewForceUploadTipString = Utils.findRequiredViewAsType(source, R.id.textview_force_upload_tip_string, "field 'mTextViewForceUploadTipString'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForceUploadAvatarFragment target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mForceUploadAddavatar = null;
        target.mButtonForceUploadCommit = null;
        target.imageviewForceUpload = null;
        target.mTextViewForceUploadTipString = null;

        // Removing the listeners drops their reference to the fragment, so views that outlive it
        // do not keep it alive.
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
    }
}
