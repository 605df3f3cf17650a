/*
 * Shows a paged list of gifts received, fetched with type "receive". onRefresh picks the page,
 * resetting it to 1 on pull-to-refresh and otherwise using mPage. getReceivedGifts then shows a
 * load-more footer and requests that page. On success it drops the footer, replaces the rows (page
 * 1) or appends them, and adds an empty-state item when the list ends up empty. Each success also
 * posts UpdateGiftTabTitle on EventBus with tab index 0 and the server's count. The first load
 * starts 100 ms after the enter animation ends, when the list is put into its refreshing state.
 */
package com.daldezo.app.modules.mine.mygift.view;

import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseErrorListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.model.mygift.GiftList;
import com.daldezo.app.modules.mine.myanswer.model.EmptyDataModel;
import com.daldezo.app.modules.mine.mygift.bus.UpdateGiftTabTitle;
import com.daldezo.app.modules.mine.mygift.viewholder.EmptyGiftViewProvider;
import com.daldezo.app.modules.mine.mygift.viewholder.ReceivedNormalViewProvider;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.ViewHolder.FooterLoadMoreViewProvider;
import com.daldezo.app.widget.pulltorefresh.model.FooterLoadMoreModel;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceivedGiftsFragment extends BaseErrorListFragment {

    private static final String TAG = "ReceivedGiftsFragment";
    /**
     * Backing list shared with the adapter; it holds Gift rows, a trailing FooterLoadMoreModel
     * while a request is pending, or a single EmptyDataModel.
     */
    protected List<Object> mList = new ArrayList<>();
    private GeneralRecyclerViewAdapter adapter;

    public ReceivedGiftsFragment() {
    }

    public static ReceivedGiftsFragment newInstance() {
        Bundle args = new Bundle();
        ReceivedGiftsFragment fragment = new ReceivedGiftsFragment();
        // No arguments are needed; only the recycler view type is set.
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
        showError(false);
    }

    @Override
    public void retryConnectToInternet() {
        onRefresh(EnhancedRecyclerView.ACTION_PULL_TO_REFRESH);
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        adapter = new GeneralRecyclerViewAdapter(mList);
        ReceivedNormalViewProvider receivedNormalViewProvider = new ReceivedNormalViewProvider((SupportFragment) getParentFragment());
        // Each model class maps to its own provider: gift rows, the empty-state item and the
        // load-more footer.
        adapter.register(GiftList.Gift.class, receivedNormalViewProvider);
        adapter.register(EmptyDataModel.class, new EmptyGiftViewProvider());
        adapter.register(FooterLoadMoreModel.class, new FooterLoadMoreViewProvider());
        return adapter;
    }

    /**
     * Page to request next. onRefresh passes the current value, and a successful request for
     * page n sets it to n + 1.
     */
    private int mPage = 1;

    @Override
    public void onRefresh(int action) {
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            // Pull-to-refresh restarts from page 1; any other action requests the stored next
            // page, so after pages 1 and 2 have loaded it asks for 3.
            mPage = 1;
        }
        getReceivedGifts(mPage);
    }

    private void getReceivedGifts(final int page) {
        // A footer is appended unless one is already last, and is removed again on success
        if (mList.isEmpty() || !(mList.get(mList.size() - 1) instanceof FooterLoadMoreModel)) {
            mList.add(new FooterLoadMoreModel());
            adapter.notifyItemInserted(mList.size() - 1);
        }
        addSubscription(baseApi().getMyGift("receive",page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<GiftList>>() {
                    @Override
                    public void onSuccess(Data<GiftList> model) {
                        // Relies on the footer still being the last item. The removal is notified
                        // at the new size, which equals the footer's old index: with 10 gifts and
                        // a footer, size goes from 11 to 10 and position 10 is removed.
                        mList.remove(mList.size() - 1);
                        adapter.notifyItemRemoved(mList.size());
                        // mPage advances only on success, so a failed request leaves the same page
                        // to be asked for again.
                        mPage = page + 1;
                        showError(false);
                        GiftList data = model.getData();
                        List<GiftList.Gift> gifts = model.getData().getList();
                        int next_page = data.getNext_page();
                        // A next_page of 0 turns load-more off; any other value keeps it on.
                        enhancedRecyclerView.enableLoadMore(next_page != 0);
                        int startPosition = mList.size();
                        // Page 1 replaces the list, so every remaining row is reported removed and
                        // insertion starts at 0. Later pages insert from the old size; for
                        // example, 10 rows plus 10 new gives an insert at 10 of 10 items.
                        if (page == 1) {
                            adapter.notifyItemRangeRemoved(0, mList.size());
                            mList.clear();
                            startPosition = 0;
                        }
                        mList.addAll(gifts);
                        // When the list is still empty, the server's message lines are joined with
                        // a newline after each; ["a", "b"] becomes "a\nb\n", shown as one
                        // empty-state item.
                        if (mList.size() == 0) {
                            List<String> message_when_empty = data.getMessage_when_empty();
                            StringBuilder emptyStr = new StringBuilder();
                            for (String s : message_when_empty) {
                                emptyStr.append(s).append("\n");
                            }
                            mList.add(new EmptyDataModel(emptyStr.toString()));
                        }
                        // The insert count covers the new gifts and any empty-state item.
                        adapter.notifyItemRangeInserted(startPosition, mList.size() - startPosition);
                        int receive_num = data.getNum();
                        // Tab index 0 carries the total count from the response, not the number of
                        // rows loaded so far.
                        EventBus.getDefault().post(new UpdateGiftTabTitle(0, receive_num));
                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        // The footer is left in place on disconnect, and the check in
                        // getReceivedGifts keeps a retry from adding a second one.
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh indicator once the stream completes.
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                }));
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        return new QuestionsAdapter(list, (SupportFragment) getParentFragment(), "answered");
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Triggers the first refresh 100 ms after the enter animation finishes.
        UIUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                enhancedRecyclerView.setRefreshing();
            }
        }, 100);
    }
}
