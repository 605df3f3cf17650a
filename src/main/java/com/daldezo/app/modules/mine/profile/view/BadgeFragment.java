/*
 * Shows one badge passed in as a Parcelable argument. initData fills the title, icon and intro
 * text, and uses the earned flag to hide or show the want button. Clicks on the close and want
 * views reach onClick. onResume and onPause bracket the page for Umeng page analytics.
 */
package com.daldezo.app.modules.mine.profile.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.home.model.Badges;
import com.umeng.analytics.MobclickAgent;

public class BadgeFragment extends BaseBackNoToolbarFragment implements View.OnClickListener {
    private static final String TAG = "BadgeFragment";
    /**
     * Bundle key under which newInstance stores the badge and initData reads it back.
     */
    private static final String BADGE = "BadgeFragmentbadge";
    @BindView(R.id.badge_close)
    TextView mBadgeClose;
    @BindView(R.id.badge_title)
    TextView mBadgeTitle;
    @BindView(R.id.badge_img)
    ImageView mBadgeImg;
    @BindView(R.id.badge_i_want_too)
    Button mBadgeIWantToo;
    @BindView(R.id.badge_detail)
    TextView mBadgeDetail;
    /**
     * Id of the shown badge, kept from initData and read by onClick's branch for the want button.
     */
    private int mId;

    /**
     * Puts the badge in the arguments bundle rather than a field, so Android hands it back when it
     * recreates the fragment.
     */
    public static BadgeFragment newInstance(Badges badges) {
        Bundle args = new Bundle();
        args.putParcelable(BADGE, badges);
        BadgeFragment fragment = new BadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badge;
    }

    @Override
    protected void initView(View rootView) {
        // Populates the @BindView fields for this root view and wires the @OnClick handler to the
        // two clickable views.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Badges badges = getArguments().getParcelable(BADGE);
        // A missing badge leaves every view at its layout defaults.
        if (badges != null) {
            mId = badges.getId();
            mBadgeTitle.setText(badges.getName());
            ImageLoader.getInstance().loadImageUrl(_mActivity, badges.getIcon(), mBadgeImg);
            mBadgeDetail.setText(badges.getIntro());
            // "yes" hides the button and "no" shows it. Any other value leaves the button's
            // visibility as the layout set it.
            switch (badges.getEarned()) {
                case "yes":
                    mBadgeIWantToo.setVisibility(View.GONE);
                    break;
                case "no":
                    mBadgeIWantToo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnClick({R.id.badge_close, R.id.badge_i_want_too})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.badge_close:
                // Close goes through the activity's back handling rather than removing the
                // fragment directly.
                _mActivity.onBackPressed();
                break;
            case R.id.badge_i_want_too:
                switch (mId) {

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same TAG as onPageEnd in onPause, so the analytics start and end events match.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
