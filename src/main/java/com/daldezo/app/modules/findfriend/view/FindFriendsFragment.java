/*
 * Runs the find-friends page: a three-column grid of friends loaded page by page from
 * baseApi().findFriend, with top-bar buttons for filtering, "勾搭" and promotion. onRefresh picks
 * the page, either 1 on pull-to-refresh or the shared static mPage, and findFriend requests it. On
 * success findFriend replaces or appends to mList, switches between the grid and the empty-state
 * views, sets the right menu's visibility and advances mPage. EventBus handlers remove blocked
 * users, restart loading, scroll to top and, after a 300 ms delay, show a one-time highlight
 * guide. RxSPManager preferences and a Realm badge model decide whether the promotion tip, the red
 * dot and the guide appear.
 */
package com.daldezo.app.modules.findfriend.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseErrorListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.event.TabSelectedEvent;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.modules.findfriend.adapter.FriendAdapter;
import com.daldezo.app.modules.findfriend.bus.GuideFindFriendsShow;
import com.daldezo.app.modules.findfriend.bus.RemoveBlackedUserEvent;
import com.daldezo.app.modules.findfriend.bus.UpdateFindFriend;
import com.daldezo.app.modules.findfriend.child.friendfilter.FilterFriendsFragment;
import com.daldezo.app.modules.findfriend.child.gangup.GangUpFragment;
import com.daldezo.app.modules.findfriend.guidecallback.OnCertificationBottomPosCallBack;
import com.daldezo.app.modules.findfriend.guidecallback.OnLikeYouBottomPosCallBack;
import com.daldezo.app.modules.findfriend.guidecallback.OnOnlineBottomPosCallBack;
import com.daldezo.app.modules.findfriend.model.Friend;
import com.daldezo.app.modules.findfriend.model.Friends;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.NotiFindfriendFragmentToStartBlackListFragment;
import com.daldezo.app.modules.mine.shieldcontacts.view.ShieldContactsFragment;
import com.daldezo.app.modules.spreadsetting.SpreadOfferFragment;
import com.daldezo.app.modules.spreadsetting.SpreadSettingFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.SpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 找朋友 主页面
 */
public class FindFriendsFragment extends BaseErrorListFragment<Friend> implements View.OnClickListener, IFindFriendView {
    private static final String TAG = "FindFriendsFragment";
    @BindView(R.id.left_menu)
    TextView         leftMenu;
    @BindView(R.id.textView_title)
    TextView         title;
    @BindView(R.id.right_menu)
    TextView         rightMenu;
    @BindView(R.id.right_menu_dot)
    TextView         rightMenuDot;
    @BindView(R.id.friend_promoted)
    TextView         promoted;
    @BindView(R.id.findfriend_none)
    TextView         none;
    @BindView(R.id.findfriend_dictum)
    LinearLayout     mDictum;
    /**
     * Static, so every instance shares it. It holds the next page to request, and both a
     * pull-to-refresh and onDestroyView reset it to 1.
     */
    private static volatile int mPage   = 1;
    /**
     * Built only in isShowGuide; onBackPressedSupport dismisses it while it is showing.
     */
    private HighLight  highLight;
    /**
     * Created in setUpAdapter; findFriend and onBlackUser send it fine-grained change
     * notifications for mList.
     */
    private FriendAdapter mAdapter;

    public static FindFriendsFragment newInstance() {
        Bundle args = new Bundle();
        FindFriendsFragment fragment = new FindFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_friend;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        leftMenu.setOnClickListener(this);
        rightMenu.setOnClickListener(this);
        promoted.setOnClickListener(this);
        showError(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A non-null bundle means the fragment is being restored, so MainActivity resets the
        // container height for index 1, the same index this class's tab checks use.
        if (savedInstanceState != null) {
            //找朋友
            ((MainActivity) _mActivity).resetFragmentContainerHeight(1);
        }
        leftMenu.setText("筛选");
        title.setText("找朋友");
        rightMenu.setText("勾搭");
        // The red dot stays visible only while the badge flag is set; clicking rightMenu clears
        // that flag.
        if (!AndroidUtil.getBadgeModelAndCreateIfNeeded().getFirstShowRedDotOnSeduce()) {
            rightMenuDot.setVisibility(View.GONE);
        }

        // This 15dp left padding works together with the 15dp SpaceItemDecoration to space the
        // grid.
        mRecyclerView.setPadding(UIUtil.dp2px(15), 0, 0, 0);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The width passed to the adapter is the screen width minus four 15dp gaps. For example, a
        // 1080 px screen at 3x density gives 1080 − 4×45 = 900 px.
        mAdapter = new FriendAdapter(mList, UIUtil.getScreenWidth(_mActivity) - UIUtil.dp2px(15) * 4);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder viewHolder) {
                // Positions outside mList are ignored. The source value 5 and the position passed
                // here are the same values onBlackUser checks and uses when it removes a row.
                if (position >= 0 && position < mList.size()) {
                    Friend friend = mList.get(position);
                    //查看详情
                    UserInfoActivity.startMe(_mActivity,friend.getUuid(),5,position);
                }
            }
        });


        return mAdapter;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // The grid has three columns, with slowed scrolling.
        BaseGridLayoutManager baseGridLayoutManager = new BaseGridLayoutManager(_mActivity, 3);
        baseGridLayoutManager.setSpeedSlow();
        return baseGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(UIUtil.dp2px(15));
    }

    @Override
    public void onRefresh(int action) {
        // Only a pull-to-refresh restarts at page 1. A load-more request uses whatever mPage the
        // last successful response left.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            mPage = 1;

            // When the PPC preference is 0, the promotion tip appears at most once, because its
            // preference flag is set to false right after it is shown. Any other PPC value hides
            // the tip.
            if (RxSPManager.getInstance().getPreferencePPC().get() == 0) {
                //推广按钮显示帮助提示
                if (RxSPManager.getInstance().getmPreferenceIsShowFindFriendTopTip().get()) {
                    promoted.setVisibility(View.VISIBLE);
                    RxSPManager.getInstance().getmPreferenceIsShowFindFriendTopTip().set(false);
                }
            } else {
                promoted.setVisibility(View.GONE);
            }
        }
        // Sends the current page; mPage is advanced only when that page arrives. A successful
        // refresh sends page 1 and leaves mPage at 2 for the next load.
        findFriend(mPage);
    }

    /**
     * The request runs on the io scheduler, unwraps Data to Friends, and delivers results on the
     * main thread, where all the view updates below happen.
     */
    private void findFriend(final int page) {
        addSubscription(baseApi().findFriend(page)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Data<Friends>, Friends>() {
                    @Override
                    public Friends call(Data<Friends> friendData) {
                        return friendData.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Friends>() {
                    @Override
                    public void onSuccess(Friends model) {
                        // mPage is set from the requested page instead of being incremented, so
                        // the value depends only on which page arrived.
                        mPage = page + 1;
                        // Load-more is enabled only while the server reports a next_page other
                        // than 0.
                        mPullRecycler.enableLoadMore(model.getNext_page() != 0);
                        //筛选出来显示朋友的数量小于10,隐藏右上角按钮
                        if ((page == 1 ? 0 : mList.size()) + model.getList().size() < 10) {
                            rightMenu.setVisibility(View.INVISIBLE);
                            rightMenuDot.setVisibility(View.GONE);
                        } else {
                            rightMenu.setVisibility(View.VISIBLE);

                            if (AndroidUtil.getBadgeModelAndCreateIfNeeded().getFirstShowRedDotOnSeduce()) {
                                rightMenuDot.setVisibility(View.VISIBLE);
                            }
                        }

                        // The total is 0 only when the incoming list is empty and, for later
                        // pages, mList is also empty. In that case the grid is hidden and the
                        // "none" text and the dictum are shown.
                        if ((page == 1 ? 0 : mList.size()) + model.getList().size() == 0) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                            mDictum.setVisibility(View.VISIBLE);
                        } else {
                            // For page 1 the old rows are removed first and the new ones are
                            // inserted at 0. Later pages are inserted at the end; for example, 30
                            // existing rows plus 30 new ones gives an insert at 30 with a count of
                            // 30.
                            int startIndex = mList.size();
                            Logger.d(TAG, startIndex + "");
                            if (page == 1) {
                                startIndex = 0;
                                int removedCount = mList.size();
                                mList.clear();
                                mAdapter.notifyItemRangeRemoved(0, removedCount);
                            }
                            mList.addAll(model.getList());
                            mAdapter.notifyItemRangeInserted(startIndex, model.getList().size());

                            mRecyclerView.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            mDictum.setVisibility(View.GONE);
                        }
                        // Clears any error view left by an earlier failed load.
                        showError(false);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        // A server failure is handled exactly like a lost connection.
                        onDisconnect();
                    }

                    @Override
                    public void onDisconnect() {
                        // Hides the grid and right menu and shows the error view. mList is left as
                        // it is.
                        rightMenu.setVisibility(View.INVISIBLE);
                        showError(true);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull recycler's refreshing state.
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }

    /**
     * The guide runs only while its preference flag is true and more than 10 friends are loaded.
     * It chains five highlights: rightMenu, then four views carried by the event. It is shown, and
     * the flag cleared, only when MainActivity's current position is 1; otherwise the flag stays
     * true and a later GuideFindFriendsShow event can try again.
     */
    private void isShowGuide(final GuideFindFriendsShow GuideLookInfo) {
        if (RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().get() && mList.size() > 10) {

            highLight = new HighLight(getActivity())
                    .addHighLight(rightMenu
                            , R.layout.guide_findfriends_seduce, new OnLeftPosCallback(-UIUtil.dp2px(30)), new RectLightShape())//左
                    .addHighLight(GuideLookInfo.getGuideLookInfo()
                            , R.layout.guide_findfriends_lookinfo, new OnBottomPosCallback(), new CircleLightShape())//底部
                    .addHighLight(GuideLookInfo.getGuideLikeU()
                            , R.layout.guide_findfriends_likeyou, new OnLikeYouBottomPosCallBack(_mActivity), new CircleLightShape())//底部
                    .addHighLight(GuideLookInfo.getGuideOnline()
                            , R.layout.guide_findfriends_online, new OnOnlineBottomPosCallBack(_mActivity), new CircleLightShape())//底部
                    .addHighLight(GuideLookInfo.getGuideCertification()
                            , R.layout.guide_findfriends_certification, new OnCertificationBottomPosCallBack(_mActivity), new CircleLightShape());//底部
            if (((MainActivity) _mActivity).getCurrentPosition() == 1) {
                highLight.show();
                RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().set(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == leftMenu) {
            start(FilterFriendsFragment.newInstance());
        } else if (view == rightMenu) {
            if (AndroidUtil.getBadgeModelAndCreateIfNeeded().getFirstShowRedDotOnSeduce()) {
                // A default Realm is opened for a single transaction and closed right after. The
                // flag is set to false on the managed copy returned by copyToRealmOrUpdate, so the
                // change is stored inside the transaction.
                Realm defaultRealm = Realm.getDefaultInstance();
                defaultRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
                        realm.copyToRealmOrUpdate(badgeModel).setFirstShowRedDotOnSeduce(false);
                    }
                });
                defaultRealm.close();

                rightMenuDot.setVisibility(View.GONE);
            }

            start(GangUpFragment.newInstance());
        } else if (view == promoted) {
            if (RxSPManager.getInstance().getPreferencePPC().get()==0) {
                start(SpreadOfferFragment.newInstance(), SINGLETASK);

            } else {
                start(SpreadSettingFragment.newInstance());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPage = 1;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (highLight != null && highLight.isShowing()) {
            highLight.remove();
        }

        return super.onBackPressedSupport();
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        if (event.position == 1) {
            mPullRecycler.scrollToTop();
        }
    }

    //将被拉黑的用户从列表中移除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackUser(RemoveBlackedUserEvent event) {
        // Only events with source 5, the value the item click passes to UserInfoActivity, are
        // handled. The row at the event's position is removed and only that item is notified.
        if (event.getFrom() == 5) {
            mList.remove(event.getPosition());
            mAdapter.notifyItemRemoved(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateFindFriend event) {
        // Reuses the retry path to put the list back into refreshing.
        retryConnectToInternet();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuideFindFriendShow(final GuideFindFriendsShow guideFindFriendsShow) {
        // Waits 300 ms on the UI handler, then checks and builds the guide with the views carried
        // by the event.
        UIUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowGuide(guideFindFriendsShow);
            }
        }, 300);
    }

    @Override
    public void retryConnectToInternet() {
        // Starts loading again by putting the pull recycler into its refreshing state.
        mPullRecycler.setRefreshing();
    }

    @Override
    public void onSupportVisible() {
        Logger.d(TAG, "onSupportVisible");
        // Every time this page becomes visible, it posts an event that keeps the bottom bar shown.
        EventBus.getDefault().post(new HideBottomBarEvent(false));
        super.onSupportVisible();
    }

    //跳到黑名单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toBlackListFragment(NotiFindfriendFragmentToStartBlackListFragment event) {
        start(ShieldContactsFragment.newInstance(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here under TAG and ends in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
