/*
 * Shows a recharge screen as a three-column grid. A pull-to-refresh request fetches recharge
 * cards, and the response is flattened into mList as card items followed by one VIP gift row and
 * one upgrade info row. setupAdapter maps each item class to its view provider, and
 * getLayoutManager gives cards one column and every other row the full width. An optional tip from
 * the arguments fills a banner added to the root layout. The origin code from the arguments is
 * passed on to PayFragment when a card is tapped.
 */
package com.daldezo.app.modules.recharge;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.myquestion.child.adapter.QuestionDetailAdapter;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;
import com.daldezo.app.modules.recharge.model.Recharge;
import com.daldezo.app.modules.recharge.model.RechargeItems;
import com.daldezo.app.modules.recharge.model.UpgradeInfoModel;
import com.daldezo.app.modules.recharge.model.VipGiftListModel;
import com.daldezo.app.modules.recharge.viewholder.RechargeViewProvider;
import com.daldezo.app.modules.recharge.viewholder.UpgradeInfoViewProvider;
import com.daldezo.app.modules.recharge.viewholder.VipGiftViewProvider;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeFragment extends BaseBackListFragment<Recharge> {
    /**
     * Mixed list of Recharge, VipGiftListModel and UpgradeInfoModel objects; both the adapter and
     * the span lookup read it, so they always see the same rows.
     */
    protected List<Object> mList = new ArrayList<>();
    /**
     * Origin codes stored under FROM; the chosen one is passed on to PayFragment, and FROM_HOME
     * also triggers adjustToolBar in initData.
     */
    public static final int FROM_PROFILE = 0;
    public static final int FROM_HOME = 1;
    public static final int FROM_LIKE_U = 2;
    public static final int FROM_FAVORITE_U = 3;
    public static final int FROM_OTHER = 4;
    public static final int FROM_VIP_GIFT = 5;
    public static final int FROM_VIP_LEVEL = 6;

    private int mFrom;
    private static final String TAG = "RechargeFragment";
    private GeneralRecyclerViewAdapter adapter;
    /**
     * Banner inflated in initView and then filled or hidden in initData, so initView has to run
     * first.
     */
    private View tipView;
    private static final String FROM = "RechargeFragmentfrom";// 充值界面的来源
    private static final String TIP="RechargeFragmenttip";
    public RechargeFragment() {

    }

    public static RechargeFragment newInstance(int from,String tip) {
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        args.putString(TIP,tip);
        RechargeFragment fragment = new RechargeFragment();
        fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so mFrom is set before the card click listener and initData use it.
        mFrom = getArguments().getInt(FROM);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            // The toolbar is adjusted only when the host is MainActivity at position 0 and the
            // device runs API 21 or later.
            if (currentPosition == 0 && Build.VERSION.SDK_INT >= 21) {
                adjustToolBar();
            }
        }
        // The banner is added at child index 1 of the root, right after its first child; the cast
        // needs the root view to be a ViewGroup.
        tipView = View.inflate(_mActivity, R.layout.view_recharge_top_tip, null);
        ((ViewGroup)rootView).addView(tipView,1);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("充值");
        String tip = getArguments().getString(TIP);
        if(tip.equals("")){
            tipView.setVisibility(View.GONE);
        }else {
            // the first child of tipView is the tip TextView
            ((TextView)((ViewGroup)tipView).getChildAt(0)).setText(tip);
        }

        // FROM_HOME adjusts the toolbar whatever the host's position, unlike the check in
        // initView.
        if(mFrom==FROM_HOME){
            adjustToolBar();
        }
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        // The adapter is built over mList, which getRechargeCards later edits in place before
        // notifying the adapter.
        adapter = new GeneralRecyclerViewAdapter(mList);
        RechargeViewProvider rechargeViewProvider = new RechargeViewProvider();
        rechargeViewProvider.setOnRechargeClickListener(new RechargeViewProvider.OnRechargeClickListener() {
            @Override
            public void onRechargeClick(Recharge recharge) {
                start(PayFragment.newInstance(recharge, mFrom), SINGLETASK);
            }
        });
        // Each class put into mList needs a provider registered here; these three match the three
        // kinds of object getRechargeCards adds.
        adapter.register(Recharge.class, rechargeViewProvider);
        adapter.register(VipGiftListModel.class, new VipGiftViewProvider(this));
        adapter.register(UpgradeInfoModel.class, new UpgradeInfoViewProvider());
        return adapter;
    }

    @Override
    public void onRefresh(int action) {
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            getRechargeCards();
        }
    }

    private void getRechargeCards() {
        // The request runs on the IO scheduler and results arrive on the main thread, where mList
        // and the adapter are changed.
        addSubscription(baseApi().getRechargeCards("Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<RechargeItems>>(){
                    @Override
                    public void onSuccess(Data<RechargeItems> model) {
                        // If the data, the card items or the VIP list is null, the old rows are
                        // kept; the upgrade info is not checked.
                        if(model.getData() != null && model.getData().getItems() != null && model.getData().getVipList() != null ) {
                            int oldSize = mList.size();
                            mList.clear();
                            // Removal is reported with the old size before new rows are added, so
                            // the adapter's count and mList stay in step.
                            adapter.notifyItemRangeRemoved(0, oldSize);
                            mList.addAll(model.getData().getItems());
                            mList.add(new VipGiftListModel(model.getData().getVipList()));
                            mList.add(new UpgradeInfoModel(model.getData().getUpgrade_info()));
                            // Example: 6 cards give 6 card rows, one VIP gift row and one upgrade
                            // row, so 8 insertions starting at position 0.
                            adapter.notifyItemRangeInserted(0, mList.size());
                        }
                    }

                    @Override
                    public void onComplete() {
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                }));
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Three spans per row, matching the span count given to the item decoration.
        BaseGridLayoutManager baseGridLayoutManager = new BaseGridLayoutManager(_mActivity, 3);
        baseGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Cards take one span and every other item all three. With 6 cards, positions 0 to
                // 5 form two rows of three, and positions 6 and 7 each fill a row. Positions past
                // the end of mList default to one span.
                if (mList.size() > position) {
                    Object model = mList.get(position);
                    if (!(model instanceof Recharge)) {
                        return 3;
                    }
                }
                return 1;
            }
        });

        return baseGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RechargeSpaceItemDecorationBasedOnViewType(3, UIUtil.dp2px(16.0F), true);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionDetailModel> list = new ArrayList<QuestionDetailModel>();
        BaseListAdapter mAdapter = new QuestionDetailAdapter(list);
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计界面打开
        MobclickAgent.onPageStart( TAG ); //手动统计页面("RechargeFragment"为页面名称，可自定义)
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page started in onResume; both calls use the same TAG so the analytics library
        // can pair them.
        MobclickAgent.onPageEnd( TAG );
    }
}
