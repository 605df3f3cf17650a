/*
 * Screen for asking someone a question with a coin reward: the user writes the question, with a
 * counter showing its length out of 80, enters a reward and taps the right menu to send. The send
 * button stays disabled and grey while the content is empty; a tap validates content and reward,
 * asks for confirmation showing the cost, then posts a PutQuestionModel through
 * baseApi().putQuestion. On success the server's returned notes are shown as a numbered list and
 * closing that dialog pops the fragment; an out-of-balance error opens a balance dialog instead.
 * Pressing back with unsent text asks before discarding it.
 */
package com.daldezo.app.modules.mine.myquestion;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.myquestion.model.PutQuestionModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PutQuestionFragment extends BaseBackFragment {

    @BindView(R.id.toolbar_view)
    FrameLayout ToolbarView;
    @BindView(R.id.right_menu)
    TextView mRightMenu;
    @BindView(R.id.edittext_question_content)
    EditText mEdittextQuestionContent;
    @BindView(R.id.textview_answer_value_title)
    TextView mTextviewAnswerValueTitle;
    @BindView(R.id.edittext_question_value)
    EditText mEdittextQuestionValue;
    @BindView(R.id.textview_current_count)
    TextView mTextviewCurrentCount;

    private static final String TAG = "PutQuestionFragment";
    /**
     * Argument keys are prefixed with TAG so they stay distinct inside the fragment's Bundle.
     */
    private static final String TA = TAG + "ta";
    private static final String UUID = TAG+ "uuid";

    /**
     * uuid is sent with the question; gender_name is the pronoun shown in the title and reward
     * label.
     */
    public static PutQuestionFragment newInstance(String uuid, String gender_name) {
        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(TA, gender_name);

        PutQuestionFragment fragment = new PutQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Adds a header and numbers the returned notes from 1; each entry, including its trailing
     * newline, gets a LeadingMarginSpan whose rest-of-lines margin equals the measured width of
     * its prefix such as "1. ", so wrapped lines start under the text rather than under the
     * number.
     */
    private void showSuccessTip(List<String> completeStrs) {
        SpannableStringBuilder completeStr = new SpannableStringBuilder();
        completeStr.append("请留意：\n");
        for (int i = 0; i < completeStrs.size(); i++) {
            int contentStart = completeStr.length();
            String leadStr = (i + 1) + ". ";
            completeStr.append(leadStr);
            completeStr.append(completeStrs.get(i));
            completeStr.append("\n");
            int contentEnd = completeStr.length();
            // 换行后的文字与序号后的内容对齐
            completeStr.setSpan(new LeadingMarginSpan.Standard(0, (int) mRightMenu.getPaint().measureText(leadStr)), contentStart, contentEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Acknowledging the dialog pops this screen, since the question has already been sent.
        MaterialDialogUtil.showSendSuccessTip(_mActivity
                , "提问成功"
                , completeStr
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        pop();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_put_question;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            // On API 21+ in MainActivity at position 0 the toolbar is padded down by the status
            // bar height so it is not drawn under it.
            if (currentPosition == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                    ToolbarView.setPadding(0, statusHeight, 0, 0);
                }
            }
        }
        showSoftInput(mEdittextQuestionContent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to the default pronoun when no name argument was given; it fills both format
        // strings below.
        String ta = getArguments().getString(TA, "他");
        setTitle(String.format("向%s提问", ta));
        mTextviewAnswerValueTitle.setText(String.format("回答此问题，我要打赏%s", ta));
        mRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both inputs are trimmed, so whitespace-only content counts as empty.
                String questionContent = mEdittextQuestionContent.getText().toString().trim();
                String valueStr = mEdittextQuestionValue.getText().toString().trim();
                // An empty or unreadable reward counts as 0, which the check below rejects.
                if (TextUtils.isEmpty(valueStr)) valueStr = "0";
                int parsedValue;
                try {
                    // A value beyond int range also throws NumberFormatException and so becomes 0;
                    // a negative entry such as -5 parses but fails the <= 0 check.
                    parsedValue = Integer.parseInt(valueStr);
                } catch (NumberFormatException e) {
                    parsedValue = 0;
                }
                final int questionValue = parsedValue;

                String uuid = getArguments().getString(UUID);

                if (TextUtils.isEmpty(questionContent)) {
                    // Clearing the field drops whitespace-only text, which also resets the counter
                    // and greys the send button through the content watcher.
                    mEdittextQuestionContent.setText(null);
                    ToastUtil.showShort("您还没填写提问内容");
                } else if (questionValue <= 0) {
                    ToastUtil.showShort("支付趣币数量不能为0");
                } else {
                    hideSoftInput();
                    MaterialDialogUtil.showBasicDialog(_mActivity
                            , "即将发送"
                            , "根据您的打赏出价，本次提问将消耗 " + questionValue + " 趣币"
                            , "确认", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The request is built only after confirmation; cancel just
                                    // dismisses the dialog and leaves both inputs as they are.
                                    PutQuestionModel putQuestionModel = new PutQuestionModel(
                                            questionContent, questionValue, uuid);
                                    putQuestion(putQuestionModel);
                                }
                            }
                            , "取消", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }, true, null);
                }
            }
        });
        // Must come after setOnClickListener, which makes the view clickable again; the send
        // button starts disabled until content is typed.
        mRightMenu.setClickable(false);
        mRightMenu.setTextColor(UIUtil.getColor(R.color.protocol_grey_color_153));

        mEdittextQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextviewCurrentCount.setText(s.length() + "/80");
                // Clickability and colour change only when the text crosses between empty and
                // non-empty, so typing within non-empty text causes no extra updates; whitespace
                // still counts as content here.
                if (s.length() == 0 && mRightMenu.isClickable()) {
                    mRightMenu.setClickable(false);
                    mRightMenu.setTextColor(UIUtil.getColor(R.color.protocol_grey_color_153));
                } else if (s.length() != 0 && !mRightMenu.isClickable()) {
                    mRightMenu.setClickable(true);
                    mRightMenu.setTextColor(UIUtil.getColor(R.color.global_title_text_51));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdittextQuestionValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone 0 is cleared so the reward cannot start with zero; the resulting empty
                // text re-enters this watcher without matching, so there is no loop.
                if(s.toString().equals("0")){
                    mEdittextQuestionValue.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    private void putQuestion(PutQuestionModel putQuestionModel) {
        // The first subscribeOn puts the network call on the io scheduler, while the later
        // subscribeOn(mainThread) governs the doOnSubscribe above it, so showDialog runs on the UI
        // thread; results are observed on the main thread as well.
        Subscription subscription = baseApi().putQuestion(putQuestionModel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<List<String>>>() {
                    @Override
                    public void onSuccess(Data<List<String>> model) {
                        showSuccessTip(model.getData());
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // The server's error code string selects the balance dialog, which is
                        // given the shortfall from the error's meta; any other failure falls back
                        // to HttpSubscriber's default handling.
                        if (errorModel.getErrors().getCode().equals("out of balance")) {
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity, PutQuestionFragment.this, 4,
                                    errorModel.getErrors().getMeta().getDifference());
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the progress dialog shown when the request was subscribed.
                        dismissDialog();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press while the discard dialog is shown, and only its
        // positive button pops; with blank content false is returned and back proceeds as usual.
        boolean handled = false;
        if (!TextUtils.isEmpty(mEdittextQuestionContent.getText().toString().trim())) {
            handled = true;
            hideSoftInput();
            new MaterialDialog.Builder(_mActivity)
                    .content("内容将不会被保存，确定返回吗？")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            pop();
                        }
                    })
                    .negativeText("取消")
                    .show();
        }
        return handled;
    }
}
