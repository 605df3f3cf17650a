/*
 * Shows the user's avatar and a five-row list of verification states, and opens the matching
 * upload screen when a row is tapped. The states come first from the creation arguments and later
 * from UpdateCertifyEvent, which rebuilds the same list in place. Row order is fixed: real name,
 * photo, car, house, degree. The click switch relies on those positions, as does the identity gate
 * for rows 2 to 4.
 */
package com.daldezo.app.modules.mine.certification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.Certify;
import com.daldezo.app.modules.mine.profile.adapter.CertifyAdapter;
import com.daldezo.app.modules.mine.profile.bus.UpdateCertifyEvent;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CertificationFragment extends BaseBackFragment {

    private static final String TAG = "CertificationFragment";

    /**
     * Argument keys are prefixed with TAG, so TAG + "photo" gives "CertificationFragmentphoto".
     */
    private static final String EXTRA_PHOTO = TAG + "photo";

    private static final String EXTRA_HOUSE = TAG + "house";

    private static final String EXTRA_CAR = TAG + "car";

    private static final String EXTRA_IDENTITY = TAG + "identity";

    private static final String EXTRA_DEGREE = TAG + "degree";

    private RecyclerView mRecyclerView;

    private ImageView mImageViewAvatar;

    private TextView mTextViewIntro;

    private CertifyAdapter mAdapter;

    private List<Certify> mCertifies;

    /**
     * Real-name state; only the exact string "1" unlocks the car, house and degree rows.
     */
    private String mIdentity;

    /**
     * All five states are passed as strings and stored unchanged in the bundle; a missing one
     * reads back as null and becomes that row's state.
     */
    public static CertificationFragment newInstance(String photo, String house, String car, String identity, String degree) {

        Bundle args = new Bundle();
        args.putString(EXTRA_PHOTO, photo);
        args.putString(EXTRA_HOUSE, house);
        args.putString(EXTRA_CAR, car);
        args.putString(EXTRA_IDENTITY, identity);
        args.putString(EXTRA_DEGREE, degree);

        CertificationFragment fragment = new CertificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certify;
    }

    @Override
    protected void initView(View rootView) {
        mTextViewIntro = (TextView) rootView.findViewById(R.id.certify_intro);
        mImageViewAvatar = (ImageView) rootView.findViewById(R.id.certify_avatar);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.certify_recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.certification));

        SpannableStringBuilder builder = new SpannableStringBuilder(mTextViewIntro.getText());
        // Colours the characters at index 1 and 2, since end index 3 is exclusive; the intro text
        // from the layout must be at least three characters long or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#60AFFF")), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViewIntro.setText(builder);

        // Built in the fixed row order the click switch expects; the identity value is also kept
        // in its own field so the click gate can read it.
        mCertifies = new ArrayList<>();
        mIdentity = getArguments().getString(EXTRA_IDENTITY);
        mCertifies.add(new Certify("实名", mIdentity));
        mCertifies.add(new Certify("照片", getArguments().getString(EXTRA_PHOTO)));
        mCertifies.add(new Certify("汽车", getArguments().getString(EXTRA_CAR)));
        mCertifies.add(new Certify("房产", getArguments().getString(EXTRA_HOUSE)));
        mCertifies.add(new Certify("学历", getArguments().getString(EXTRA_DEGREE)));

        mAdapter = new CertifyAdapter(mCertifies);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder viewHolder) {
                // Car, house and degree (positions 2 to 4) need identity equal to "1". The value
                // comes from the creation arguments and is updated by UpdateCertifyEvent.
                if (position == 2 || position == 3 || position == 4) {
                    if (!"1".equals(mIdentity)) {
                        ToastUtil.showShort("请先完成实名认证");
                        return;
                    }
                }
                // Positions outside 0 to 4 match no case and do nothing.
                switch (position) {
                    case 0:
                        start(CertifyRealNameFragment.newInstance());
                        break;
                    case 1:
                        start(CertifyPhotoFragment.newInstance());
                        break;
                    case 2:
                        start(CertifyCarFragment.newInstance());
                        break;
                    case 3:
                        start(CertifyHouseFragment.newInstance());
                        break;
                    case 4:
                        start(CertifyDegreeFragment.newInstance());
                        break;
                }
            }
        });

        // The avatar URL is read from the stored preference and drawn as a circle.
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, RxSPManager.getInstance().getPreferenceAvatar().get(), mImageViewAvatar);

    }

    @Subscribe
    public void onEvent(UpdateCertifyEvent event) {
        // Clears and refills the list that was passed to the adapter rather than replacing the
        // field, then notifyDataSetChanged redraws the rows. A real-name value of "1" from the
        // event unlocks rows 2 to 4 straight away.
        mCertifies.clear();
        mIdentity = event.getRealName();
        mCertifies.add(new Certify("实名", mIdentity));
        mCertifies.add(new Certify("照片", event.getPhoto()));
        mCertifies.add(new Certify("汽车", event.getCar()));
        mCertifies.add(new Certify("房产", event.getHouse()));
        mCertifies.add(new Certify("学历", event.getDegree()));

        mAdapter.notifyDataSetChanged();
    }

}
