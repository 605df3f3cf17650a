/*
 * Shows one question asked to me in the answer editor inherited from EditAnswerFragment. initData
 * lets the base class read the id and index, then loads the detail. On success it shows the
 * question and price, locks editing unless the status is still open, and posts the detail back to
 * the list row. Page views are reported to MobclickAgent.
 */
package com.daldezo.app.modules.mine.myanswer.view;

import android.os.Bundle;

import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.mine.myanswer.bus.QuestionInMyAnswerListEvent;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 向我提的问题：显示问题和出价，并在同一页回答（编辑部分见 EditAnswerFragment）
 */
public class AskMeQuestionFragment extends EditAnswerFragment {

    private static final String TAG = "AskMeQuestionFragment";
    /**
     * 可以回答的问题状态
     */
    private static final String STATUS_NO_ANSWER = "0";

    /**
     * @param question_id 问题 id
     * @param index       问题在未回答列表中的位置，用于回写列表里的状态
     */
    public static AskMeQuestionFragment newInstance(int question_id, int index) {
        Bundle args = new Bundle();
        args.putInt(QUESTION_ID, question_id);
        args.putInt(INDEX, index);
        AskMeQuestionFragment fragment = new AskMeQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // super must run first: it sets mQuestionId and mIndex, which getQuestion then uses.
        super.initData(savedInstanceState);
        getQuestion();
    }

    private void getQuestion() {
        // The subscribeOn nearest the source runs the request on io. The later
        // subscribeOn(mainThread) moves doOnSubscribe, and so showDialog, to the main thread, and
        // observeOn delivers results there too.
        addSubscription(baseApi().getAnswerDetail(mQuestionId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<AnswerDetailModel>>() {
                    @Override
                    public void onSuccess(Data<AnswerDetailModel> model) {
                        AnswerDetailModel detail = model.getData();
                        // 未回答的问题，price 是提问者的出价
                        showQuestion(detail.getQuestion(), detail.getPrice());
                        // Any status other than "0", null included, locks the editor, and the
                        // toast shows the server's reason.
                        if (!STATUS_NO_ANSWER.equals(detail.getStatus())) {
                            setAnswerEnabled(false);
                            ToastUtil.showShort(detail.getStatus_detail());
                        }
                        // 列表中的状态可能已经过时（如已过期），回写一次
                        if (mIndex >= 0) {
                            // Reached only for index 0 or above. A caller passes -1 to skip this
                            // write-back, and -1 is also the default when the argument is missing.
                            EventBus.getDefault().post(new QuestionInMyAnswerListEvent(detail, mIndex));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must come in pairs, which is why they sit in onResume and
        // onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
