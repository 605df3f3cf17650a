/*
 * Shows one question's detail as a list that cannot be refreshed by the user, built from a single
 * server response. initData makes the first fetch. The adapter's pay callback runs confirmAnswer,
 * and its appeal callback opens AppealFragment, whose success event arrives in onEvent. Both paths
 * clear the list and refetch with updatelist set to true. That posts the new detail, together with
 * index, so the answered-questions list can update.
 */
package com.daldezo.app.modules.mine.myquestion.child.view;

import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.mine.myquestion.bus.UpdateAnsweredQuestionListStatus;
import com.daldezo.app.modules.mine.myquestion.bus.UpdateQuestionDetailStatus;
import com.daldezo.app.modules.mine.myquestion.child.adapter.QuestionDetailAdapter;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.network.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 问题详情
 */
public class QuestionDetailFragment extends BaseBackListFragment<QuestionDetailModel> {
    private static final String TAG = "QuestionDetailFragment";
    private static final String INDEX = "QuestionDetailFragmentindex";
    private static final String QUESTION_ID = "QuestionDetailFragmentquestion_id";

    private QuestionDetailAdapter mAdapter;
    private String mUuid;
    /**
     * index is never sent to the server; it only travels back in UpdateAnsweredQuestionListStatus.
     */
    private int question_id, index;

    public static QuestionDetailFragment newInstance(int index, int question_id) {
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        bundle.putInt(QUESTION_ID, question_id);
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because initView turns off pull-to-refresh and load-more.
     */
    @Override
    public void onRefresh(int action) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_detail;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mPullRecycler.enablePullToRefresh(false);
        mPullRecycler.enableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle("问答详情");
        index = getArguments().getInt(INDEX);
        question_id = getArguments().getInt(QUESTION_ID);

        // The initial load passes false, so no list-update event is posted.
        getQuestionDetail(index, question_id, false);
    }

    private void getQuestionDetail(final int index, final int question_id, final boolean updatelist) {
        // Uses the same threading as AppealFragment: the request runs on io, while doOnSubscribe
        // shows the dialog on the main thread.
        Subscription subscription = baseApi().getQuestionDetail(question_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<QuestionDetailModel>>() {
                    @Override
                    public void onSuccess(Data<QuestionDetailModel> model) {
                        mUuid = model.getData().getUuid();
                        // The same model is added twice, giving two rows that read the one detail;
                        // the adapter decides how each row is drawn.
                        mList.add(model.getData());
                        mList.add(model.getData());
                        mAdapter.notifyDataSetChanged();

                        if (updatelist) {
                            EventBus.getDefault().post(new UpdateAnsweredQuestionListStatus(index, question_id, model.getData()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog opened in doOnSubscribe.
                        dismissDialog();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mAdapter = new QuestionDetailAdapter(mList);
        // The callbacks read the fields index and question_id when clicked, so they use the values
        // set in initData.
        mAdapter.setOnStatusItemClickListener(new QuestionDetailAdapter.OnStatusItemClickListener() {
            @Override
            public void onPayClick() {
                confirmAnswer(index, question_id);
            }

            @Override
            public void onAppealClick() {
                // The appeal result returns through UpdateQuestionDetailStatus to onEvent.
                start(AppealFragment.newInstance(question_id), SINGLETASK);
            }
        });
        return mAdapter;
    }

    private void confirmAnswer(final int index, final int question_id) {
        Subscription subscription = baseApi().confirmAnswer(new QuestionId(question_id))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // Cleared before refetching, because onSuccess appends two rows; without
                        // this the list would grow from 2 to 4 rows.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        getQuestionDetail(index, question_id, true);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        super.onFail(errorCode, errorModel);
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    /**
     * Delivered on the main thread, so the list and adapter are changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateQuestionDetailStatus updateQuestionDetailStatus) {
        // Uses the id carried by the event, but the index stored in the field.
        int question_id = updateQuestionDetailStatus.getQuestion_id();
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getQuestionDetail(index, question_id, true);
    }

}
