/*
 * Shows the user's nickname, birthday and gender as a three-row list built from the PersonalInfo
 * values copied into the arguments. Tapping row 0 opens the nickname editor, whose result comes
 * back through UpdateBasicInfoEvent and is written into the row. Tapping row 1 only explains the
 * birthday rule based on the real-name certification status, and offers the certification screen
 * if the user is not certified. Tapping row 2 allows a single gender change: the chosen value is
 * posted to the server, then the row is updated and locked, and UpdateProfileEvent(1) is
 * broadcast.
 */
package com.daldezo.app.modules.mine.basicinfo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.mine.basicinfo.adapter.BasicInfoAdapter;
import com.daldezo.app.modules.mine.basicinfo.bus.UpdateBasicInfoEvent;
import com.daldezo.app.modules.mine.certification.CertifyRealNameFragment;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.DialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基本资料.BasicInfoFragment
 */
public class BasicInfoFragment extends BaseBackFragment {
    // 昵称
    private static final String NICKNAME = "nickname";
    // 生日
    private static final String BIRTHDAY = "birthday";
    // 性别
    private static final String GENDER_NAME = "gender_name";
    // 实名认证证书 "1", 已通过实名认证; "2", 实名认证审核中
    private static final String REAL_NAME_CERTIFICATE = "real_name_certificate";
    // 性别是否可修改
    private static final String GENDER_CAN_MODIFY = "gender_can_modify";

    /**
     * These values are cached from the arguments in initListInfo. mNickname is overwritten by
     * update events, and mRealNameCertificate decides which birthday dialog appears.
     */
    private String mNickname, mGenderName, mRealNameCertificate;

    @BindView(R.id.basic_info_recycler_view) RecyclerView mRecyclerView;

    /**
     * Row order is fixed at nickname, birthday and gender. goToChildFragment, onEvent and the
     * gender success handler all rely on these positions.
     */
    private List<AboutMe> mList = new ArrayList<>();
    private BasicInfoAdapter mAdapter;
    /**
     * Keys are the server's gender codes, and a picked item is posted as its index plus one, which
     * matches keys 1 and 2.
     */
    private SparseArray<String> mGenderMap;

    /**
     * Copies the five displayed fields into arguments so the fragment can rebuild its rows from
     * them; info must not be null.
     */
    public static BasicInfoFragment newInstance(PersonalInfo info) {

        Bundle args = new Bundle();
        args.putString(NICKNAME, info.getNickname());
        args.putString(BIRTHDAY, info.getBirthday());
        args.putString(GENDER_NAME, info.getGender_name());
        args.putString(REAL_NAME_CERTIFICATE, info.getReal_name_certificate());
        args.putBoolean(GENDER_CAN_MODIFY, info.getGenderCanModify());

        BasicInfoFragment fragment = new BasicInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basic_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is created before initListInfo fills the list, so the notifyDataSetChanged
        // there always has an adapter to notify.
        mAdapter = new BasicInfoAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder viewHolder) {
                goToChildFragment(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        Bundle args = getArguments();
        initListInfo(args);
        // The gender map is only read when the gender picker opens, so filling it after the list
        // is built is enough.
        mGenderMap = new SparseArray<>();
        mGenderMap.append(0, "未选择");
        mGenderMap.append(1, "男");
        mGenderMap.append(2, "女");
    }

    @Override
    protected void initView(View rootView) {
        setTitle("基本资料");
        ButterKnife.bind(this, rootView);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(_mActivity)
                        .color(Color.parseColor("#DFDFDF"))
                        .sizeResId(R.dimen.list_divider)
                        .margin(UIUtil.dp2px(15), UIUtil.dp2px(16))
                        .build()
        );
    }

    /**
     * The event position indexes straight into mList, so it must be 0 to 2. The text is also
     * stored as mNickname whatever the position.
     */
    @Subscribe
    public void onEvent(UpdateBasicInfoEvent event) {
        int position = event.getPosition();
        String text = event.getText();

        mList.get(position).setContent(text);
        mNickname = text;
        mAdapter.notifyItemChanged(position);
    }

    private void initListInfo(Bundle args) {
        String nickname = args.getString(NICKNAME);
        mNickname = nickname;
        String birthday = args.getString(BIRTHDAY);
        String genderName = args.getString(GENDER_NAME);
        mGenderName = genderName;

        mRealNameCertificate = args.getString(REAL_NAME_CERTIFICATE);

        // The birthday row carries the certification status and the gender row carries the
        // can-modify flag, which the row later returns through getEditing.
        mList.add(new AboutMe("昵称", nickname, R.drawable.ic_basicinfo_nickname));
        mList.add(new AboutMe("生日", birthday, mRealNameCertificate, R.drawable.ic_basicinfo_birthday));
        mList.add(new AboutMe("性别", genderName, args.getBoolean(GENDER_CAN_MODIFY), R.drawable.ic_basicinfo_sex));

        mAdapter.notifyDataSetChanged();
    }

    private void goToChildFragment(int position) {
        switch (position) {
            case 0:
                start(ChangeNicknameFragment.newInstance());
                break;
            case 1:
                // Any status other than "1" or "2", including an empty one, falls to the default
                // branch that offers certification.
                switch (mRealNameCertificate) {
                    case "1":
                        new MaterialDialog.Builder(_mActivity)
                                .title("您已通过实名认证")
                                .content("生日已按身份证信息显示")
                                .positiveText("好的")
                                .show();
                        break;
                    case "2":
                        new MaterialDialog.Builder(_mActivity)
                                .title("实名认证审核中")
                                .content("通过实名认证后将按照您的身份证信息显示生日")
                                .positiveText("好的")
                                .show();
                        break;
                    default:
                        new MaterialDialog.Builder(_mActivity)
                                .title("请先进行实名认证")
                                .content("通过实名认证后将按照您的身份证信息显示生日")
                                .positiveText("去认证")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        start(CertifyRealNameFragment.newInstance());
                                    }
                                })
                                .negativeText("取消")
                                .show();
                        break;
                }
                break;
            case 2:
                // getEditing starts as the GENDER_CAN_MODIFY argument and becomes false only after
                // a successful change below.
                if (mList.get(2).getEditing()) {
                    new MaterialDialog.Builder(_mActivity)
                            .title("注意: 性别只能改变一次")
                            .content("即将改变性别，请谨慎选择")
                            .positiveText("改变性别")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showDialog(mGenderMap, "gender");
                                }
                            })
                            .negativeText("取消")
                            .show();

                } else {
                    new MaterialDialog.Builder(_mActivity)
                            .content("您的性别已无法更改")
                            .positiveText("好的")
                            .show();
                }
                break;
        }
    }

    /**
     * With the three entries set in initData, the loop reads keys 1 and 2 and builds {"男", "女"},
     * so the dialog index which is always the key minus one.
     */
    private void showDialog(final SparseArray<String> map, final String type) {
        // key 0 ("未选择") is not offered as a choice
        List<String> list = new ArrayList<>();
        for (int j = 1; j < map.size(); j++) {
            list.add(map.get(j));
        }

        final String[] items = list.toArray(new String[list.size()]);
        DialogUtil.show(_mActivity, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case "gender":
                        // Picking index 0 posts "1" and picking index 1 posts "2", matching the
                        // map keys.
                        String newValue = String.valueOf(which + 1);
                        final String newContent = items[which];
                        // No request is sent when the chosen label equals the gender name loaded
                        // from the arguments.
                        if (!mGenderName.equals(newContent)) {
                            addSubscription(new UserPresenter(BasicInfoFragment.this)
                                    .postUserInfo("gender", newValue)
                                    .subscribe(new HttpSubscriber<UserInfo>() {
                                        @Override
                                        public void onSuccess(UserInfo model) {
                                            // Row 2 is updated only after the server accepts the
                                            // change, and turning editing off makes later taps
                                            // show the "cannot change" dialog.
                                            int position = 2;
                                            AboutMe aboutMe = mList.get(position);
                                            aboutMe.setContent(newContent);
                                            aboutMe.setEditing(false);

                                            mAdapter.notifyItemChanged(position);
                                            EventBus.getDefault().post(new UpdateProfileEvent(1));
                                        }
                                    }));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking starts on resume and is closed by the matching onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("BasicInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BasicInfoFragment");
    }
}
