/*
 * Second step of a password change: the user enters the SMS code sent to the phone number passed
 * in the arguments. Typing the fourth character submits the code at once; success opens the
 * new-password screen, and failure clears the input and shows an error message. When the screen
 * opens, a countdown disables the resend label until it ends. Tapping resend then requests a new
 * code and restarts the countdown. Each request is registered with addSubscription.
 */
package com.daldezo.app.modules.mine.setting.changepassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.constant.Constants;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CertifyCodeFragment extends BaseBackFragment {

    private static final String TAG = "CertifyCodeFragment";
    /**
     * Bundle key for the phone number, prefixed with TAG so it reads distinctly from other keys.
     */
    private static final String PHONE = TAG + "phone";

    @BindView(R.id.certifycode_editext)
    EditText certifycodeEditext;
    @BindView(R.id.certifycode_resendcode)
    TextView certifycodeResendcode;
    private String mPhone;
    @BindView(R.id.certifycode_error)
    TextView certifycodeError;
    /**
     * Length passed to RxUtil.countdown for the resend lock.
     */
    private static final int TIMER_TIME = 60;

    public static CertifyCodeFragment newInstance(String phone) {

        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        CertifyCodeFragment fragment = new CertifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certifycode;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        certifycodeError.setVisibility(View.GONE);
        // Focus is requested 500 ms after initView instead of immediately.
        certifycodeEditext.postDelayed(new Runnable() {
            @Override
            public void run() {
                certifycodeEditext.requestFocus();
            }
        }, 500);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mPhone must be set before the text listener and the timer are set up, since both the
        // verify and resend requests read it.
        mPhone = getArguments().getString(PHONE);
        certifycodeEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of 4 sends a request: typing "123" does nothing, typing
                // "1234" sends, and a fifth character sends nothing; deleting back to 3 and typing
                // again sends once more.
                if (s.length() == 4) {
                    // The request carries the phone, the typed code and the purpose
                    // "change_password".
                    addSubscription(baseApi().smsVerifyChangePwd(new User(mPhone, certifycodeEditext.getEditableText().toString(), "change_password"))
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
                                    certifycodeError.setVisibility(View.GONE);
                                    // The new-password screen gets the phone and an empty second
                                    // argument and is started with the SINGLETASK launch mode.
                                    start(SetToNewPasswordFragment.newInstance(mPhone, ""), SINGLETASK);
                                }

                                @Override
                                public void onFail(int errorCode, ErrorModel msg) {
                                    // The message shown is the server detail if it is non-empty,
                                    // otherwise the Constants.ERRORS entry for the code, otherwise
                                    // the raw code; for example, an empty detail and an unmapped
                                    // code "E1" shows "E1". TextUtils.isEmpty also covers a null
                                    // map lookup.
                                    String code = msg.getErrors().getCode();
                                    String detail = msg.getErrors().getDetail();
                                    String s = Constants.ERRORS.get(code);
                                    String errorStr = TextUtils.isEmpty(detail) ? s : detail;
                                    // Clearing the input triggers afterTextChanged with length 0,
                                    // which sends nothing, so the user can retype without a loop.
                                    certifycodeEditext.setText("");
                                    certifycodeError.setVisibility(View.VISIBLE);
                                    certifycodeError.setText(TextUtils.isEmpty(errorStr) ? code : errorStr);
                                }

                                @Override
                                public void onComplete() {
                                    dismissDialog();
                                }
                            }));
                }
            }
        });
        // The countdown starts as soon as the screen opens, since the previous screen has just
        // sent a code.
        timer();
    }

    /**
     * Locks the resend label for TIMER_TIME, shows the remaining count on it, and unlocks it when
     * the countdown completes.
     */
    private void timer() {
        addSubscription(RxUtil.countdown(TIMER_TIME).subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Because subscribeOn(mainThread) follows this doOnSubscribe, these view
                        // changes run on the main thread before counting starts.
                        certifycodeResendcode.setClickable(false);
                        certifycodeResendcode.setTextColor(UIUtil.getColor(R.color.black_4d));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The label turns clickable again and returns to the primary colour, with
                        // the plain text that has no count.
                        certifycodeResendcode.setClickable(true);
                        certifycodeResendcode.setTextColor(UIUtil.getColor(R.color.colorPrimary));
                        certifycodeResendcode.setText("重发验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(e.getMessage());

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Each emitted value is added in parentheses after the resend text.
                        certifycodeResendcode.setText("重发验证码" + "(" + integer + ")");
                    }
                }));
    }

    @OnClick(R.id.certifycode_resendcode)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.certifycode_resendcode:
                // This is reachable only when the label is clickable, which happens once the
                // countdown has completed. It requests a new code for mPhone with the same
                // "change_password" purpose.
                addSubscription(baseApi().getVerificationCode(new VerificationCode("change_password", mPhone))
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
                                certifycodeError.setVisibility(View.GONE);
                                // The countdown restarts only on success; after a failure the
                                // label stays clickable so the user can try again.
                                timer();
                            }

                            @Override
                            public void onFail(int errorCode, ErrorModel msg) {
                                String code = msg.getErrors().getCode();
                                String detail = msg.getErrors().getDetail();
                                String s = Constants.ERRORS.get(code);
                                String errorStr = TextUtils.isEmpty(detail) ? s : detail;
                                // Same message choice as in verification, but the typed code is
                                // kept.
                                certifycodeError.setVisibility(View.VISIBLE);
                                certifycodeError.setText(TextUtils.isEmpty(errorStr) ? code : errorStr);
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        }));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // TAG doubles as the analytics page name, paired with onPageEnd below.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
