/*
 * Runs the first step of password recovery: the user confirms a phone number and asks for an SMS
 * code with purpose "find_password". The button is enabled for a well-formed 11-character number,
 * and a successful request opens CertifyCodeFragment with that number. If the server answers that
 * the user does not exist, a registration link appears; tapping it saves the number to preferences
 * and hands over to RegisterActivity. Network errors are handled here rather than left to the
 * default subscriber, so that HTTP error bodies reach the same onFail logic.
 */
package com.daldezo.app.modules.findpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.modules.register.RegisterActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CertifyPhoneFragment extends BaseBackFragment {

    @BindView(R.id.certifyphone_editext)
    EditText certifyphoneEditext;
    @BindView(R.id.certifyphone_bt)
    Button certifyphoneBt;
    @BindView(R.id.textview_to_register)
    TextView textviewToRegister;

    /**
     * The prefilled number is stored under the plain key "phone", which initData reads back.
     */
    public static CertifyPhoneFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        CertifyPhoneFragment fragment = new CertifyPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certify_phone;
    }

    @Override
    protected void initView(View rootView) {
        setTitleDeviderLineVisiable(false);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String phone = getArguments().getString("phone");
        certifyphoneEditext.setText(phone);
        // The watcher is attached after setText, so the prefill does not trigger it. This line
        // therefore enables the button by hand, and it only checks that the number is non-empty.
        if (!phone.equals("")) certifyphoneBt.setEnabled(true);
        certifyphoneEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the length and AndroidUtil.checkPhoneNumber must pass; for example, a
                // 10-digit entry disables the button whatever checkPhoneNumber would return.
                if (s.length() == 11 && AndroidUtil.checkPhoneNumber(s.toString())) {
                    certifyphoneBt.setEnabled(true);
                } else {
                    certifyphoneBt.setEnabled(false);
                    // Any edit that makes the number invalid also hides the register link shown
                    // after an unknown-user reply.
                    textviewToRegister.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.certifyphone_bt, R.id.textview_to_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.certifyphone_bt:
                getVerCode();//获取验证码
                break;
            case R.id.textview_to_register:
                //保存号码到preference
                RxSPManager.getInstance().getPreferencePhone().set(certifyphoneEditext.getText().toString());
                //跳转到注册
                AndroidUtil.startAct(_mActivity, RegisterActivity.class);
                // Finishing this activity removes it from the back stack, so leaving registration
                // does not return to recovery.
                _mActivity.finish();
                break;
        }
    }

    private void getVerCode() {
        addSubscription(baseApi()
                .getVerificationCode(new VerificationCode("find_password", certifyphoneEditext.getEditableText().toString()))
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
                        // The number is read from the field when the request succeeds and passed
                        // on, so the next step sends its code for that same number.
                        start(CertifyCodeFragment.newInstance(certifyphoneEditext.getEditableText().toString()), SINGLETASK);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // The code string "user not exist" is matched exactly; any other code
                        // falls back to the default handling in HttpSubscriber.
                        if (errorModel.getErrors().getCode().equals("user not exist")) {
                            //显示“去注册”
                            textviewToRegister.setVisibility(View.VISIBLE);
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A socket timeout takes no action here beyond closing the dialog at the
                        // end.
                        if (e instanceof SocketTimeoutException) {
                        } else if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            // The error body is parsed as an ErrorModel and, if that gives a
                            // non-null result, passed to onFail, so an unknown user reported
                            // through an HTTP error status still shows the register link. If
                            // reading or parsing fails, the stack trace is printed and no message
                            // is shown.
                            if (exception.response() != null && exception.response().errorBody() != null) {
                                try {
                                    String errorStr = exception.response().errorBody().string();
                                    ErrorModel errorModel = new Gson().fromJson(errorStr, ErrorModel.class);
                                    if (errorModel != null) onFail(exception.code(), errorModel);
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (JsonSyntaxException e1) {
                                    e1.printStackTrace();
                                }
                            }

                        } else {
                            e.printStackTrace();
                            onDisconnect();
                        }
                        // onComplete is called directly at the end of every error branch, so the
                        // dialog opened on subscribe is closed even when the request fails.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }
}
