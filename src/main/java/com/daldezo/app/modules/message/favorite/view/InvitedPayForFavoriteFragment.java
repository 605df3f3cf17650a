/*
 * Shows an invitation screen for the user passed in the fragment arguments and charges for the
 * match when the match button is pressed. newInstance stores the user in a Bundle, onCreate reads
 * it back into mUser and mUuid, and initData fills every view from it. initData reads the fields
 * bound in initView, so that binding must run first. A throttled button click and a
 * PayForFavoriteU event both call cost. cost posts the unlock request; on success it broadcasts a
 * profile update and opens the match-success screen, and on an out-of-balance error it opens a
 * balance dialog.
 */
package com.daldezo.app.modules.message.favorite.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
 * 喜欢你活动
 */
public class InvitedPayForFavoriteFragment extends BaseBackNoToolbarFragment {
    private static final String TAG = "InvitedPayForFavoriteFragment";
    @BindView(R.id.like_u_close)
    ImageView favoriteUClose;
    @BindView(R.id.like_u_title)
    TextView favoriteUTitle;
    @BindView(R.id.like_u_certification)
    TextView favoriteUCertification;
    @BindView(R.id.like_u_samecity)
    TextView favoriteUSamecity;
    @BindView(R.id.like_u_avatar)
    ImageView favoriteUAvatar;
    @BindView(R.id.like_u_avatar_framelayout)
    FrameLayout favoriteUAvatarFramelayout;
    @BindView(R.id.like_u_age_gender)
    TextView favoriteUAgeGender;
    @BindView(R.id.like_u_match)
    Button favoriteUMatch;
    @BindView(R.id.like_u_price)
    TextView favoriteUPrice;
    /**
     * Bundle key under which newInstance stores the user and onCreate reads it back; the TAG
     * prefix ties it to this class.
     */
    private static final String USER_INFO = TAG + "user_info";
    @BindView(R.id.recyclerView_certify)
    RecyclerView mRecyclerViewCertify;
    private CertifyAdapter mCertifyAdapter;
    private BaseLinearLayoutManager mLayoutManager;
    private List<Certify> mCertifies;
    @BindView(R.id.imageview_vip_simple)
    ImageView imageview_vip_simple;
    /**
     * Null when no user was stored in the arguments, in which case mUuid also stays null.
     */
    private GuideCostUser mUser;
    private String mUuid;

    /**
     * Keeps the user in the argument Bundle rather than a constructor parameter, because the
     * framework recreates fragments through the no-argument constructor and restores only their
     * arguments.
     */
    public static InvitedPayForFavoriteFragment newInstance(GuideCostUser user_info) {
        Bundle args = new Bundle();
        args.putParcelable(USER_INFO, user_info);
        InvitedPayForFavoriteFragment fragment = new InvitedPayForFavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = getArguments().getParcelable(USER_INFO);
        if (mUser != null) {
            mUuid = mUser.getUuid();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invited_pay_for_like;
    }

    @Override
    protected void initView(View rootView) {
        // Fills the @BindView fields and attaches the @OnClick handler through
        // InvitedPayForFavoriteFragment_ViewBinding; until this runs every view field is null.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Calls mUser's getters without a null check, so mUser must have been set in onCreate before
     * this runs.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        //头像
        favoriteUTitle.setText("你的最爱" + mUser.getNickname() + "也喜欢你");
        ImageLoader.getInstance().loadCircleImageUrl(this._mActivity, mUser.getAvatar(), favoriteUAvatar);
        //年龄+性别
        String gender_name = mUser.getGender_name();
        String ta;
        // Picks the pronoun for the button text: the female form only when the gender name equals
        // "女", and the male form for any other value.
        if (gender_name.equals("女")) {
            ta = "她";
        } else {
            ta = "他";
        }
        // For example, age 25 with gender name "女" gives "25，女性".
        favoriteUAgeGender.setText(mUser.getAge() + "，" + gender_name + "性");
        favoriteUMatch.setText("跟" + ta + "配对");
        //同城
        favoriteUSamecity.setVisibility(View.VISIBLE);
        //经认证 隐藏or可见
        favoriteUCertification.setVisibility(mUser.isCertificate_icon() ? View.VISIBLE : View.GONE);

        String payMethod;
        // A method of "prop" prices the match in pairing cards, so price 2 gives "2张配对卡"; any
        // other method uses the other unit label.
        if (mUser.getMethod().equals("prop")) {
            payMethod = mUser.getPrice() + "张配对卡";
        } else {
            payMethod = mUser.getPrice() + "趣币";
        }

        // The HTML markup renders only the price part in bold black inside the sentence.
        favoriteUPrice.setText(Html.fromHtml("配对后可以无限畅聊 需消耗 <font color = '#000000'><strong>" + payMethod + "</strong></font>"));

        //认证 数据
        mCertifies = new ArrayList<>();
        // Each certificate flag adds an entry only when it equals "1". They are checked in the
        // fixed order name, photo, car, house, degree, so the row shows zero to five badges.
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
            mCertifies.add(new Certify("学历",  "1"));
        }
        //认证
        mLayoutManager = new BaseLinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCertifyAdapter = new CertifyAdapter(mCertifies, true);
        mCertifyAdapter.setCertifyCount(mCertifies.size());
        mRecyclerViewCertify.setLayoutManager(mLayoutManager);
        mRecyclerViewCertify.setAdapter(mCertifyAdapter);
        // Keeps the list from taking focus, so it does not grab focus from the rest of the screen
        // when it is laid out.
        mRecyclerViewCertify.setFocusable(false);

        int vip_level = mUser.getVip_level();
        // Level 0 loads no icon, leaving the image view as the layout defines it.
        if (vip_level != 0) {
            ImageLoader.getInstance().loadImageRes(_mActivity, VipIconResUtils.getSimpleVipIconRes(vip_level), imageview_vip_simple);
        }

        // throttleFirst passes the first click and drops any further clicks within 500 ms, so a
        // quick double tap sends one charge request instead of two.
        RxView.clicks(favoriteUMatch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //支付
                        cost();
                    }
                });
    }

    /**
     * Both bound views are routed here. The close icon goes back through the host activity's back
     * handling.
     */
    @OnClick({R.id.like_u_close, R.id.like_u_avatar_framelayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_u_close:
                this._mActivity.onBackPressed();
                break;
        }
    }

    private void cost() {
        if (TextUtils.isEmpty(mUuid) && mUser == null) {
            return;
        }
        // Sends a cost request with the fixed purpose "unlock_other_favorite" and the user's uuid,
        // and registers the subscription through addSubscription.
        addSubscription(baseApi().cost(new Cost("unlock_other_favorite", mUuid)).compose(RxUtil.<Data<String>>applySchedulers()).subscribe(new HttpSubscriber<Data<String>>() {
            @Override
            public void onSuccess(Data<String> model) {
                // Shows a notice anchored on the price view, posts UpdateProfileEvent on the
                // default bus, then opens MatchSuccessFragment in FAVORITE mode for the same user.
                AndroidUtil.showInfo(favoriteUPrice, "付费成功");
                EventBus.getDefault().post(new UpdateProfileEvent());
                start(MatchSuccessFragment.newInstance(mUser, MatchSuccessFragment.FAVORITE));
            }

            @Override
            public void onFail(int code, ErrorModel msg) {
                super.onFail(code, msg);
                // Only the "out of balance" error code gets extra handling beyond super.onFail.
                // The dialog receives this fragment, the constant 3 and the shortfall taken from
                // the error meta.
                if (msg.getErrors().getCode().equals("out of balance")) {
                    AndroidUtil.showOutOfBalanceInDialog(_mActivity, InvitedPayForFavoriteFragment.this, 3, msg.getErrors().getMeta().getDifference());
                }
            }
        }));
    }

    /**
     * Runs on the main thread and sends the same charge request again through cost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(PayForFavoriteU payForFavoriteU) {
        cost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same TAG, so the analytics page session covers the time the
        // fragment is resumed.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
