/*
 * Shows the screen for a user who has added the viewer as a favourite, built from a GuideCostUser
 * passed in the arguments. onCreate reads that user and its uuid, and initData fills the title,
 * avatar, age and gender, price line, certificate row, VIP icon and invite text, then wires the
 * match button to cost(). cost() sends an unlock request: on success it posts UpdateProfileEvent
 * and opens MatchSuccessFragment, and on an "out of balance" error it shows a recharge dialog. A
 * PayForFavoriteU event delivered on the main thread calls cost() again. invitePay() asks the
 * other user to pay, at most once per screen, guarded by the server flag and the local mInvited
 * flag.
 */
package com.daldezo.app.modules.message.favorite.view;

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
import com.daldezo.app.modules.message.favorite.bus.PayForFavoriteU;
import com.daldezo.app.modules.message.favorite.model.PayForMeRequestModel;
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

public class FavoriteUFragment extends BaseBackNoToolbarFragment {

    /**
     * Used both as the analytics page name in onResume/onPause and as the prefix of the argument
     * key below.
     */
    private static final String TAG = "FavoriteUFragment";
    @BindView(R.id.favorite_u_close)
    ImageView favoriteUClose;
    @BindView(R.id.favorite_u_title)
    TextView favoriteUTitle;
    @BindView(R.id.favorite_u_certification)
    TextView favoriteUCertification;
    @BindView(R.id.favorite_u_samecity)
    TextView favoriteUSamecity;
    @BindView(R.id.favorite_u_avatar)
    ImageView favoriteUAvatar;
    @BindView(R.id.favorite_u_avatar_framelayout)
    FrameLayout favoriteUAvatarFramelayout;
    @BindView(R.id.favorite_u_age_gender)
    TextView favoriteUAgeGender;

    @BindView(R.id.recyclerView_certify)
    RecyclerView mRecyclerViewCertify;
    private List<Certify> mCertifies;
    private BaseLinearLayoutManager mLayoutManager;

    private CertifyAdapter mCertifyAdapter;

    @BindView(R.id.favorite_u_match)
    Button favoriteUMatch;
    @BindView(R.id.favorite_u_price)
    TextView favoriteUPrice;

    private GuideCostUser mUser;
    /**
     * The argument key is built from TAG, giving "FavoriteUFragmentuser_info"; newInstance and
     * onCreate must use the same key.
     */
    private static final String USER_INFO = TAG + "user_info";
    private String mUuid;
    /**
     * Set only after a successful invite request, because mUser.isInvite_to_pay() keeps its old
     * value, so a second tap on the invite text sends nothing.
     */
    private boolean mInvited;
    @BindView(R.id.textview_invite_pay)
    TextView textview_invite_pay;
    @BindView(R.id.imageview_vip_simple)
    ImageView imageview_vip_simple;

    /**
     * The user travels as a Parcelable in the arguments, so onCreate can read it back when the
     * fragment is recreated.
     */
    public static FavoriteUFragment newInstance(GuideCostUser user_info) {
        Bundle args = new Bundle();
        args.putParcelable(USER_INFO, user_info);
        FavoriteUFragment fragment = new FavoriteUFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments hold no user, mUser and mUuid stay null; invitePay then returns early
        // because the uuid is empty.
        mUser = getArguments().getParcelable(USER_INFO);
        if (mUser != null){
            mUuid = mUser.getUuid();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_u;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // initData reads mUser without null checks, so the fragment must be created through
        // newInstance with a non-null user whose string fields are set.
        favoriteUTitle.setText(mUser.getNickname() + "已把你加为最爱");
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, mUser.getAvatar(), favoriteUAvatar);
        String gender_name = mUser.getGender_name();
        String ta;
        // Only an exact match with "女" selects "她"; any other gender name, including an empty one,
        // gets "他". The pronoun is reused in the match button and the invite text.
        if (gender_name.equals("女")) {
            ta = "她";
        }else {
            ta = "他";
        }
        favoriteUAgeGender.setText(mUser.getAge() + "，" + gender_name + "性");
        favoriteUMatch.setText("跟" + ta + "配对");
        favoriteUSamecity.setVisibility(View.VISIBLE);
        favoriteUCertification.setVisibility(mUser.isCertificate_icon() ? View.VISIBLE : View.GONE);
        String payMethod;
        // Only the method "prop" prices the match in cards; every other method is shown in coins.
        // For example, price 2 with "prop" gives "2张配对卡", and price 2 with any other method gives
        // "2趣币".
        if (mUser.getMethod().equals("prop")) {
            payMethod = mUser.getPrice() + "张配对卡";
        }else {
            payMethod = mUser.getPrice() + "趣币";
        }

        // Html.fromHtml renders the amount in bold black inside the otherwise plain sentence.
        favoriteUPrice.setText(Html.fromHtml("配对后可以无限畅聊 需消耗 <font color = '#000000'><strong>" + payMethod +"</strong></font>"));
        mCertifies = new ArrayList<>();
        // Each certificate flag adds an entry only when it equals "1", in this fixed order. With
        // no flags set, the adapter still gets an empty list and a count of 0.
        if (mUser.getReal_name_certificate().equals("1")) {
            mCertifies.add(new Certify("真实姓名", "1"));
        }
        if (mUser.getPhoto_certificate().equals("1")) {
            mCertifies.add(new Certify("真实照片", "1"));
        }
        if (mUser.getCar_certificate().equals("1")) {
            mCertifies.add(new Certify("车辆", "1"));
        }
        if (mUser.getHouse_certificate().equals("1")) {
            mCertifies.add(new Certify("房产", "1"));
        }
        if (mUser.getDegree_certificate().equals("1")) {
            mCertifies.add(new Certify("学历", "1"));
        }
        // horizontal list of certificates
        mLayoutManager = new BaseLinearLayoutManager(_mActivity, 0, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mCertifyAdapter = new CertifyAdapter(mCertifies, true);
        mCertifyAdapter.setCertifyCount(mCertifies.size());
        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        mRecyclerViewCertify.setFocusable(false);

        int vip_level = mUser.getVip_level();
        // Level 0 loads no icon, so the ImageView keeps whatever its layout gives it.
        if (vip_level != 0) {
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getSimpleVipIconRes(vip_level), imageview_vip_simple);
        }

        // The initial text follows the server flag; invitePay later overwrites it after a
        // successful request made on this screen.
        if (!mUser.isInvite_to_pay()) {
            textview_invite_pay.setText("请" + ta + "为配对付费");
        }else {
            textview_invite_pay.setText("已邀请对方付费");
        }

        // throttleFirst passes only the first click in each 500 ms window. A quick double tap
        // therefore sends one cost request, not two.
        RxView.clicks(favoriteUMatch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                cost();
            }
        });
    }

    @OnClick({R.id.favorite_u_close, R.id.favorite_u_avatar_framelayout, R.id.textview_invite_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorite_u_close:
                _mActivity.onBackPressed();
                break;
            // The avatar frame is also routed here but falls to default and does nothing.
            case R.id.textview_invite_pay:
                //请他为匹配付费
                if (!mUser.isInvite_to_pay() && !mInvited) {
                    invitePay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns silently when there is no uuid. The request is tagged "favorite_me" and shows a
     * progress dialog while it runs.
     */
    private void invitePay(){
        if (TextUtils.isEmpty(mUuid)) {
            return;
        }

        PayForMeRequestModel payForMeRequestModel = new PayForMeRequestModel(mUuid, "favorite_me");
        // The first subscribeOn(io) runs the network call on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showDialog, run on the main thread,
        // and observeOn delivers the results there.
        addSubscription(baseApi().PayForMe(payForMeRequestModel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // The flag is set before the text changes, so even if the text update
                        // fails, later taps still skip invitePay.
                        mInvited = true;
                        ToastUtil.showShort("已邀请对方付费");
                        textview_invite_pay.setText("已邀请对方付费");
                    }
                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * Returns early only when the uuid is empty and mUser is also null; in every other case the
     * "unlock_favorite_me" request is sent for mUuid.
     */
    private void cost(){
        if (TextUtils.isEmpty(mUuid) && mUser == null) {
            return;
        }

        addSubscription(baseApi().cost(new Cost("unlock_favorite_me", mUuid))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        AndroidUtil.showInfo(favoriteUPrice, "付费成功");
                        // Subscribers to UpdateProfileEvent are notified before navigation, then
                        // MatchSuccessFragment opens with the same user and the FAVORITE source.
                        EventBus.getDefault().post(new UpdateProfileEvent());
                        start(MatchSuccessFragment.newInstance(mUser, MatchSuccessFragment.FAVORITE));
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        // The default failure handling runs first; only the error code "out of
                        // balance" additionally opens the recharge dialog with the shortfall taken
                        // from the error meta.
                        super.onFail(errorCode, msg);
                        if (msg.getErrors().getCode().equals("out of balance")) {
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity, FavoriteUFragment.this
                                    , 3, msg.getErrors().getMeta().getDifference());
                        }
                    }
                }));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(PayForFavoriteU payForFavoriteU) {
        cost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so each visible period is recorded
        // under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
