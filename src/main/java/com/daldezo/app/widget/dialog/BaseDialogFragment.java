/*
 * Base for dialog fragments: the window title is dropped unless a subclass overrides hasTitle, the
 * layout from getLayoutId is inflated, and once the view exists initView receives it before
 * initData runs, so a subclass supplies only these hooks.
 */
package com.daldezo.app.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must happen here, before the content view is set, because a window feature can't be
        // requested after that.
        if (!hasTitle()){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    protected boolean hasTitle(){
        return false;
    };

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();
}
