/*
 * Shows the user's bills page by page, under a header with the balance and a recharge entry.
 * onRefresh resets the list on pull-to-refresh and requests page mPage. Each response updates the
 * balance and appends its bills as SectionData, or one empty Bill placeholder. Load-more stays on
 * only while the server reports a next page. EventBus handlers open the recharge page for the
 * adapter's Recharge event. On UpdateBalance they both reload from page 1 and set the balance from
 * preferences.
 */
package com.daldezo.app.modules.mine.bill;

import android.os.Bundle;
import android.view.View;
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
import com.daldezo.app.modules.mine.bill.bus.Recharge;
import com.daldezo.app.modules.mine.bill.bus.Service;
import com.daldezo.app.modules.mine.bill.model.Bill;
import com.daldezo.app.modules.mine.bill.model.Bills;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillFragment extends BaseBackListFragment<SectionData<Bill>> {

    private BillAdapter mAdapter;

    /**
     * Next page to request; set to 1 on pull-to-refresh.
     */
    private int mPage;
    private static final String TAG = "BillFragment";
    @BindView(R.id.bill_header_img)
    ImageView billHeaderImg;
    @BindView(R.id.bill_header_balance)
    TextView billHeaderBalance;
    @BindView(R.id.linearlayout_recharge)
    LinearLayout linearlayoutRecharge;

    public static BillFragment newInstance() {
        Bundle args = new Bundle();
        BillFragment fragment = new BillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The adapter is kept in a field so onRefresh can send a notify call for each change it
        // makes to mList.
        mAdapter = new BillAdapter(mList);
        return mAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        ButterKnife.bind(this, rootView);
        setTitleDeviderLineVisiable(false);


        // The header avatar is read from preferences and loaded once, when the view is set up.
        ImageLoader.getInstance().loadCircleImageUrl(
                getContext(),
                RxSPManager
                        .getInstance()
                        .getPreferenceAvatar()
                        .get(),
                billHeaderImg
        );
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("今日账单");
    }

    @OnClick(R.id.linearlayout_recharge)
    public void onClick(View view) {
        // Opens the same page as the Recharge event handler, passing 4 and an empty string to
        // RechargeFragment.newInstance.
        start(RechargeFragment.newInstance(4,""),SINGLETASK);
    }

    @Override
    public void onRefresh(int action) {

        // Pull-to-refresh empties the list and notifies the adapter before the request, so the old
        // rows are gone even if the request then fails.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH){
            mList.clear();
            mPage = 1;
            mAdapter.notifyDataSetChanged();
        }

        // Requests the current page; mPage is advanced only when it arrives, so a successful
        // refresh fetches page 1 and then sets it to 2, and a failed page is requested again.
        final int page = mPage;
        addSubscription(baseApi().getBill(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<Bills>>() {
                    @Override
                    public void onSuccess(Data<Bills> model) {
                        mPage = page + 1;
                        // Every response, including later pages, overwrites the header balance.
                        billHeaderBalance.setText("账户剩余： "+model.getData().getBalance()+"趣币");

                        // Read before appending so the inserted range starts at the first new row;
                        // with 20 rows and 10 new bills this notifies (20, 10).
                        int positionStart = mList.size();

                        List<Bill> billList = model.getData().getList();

                        int nextPage = model.getData().getNext_page();

                        if (billList.size() > 0) {
                            for (Bill bill : billList) {
                                mList.add(new SectionData<>(bill));
                            }
                            mAdapter.notifyItemRangeInserted(positionStart, billList.size());
                        } else {
                            // An empty page adds one Bill with no created_at, which BillAdapter
                            // shows as its none message; this also happens for an empty later
                            // page, after the existing rows.
                            mList.add(new SectionData<Bill>(new Bill()));
                            mAdapter.notifyItemInserted(positionStart);
                        }

                        // A next_page of 0 turns load-more off; any other value keeps it on.
                        mPullRecycler.enableLoadMore(nextPage != 0);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh indicator once the request completes.
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }

    /**
     * No threadMode is given, so this runs on the posting thread, which for BillAdapter's button
     * is the click's main thread.
     */
    @Subscribe
    public void recharge(Recharge event){
        start(RechargeFragment.newInstance(4, ""), SINGLETASK);
    }

    @Subscribe
    public void service(Service event){
    }

    /**
     * Both this and updateBalance subscribe to UpdateBalance. One post therefore sets the header
     * from the stored balance and reloads from page 1, and the reload's response overwrites that
     * text when it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateBalance event){
        onRefresh(PullRecycler.ACTION_PULL_TO_REFRESH);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBalance(UpdateBalance event){
        billHeaderBalance.setText("账户剩余： "+RxSPManager.getInstance().getPreferenceBalance().get()+"趣币");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("BillFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BillFragment");
    }
}
