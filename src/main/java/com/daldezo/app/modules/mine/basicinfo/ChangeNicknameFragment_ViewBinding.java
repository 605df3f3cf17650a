/*
 * Binds ChangeNicknameFragment's nickname field. The constructor looks up nicknameEditText in the
 * root view and assigns it to mEditText. unbind clears that field and its own reference to the
 * fragment, so a second unbind throws IllegalStateException.
 */
package com.daldezo.app.modules.mine.basicinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ChangeNicknameFragment_ViewBinding implements Unbinder {
    private ChangeNicknameFragment target;

    @UiThread
    public ChangeNicknameFragment_ViewBinding(ChangeNicknameFragment target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.nicknameEditText, "field 'mEditText'", MaterialEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNicknameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
    }
}
