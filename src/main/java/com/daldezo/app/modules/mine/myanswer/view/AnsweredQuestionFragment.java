/*
 * Shows the paged list of answered questions. The enhanced recycler view calls onRefresh, which
 * picks the page from mPage and calls getUnansweredQuestions to request the "answered" list. mList
 * holds answer rows, a single empty-message row, or a trailing loading footer, and the adapter
 * draws each item through the view provider registered for its class. A disconnect shows the error
 * view, which is hidden again on the next successful page.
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
import com.daldezo.app.modules.mine.myanswer.model.AnswerListModel;
import com.daldezo.app.modules.mine.myanswer.model.EmptyDataModel;
import com.daldezo.app.modules.mine.myanswer.viewholder.AnsweredAnswerViewProvider;
import com.daldezo.app.modules.mine.myanswer.viewholder.EmptyAnswerViewProvider;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已回答
 */
public class AnsweredQuestionFragment extends BaseErrorListFragment<QuestionsListModel.QuestionList>{

    private GeneralRecyclerViewAdapter adapter;
    protected List<Object> mList = new ArrayList<>();

    public static AnsweredQuestionFragment newInstance() {
        Bundle args = new Bundle();
        AnsweredQuestionFragment fragment = new AnsweredQuestionFragment();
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
        // The error view starts hidden until a request disconnects.
        showError(false);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        adapter = new GeneralRecyclerViewAdapter(mList);
        // The answer-row provider receives the parent fragment, cast to SupportFragment.
        adapter.register(AnswerListModel.ListBean.class, new AnsweredAnswerViewProvider((SupportFragment)getParentFragment()));
        adapter.register(EmptyDataModel.class, new EmptyAnswerViewProvider());
        adapter.register(FooterLoadMoreModel.class, new FooterLoadMoreViewProvider());
        return adapter;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        // Returns a separate QuestionsAdapter over its own empty list, tagged "answered"; it is
        // not backed by mList.
        return new QuestionsAdapter(list,(SupportFragment) getParentFragment(),"answered");
    }


    /**
     * The next page to request. It is reset to 1 on pull-to-refresh and advanced after every
     * successful request.
     */
    private int mPage =1 ;
    @Override
    public void onRefresh(int action) {
        // 1: pull to refresh
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            mPage = 1;
        }
        // mPage is advanced only when the page arrives, so a failed page is requested again.
        getUnansweredQuestions(mPage);
    }


    /**
     * Requests the "answered" list for the given page; page is final so the callbacks below can
     * tell a first page from a later one.
     */
    private void getUnansweredQuestions( final int page) {
        // Only a later page gets the loading footer; page 1 replaces the list.
        if (page > 1) {
            // Drops a footer left by an earlier load-more that has not yet returned, so a second
            // footer is not stacked on the first.
            if (!mList.isEmpty() && mList.get(mList.size() - 1) instanceof FooterLoadMoreModel) {
                mList.remove(mList.size() - 1);
            }
            mList.add(new FooterLoadMoreModel());
        }
        addSubscription(baseApi().getAnswerList("answered",page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<AnswerListModel>>() {
                    @Override
                    public void onSuccess(Data<AnswerListModel> model) {
                        // Removes the loading footer that was appended before a later page,
                        // before any data is merged in.
                        if (page > 1) {
                            mList.remove(mList.size() - 1);
                        }
                        showError(false);
                        // Advances only here, on success; after page 2 arrives, mPage is 3 until a
                        // pull-to-refresh resets it to 1.
                        mPage = page + 1;
                        int next_page = model.getData().getNext_page();
                        String messageWhenEmpty = model.getData().getMessage_when_empty();
                        List<AnswerListModel.ListBean> listData = model.getData().getList();
                        // A next_page of 0 turns load-more off; any other value keeps it on.
                        enhancedRecyclerView.enableLoadMore(next_page != 0);
                        int startPosition = mList.size();
                        if (page == 1) {
                            // Removal is announced with the old size before clearing, since the
                            // size is 0 afterwards; with ten old rows, this notifies removal from
                            // 0 to 10, and the new rows are inserted from position 0.
                            adapter.notifyItemRangeRemoved(0, mList.size());
                            mList.clear();
                            startPosition = 0;
                        }
                        mList.addAll(listData);
                        // An empty result on page 1 leaves mList empty, so one row with the
                        // server's empty message is shown instead.
                        if (mList.size() == 0) {
                            mList.add(new EmptyDataModel(messageWhenEmpty));
                        }
                        // Counts only the new rows: with ten rows already shown and ten arriving
                        // on page 2, startPosition is 10 and ten rows are inserted at position 10.
                        adapter.notifyItemRangeInserted(startPosition, mList.size() - startPosition);
                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        // Shows the error view after the base handling of a lost connection.
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the recycler view's refresh state when the subscriber completes.
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                }));
    }

    @Override
    public void retryConnectToInternet() {

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
