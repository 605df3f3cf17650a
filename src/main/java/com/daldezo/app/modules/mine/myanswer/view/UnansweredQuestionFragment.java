/*
 * Shows the user's questions that still have no answer as a paged list, loaded from the
 * answer-list endpoint with the "no_answer" filter. onRefresh picks the page,
 * getUnansweredQuestions requests it on an IO thread and merges the result into mList on the main
 * thread. mList backs the adapter from setupAdapter and mixes answer rows, an empty-state row and
 * a temporary load-more footer, so row positions depend on that order. Two event-bus handlers
 * either patch one row's status in place or reload from page 1.
 */
package com.daldezo.app.modules.mine.myanswer.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseErrorListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.mine.myanswer.bus.QuestionInMyAnswerListEvent;
import com.daldezo.app.modules.mine.myanswer.bus.RefreshMyAnswerListEvent;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerListModel;
import com.daldezo.app.modules.mine.myanswer.model.EmptyDataModel;
import com.daldezo.app.modules.mine.myanswer.viewholder.EmptyAnswerViewProvider;
import com.daldezo.app.modules.mine.myanswer.viewholder.UnansweredAnswerViewProvider;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.ViewHolder.FooterLoadMoreViewProvider;
import com.daldezo.app.widget.pulltorefresh.model.FooterLoadMoreModel;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//未回答的 问题
public class UnansweredQuestionFragment extends BaseErrorListFragment<QuestionsListModel.QuestionList> {

    private GeneralRecyclerViewAdapter adapter;
    /**
     * Row data for the recycler adapter; answer items, the empty placeholder and the footer share
     * this list.
     */
    protected List<Object> mList = new ArrayList<>();
    /**
     * Next page to request; onRefresh increments it after use, so while a request is in flight it
     * already holds the following page.
     */
    private int mPage = 1;

    public static UnansweredQuestionFragment newInstance() {
        Bundle args = new Bundle();
        UnansweredQuestionFragment fragment = new UnansweredQuestionFragment();
        // Selects the enhanced recycler view, which initView and the request callbacks reach
        // through enhancedRecyclerView.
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
        enhancedRecyclerView.setBackgroundColor(Color.rgb(243, 244, 246));
        showError(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        adapter = new GeneralRecyclerViewAdapter(mList);
        // getParentFragment must return a SupportFragment here, or the cast throws.
        adapter.register(AnswerListModel.ListBean.class, new UnansweredAnswerViewProvider((SupportFragment) getParentFragment()));
        adapter.register(EmptyDataModel.class, new EmptyAnswerViewProvider());
        adapter.register(FooterLoadMoreModel.class, new FooterLoadMoreViewProvider());
        return adapter;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        return new QuestionsAdapter(list, (SupportFragment) getParentFragment(), "answered");
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onRefresh(int reason) {
        // Worked case: a pull to refresh sets mPage to 1, page 1 is requested and mPage becomes 2;
        // the next load-more then requests page 2 and leaves mPage at 3.
        if (reason == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            mPage = 1;
        }
        getUnansweredQuestions(mPage++);
    }

    private void getUnansweredQuestions(final int page) {
        // Only a later page gets the load-more footer; page 1 replaces the list.
        if (page > 1) {
            mList.add(new FooterLoadMoreModel());
        }

        addSubscription(baseApi().getAnswerList("no_answer", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<AnswerListModel>>() {
                    @Override
                    public void onSuccess(Data<AnswerListModel> model) {
                        // Removes the footer added before a later page. This relies on the
                        // footer still being the last row.
                        if (page > 1) {
                            mList.remove(mList.size() - 1);
                        }
                        showError(false);
                        // A next_page of 0 means there are no more pages, and load-more is
                        // switched off.
                        int next_page = model.getData().getNext_page();
                        String messageWhenEmpty = model.getData().getMessage_when_empty();
                        List<AnswerListModel.ListBean> listData = model.getData().getList();

                        enhancedRecyclerView.enableLoadMore(next_page != 0);

                        // For a later page, new rows go after the existing ones; page 1 instead
                        // clears the list and inserts from position 0.
                        int startPosition = mList.size();
                        if (page == 1) {
                            // The old rows are announced as removed before mList is cleared, while
                            // mList.size() still gives their count.
                            adapter.notifyItemRangeRemoved(0, mList.size());
                            mList.clear();
                            startPosition = 0;
                        }
                        mList.addAll(listData);

                        // The empty-state row appears only when nothing at all is shown, which in
                        // practice means page 1 came back empty.
                        if (mList.size() == 0) {
                            mList.add(new EmptyDataModel(messageWhenEmpty));
                        }

                        // Example: 10 rows present and a later page returns 5 items, so 5 rows are
                        // inserted starting at position 10.
                        adapter.notifyItemRangeInserted(startPosition, mList.size() - startPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure (onFail or onDisconnect) drops the footer and lets load-more
                        // ask for the same page again.
                        if (page > 1) {
                            if (!mList.isEmpty() && mList.get(mList.size() - 1) instanceof FooterLoadMoreModel) {
                                mList.remove(mList.size() - 1);
                                adapter.notifyDataSetChanged();
                            }
                            // mPage is rolled back only if no other request moved it meanwhile; a
                            // failed page 3 with mPage at 4 sets it back to 3, so the next
                            // load-more asks for page 3 again.
                            if (mPage == page + 1) {
                                mPage = page;
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        // A disconnect also shows the error view on top of the base handling.
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh or load-more indicator once the request has finished.
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                }));
    }

    @Override
    public void retryConnectToInternet() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuestionInMyAnswerListEvent questionInMyAnswerListEvent) {
        AnswerDetailModel answerDetailModel = questionInMyAnswerListEvent.getQuestionDetailModel();
        int indexSelected = questionInMyAnswerListEvent.getIndexSelected();
        // indexSelected must be a position in mList that holds an AnswerListModel.ListBean; a
        // footer, an empty row or an index out of range makes this line throw.
        AnswerListModel.ListBean itemData = (AnswerListModel.ListBean) mList.get(indexSelected);
        itemData.setStatus(answerDetailModel.getStatus());
        itemData.setStatus_detail(answerDetailModel.getStatus_detail());
        adapter.notifyItemChanged(indexSelected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMyAnswerListEvent refreshMyAnswerListEvent) {
        // Treated like a pull to refresh, so the list reloads from page 1.
        onRefresh(EnhancedRecyclerView.ACTION_PULL_TO_REFRESH);
    }
}
