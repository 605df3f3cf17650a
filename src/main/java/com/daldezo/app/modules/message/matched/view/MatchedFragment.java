/*
 * Shows two sections in one list, people matched with the current user and people who liked them,
 * with an empty-state panel that links to self-promotion. MatchedPresenter does the loading. On
 * each refresh it is asked for the next page of both sections and answers through initMatched and
 * onInitSuccess, or through notifyMatchedData and notifyLikeMeData. A load-more row moves only its
 * own section's page counter. Tapping a person clears their "new" mark before their profile opens,
 * and both EventBus events only restart the pull-to-refresh.
 */
package com.daldezo.app.modules.message.matched.view;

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
import com.daldezo.app.modules.findfriend.bus.RemoveBlackedUserEvent;
import com.daldezo.app.modules.message.favorite.viewHolder.EmptyViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.LoadMoreViewHolder;
import com.daldezo.app.modules.message.matched.adapter.MatchedAdapter;
import com.daldezo.app.modules.message.matched.bus.UpdateData;
import com.daldezo.app.modules.message.matched.model.LikedMeList;
import com.daldezo.app.modules.message.matched.model.LikedMeOne;
import com.daldezo.app.modules.message.matched.model.MatchedList;
import com.daldezo.app.modules.message.matched.model.MatchedOne;
import com.daldezo.app.modules.message.matched.presenter.MatchedPresenter;
import com.daldezo.app.modules.spreadsetting.SpreadOfferFragment;
import com.daldezo.app.modules.spreadsetting.SpreadSettingFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配对 & 喜欢我的
 */
public class MatchedFragment extends BaseBackTwoListFragment<MatchedAdapter> implements IMatchedView {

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
    private MatchedPresenter mPresenter;
    /**
     * Each counter holds the last page asked for in its section, and the code pre-increments it
     * before each request, so after a reset to 0 the next request asks for page 1.
     */
    private int mMatchPage;
    private int mLikePage;

    public static MatchedFragment newInstance() {
        return new MatchedFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_likes;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(getString(R.string.message_matched));
        ButterKnife.bind(this, rootView);
        // The click handler and onRefresh both call the presenter, and it needs this fragment as
        // its view, so it is created right after binding.
        mPresenter = new MatchedPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        brandDes.setText("与您互相喜欢的会员都将显示在这里\n配对后可以开始聊天");
        brandDes2.setText("没有任何配对\n不妨试试推广自己");

        // The activity is the image loader's context, so the avatar is tinted and loaded only when
        // it is set.
        if(_mActivity != null){
            brandAvatar.setColorFilter(UIUtil.getColor(R.color.normal_text));
            ImageLoader.getInstance().loadCircleImageUrl(_mActivity,
                    RxSPManager.getInstance().getPreferenceAvatar().get(), brandAvatar);
        }

        // This 15dp left padding is one of the four 15dp gaps taken off the screen width in
        // setUpAdapter.
        mRecyclerView.setPadding(UIUtil.dp2px(15), 0, 0, 0);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // Example of the width passed to the adapter: on a 1080px screen at density 3, dp2px(15)
        // is 45, so the value is 1080 - 45*4 = 900px.
        mAdapter = new MatchedAdapter(mList,
                UIUtil.getScreenWidth(_mActivity) - UIUtil.dp2px(15)*4);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder viewHolder) {
                // A row is a load-more footer, an empty placeholder that does nothing on tap, or a
                // person.
                if (viewHolder instanceof LoadMoreViewHolder) {
                    // The footer's position picks which counter moves. If the matched page is 1, a
                    // tap on its footer asks for matched page 2 and the liked-me page stays the
                    // same.
                    if (mAdapter.isInstanceOfFirstList(position)) {
                        mPresenter.loadMatchedData(++mMatchPage);
                    } else {
                        mPresenter.loadLikeMeData(++mLikePage);
                    }
                } else if(viewHolder instanceof EmptyViewHolder){

                } else {
                    // The model is marked OLD and the row redrawn before the server call, so the
                    // red dot goes away at once. The string passed to cancelNew names the section.
                    if (mAdapter.isInstanceOfFirstList(position)) {
                        MatchedOne people = mAdapter.getItemInFirst(position);
                        people.setIs_new(MatchedOne.OLD);
                        mAdapter.notifyItemChangedInFirst(position, people);
                        //消除红点
                        mPresenter.cancelNew(people.getUuid(), "matched");
                        startUserInfoActivity(people.getUuid(), position);
                    } else if (mAdapter.isInstanceOfSecondList(position)) {
                        LikedMeOne people = mAdapter.getItemInSecond(position);
                        people.setIs_new(LikedMeOne.OLD);
                        mAdapter.notifyItemChangedInSecond(position, people);
                        mPresenter.cancelNew(people.getUuid(), "liked_me");
                        startUserInfoActivity(people.getUuid(), 0);
                    }
                }
            }
        });
        return mAdapter;
    }

    private void startUserInfoActivity(String uuid, int position) {
        // The 1 passed here is the same value onBlackUser checks in event.getFrom().
        UserInfoActivity.startMe(_mActivity, uuid, 1, position);
    }

    @Override
    public void onRefresh(int action) {
        // Only a pull-to-refresh clears the rows and resets both counters, so it then requests
        // page 1 of each. Any other action keeps the rows and asks for the next page of both
        // sections.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            mAdapter.clearData();
            mMatchPage = 0;
            mLikePage = 0;
        }
        mPresenter.loadData(++mMatchPage, ++mLikePage);
    }

    @Override
    public void initMatched(MatchedList data) {
        // The matched data is stored here and only shown when onInitSuccess calls
        // firstNotifyMatchedList.
        mAdapter.initMatchedList(data);
    }

    @Override
    public void onInitSuccess(LikedMeList model) {
        // The matched section is shown first and the liked-me list second, so isNone sees both
        // before it picks the panel's visibility.
        mAdapter.firstNotifyMatchedList();
        mAdapter.notifyLikeMeList(model);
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
    public void notifyLikeMeData(LikedMeList data) {
        mAdapter.notifyLikeMeList(data);
    }

    @Override
    public void notifyMatchedData(MatchedList data) {
        mAdapter.notifyMoreMatchedList(data);
    }

    @OnClick(R.id.brand_self)
    public void onClick() {
        // A stored PPC value of 0 opens the offer screen. Any other value opens the settings
        // screen.
        if ((int) RxSPManager.getInstance().getPreferencePPC().get() == 0) {
            start(SpreadOfferFragment.newInstance(), SINGLETASK);
        } else {
            start(SpreadSettingFragment.newInstance(), SINGLETASK);
        }
    }

    /**
     * No thread mode is set, so EventBus runs this on the thread that posts UpdateData.
     */
    @Subscribe
    public void refreshData(UpdateData updateData) {
        mPullRecycler.setRefreshing();
    }

    /**
     * 封杀后, 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackUser(RemoveBlackedUserEvent event) {
        // Only block events that carry 1 as their source reload this list.
        if(event.getFrom() == 1){
            mPullRecycler.setRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's page start here and page end in onPause bracket the time spent on this screen.
        MobclickAgent.onPageStart("MatchedFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchedFragment");
    }
}
