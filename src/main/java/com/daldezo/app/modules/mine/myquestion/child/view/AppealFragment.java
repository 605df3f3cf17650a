/*
 * Sends an appeal for one question. The question id travels through the fragment arguments. A tap
 * on the appeal row makes a single network call. On success it posts an update event and closes
 * the screen, so the detail screen can reload. The click stream in initData uses mToAppeal, so the
 * row must already be bound by initView.
 */
package com.daldezo.app.modules.mine.myquestion.child.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.mine.myquestion.bus.UpdateQuestionDetailStatus;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 对问题进行申诉
 */
public class AppealFragment extends BaseBackFragment {
    private static final String TAG = "AppealFragment";
    /**
     * Key under which newInstance stores the id and initData reads it back.
     */
    private static final String QUESTION_ID = "AppealFragmentquestion_id";

    private int question_id;

    /**
     * Create the fragment through this factory; a fragment built with the bare constructor has no
     * arguments, and getArguments() in initData would then be null.
     */
    public static AppealFragment newInstance(int question_id) {
        Bundle bundle = new Bundle();
        bundle.putInt(QUESTION_ID, question_id);
        AppealFragment fragment = new AppealFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.linearlayout_to_appeal)
    LinearLayout mToAppeal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appeal;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("申诉");
        question_id = getArguments().getInt(QUESTION_ID);

        // throttleFirst lets only the first click in each 500 ms window through. For example, taps
        // at 0 ms and 300 ms send one appeal, while a tap at 600 ms sends a second one.
        RxView.clicks(mToAppeal)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toAppeal();
                    }
                });

    }

    private void toAppeal() {
        // The request runs on the io scheduler, because the first subscribeOn wins for the source.
        // The later mainThread subscribeOn makes doOnSubscribe, and so showDialog, run on the main
        // thread.
        addSubscription(baseApi().toAppeal(new QuestionId(question_id))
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
                        // Posted before pop so the subscriber on the detail screen refetches the
                        // question with its new status.
                        EventBus.getDefault().post(new UpdateQuestionDetailStatus(question_id));
                        dismissDialog();
                        pop();
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        dismissDialog();
                        // Only this error code gets the balance dialog, which is passed the
                        // difference reported by the server.
                        if(errorModel.getErrors().getCode().equals("out of balance")){
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity, AppealFragment.this, 4
                                    ,errorModel.getErrors().getMeta().getDifference());
                        }else{
                            // Any other failure falls back to HttpSubscriber's default handling.
                            super.onFail(errorCode, errorModel);
                        }
                    }
                }));
    }
}
