/*
 * First step of a password change: the user types a phone number, and the send button is enabled
 * only when the input is eleven characters long and passes AndroidUtil.checkPhoneNumber. Tapping
 * the button requests a "change_password" verification code for that number. On success, the
 * code-entry screen opens with the same number.
 */
package com.daldezo.app.modules.mine.setting.changepassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CertifyPhoneFragment extends BaseBackFragment {
    @BindView(R.id.certifyphone_editext)
    EditText certifyphoneEditext;
    @BindView(R.id.certifyphone_bt)
    Button certifyphoneBt;

    public static CertifyPhoneFragment newInstance() {

        Bundle args = new Bundle();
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
        ButterKnife.bind(this, rootView);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        certifyphoneEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks must pass: for example, 10 characters, or 11 that checkPhoneNumber
                // rejects, leave the button disabled.
                if (!(s.length() == 11 && AndroidUtil.checkPhoneNumber(s.toString()))) {
                    certifyphoneBt.setEnabled(false);
                } else {
                    certifyphoneBt.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.certifyphone_bt)
    public void onClick() {
        // The progress dialog is shown on the main thread because of the trailing
        // subscribeOn(mainThread), while the request itself runs on io.
        addSubscription(baseApi().getVerificationCode(new VerificationCode("change_password", certifyphoneEditext.getEditableText().toString()))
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
                        // The number is read from the input again when the response arrives and is
                        // passed on with the SINGLETASK launch mode.
                        start(CertifyCodeFragment.newInstance(certifyphoneEditext.getEditableText().toString()), SINGLETASK);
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
        MobclickAgent.onPageStart("CertifyPhoneFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CertifyPhoneFragment");
    }
}
