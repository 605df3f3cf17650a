/*
 * Shows the user's answered questions in a pull-to-refresh list that loads pages from
 * getQuestionsList with the "answered" type. onRefresh chooses the page, resetting to 1 on
 * pull-to-refresh, and getAnsweredQuestions fetches it on an IO thread, then on the main thread
 * replaces or extends mList and tells mAdapter which rows changed. mPage and mList are state
 * shared by the request callback and the event handler, and both are changed only on the main
 * thread. A status-change event updates a row already in the list without reloading it, and
 * retrying after a disconnect starts again from page 1.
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
import com.daldezo.app.modules.mine.myquestion.bus.UpdateAnsweredQuestionListStatus;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnsweredQuestionsFragment extends BaseErrorListFragment<QuestionsListModel.QuestionList> {


    private QuestionsAdapter mAdapter;
    /**
     * Next page to request: 1 at start and after pull-to-refresh, and page + 1 after each
     * successful load.
     */
    private int mPage = 1;

    public static AnsweredQuestionsFragment newInstance() {

        Bundle args = new Bundle();

        AnsweredQuestionsFragment fragment = new AnsweredQuestionsFragment();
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
        // Clears any refresh state and hides the error view before the first load is requested.
        mPullRecycler.onRefreshCompleted();
        // Light grey list background: red 243, green 244, blue 246.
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
        // The parent fragment is cast to SupportFragment, so this fragment must be hosted inside
        // one or the cast throws ClassCastException.
        mAdapter = new QuestionsAdapter(mList, (SupportFragment) getParentFragment(), "answered");
        return mAdapter;
    }

    @Override
    public void onRefresh(int action) {
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
            mPage = 1;
        // mPage is advanced only when the page arrives, so a failed page is requested again. A
        // successful refresh asks for page 1 and leaves mPage at 2.
        getAnsweredQuestions(mPage);
    }

    /**
     * @param page 页数
     */
    private void getAnsweredQuestions(final int page) {
        // The request runs on the IO scheduler and its callbacks on the main thread, so mList and
        // the adapter are touched only from the main thread.
        addSubscription(baseApi()
                .getQuestionsList("answered", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<QuestionsListModel>>() {
                    @Override
                    public void onSuccess(Data<QuestionsListModel> model) {
                        showError(false);
                        // Uses the captured page rather than incrementing mPage, so the next page
                        // always follows the one this response answers.
                        mPage = page + 1;

                        int next_page = model.getData().getNext_page();
                        String message = model.getData().getMessage();
                        List<QuestionsListModel.QuestionList> questionLists = model.getData().getList();
                        // Only next_page == 0 is treated as "no more pages"; any other value keeps
                        // load-more enabled.
                        mPullRecycler.enableLoadMore(next_page != 0);

                        // New rows start at the old end of the list, e.g. 20 shown plus 10
                        // received gives notifyItemRangeInserted(20, 10).
                        int startPosition = mList.size();

                        //listview数据重置
                        if (page == 1) {
                            // The removal is reported before clearing, while mList.size() still
                            // gives the old row count.
                            mAdapter.notifyItemRangeRemoved(0, mList.size());
                            mList.clear();
                            startPosition = 0;
                        }
                        mList.addAll(questionLists);

                        // An empty result leaves one null row in the list, and the response's
                        // message is passed to the adapter through setEmptyStr.
                        if (mList.size() == 0)
                            mList.add(null);

                        mAdapter.setEmptyStr(message);
                        // For an empty first page this inserts one row at 0, the null entry.
                        mAdapter.notifyItemRangeInserted(startPosition, mList.size() - startPosition);


                    }

                    @Override
                    public void onDisconnect() {
                        super.onDisconnect();
                        // Shows the error view; retryConnectToInternet then reloads from page 1.
                        showError(true);
                    }

                    @Override
                    public void onComplete() {
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void retryConnectToInternet() {
        // Goes through the pull-to-refresh path so mPage resets and a successful load replaces the
        // whole list.
        onRefresh(PullRecycler.ACTION_PULL_TO_REFRESH);
    }

    /**
     * Handled on the main thread; index is where the row is expected to be, and question_id
     * decides whether that row is the right one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAnsweredQuestionListStatus updateAnsweredQuestionListStatus) {

        final int index = updateAnsweredQuestionListStatus.getIndex();
        final int question_id = updateAnsweredQuestionListStatus.getQuestion_id();
        final QuestionDetailModel questionDetailModel = updateAnsweredQuestionListStatus.getQuestionDetailModel();

        //首先取出index所在位置的列表是否问答是否匹配
        if (mList.get(index).getQuestion_id() == question_id) {

            QuestionsListModel.QuestionList questionList = mList.get(index);

            // Only status and status_detail are copied from the detail model; other row fields
            // keep their list values.
            questionList.setStatus(questionDetailModel.getStatus());
            questionList.setStatus_detail(questionDetailModel.getStatus_detail());

            mAdapter.notifyItemChanged(index);

        } else {

            // The filter and status update run on the main thread. notifyItemChanged runs on the main
            // thread once for every item whose id matches.
            Observable.from(mList)
                    .filter(new Func1<QuestionsListModel.QuestionList, Boolean>() {
                        @Override
                        public Boolean call(QuestionsListModel.QuestionList questionList) {
                            return questionList.getQuestion_id() == question_id ? true : false;
                        }
                    })
                    .map(new Func1<QuestionsListModel.QuestionList, Integer>() {
                        @Override
                        public Integer call(QuestionsListModel.QuestionList questionList) {

                            // indexOf gives the row's position by equals, which notifyItemChanged
                            // needs because the stream carries items, not positions.
                            int index = mList.indexOf(questionList);
                            questionList.setStatus(questionDetailModel.getStatus());
                            questionList.setStatus_detail(questionDetailModel.getStatus_detail());
                            return index;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer index) {
                            mAdapter.notifyItemChanged(index);
                        }
                    });

        }
    }
}
