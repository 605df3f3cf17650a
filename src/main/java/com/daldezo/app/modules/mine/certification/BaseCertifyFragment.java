/*
 * Shares the close button, title and image preview among the certification upload screens.
 * initView binds these views, so subclasses must call super.initView before using them. Subclasses
 * set mImgPath and show the preview after a photo is picked, and a tap on the preview passes that
 * path to ImageActivity. A DeleteBus event hides the preview and clears the path.
 */
package com.daldezo.app.modules.mine.certification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.modules.mine.certification.bus.DeleteBus;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCertifyFragment extends BaseBackNoToolbarFragment {

    protected TextView mTitle;
    protected FrameLayout mPreviewFrame;
    protected ImageView mPreviewImageView;
    /**
     * Local path of the chosen photo; null or empty means nothing is picked, which the subclasses'
     * commit checks reject.
     */
    protected String mImgPath;

    @Override
    protected void initView(View rootView) {
        TextView mClose = (TextView) rootView.findViewById(R.id.certify_close);
        mTitle = (TextView) rootView.findViewById(R.id.certify_title);
        mPreviewFrame = (FrameLayout) rootView.findViewById(R.id.certify_preview_framelayout);
        mPreviewImageView = (ImageView) mPreviewFrame.getChildAt(0);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });

        mPreviewImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.startMe(_mActivity, mImgPath, false, ImageActivity.PATH);
            }
        });
    }

    protected void setTitle(String text) {
        mTitle.setText(text);
    }

    @Subscribe
    public void onDelete(DeleteBus event) {
        mPreviewFrame.setVisibility(View.GONE);
        mImgPath = null;
    }
}
