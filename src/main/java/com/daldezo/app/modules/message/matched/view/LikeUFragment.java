/*
 * Shows another user who liked the current user, built from a GuideCostUser passed in the fragment
 * arguments, and lets the user either pay to match or ask that user to pay instead. onCreate reads
 * the user and its uuid, initView binds the views, and initData fills in the avatar, text,
 * certification badges, VIP icon, price and invite label, then hooks the match button to cost().
 * cost() calls the paid unlock endpoint; on success it posts refresh events and opens
 * MatchSuccessFragment, and on an out-of-balance error it opens a recharge dialog whose later
 * PayForLikeU event runs cost() again. invitePay() asks the server to have the other user pay and
 * records success in mInvited, which blocks later invite taps.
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
import com.daldezo.app.modules.message.favorite.model.PayForMeRequestModel;
import com.daldezo.app.modules.message.matched.bus.UpdateData;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.mine.profile.adapter.CertifyAdapter;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 喜欢你的页面
 */

public class LikeUFragment extends BaseBackNoToolbarFragment {
    private static final String UUID = "LikeUFragmentmUuid";
    /**
     * Bundle key for the parcelled GuideCostUser that onCreate reads back.
     */
    private static final String GUIDE_LIKE_ME = "LikeUFragmentguideLikeMe";
    /**
     * Bundle key for the from code, which cost() passes on unchanged to MatchSuccessFragment.
     */
    private static final String FROM = "LikeUFragmentfrom";

    @BindView(R.id.like_u_close)
    ImageView likeUClose;
    @BindView(R.id.like_u_title)
    TextView likeUTitle;
    @BindView(R.id.like_u_certification)
    TextView likeUCertification;
    @BindView(R.id.like_u_samecity)
    TextView likeUSamecity;
    @BindView(R.id.like_u_avatar)
    ImageView likeUAvatar;
    @BindView(R.id.like_u_avatar_framelayout)
    FrameLayout likeUAvatarFramelayout;
    @BindView(R.id.like_u_age_gender)
    TextView likeUAgeGender;
    @BindView(R.id.recyclerView_certify)
    RecyclerView mRecyclerViewCertify;
    @BindView(R.id.like_u_match)
    Button likeUMatch;
    @BindView(R.id.like_u_price)
    TextView likeUPrice;
    @BindView(R.id.textview_invite_pay)
    TextView textview_invite_pay;
    @BindView(R.id.imageview_vip_simple)
    ImageView imageview_vip_simple;

    private BaseLinearLayoutManager mLayoutManager;
    private CertifyAdapter mCertifyAdapter;
    private List<Certify> mCertifies;
    /**
     * Uuid of the other user, sent with both the invite and the unlock request; it stays null when
     * no GuideCostUser was passed.
     */
    private String mUuid;
    /**
     * Set once in onCreate and read by every later step; initData uses it directly, so the
     * arguments must carry a GuideCostUser.
     */
    private GuideCostUser mGuideLikeMe;
    /**
     * True after a successful invite in this instance; it is not saved, so a recreated fragment
     * depends only on the parcelled isInvite_to_pay flag.
     */
    private boolean mInvited;
    private static final String TAG = "LikeUFragment";

    /**
     * Packs the liked-by user and the from code into the arguments; this class only forwards from,
     * so its meaning rests with MatchSuccessFragment.
     */
    public static LikeUFragment newInstance(GuideCostUser guideLikeMe, int from) {

        Bundle args = new Bundle();
        args.putInt(FROM, from);
        args.putParcelable(GUIDE_LIKE_ME, guideLikeMe);
        LikeUFragment fragment = new LikeUFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_u;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUuid is copied only when a user was parcelled.
        mGuideLikeMe = getArguments().getParcelable(GUIDE_LIKE_ME);
        if (mGuideLikeMe != null)
            mUuid = mGuideLikeMe.getUuid();
    }


    @Override
    protected void initView(View rootView) {
        // Fills the @BindView fields and wires the @OnClick handler; initData expects these views
        // to be bound already.
        ButterKnife.bind(this, rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, mGuideLikeMe.getAvatar(), likeUAvatar);
        likeUTitle.setText(mGuideLikeMe.getNickname() + "喜欢你！");
        String gender_name = mGuideLikeMe.getGender_name();
        // Pronoun used on the match button and the invite label: a gender name equal to "女"
        // selects "她", and any other value selects "他".
        String ta;
        if (gender_name.equals("女"))
            ta = "她";
        else
            ta = "他";

        // For age 25 and gender name 女, this line reads 25，女性.
        likeUAgeGender.setText(mGuideLikeMe.getAge() + "，" + gender_name + "性");
        likeUMatch.setText("跟" + ta + "配对");

        likeUSamecity.setVisibility(View.VISIBLE);
        likeUCertification.setVisibility(mGuideLikeMe.isCertificate_icon() ?
                                                 View.VISIBLE :
                                                 View.GONE);

        String payMethod;
        // Method "prop" prices the match in pairing cards and any other method in coins; for a
        // price of 2 this gives 2张配对卡 or 2趣币.
        if (mGuideLikeMe.getMethod().equals("prop"))
            payMethod = mGuideLikeMe.getPrice() + "张配对卡";
        else
            payMethod = mGuideLikeMe.getPrice() + "趣币";

        // Html.fromHtml shows the amount in bold black after the fixed lead text.
        likeUPrice.setText(Html.fromHtml("配对后可以无限畅聊 需消耗 " +
                                                 "<font color = '#000000'><strong>" + payMethod + "</strong></font>"));

        // Adds one badge for each certificate flag that equals "1". Each flag is checked on its
        // own, so zero to five badges appear, in the order name, photo, car, house, degree.
        mCertifies = new ArrayList<>();
        if (mGuideLikeMe.getReal_name_certificate().equals("1"))
            mCertifies.add(new Certify("真实姓名", "1"));

        if (mGuideLikeMe.getPhoto_certificate().equals("1"))
            mCertifies.add(new Certify("真实照片", "1"));

        if (mGuideLikeMe.getCar_certificate().equals("1"))
            mCertifies.add(new Certify("车辆", "1"));

        if (mGuideLikeMe.getHouse_certificate().equals("1"))
            mCertifies.add(new Certify("房产", "1"));

        if (mGuideLikeMe.getDegree_certificate().equals("1"))
            mCertifies.add(new Certify("学历", "1"));
        // A horizontal row of badges whose manager reports no vertical scrolling, so vertical
        // drags are not taken by this list.
        mLayoutManager = new BaseLinearLayoutManager(_mActivity, BaseLinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCertifyAdapter = new CertifyAdapter(mCertifies, true);
        // The adapter receives the badge count along with the list; with no certificates the count
        // is 0.
        mCertifyAdapter.setCertifyCount(mCertifies.size());
        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        // The list is not focusable, so it cannot take focus from other views on the screen.
        mRecyclerViewCertify.setFocusable(false);

        int vip_level = mGuideLikeMe.getVip_level();
        // Level 0 leaves the VIP icon as laid out; any other level loads the matching small icon.
        if (vip_level != 0) {
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getSimpleVipIconRes(vip_level), imageview_vip_simple);
        }

        // The label asks the user to send an invite only when the server reports none yet;
        // otherwise it shows the same invited text that invitePay sets.
        if (!mGuideLikeMe.isInvite_to_pay()) {
            textview_invite_pay.setText("请" + ta + "为配对付费");
        } else {
            textview_invite_pay.setText("已邀请对方付费");
        }

        // throttleFirst passes the first tap and drops further taps for the next 500 ms, so a
        // quick double tap sends one unlock request.
        RxView.clicks(likeUMatch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        cost();
                    }
                });
    }

    @OnClick({R.id.like_u_close, R.id.like_u_avatar_framelayout, R.id.textview_invite_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_u_close:
                // Closing goes through the activity's back handling, so it behaves the same as
                // pressing Back.
                _mActivity.onBackPressed();
                break;
            case R.id.like_u_avatar_framelayout:
                break;
            case R.id.textview_invite_pay:
                // An invite is sent only while neither the parcelled flag nor an earlier successful
                // invite says the other user has been invited.
                if (!mGuideLikeMe.isInvite_to_pay() && !mInvited) {
                    invitePay();
                }
                break;
        }
    }

    /**
     * 邀请对方付费
     */
    private void invitePay() {
        if (TextUtils.isEmpty(mUuid) && mGuideLikeMe == null)
            return;

        // The request names the other user by uuid and tags the invite with the like_me source
        // string.
        PayForMeRequestModel model = new PayForMeRequestModel(mUuid, "like_me");
        addSubscription(
                baseApi().PayForMe(model)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                showDialog();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Data<String>>() {
                            @Override
                            public void onSuccess(Data<String> model) {
                                // On success the invite is recorded, and the toast and the label change.
                                mInvited = true;
                                ToastUtil.showShort("已邀请对方付费");
                                textview_invite_pay.setText("已邀请对方付费");
                            }

                            @Override
                            public void onComplete() {
                                // Closes the dialog that doOnSubscribe opened.
                                dismissDialog();
                            }
                        })
        );
    }

    /**
     * Spends the unlock for this liked-by user; it runs from the match button and again after a
     * recharge event.
     */
    private void cost() {
        if (TextUtils.isEmpty(mUuid) && mGuideLikeMe == null)
            return;

        addSubscription(
                baseApi().cost(new Cost("unlock_liked_me", mUuid))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new HttpSubscriber<Data<String>>() {
                            @Override
                            public void onSuccess(Data<String> model) {
                                // Confirms the payment, then posts UpdateData and
                                // UpdateProfileEvent so subscribers can refresh, and opens the
                                // success screen with the same user and the original from code.
                                AndroidUtil.showInfo(likeUPrice, "付费成功");
                                EventBus.getDefault().post(new UpdateData());
                                EventBus.getDefault().post(new UpdateProfileEvent());
                                start(MatchSuccessFragment.newInstance(mGuideLikeMe, getArguments().getInt(FROM)));
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onFail(int errorCode, ErrorModel msg) {
                                // Only the out of balance error code opens the recharge dialog,
                                // which receives this fragment, the code 2 and the shortfall from
                                // the error's meta; every other error goes to the default
                                // handling.
                                if (msg.getErrors().getCode().equals("out of balance"))
                                    AndroidUtil.showOutOfBalanceInDialog(_mActivity, LikeUFragment.this, 2,
                                            msg.getErrors().getMeta().getDifference());
                                else
                                    super.onFail(errorCode, msg);
                            }
                        })
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(PayForLikeU payForFavoriteU) {
        cost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts in onResume and ends in onPause under the same TAG, so the
        // two calls stay paired.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
