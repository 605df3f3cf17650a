/*
 * Collects the phone number for sign-up and asks the server for a sign-up verification code before
 * moving on to CertifyCodeFragment. The submit button becomes clickable only when the field holds
 * 11 characters, and the tail of the agreement text is made into a link that opens a web page. The
 * phone preference in RxSPManager hands the number over between screens. This screen reads it once
 * on entry and clears it, and it writes the number before opening the login screen or after a code
 * request succeeds. A server error saying the number is already registered reveals a link to the
 * login screen.
 */
package com.daldezo.app.modules.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.modules.login.view.LoginActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.span.ClickableSpanNoUnderline;
import com.daldezo.app.widget.span.SpanClickableSpan;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Function: 注册手机号码
 */

public class VerifyPhoneFragment extends BaseBackFragment {

    private static final String TAG = VerifyPhoneFragment.class.getSimpleName();


    @BindView(R.id.register_verify_phone_editext)
    EditText mEditext;
    @BindView(R.id.register_verify_phone_agreement)
    TextView mAgreement;
    @BindView(R.id.register_verify_phone_bt)
    Button mBt;

    public static VerifyPhoneFragment newInstance() {

        Bundle args = new Bundle();

        VerifyPhoneFragment fragment = new VerifyPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needHideBottomBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_verify_phone;
    }

    @Override
    protected void initView(View rootView) {
        setTitleDeviderLineVisiable(false);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("注册");
        CharSequence mAgreementText = mAgreement.getText();
        // A stored number that is not empty gets prefilled. The button is enabled here by hand
        // because the TextWatcher that normally does this is added only at the end of initData, so
        // this setText does not reach it.
        if(!TextUtils.isEmpty(RxSPManager.getInstance().getPreferencePhone().get())){
            mEditext.setText(RxSPManager.getInstance().getPreferencePhone().get());
            // Without this reset, every later visit would prefill the same number again.
            RxSPManager.getInstance().getPreferencePhone().set("");
            mBt.setBackgroundColor(UIUtil.getColor(R.color.colorPrimary));
            mBt.setClickable(true);
        }else {
            // With no stored number the button starts unclickable, and its background color stays
            // as laid out.
            mBt.setClickable(false);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(mAgreementText);
        SpanClickableSpan spanClickableSpan = new SpanClickableSpan(UIUtil.getColor(R.color.protocol_blue_color), new ClickableSpanNoUnderline.OnClickListener() {
            @Override
            public void onClick(View widget, ClickableSpanNoUnderline span) {
                WebActivity.startMe(_mActivity, "https://app.example/agreement.html","");
            }
        });
        // The clickable span covers only the last 9 characters of the laid-out agreement text. For
        // a 20-character text, that is indexes 11 to 20. The text must be at least 9 characters
        // long, or the start index goes negative and setSpan throws.
        builder.setSpan(spanClickableSpan, mAgreementText.length() - 9, mAgreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(builder);
        //必须设置成该模式才能响应html的点击事件
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight color 0 is fully transparent, so tapping the link leaves no colored background
        // behind.
        mAgreement.setHighlightColor(0);

        mEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enable the button, and any other length, shorter or
                // longer, disables it. Example: deleting one digit from an 11-digit number leaves
                // 10, so the button turns to the unable color and stops being clickable.
                if(s.length() == 11){
                    mBt.setBackgroundColor(UIUtil.getColor(R.color.colorPrimary));
                    mBt.setClickable(true);
                }else{
                    mBt.setBackgroundColor(UIUtil.getColor(R.color.button_unable_background_176));
                    mBt.setClickable(false);
                    // Whenever the length is not 11, the login link shown after an already
                    // registered reply is hidden again, since that reply was about an earlier
                    // number.
                    textviewToLogin.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.register_verify_phone_bt, R.id.textview_to_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_verify_phone_bt:
                verify();
                break;
            case R.id.textview_to_login:
                // The typed number is saved to the phone preference before LoginActivity starts
                // and the hosting activity finishes, so the number outlives this screen.
                RxSPManager.getInstance().getPreferencePhone().set(mEditext.getText().toString());
                AndroidUtil.startAct(_mActivity, LoginActivity.class);
                _mActivity.finish();
                break;
        }
    }

    @BindView(R.id.textview_to_login)
    TextView textviewToLogin;

    /**
     * 验证手机号码
     */
    private void verify() {
        // Requests a code with purpose sign_up for the field's current text. The network work runs
        // on the IO scheduler and the callbacks run on the main thread, and the dialog is shown
        // when the subscription starts.
        addSubscription(baseApi().getVerificationCode(new VerificationCode("sign_up",
                mEditext.getEditableText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // The number is saved before navigating and is also passed to
                        // CertifyCodeFragment as its argument.
                        RxSPManager.getInstance().getPreferencePhone().set(mEditext.getText().toString());
                        start(CertifyCodeFragment.newInstance(mEditext.getEditableText().toString()), SINGLETASK);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        // Only the error code already registered is handled here, by showing the
                        // login link. Every other failure goes to HttpSubscriber's own onFail.
                        if(msg.getErrors().getCode().equals("already registered")){
                            textviewToLogin.setVisibility(View.VISIBLE);
                        }else super.onFail(errorCode, msg);
                    }


                    @Override
                    public void onComplete() {
                        // Hides the dialog shown in doOnSubscribe.
                        dismissDialog();
                    }
                }));
    }

}
