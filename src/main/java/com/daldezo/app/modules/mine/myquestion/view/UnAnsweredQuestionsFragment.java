/*
 * Shows the user's unanswered questions in a pull-to-refresh list, loading pages from
 * getQuestionsList with the "no_answer" type. onRefresh picks the page, with pull-to-refresh
 * resetting it to 1, and getUnAnsweredQuestions fetches it on an IO thread, then updates mList and
 * notifies mAdapter on the main thread. A successful page-1 load replaces the list and later pages
 * are appended, with load-more enabled only while the server reports a non-zero next page. A
 * disconnect shows the error view, and retry reloads from page 1.
 */
package com.daldezo.app.modules.mine.myquestion.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseErrorListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnAnsweredQuestionsFragment extends BaseErrorListFragment<QuestionsListModel.QuestionList> {

    private static final String TAG = "UnAnsweredQuestionsFragment";

    /**
     * 适配器
     */
    private QuestionsAdapter mAdapter;
    /**
     * 获取列表的页数
     */
    private int mPage = 1;

    public static UnAnsweredQuestionsFragment newInstance() {

        Bundle args = new Bundle();

        UnAnsweredQuestionsFragment fragment = new UnAnsweredQuestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_answers_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mPullRecycler.onRefreshCompleted();
        mPullRecycler.setBackgroundColor(Color.rgb(243, 244, 246));
        showError(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPullRecycler.setCanLoadMoreInvisiableCount(3);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // Requires a SupportFragment parent, or the cast throws; "no_answer" is the same type
        // string used for the request.
        mAdapter = new QuestionsAdapter(mList, (SupportFragment) getParentFragment(), "no_answer");
        return mAdapter;
    }

    @Override
    public void onRefresh(int action) {
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
            mPage = 1;
        // mPage is advanced only when the page arrives: a successful refresh requests page 1 and
        // leaves mPage at 2 for the next load-more, and a failed page is requested again.
        getUnAnsweredQuestions(mPage);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * @param page 页数
     */
    private void getUnAnsweredQuestions(final int page) {
        // Network work on the IO scheduler and result handling on the main thread keep all list
        // and view changes on the main thread.
        addSubscription(baseApi()
                .getQuestionsList("no_answer", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<QuestionsListModel>>() {
                    @Override
                    public void onSuccess(Data<QuestionsListModel> model) {
                        showError(false);
                        mPage = page + 1;

                        int next_page = model.getData().getNext_page();
                        String message = model.getData().getMessage();
                        List<QuestionsListModel.QuestionList> questionLists = model.getData().getList();
                        // A next_page of 0 disables load-more; any other value leaves it on.
                        mPullRecycler.enableLoadMore(next_page != 0);

                        // Insert start is the old size, e.g. 10 rows plus 10 new gives
                        // notifyItemRangeInserted(10, 10).
                        int startPosition = mList.size();

                        //listview数据重置
                        if (page == 1) {
                            // Reports removal of the old rows while their count is still known,
                            // then clears and inserts from position 0.
                            mAdapter.notifyItemRangeRemoved(0, mList.size());
                            mList.clear();
                            startPosition = 0;
                        }

                        mList.addAll(questionLists);

                        // When nothing is loaded, one null row is added and the response message
                        // becomes the adapter's empty text.
                        if (mList.size() == 0)
                            mList.add(null);

                        mAdapter.setEmptyStr(message);
                        mAdapter.notifyItemRangeInserted(startPosition, mList.size() - startPosition);

                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        // Only a disconnect shows the error view here; a successful load hides it
                        // again.
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }

    @Override
    public void retryConnectToInternet() {
        // Retry takes the pull-to-refresh path, so mPage is reset and the first page replaces the
        // list.
        onRefresh(PullRecycler.ACTION_PULL_TO_REFRESH);
    }
}
