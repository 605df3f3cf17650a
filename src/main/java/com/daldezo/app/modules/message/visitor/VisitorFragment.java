/*
 * Shows the members who visited the user's page in a three-column grid, with slot 0 linking to
 * self-promotion and an empty panel shown when there is nothing on page 1. The fragment calls
 * baseApi().visitor(page) itself, retrying on failure, and adds each result to mList, which the
 * adapter shares. More pages load only through the load-more row. A tap on a visitor branches on
 * their connection_icon string: it may clear a "new" mark, open the profile, or fetch the profile
 * and then show the match screen.
 */
package com.daldezo.app.modules.message.visitor;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.findfriend.bus.RemoveBlackedUserEvent;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.message.favorite.viewHolder.LoadMoreViewHolder;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.message.visitor.adapter.VisitorAdapter;
import com.daldezo.app.modules.message.visitor.model.Visitor;
import com.daldezo.app.modules.message.visitor.model.Visitors;
import com.daldezo.app.modules.spreadsetting.SpreadOfferFragment;
import com.daldezo.app.modules.spreadsetting.SpreadSettingFragment;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RetryWithDelay;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.SpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 访问者
 */
public class VisitorFragment extends BaseBackListFragment<Visitor> {

    @BindView(R.id.brand_des)
    TextView brandDes;
    @BindView(R.id.brand_self)
    FrameLayout brandSelf;
    @BindView(R.id.brand_root)
    LinearLayout brandRoot;
    @BindView(R.id.brand_avatar)
    ImageView brandAvatar;
    @BindView(R.id.brand_des2)
    TextView brandDes2;
    private VisitorAdapter mAdapter;
    /**
     * Because the field is static, every instance shares it. It holds the next page to request and
     * is post-incremented on each use.
     */
    private static volatile int mPage = 1;

    public static VisitorFragment newInstance() {
        return new VisitorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitor;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        setTitle(getString(R.string.message_visitor));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        brandDes.setText("访问过您个人页面的其他会员\n都将显示在这里");
        brandDes2.setText("没有任何访客\n不妨试试推广自己");
        brandAvatar.setColorFilter(UIUtil.getColor(R.color.normal_text));

        // Swipe-to-load-more is turned off, so further pages come only from taps on the load-more
        // row.
        mPullRecycler.enableLoadMore(false);
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity,
                RxSPManager.getInstance().getPreferenceAvatar().get(), brandAvatar);

        mRecyclerView.setPadding(UIUtil.dp2px(15), 0, 0, 0);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mAdapter = new VisitorAdapter(mList,
                UIUtil.getScreenWidth(_mActivity) - UIUtil.dp2px(15)*4);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder viewHolder) {
                if (viewHolder instanceof LoadMoreViewHolder) {
                    mPullRecycler.setSwipeRefreshing(true);
                    loadData(mPage++);
                } else {
                    // Slot 0 is the empty Visitor that onRefresh puts at the head of the list.
                    if (position == 0) {
                        gotoPPC();
                    } else {
                        Visitor visitor = mList.get(position);

                        UserPresenter userPresenter = new UserPresenter(VisitorFragment.this);
                        switch (visitor.getConnection_icon()) {
                            // The mark is cleared on the server and changed to liked_me locally,
                            // so a second tap takes the plain liked_me branch.
                            case "new_liked_me": //新的liked me
                                userPresenter.cancelNew(visitor.getUuid(), "liked_me");
                                visitor.setConnection_icon("liked_me");
                                UserInfoActivity.startMe(_mActivity, visitor.getUuid(), 4);
                                mAdapter.notifyItemChanged(position, visitor);
                                break;
                            case "liked_me": //仅仅liked me
                                UserInfoActivity.startMe(_mActivity, visitor.getUuid(), 4);
                                break;
                            case "new_matched": //新的配对
                                // The row becomes matched and its mark is cleared only after the
                                // profile fetch succeeds. If the fetch fails, the row stays
                                // new_matched and the next tap tries again.
                                addSubscription(userPresenter.getUserInfo(visitor.getUuid())
                                        .subscribe(new HttpSubscriber<PersonalInfo>() {
                                            @Override
                                            public void onSuccess(PersonalInfo model) {
                                                // The match screen takes a GuideCostUser, so the
                                                // fields it uses are copied over from the fetched
                                                // profile.
                                                GuideCostUser user = new GuideCostUser();
                                                user.setUuid(model.getUuid());
                                                user.setNickname(model.getNickname());
                                                user.setGender_name(model.getGender_name());
                                                user.setAge(model.getAge());
                                                user.setCertificate_icon(model.isCertification_icon());
                                                user.setAvatar(model.getAvatar());


                                                visitor.setConnection_icon("matched");
                                                mAdapter.notifyItemChanged(position, visitor);
                                                //配对取消红点
                                                userPresenter.cancelNew(visitor.getUuid(), "matched");
                                                start(MatchSuccessFragment.newInstance(user, MatchSuccessFragment.VISITOR));//配对成功
                                            }
                                        })
                                );
                                break;
                            default: //无符号
                                // The 4 and the position match what onBlackUser checks and
                                // removes, so a visitor blocked from their profile drops out of
                                // this grid.
                                UserInfoActivity.startMe(_mActivity, visitor.getUuid(), 4, position);
                        }
                    }
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // The grid has three columns. The 15dp spacing below and the width passed to the adapter
        // use the same 15dp gap.
        return new BaseGridLayoutManager(_mActivity, 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(UIUtil.dp2px(15));
    }

    @Override
    public void onRefresh(int action) {
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            // Every row is removed and the slot-0 placeholder is put back. mPage is reset, so page
            // 1 is requested and mPage is left at 2. Any other action does nothing here.
            mAdapter.notifyItemRangeRemoved(0, mList.size());
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.add(new Visitor());
            mAdapter.notifyItemInserted(0);
            mPage = 1;
            loadData(mPage++);
        }
    }

    private void loadData(int page) {
        // The request runs on the io scheduler, map takes the payload out of its Data wrapper, and
        // the result is delivered on the main thread so the list and views can be changed.
        addSubscription(baseApi().visitor(page)
                .retryWhen(new RetryWithDelay(100, 1000))//失败重试
                .subscribeOn(Schedulers.io())
                .map(new Func1<Data<Visitors>, Visitors>() {
                    @Override
                    public Visitors call(Data<Visitors> data) {
                        return data.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Visitors>() {
                    @Override
                    public void onSuccess(Visitors model) {
                        // Only the first page decides the empty panel, so a later empty page does
                        // not show it.
                        if (page == 1) {
                            brandRoot.setVisibility(model.getList().size() == 0 ? View.VISIBLE : View.GONE);
                        }

                        // When the list has three or more rows, its last row is removed before the
                        // new ones are added. With just the placeholder, size is 1, i is 0, and
                        // nothing is removed.
                        int i = mList.size() - 1;

                        if (i > 1) {
                            mAdapter.notifyItemRangeRemoved(mList.size() - 1, 1);
                            mList.remove(mList.size() - 1);
                        }
                        // Example: with only the placeholder, 12 visitors and a next_page of 2
                        // give a size of 14, so 13 rows are reported as inserted from index 1. A
                        // trailing empty Visitor is added only when next_page is not 0.
                        int start = mList.size();
                        mList.addAll(model.getList());

                        if (model.getNext_page() != 0) {
                            mList.add(new Visitor());
                        }
                        mAdapter.notifyMoreVisitorNextPage(model.getNext_page());
                        mAdapter.notifyItemRangeInserted(start, mList.size() - start);
                    }

                    @Override
                    public void onComplete() {
                        // The refresh indicator stops when the stream completes.
                        mPullRecycler.onRefreshCompleted();
                    }
                })
        );
    }

    @OnClick(R.id.brand_self)
    public void onClick() {
        gotoPPC();
    }

    private void gotoPPC() {
        // A stored PPC value of 0 opens the offer screen. Any other value opens the settings
        // screen. Slot 0 and the panel's frame both lead here.
        if ((int) RxSPManager.getInstance().getPreferencePPC().get() == 0) {
            start(SpreadOfferFragment.newInstance(), SINGLETASK);
        } else {
            start(SpreadSettingFragment.newInstance(), SINGLETASK);
        }
    }

    /**
     * 封杀后, 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackUser(RemoveBlackedUserEvent event) {
        // The event's position is the same index passed to startMe, so the row goes from mList and
        // the adapter together and the two stay in step.
        if(event.getFrom() == 4){
            mList.remove(event.getPosition());
            mAdapter.notifyItemRemoved(event.getPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's page start here and page end in onPause bracket the time spent on this screen.
        MobclickAgent.onPageStart("VisitorFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VisitorFragment");
    }
}
