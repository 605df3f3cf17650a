/*
 * Fragment with an error overlay. initView finds the view_error container and its retry button,
 * whose click calls retryConnectToInternet. showError shows or hides the overlay, and isError
 * reports whether it is visible. A subclass that overrides initView must call super, or mErrorView
 * stays null.
 */
package com.daldezo.app.base.basefragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.daldezo.app.R;
import com.daldezo.app.base.mvp.IErrorView;

/**
 * Function: 带有 error view 的 Fragment
 */
public abstract class BaseToolbarErrorFragment extends BaseToolbarFragment implements IErrorView {

    private FrameLayout mErrorView;

    @Override
    protected void initView(View rootView) {
        mErrorView = (FrameLayout) rootView.findViewById(R.id.view_error);
        Button mRetry = (Button) mErrorView.findViewById(R.id.view_error_retry);
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryConnectToInternet();
            }
        });
    }

    @Override
    public void showError(boolean error) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        mErrorView.setVisibility(error ? View.VISIBLE:View.GONE);
    }

    protected boolean isError(){
        return mErrorView.getVisibility() == View.VISIBLE;
    }

}
