/*
 * Introductory screen that shows two HTML-formatted descriptions and, for one stored gender value,
 * an illustration. Its main button opens SetSpreadOfferFragment in its default introduction mode,
 * and its close view goes back. Time spent on the page is reported to analytics between onResume
 * and onPause.
 */
package com.daldezo.app.modules.spreadsetting;

import android.os.Bundle;
import android.text.Html;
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
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

public class SpreadOfferFragment extends BaseBackNoToolbarFragment {
    @BindView(R.id.spreadoffer_des)
    TextView spreadofferDes;
    @BindView(R.id.spreadoffer_bottom_des)
    TextView spreadofferBottomDes;
    @BindView(R.id.spreadoffer_img)
    ImageView spreadofferImage;
    @BindView(R.id.spreadoffer_bt)
    Button spreadofferBt;
    @BindView(R.id.spreadoffer_close)
    TextView spreadofferClose;

    public static SpreadOfferFragment newInstance() {
        // No arguments are stored; the Bundle is empty.
        Bundle args = new Bundle();
        SpreadOfferFragment fragment = new SpreadOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spreadoffer;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        spreadofferDes.setText(Html.fromHtml(UIUtil.getString(R.string.spread_offer_des)));
        spreadofferBottomDes.setText(Html.fromHtml(UIUtil.getString(R.string.spread_offer_bottom_des)));

        // equals is called on the stored value, so the gender preference must be non-null.
        String gender = RxSPManager.getInstance().getPreferenceGender().get();
        // The image is loaded only when the stored gender equals this literal; otherwise the
        // ImageView keeps whatever the layout gives it.
        if(gender.equals("男")){
            ImageLoader.getInstance().loadImageRes(_mActivity,gender.equals("男")?R.drawable.spread_boy:R.drawable.spread_girl,spreadofferImage);
        }
    }

    @OnClick({R.id.spreadoffer_bt, R.id.spreadoffer_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spreadoffer_close:
                _mActivity.onBackPressed();
                break;
            case R.id.spreadoffer_bt:
                // The no-argument factory gives introduction mode with price 1.
                start(SetSpreadOfferFragment.newInstance(),SINGLETASK);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is a literal here, paired with the same literal in onPause.
        MobclickAgent.onPageStart("SpreadOfferFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SpreadOfferFragment");
    }
}
