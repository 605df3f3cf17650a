/*
 * Shows a user who liked the current user back, built from a GuideCostUser in the fragment
 * arguments: avatar, title, age and gender, price, certifications and VIP icon. A throttled tap on
 * the match button calls cost(). cost() sends an unlock request and, on success, posts refresh
 * events and opens MatchSuccessFragment. When the balance is too low it opens a recharge dialog
 * instead. A later PayForLikeU event calls cost() again, so a completed recharge resends the same
 * unlock request.
 */
package com.daldezo.app.modules.message.matched.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.Certify;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.message.favorite.bus.PayForLikeU;
import com.daldezo.app.modules.message.matched.bus.UpdateData;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.mine.profile.adapter.CertifyAdapter;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 邀请付费
 */
public class InvitedPayForLikeFragment extends BaseBackNoToolbarFragment {
    private static final String TAG = "InvitedPayForLikeFragment";
    /**
     * Argument keys are prefixed with TAG so they cannot clash with keys from other fragments in
     * the same Bundle.
     */
    private static final String FROM = TAG + "from";
    private static final String GUIDE_LIKE_ME = TAG + "guideLikeMe";
    private static final String UUID = TAG + "mUuid";
    @BindView(R.id.like_u_close)
    ImageView likeUClose;
    @BindView(R.id.like_u_certification)
    TextView likeUCertification;
    @BindView(R.id.like_u_samecity)
    TextView likeUSamecity;
    @BindView(R.id.like_u_age_gender)
    TextView likeUAgeGender;
    @BindView(R.id.like_u_title)
    TextView likeUTitle;
    @BindView(R.id.imageview_vip_simple)
    ImageView imageview_vip_simple;
    @BindView(R.id.like_u_match)
    Button likeUMatch;
    @BindView(R.id.like_u_price)
    TextView likeUPrice;
    @BindView(R.id.like_u_avatar)
    ImageView likeUAvatar;
    @BindView(R.id.like_u_avatar_framelayout)
    FrameLayout likeUAvatarFramelayout;
    @BindView(R.id.recyclerView_certify)
    RecyclerView mRecyclerViewCertify;
    /**
     * Read from the arguments in onCreate. initData dereferences it without a check, so
     * newInstance must be given a non-null user.
     */
    private GuideCostUser mGuideLikeMe;
    private String mUuid;
    private List<Certify> mCertifies;
    private CertifyAdapter mCertifyAdapter;
    private BaseLinearLayoutManager mLayoutManager;

    public InvitedPayForLikeFragment() {
    }

    /**
     * The from value is not used for display. cost() reads it back from the arguments and forwards
     * it unchanged to MatchSuccessFragment.
     */
    public static InvitedPayForLikeFragment newInstance(GuideCostUser guideLikeMe, int from) {

        Bundle args = new Bundle();
        args.putInt(FROM, from);
        args.putParcelable(GUIDE_LIKE_ME, guideLikeMe);
        InvitedPayForLikeFragment fragment = new InvitedPayForLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invited_pay_for_like;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be present, which holds when the fragment is created through
        // newInstance.
        mGuideLikeMe = getArguments().getParcelable(GUIDE_LIKE_ME);
        if (mGuideLikeMe != null) {
            mUuid = mGuideLikeMe.getUuid();
        }
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle savedInstanceState) {
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, mGuideLikeMe.getAvatar(), likeUAvatar);
        likeUTitle.setText("您喜欢的" + mGuideLikeMe.getNickname() + "也喜欢你");
        String gender = mGuideLikeMe.getGender_name();
        String tagender;
        // Only "女" selects 她; every other value selects 他. The gender string must be non-null.
        if (gender.equals("女")) {
            tagender = "她";
        } else {
            tagender = "他";
        }
        // For example, age "25" and gender "女" produce "25，女性".
        likeUAgeGender.setText(mGuideLikeMe.getAge() + "，" + gender + "性");
        likeUMatch.setText("跟" + tagender + "配对");
        likeUSamecity.setVisibility(View.VISIBLE);
        likeUCertification.setVisibility(mGuideLikeMe.isCertificate_icon() ? View.VISIBLE : View.GONE);
        String method;
        // 付费方式
        if (mGuideLikeMe.getMethod().equals("prop")) {
            method = mGuideLikeMe.getPrice() + "张配对卡";
        } else {
            method = mGuideLikeMe.getPrice() + "趣币";
        }
        // The price text is wrapped in bold black markup and rendered through Html.fromHtml.
        likeUPrice.setText(Html.fromHtml("配对后可以无限畅聊 需消耗 <font color = '#000000'><strong>" + method + "</strong></font>"));
        // 认证个数
        mCertifies = new ArrayList<>();
        if (mGuideLikeMe.getReal_name_certificate().equals("1")) {
            mCertifies.add(new Certify("真实姓名", "1"));
        }
        if (mGuideLikeMe.getPhoto_certificate().equals("1")) {
            mCertifies.add(new Certify("真实照片", "1"));
        }
        if (mGuideLikeMe.getCar_certificate().equals("1")) {
            mCertifies.add(new Certify("车辆", "1"));
        }
        if (mGuideLikeMe.getHouse_certificate().equals("1")) {
            mCertifies.add(new Certify("房产", "1"));
        }
        if (mGuideLikeMe.getDegree_certificate().equals("1")) {
            mCertifies.add(new Certify("学历", "1"));
        }

        // Lays the certification chips out horizontally and turns off vertical scrolling, so the
        // row never scrolls up or down.
        mLayoutManager = new BaseLinearLayoutManager(_mActivity, LinearLayout.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCertifyAdapter = new CertifyAdapter(mCertifies, true);
        // The count passed to the adapter is the list size. With no certificates held this is 0
        // and the list is empty.
        mCertifyAdapter.setCertifyCount(mCertifies.size());

        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        mRecyclerViewCertify.setFocusable(false);
        // vip
        int vipLevel = mGuideLikeMe.getVip_level();
        // Level 0 skips loading, so the ImageView keeps whatever its layout gives it.
        if (vipLevel != 0) {
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getSimpleVipIconRes(vipLevel), imageview_vip_simple);
        }
        // 配对
        RxView.clicks(likeUMatch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        cost();
                    }
                });
    }

    /**
     * Bound to both ids, but only the close id has a case. A match click reaching this method does
     * nothing here, because the match action comes from the RxView subscription.
     */
    @OnClick({R.id.like_u_close, R.id.like_u_match})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_u_close:
                _mActivity.onBackPressed();
                break;
        }
    }

    private void cost() {
        // mUuid is only ever set from mGuideLikeMe, so this test passes exactly when mGuideLikeMe
        // is non-null.
        if (!TextUtils.isEmpty(mUuid) || mGuideLikeMe != null) {
            addSubscription(
                    baseApi().cost(new Cost("unlock_other_liked", mUuid))

                            .compose(RxUtil.applySchedulers())
                            .subscribe(new HttpSubscriber<Data<String>>() {
                                @Override
                                public void onSuccess(Data<String> model) {
                                    // On success it posts UpdateData and UpdateProfileEvent for
                                    // other screens, then opens MatchSuccessFragment with the same
                                    // user and from value.
                                    AndroidUtil.showInfo(likeUPrice, "付费成功");
                                    EventBus.getDefault().post(new UpdateData());
                                    EventBus.getDefault().post(new UpdateProfileEvent());
                                    start(MatchSuccessFragment.newInstance(mGuideLikeMe, getArguments().getInt(FROM)));
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onFail(int code, ErrorModel msg) {
                                    super.onFail(code, msg);
                                    // Only the "out of balance" error code opens the recharge
                                    // dialog, which is given the shortfall reported in the error
                                    // meta. Any other error gets only the base handling.
                                    if (msg.getErrors().getCode().equals("out of balance")) {
                                        AndroidUtil.showOutOfBalanceInDialog(_mActivity, InvitedPayForLikeFragment.this, 2, msg.getErrors().getMeta().getDifference());
                                    }
                                }
                            }));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(PayForLikeU payForFavoriteU) {
        cost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This must pair with onPageEnd under the same page name so the analytics tool can time
        // the visit.
        MobclickAgent.onPageStart("LikeUFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LikeUFragment");
    }
}
