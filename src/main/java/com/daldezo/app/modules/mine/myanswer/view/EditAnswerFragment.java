/*
 * Shows the form for answering one question: the answer text, limited to 300 characters with a
 * live counter, and a public switch. When the switch is on, it also shows the coins others must
 * pay to view the answer. Subclasses supply the question through showQuestion and may lock the
 * form with setAnswerEnabled. Saving from the menu checks the input, sends a
 * QuestionAnswerRequestModel, and on success posts RefreshMyAnswerListEvent and closes the page.
 * Pressing back with unsent text asks for confirmation first.
 */
package com.daldezo.app.modules.mine.myanswer.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.mine.myanswer.bus.RefreshMyAnswerListEvent;
import com.daldezo.app.modules.mine.myanswer.model.QuestionAnswerRequestModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 回答问题的编辑页：回答内容、是否公开、公开后其他用户查看需支付的趣币。
 * 子类（AskMeQuestionFragment）负责取问题并调用 showQuestion。
 */
public abstract class EditAnswerFragment extends BaseBackFragment {

    /**
     * Bundle keys that subclasses' newInstance writes and initData reads.
     */
    protected static final String QUESTION_ID = "EditAnswerFragmentquestion_id";
    protected static final String INDEX = "EditAnswerFragmentindex";
    /**
     * Applied twice: the LengthFilter stops typing past this limit, and the counter shows it as
     * the maximum.
     */
    private static final int MAX_ANSWER_LENGTH = 300;

    // 以下 View 由 EditAnswerFragment_ViewBinding 绑定
    EditText mEdittextAnswerContent;
    TextView mTextviewQuestionBounty;
    TextView mTextviewCurrentCount;
    TextView mTextviewWhyPublic;
    SwitchButton mSwitchPublicAnswer;
    EditText mEdittextAnswerValue;
    LinearLayout infoOtherPeopleNeedToPay;

    /**
     * ButterKnife does not fill this view; initView looks it up with findViewById after bind.
     */
    private TextView mTextviewQuestionContent;

    protected int mQuestionId;
    /**
     * 问题在未回答列表中的位置，-1 表示不在列表中
     */
    protected int mIndex;
    /**
     * answer() checks this flag, because disabling the widgets does not stop the menu save.
     */
    private boolean isAnswerEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_answer;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected void menuItemClick(int itemId) {
        if (itemId == R.id.action_save) {
            answer();
        }
    }

    @Override
    protected void initView(View rootView) {
        // Must come first, since every bound field used below stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this, rootView);
        mTextviewQuestionContent = (TextView) rootView.findViewById(R.id.textview_question_content);
        setTitle("回答问题");
        mEdittextAnswerContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ANSWER_LENGTH)});
        mTextviewCurrentCount.setText("0/" + MAX_ANSWER_LENGTH);
        mEdittextAnswerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text, so leading and trailing spaces count toward the 300 shown.
                mTextviewCurrentCount.setText(s.length() + "/" + MAX_ANSWER_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 公开回答时才需要填写查看价格
        mSwitchPublicAnswer.setChecked(false);
        // Starts hidden to match the switch being off, and the listener below keeps the two in
        // step.
        infoOtherPeopleNeedToPay.setVisibility(View.GONE);
        mSwitchPublicAnswer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                infoOtherPeopleNeedToPay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs the arguments set as newInstance sets them; without them getArguments() returns
        // null and this line throws. A missing key leaves mQuestionId at 0 and mIndex at -1.
        mQuestionId = getArguments().getInt(QUESTION_ID);
        mIndex = getArguments().getInt(INDEX, -1);
    }

    /**
     * 显示问题内容和提问者的出价
     */
    protected void showQuestion(String question, int bounty) {
        // Needs initView to have run, because both text views are set up there.
        mTextviewQuestionContent.setText(question);
        mTextviewQuestionBounty.setText("回答此问题可获得 " + bounty + " 趣币");
    }

    /**
     * 问题已不能回答（已回答、已过期等）时关闭编辑
     */
    protected void setAnswerEnabled(boolean enabled) {
        // Passing true re-enables all three inputs and the save path together.
        isAnswerEnabled = enabled;
        mEdittextAnswerContent.setEnabled(enabled);
        mSwitchPublicAnswer.setEnabled(enabled);
        mEdittextAnswerValue.setEnabled(enabled);
    }

    /**
     * Receives clicks by view id. Only the two ids below open a dialog, and any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_why_public_answer:
                MaterialDialogUtil.showBasicDialog(_mActivity, "公开回答",
                        bulletText(new String[]{"公开后，其他用户需支付您设定的趣币才能查看这个回答\n",
                                "其他用户支付的趣币归您所有"}),
                        "知道了", null, null, null, true, null);
                break;
            case R.id.view_question_description:
                MaterialDialogUtil.showBasicDialog(_mActivity, "回答说明",
                        bulletText(new String[]{"回答后，如果对方 48 小时内不进行问题确认或者申诉，您将获得该回答的报酬\n",
                                "如果对方确认，您将获得该回答的报酬\n",
                                "如果对方申诉该问题，将提交本站最终评判"}),
                        "知道了", null, null, null, true, null);
                break;
            default:
                break;
        }
    }

    private CharSequence bulletText(String[] textArray) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        for (String s : textArray) {
            SpannableString ss = new SpannableString(s);
            // BulletSpan(15) draws a bullet with a 15 px gap. Each entry ends in a newline so the
            // next entry starts its own paragraph and gets its own bullet.
            ss.setSpan(new BulletSpan(15), 0, s.length(), 0);
            content.append(ss);
        }
        return content;
    }

    private void answer() {
        if (!isAnswerEnabled) {
            ToastUtil.showShort("这个问题已不能回答");
            return;
        }
        // Trimmed, so an answer made only of spaces counts as empty.
        String answer = mEdittextAnswerContent.getText().toString().trim();
        boolean isOpen = mSwitchPublicAnswer.isChecked();
        String valueStr = mEdittextAnswerValue.getText().toString().trim();
        int price;
        try {
            // Blank text, non-numeric text or a number beyond int range becomes 0. For example,
            // "abc" gives 0 and then fails the public check below.
            price = TextUtils.isEmpty(valueStr) ? 0 : Integer.parseInt(valueStr);
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (TextUtils.isEmpty(answer)) {
            // Clears a box that held only whitespace, so it shows as empty again.
            mEdittextAnswerContent.setText(null);
            ToastUtil.showShort("您还没填写回答内容");
        } else if (isOpen && price <= 0) {
            // A public answer needs a price above 0, so a blank field or "0" stops here. A private
            // answer ignores whatever was typed and sends 0.
            ToastUtil.showShort("请填写其他用户查看需支付的趣币");
        } else {
            hideSoftInput();
            postAnswer(new QuestionAnswerRequestModel(mQuestionId, isOpen ? price : 0, isOpen, answer));
        }
    }

    private void postAnswer(QuestionAnswerRequestModel requestModel) {
        // Same thread setup as in AskMeQuestionFragment: the request runs on io, and the dialog
        // and results run on the main thread.
        addSubscription(baseApi().answerQuestion(requestModel)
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
                        ToastUtil.showShort("回答成功");
                        // 回答过的问题离开未回答列表
                        EventBus.getDefault().post(new RefreshMyAnswerListEvent());
                        pop();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * 有没发出的回答时先确认再返回
     */
    @Override
    public boolean onBackPressedSupport() {
        // Only non-blank text brings up the prompt. Returning true consumes the back press, so the
        // page stays until the positive button calls pop.
        if (!TextUtils.isEmpty(mEdittextAnswerContent.getText().toString().trim())) {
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
            return true;
        }
        return super.onBackPressedSupport();
    }
}
