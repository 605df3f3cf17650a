/*
 * Assigns BasicInfoFragment's recycler view from the inflated view during construction and
 * releases it in unbind, which may run only once.
 */
package com.daldezo.app.modules.mine.basicinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
    private BasicInfoFragment target;

    @UiThread
    public BasicInfoFragment_ViewBinding(BasicInfoFragment target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.basic_info_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicInfoFragment target = this.target;
        // A second unbind call throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
