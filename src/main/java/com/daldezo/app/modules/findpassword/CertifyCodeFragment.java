/*
 * Runs the second step of password recovery: the user types the SMS code sent to the phone number
 * passed in, and a full four-digit entry is sent for checking straight away. A correct code stores
 * the returned uuid and opens SetToNewPasswordFragment with the returned auth token. A wrong code
 * clears the input and shows an error line. A 60-second countdown keeps the resend link disabled,
 * and a successful resend starts the countdown again; both requests share the same error-text
 * fallback and the same loading dialog.
 */
package com.daldezo.app.modules.findpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.constant.Constants;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.findfriend.model.VerifyFindPwd;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.PasswordInputView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CertifyCodeFragment extends BaseBackFragment {
    private static final String TAG = "CertifyCodeFragment";
    /**
     * Key of the phone number in the arguments bundle; newInstance writes it and initData reads it
     * back into mPhone.
     */
    private static final String PHONE = "CertifyCodeFragmentphone";
    /**
     * Length of the resend countdown in seconds, passed to RxUtil.countdown.
     */
    private static final int TIMER_TIME = 60;
    @BindView(R.id.certifycode_editext)
    PasswordInputView certifycodeEditext;
    @BindView(R.id.certifycode_resendcode)
    TextView certifycodeResendcode;
    @BindView(R.id.certifycode_error)
    TextView certifycodeError;
    private String mPhone;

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
        setTitleDeviderLineVisiable(false);
        certifycodeError.setVisibility(View.GONE);
        certifycodeEditext.postDelayed(new Runnable() {
            @Override
            public void run() {
                certifycodeEditext.requestFocus();
            }
        }, 500);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // mPhone must be set before any request below, since both the verify call and the resend
        // call send it.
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
                // 输入满4位验证码后自动校验
                if (s.length() == 4) {
                    // The check fires only at exactly four characters. Clearing the box after a
                    // failure drops the length to 0, so no new request is sent until the user
                    // types four new digits. The request carries the phone, the typed code and the
                    // purpose "find_password".
                    addSubscription(baseApi().smsVerifyFindPwd(new User(mPhone, certifycodeEditext.getEditableText().toString(), "find_password"))
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    showDialog();
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSubscriber<Data<VerifyFindPwd>>() {
                                @Override
                                public void onSuccess(Data<VerifyFindPwd> model) {
                                    certifycodeError.setVisibility(View.GONE);
                                    // The uuid is saved to preferences before leaving, and the
                                    // auth token is handed to the next screen, which uses it to
                                    // authorize the password change.
                                    RxSPManager.getInstance().getPreferenceUUID().set(model.getData().getUuid());
                                    start(SetToNewPasswordFragment.newInstance(mPhone, model.getData().getAuth_token()), SINGLETASK);
                                }

                                @Override
                                public void onFail(int errorCode, ErrorModel msg) {
                                    // Error text is picked in three steps: the server's detail if
                                    // present, otherwise the ERRORS table entry for the code,
                                    // otherwise the code itself. For example, an empty detail and
                                    // a code with no table entry shows the raw code.
                                    String code = msg.getErrors().getCode();
                                    String detail = msg.getErrors().getDetail();
                                    String errorStr1 = Constants.ERRORS.get(code);//抽取表中，对应的字符串
                                    String errorStr = TextUtils.isEmpty(detail) ? errorStr1 : detail;
                                    //errorStr为空则直接使用错误码
                                    certifycodeEditext.setText("");
                                    certifycodeError.setVisibility(View.VISIBLE);
                                    certifycodeError.setText(TextUtils.isEmpty(errorStr) ? code : errorStr);
                                }

                                @Override
                                public void onComplete() {
                                    // Closes the dialog opened in doOnSubscribe, whether the check
                                    // succeeded or failed.
                                    dismissDialog();
                                }
                            }));
                }
            }
        });
        timer();
    }

    /**
     * Starts the resend countdown. On subscribe the link is made unclickable and greyed, each
     * emitted value is shown as the seconds left, and on completion the link is enabled,
     * recoloured and its label reset. It is called once from initData and again after every
     * successful resend.
     */
    private void timer() {
        //计时器
        addSubscription(RxUtil.countdown(TIMER_TIME).subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //不可重复点击
                        certifycodeResendcode.setClickable(false);
                        certifycodeResendcode.setTextColor(UIUtil.getColor(R.color.black_4d));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        certifycodeResendcode.setClickable(true);
                        certifycodeResendcode.setTextColor(UIUtil.getColor(R.color.colorPrimary));
                        certifycodeResendcode.setText("重发验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A countdown error only shows a toast. The link then stays disabled,
                        // because only onCompleted makes it clickable again.
                        ToastUtil.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The label shows the current emitted number in brackets; an emitted 42,
                        // for example, gives 重发验证码(42).
                        String format = String.format("重发验证码(%s)", integer);
                        certifycodeResendcode.setText(format);
                    }
                }));
    }


    @OnClick({R.id.certifycode_resendcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.certifycode_resendcode:
                // Asks for a fresh code with the same "find_password" purpose and the same phone
                // number as the first request.
                addSubscription(baseApi()
                        .getVerificationCode(new VerificationCode("find_password", mPhone))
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
                                // The countdown restarts only when the resend succeeds; on failure
                                // the link stays clickable so the user can try again at once.
                                timer();//倒计时
                            }

                            @Override
                            public void onFail(int errorCode, ErrorModel msg) {
                                // Uses the same error-text fallback as the verify failure, but the
                                // typed code is left in place here.
                                String code = msg.getErrors().getCode();
                                String detail = msg.getErrors().getDetail();
                                String errorStr1 = Constants.ERRORS.get(code);//抽取表中，对应的字符串
                                String errorStr = TextUtils.isEmpty(detail) ? errorStr1 : detail;
                                //errorStr为空则直接使用错误码
                                certifycodeError.setVisibility(View.VISIBLE);
                                certifycodeError.setText(TextUtils.isEmpty(errorStr) ? code : errorStr);
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        }));
                break;
            default:
                break;
        }

    }
}
