/*
 * Shows a four-column grid of gifts fetched with the "luxury" type, with a header string in the
 * first cell row and one cell per GiftShop after it. newInstance stores the recipient uuid,
 * nickname, avatar and return flag as arguments, and initData reads them back. Tapping a gift
 * starts SendGiftFragment from the parent fragment with those values, the whole gift list and the
 * tapped index. Loading happens only on pull-to-refresh: a success replaces mList entirely, a
 * disconnect shows the error view, and retry repeats the same load. mList is the adapter's backing
 * list, so each change to it is paired with a notify call.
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
import com.daldezo.app.modules.mine.mygift.viewholder.LuxuryShopGiftNormalViewProvider;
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

public class LuxuryGiftsFragment extends BaseErrorListFragment {

    private static final String TAG = "LuxuryGiftsFragment";
    /**
     * Argument keys are TAG-prefixed, so UUID is "LuxuryGiftsFragmentuuid"; newInstance writes and
     * initData reads the same four keys.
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
     * Once loaded, index 0 holds the header String and the GiftShop items follow, so each adapter
     * position is one ahead of its index in giftList.
     */
    protected List<Object> mList = new ArrayList<>();
    private GeneralRecyclerViewAdapter adapter;
    /**
     * Raw server list from the last successful load, passed to SendGiftFragment on click; it stays
     * null until the first load succeeds.
     */
    private List<GiftShop> giftList;

    public LuxuryGiftsFragment() {
    }

    /**
     * Sets the ENHANCED_RECYCLER_VIEW type on the instance before it is shown and packs the four
     * values under the TAG-prefixed keys.
     */
    public static LuxuryGiftsFragment newInstance(String uuid, String nickname, String avatar, boolean is_return) {
        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(NICKNAME, nickname);
        args.putString(AVATAR, avatar);
        args.putBoolean(IS_RETURN, is_return);
        LuxuryGiftsFragment fragment = new LuxuryGiftsFragment();
        fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The whole list arrives in one request with no paging, so only pull-to-refresh is used.
        enhancedRecyclerView.enableLoadMore(false);
        showError(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These values come from the bundle built in newInstance.
        mUuid = getArguments().getString(UUID);
        mNickName = getArguments().getString(NICKNAME);
        mAvatar = getArguments().getString(AVATAR);
        mIs_return=getArguments().getBoolean(IS_RETURN);
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        adapter = new GeneralRecyclerViewAdapter(mList);
        // The gift cell provider is sized from the screen width in pixels.
        LuxuryShopGiftNormalViewProvider luxuryShopGiftNormalViewProvider = new LuxuryShopGiftNormalViewProvider(UIUtil.getScreenWidth(_mActivity));
        luxuryShopGiftNormalViewProvider.setOnGiftClickListener(new SimpleShopGiftNormalViewProvider.OnGiftClickListener() {
            @Override
            public void onGiftClick(int position) {
                // position - 1 skips the header item
                ((SupportFragment) getParentFragment()).start(SendGiftFragment.newInstance(mUuid,
                        mNickName,
                        mAvatar,
                        (ArrayList<GiftShop>) giftList,
                        position - 1,
                        mIs_return
                ), 2);
            }
        });
        // The adapter picks a provider by the item's class, so GiftShop items render as gift cells
        // and the String at index 0 renders as the header.
        adapter.register(GiftShop.class, luxuryShopGiftNormalViewProvider);
        adapter.register(String.class, new ShopGiftHeaderViewProvider());
        return adapter;
    }

    @Override
    public void onRefresh(int action) {
        // Any other action is ignored, which matches load-more being disabled in initView.
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            getSimpleGifts();
        }
    }

    private void getSimpleGifts() {
        // The request runs on the io scheduler and results arrive on the main thread, where mList
        // and the adapter are changed.
        addSubscription(baseApi().getGiftShopList("luxury")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<List<GiftShop>>>() {
                    @Override
                    public void onSuccess(Data<List<GiftShop>> model) {
                        showError(false);
                        // Removal is notified with the old size before clearing. The following
                        // insert then covers the header plus gifts; for example, 8 gifts give 9
                        // items inserted from position 0.
                        adapter.notifyItemRangeRemoved(0, mList.size());
                        mList.clear();
                        giftList = model.getData();
                        mList.add(UIUtil.getString(R.string.luxury_header));
                        mList.addAll(giftList);
                        adapter.notifyItemRangeInserted(0, mList.size());
                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the pull-to-refresh indicator when the stream completes.
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                })
        );
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        BaseGridLayoutManager baseGridLayoutManager = new BaseGridLayoutManager(_mActivity, 4);
        baseGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0, the header, spans all 4 columns and every gift takes 1, giving four
                // gifts per row.
                return position == 0 ? 4 : 1;
            }
        });
        return baseGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        final int totalwidth = UIUtil.getScreenWidth(_mActivity);
        // The first decoration value is one ninth of the screen width, so 1080 px gives 120; the
        // second is 20 dp converted to pixels.
        int hspace = totalwidth / 9;
        Logger.e(TAG, "totalwidth: " + totalwidth + "\n" + "hspace: " + hspace);
        return new GiftShopSpaceItemDecoration(hspace, UIUtil.dp2px(20));
    }

    @Override
    public void retryConnectToInternet() {
        // Retry reloads through the same path as a pull-to-refresh.
        onRefresh(EnhancedRecyclerView.ACTION_PULL_TO_REFRESH);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        return new QuestionsAdapter(list, (SupportFragment) getParentFragment(), "answered");
    }
}
