/*
 * Shows two lists in one pull-to-refresh recycler, the favorite list and a paged favoriteMe list,
 * plus an empty-state panel when the adapter reports it has nothing to show. A refresh action asks
 * the presenter for both lists at once; the presenter calls back initFavorite, then onInitSuccess,
 * then onRefreshComplete. Further favoriteMe pages load only when the user taps the load-more row.
 * Taps on user rows open a profile or, for a fresh match, fetch the profile, mark the match as
 * seen locally and on the server, and open a match-success screen.
 */
package com.daldezo.app.modules.message.favorite.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackTwoListFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.findfriend.bus.RemoveBlackedUserEvent;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.message.favorite.adapter.FavoriteAdapter;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeList;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeOne;
import com.daldezo.app.modules.message.favorite.model.FavoriteOne;
import com.daldezo.app.modules.message.favorite.presenter.FavoritePresenter;
import com.daldezo.app.modules.message.favorite.viewHolder.EmptyViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.LoadMoreViewHolder;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.spreadsetting.SpreadOfferFragment;
import com.daldezo.app.modules.spreadsetting.SpreadSettingFragment;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 谁最爱我
 */

public class FavoriteFragment extends BaseBackTwoListFragment<FavoriteAdapter>
        implements IFavoriteView {
    /**
     * Number of the last favoriteMe page requested. It is incremented before every request, so
     * after a pull-to-refresh resets it to 0 the first request asks for page 1.
     */
    private int mPage;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        setTitle(R.string.message_favorite);
        // The presenter is created here so that it exists before any refresh or click can use it.
        mPresenter = new FavoritePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        brandDes.setText("被你加为最爱的、把你加为最\n爱的会员都将显示在这里");
        brandDes2.setText("没有任何最爱\n不妨试试推广自己");
        // With auto load-more off, further pages come only from tapping the load-more row in the
        // click listener below.
        mPullRecycler.enableLoadMore(false);//禁止自动加载更多
        brandAvatar.setColorFilter(UIUtil.getColor(R.color.normal_text));
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, RxSPManager
                .getInstance().getPreferenceAvatar().get(), brandAvatar);//加载图片
        // This 15 dp left padding is one of the four 15 dp margins subtracted from the item width
        // in setUpAdapter.
        mRecyclerView.setPadding(UIUtil.dp2px(15), 0, 0, 0);
    }

    @Override
    public void onRefresh(int action) {
        // 1: pull to refresh
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            mAdapter.clearData();
            mPage = 0;
        }
        mPresenter.loadData(++mPage);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // Item width is the screen width minus four 15 dp margins; on a 1080 px screen at density
        // 3 that is 1080 - 45 * 4 = 900 px.
        mAdapter = new FavoriteAdapter(mList,
                UIUtil.getScreenWidth(_mActivity) - UIUtil.dp2px(15) * 4);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder viewHolder) {
                // Empty rows ignore taps; load-more rows fetch the next favoriteMe page; user rows
                // are resolved to the first or second list by position.
                if (viewHolder instanceof LoadMoreViewHolder) {
                    mPresenter.loadFavoriteMeData(++mPage);//加载更多
                } else if (!(viewHolder instanceof EmptyViewHolder)) {
                    if (mAdapter.isInstanceOfFirstList(position)) {
                        FavoriteOne people = mAdapter.getItemInFirst(position);
                        startUserInfoActivity(people.getUuid(), position);
                    } else if (mAdapter.isInstanceOfSecondList(position)) {
                        final FavoriteMeOne people = mAdapter.getItemInSecond(position);
                        String connectionIcon = people.getConnection_icon();
                        // Three cases by connection status: "matched" opens the profile at this
                        // position, "new_matched" starts the match-success flow, and any other
                        // value opens the profile with position 0.
                        if (!connectionIcon.equals("matched")) {
                            if (connectionIcon.equals("new_matched")) {
                                // The profile is fetched first because the match-success screen is
                                // built from a GuideCostUser filled from the full PersonalInfo,
                                // not from the list entry.
                                addSubscription(new UserPresenter(FavoriteFragment.this)
                                        .getUserInfo(people.getUuid())
                                        .subscribe(new HttpSubscriber<PersonalInfo>() {
                                            @Override
                                            public void onSuccess(PersonalInfo model) {
                                                GuideCostUser user = new GuideCostUser();
                                                user.setUuid(model.getUuid());
                                                user.setNickname(model.getNickname());
                                                user.setGender_name(model.getGender_name());
                                                user.setAge(model.getAge());
                                                user.setCertificate_icon(model.isCertification_icon());
                                                user.setAvatar(model.getAvatar());
                                                // The status is changed before the row is refreshed
                                                // so that the redrawn row shows the match as seen
                                                // and a second tap takes the "matched" branch.
                                                people.setConnection_icon("matched");
                                                // Uses the position from tap time, not the holder's
                                                // position when the response arrives.
                                                mAdapter.notifyItemChangedInSecond(position,
                                                        people);//刷新本地
                                                // The server is told only after the local row has
                                                // changed; cancelNew just logs its result.
                                                mPresenter.cancelNew(people.getUuid(), "matched");//保存服务器
                                                start(MatchSuccessFragment.newInstance(user, MatchSuccessFragment.FAVORITE));
                                            }
                                        }));
                            } else {
                                startUserInfoActivity(people.getUuid(), 0);
                            }
                        } else {
                            startUserInfoActivity(people.getUuid(), position);
                        }
                    }

                }
            }
        });
        return mAdapter;
    }


    @Override
    public void initFavorite(List<FavoriteOne> data) {
        mAdapter.initFavorite(data);
    }

    @Override
    public void onInitSuccess(FavoriteMeList model) {
        // The favorite list data was already handed over through initFavorite inside the
        // presenter's zip, so here it is only redrawn before the favoriteMe page is added and the
        // empty-state panel is toggled.
        mAdapter.notifyFavoriteList();
        notifyFavoriteMeList(model);
        brandRoot.setVisibility(mAdapter.isNone() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        mPullRecycler.onRefreshCompleted();
    }

    @Override
    public void setSwipeRefreshing(boolean refreshing) {
        mPullRecycler.setSwipeRefreshing(refreshing);
    }

    @Override
    public void notifyFavoriteMeList(FavoriteMeList data) {
        mAdapter.notifyFavoriteMeList(data);
    }

    public void startUserInfoActivity(String uuid, int position) {
        // Passes 2 as the source value, the same value onBlackUser checks in
        // RemoveBlackedUserEvent.getFrom().
        UserInfoActivity.startMe(_mActivity, uuid, 2, position);
    }

    @OnClick({R.id.brand_self})
    public void onClick() {
        // A stored PPC value of 0 opens the promotion offer screen; any other value opens the
        // promotion settings screen, both started as SINGLETASK.
        if (RxSPManager.getInstance().getPreferencePPC().get() == 0) {
            start(SpreadOfferFragment.newInstance(), SINGLETASK);
        } else {
            start(SpreadSettingFragment.newInstance(), SINGLETASK);
        }
    }

    /**
     * 黑名单用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackUser(RemoveBlackedUserEvent event) {
        // Only events whose source is 2 trigger a refresh of this screen; EventBus delivers the
        // event on the main thread.
        if (event.getFrom() == 2) {
            mPullRecycler.setRefreshing();
        }
    }

    /**
     * These fields are filled by FavoriteFragment_ViewBinding when ButterKnife.bind runs in
     * initView, and set back to null on unbind.
     */
    @BindView(R.id.brand_des)
    TextView brandDes;
    @BindView(R.id.brand_self)
    FrameLayout brandSelf;
    @BindView(R.id.brand_des2)
    TextView brandDes2;
    @BindView(R.id.brand_root)
    LinearLayout brandRoot;
    @BindView(R.id.brand_avatar)
    ImageView brandAvatar;

    private FavoritePresenter mPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: every onPageStart here is paired with onPageEnd in onPause under
        // the same page name.
        MobclickAgent.onPageStart("FavoriteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FavoriteFragment");
    }
}
