/*
 * Shows the simple shop gifts from the server as a four-column grid under a full-width text
 * header, and opens the gift-sending screen when a gift is tapped. newInstance stores the
 * recipient's uuid, nickname, avatar and a return flag in the arguments, and initData copies them
 * into fields that the click handler later passes on. A pull-to-refresh action, which
 * retryConnectToInternet also triggers, calls getSimpleGifts. Its success handler rebuilds mList
 * as the header string followed by the gifts. The adapter picks a view provider by each item's
 * class, and both the span lookup and the click handler depend on the header sitting at position
 * 0.
 */
package com.daldezo.app.modules.mine.mygift.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseErrorListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.model.mygift.GiftShop;
import com.daldezo.app.modules.mine.mygift.SendGiftFragment;
import com.daldezo.app.modules.mine.mygift.viewholder.ShopGiftHeaderViewProvider;
import com.daldezo.app.modules.mine.mygift.viewholder.SimpleShopGiftNormalViewProvider;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.decoration.GiftShopSpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpleGiftsFragment extends BaseErrorListFragment {

    private static final String TAG = "SimpleGiftsFragment";

    /**
     * Argument keys are prefixed with TAG so they stay distinct within the Bundle; newInstance
     * writes under these keys and initData reads under the same ones.
     */
    private static final String UUID = TAG + "uuid";
    private static final String NICKNAME = TAG + "nickname";
    private static final String AVATAR = TAG + "avatar";
    private static final String IS_RETURN = TAG + "is_return";

    private String mUuid;
    private String mNickName;
    private String mAvatar;
    private boolean mIs_return;
    /**
     * Gifts from the last successful fetch, kept apart from mList so the click handler can pass
     * only the gifts, without the header, to the send screen; it is null until a fetch succeeds.
     */
    private List<GiftShop> giftList;

    public static SimpleGiftsFragment newInstance(String uuid, String nickName, String avatar, boolean is_return) {
        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(NICKNAME, nickName);
        args.putString(AVATAR, avatar);
        args.putBoolean(IS_RETURN, is_return);
        SimpleGiftsFragment fragment = new SimpleGiftsFragment();
        // Picks the enhanced recycler view type; later code in this class uses
        // enhancedRecyclerView to turn off paging and to end the refresh.
        fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Backing list shared with the adapter: index 0 holds the header String and the GiftShop items
     * follow it, which lets the adapter choose a view provider by each element's class.
     */
    protected List<Object> mList = new ArrayList<>();
    private GeneralRecyclerViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The whole gift list arrives in one response, so paging is turned off and only
        // pull-to-refresh reloads.
        enhancedRecyclerView.enableLoadMore(false);
        showError(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUuid = getArguments().getString(UUID);
        mNickName = getArguments().getString(NICKNAME);
        mAvatar = getArguments().getString(AVATAR);
        mIs_return = getArguments().getBoolean(IS_RETURN);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        return new QuestionsAdapter(list, (SupportFragment) getParentFragment(), "answered");
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {

        // The adapter wraps mList itself, so the changes made in onSuccess show on screen once the
        // matching notify calls run.
        adapter = new GeneralRecyclerViewAdapter(mList);
        SimpleShopGiftNormalViewProvider simpleShopGiftNormalViewProvider = new SimpleShopGiftNormalViewProvider(UIUtil.getScreenWidth(_mActivity));
        simpleShopGiftNormalViewProvider.setOnGiftClickListener(new SimpleShopGiftNormalViewProvider.OnGiftClickListener() {
            // Worked case for the offset: tapping the first gift reports adapter position 1, so
            // index 0 of giftList is sent along with the recipient fields.
            @Override
            public void onGiftClick(int position) {
                // position - 1 skips the header item
                ((SupportFragment) getParentFragment()).start(SendGiftFragment.newInstance(mUuid, mNickName, mAvatar, (ArrayList<GiftShop>) giftList, position - 1, mIs_return), SINGLETASK);
            }
        });
        // String items become the header row and GiftShop items become the grid cells.
        adapter.register(GiftShop.class, simpleShopGiftNormalViewProvider);
        adapter.register(String.class, new ShopGiftHeaderViewProvider());

        return adapter;
    }

    @Override
    public void onRefresh(int action) {
        // Load-more actions are ignored, in line with the paging turned off in initView.
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            getSimpleGifts();
        }
    }

    /**
     * 获取简单礼物
     */
    private void getSimpleGifts() {
        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // the adapter and views may be touched; addSubscription registers the subscription with
        // the fragment.
        addSubscription(baseApi()
                .getGiftShopList("simple")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<List<GiftShop>>>() {

                    @Override
                    public void onSuccess(Data<List<GiftShop>> model) {
                        showError(false);
                        // The old size is read before clearing so the removal notice covers every
                        // previous row; for example, a header plus 8 gifts gives oldSize 9 and
                        // removes rows 0 to 8 before the new rows go in.
                        int oldSize = mList.size();
                        mList.clear();
                        adapter.notifyItemRangeRemoved(0, oldSize);
                        giftList = model.getData();
                        // The header goes first, so position 0 is the full-width row in
                        // getSpanSize and clicked positions are shifted by one.
                        mList.add(UIUtil.getString(R.string.simple_header));
                        mList.addAll(giftList);
                        // Inserts from index 0 for the whole new size, header included: 12 gifts
                        // make 13 rows.
                        adapter.notifyItemRangeInserted(0, mList.size());
                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        // Shows the error view; retryConnectToInternet then refetches through
                        // onRefresh.
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh indicator once the request completes.
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                }));
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Four spans per row: each gift takes one span and the header takes all four, so 9 gifts
        // fill two full rows and put one gift on a third.
        BaseGridLayoutManager baseGridLayoutManager = new BaseGridLayoutManager(_mActivity, 4);
        baseGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header spans the full row
                if (position == 0) return 4;
                return 1;
            }
        });
        return baseGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        int totalwidth = UIUtil.getScreenWidth(_mActivity);
        // The spacing is a ninth of the screen width, the same fraction
        // LuxuryShopGiftNormalViewProvider uses for its icon size; a 1080 px screen gives 120 px.
        int hspace = totalwidth / 9;
        Logger.e(TAG, "totalwidth: " + totalwidth + "\nhspace: " + hspace);
        return new GiftShopSpaceItemDecoration(hspace, UIUtil.dp2px(20.0F));
    }

    @Override
    public void retryConnectToInternet() {
        onRefresh(EnhancedRecyclerView.ACTION_PULL_TO_REFRESH);
    }
}
