/*
 * Registration step that takes the SMS code sent to the phone number passed in the arguments,
 * checks it with the server and then moves on. initData reads the phone, focuses the code input,
 * watches its text and starts a countdown that keeps the resend label locked. When the countdown
 * completes the label becomes clickable, and a click asks for a new code, which restarts the
 * countdown on success. Verification fires on its own once four characters are typed while the
 * page is visible. Success posts the phone and code on the EventBus and opens the gender or
 * match-condition page; failure clears the input and shows the server's error.
 */
package com.daldezo.app.modules.register;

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
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.modules.register.bus.SetPhoneAndCode;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.PasswordInputView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CertifyCodeFragment extends BaseBackFragment {
    @BindView(R.id.certifycode_editext)
    PasswordInputView certifycodeEditext;
    @BindView(R.id.certifycode_resendcode)
    TextView certifycodeResendcode;
    @BindView(R.id.certifycode_error)
    TextView certifycodeError;
    /**
     * Phone number from the arguments; set in initData and sent with both the resend request and
     * the verify request.
     */
    private String mPhone;
    /**
     * Updated by onSupportVisible and onSupportInvisible; afterTextChanged checks it so that text
     * changes while the page is hidden never send a verify request.
     */
    private boolean isFragmentVisiable = false;

    private final static String TAG = "CertifyCodeFragment";
    /**
     * Bundle key prefixed with TAG, so its value is "CertifyCodeFragmentphone".
     */
    private final static String PHONE = TAG + "phone";
    /**
     * Countdown length handed to RxUtil.countdown; each emitted value is shown in brackets after
     * the resend label text.
     */
    private final static int TIMER_TIME = 60;

    /**
     * Stores the phone under PHONE so that initData can read it back from getArguments().
     */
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
        setTitleDeviderLineVisiable(false);
        ButterKnife.bind(this, rootView);
        // INVISIBLE rather than GONE keeps the error label's space in the layout, so showing an
        // error later does not shift the input.
        certifycodeError.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is null if the fragment was not built through newInstance, and this line
        // would then throw a NullPointerException.
        mPhone = getArguments().getString(PHONE);
        //获取焦点，使得光标一直在闪动
        certifycodeEditext.postDelayed(new Runnable() {
            @Override
            public void run() {
                certifycodeEditext.requestFocus();
            }
        }, 500);
        certifycodeEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length of exactly 4 triggers the check. Deleting back to 3 does not, and
                // the setText("") in onFail drops the length to 0, so a failed check cannot
                // re-trigger itself.
                if (editable.length() == 4 && isFragmentVisiable) {
                    //验证验证码
                    verifyCode();
                }
            }
        });
        // Starts the countdown right away, so the resend label is locked from the moment the page
        // opens.
        timer();
    }

    /**
     * Greys out and locks the resend label when the countdown is subscribed and shows the
     * remaining count on each emission, e.g. "重发验证码(42)". On completion it unlocks the label in
     * the primary colour with the plain text. The subscription is registered through
     * addSubscription.
     */
    private void timer() {
        addSubscription(RxUtil.countdown(TIMER_TIME)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                        // An error only shows a toast; onCompleted is not called after onError, so
                        // the label stays locked.
                        ToastUtil.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        certifycodeResendcode.setText("重发验证码(" + integer + ")");
                    }
                }));
    }


    /**
     * Only the resend label is wired here, and it takes clicks only while timer() has left it
     * clickable.
     */
    @OnClick({R.id.certifycode_resendcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.certifycode_resendcode:
                getCode();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getCode() {
        // Requests a new code for mPhone with purpose "sign_up". A progress dialog shows on
        // subscribe and is dismissed in onComplete; on success the previous error is hidden and
        // the countdown restarts.
        addSubscription(baseApi().getVerificationCode(new VerificationCode("sign_up", mPhone))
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
                        certifycodeError.setVisibility(View.INVISIBLE);
                        timer();
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        String s = msg.getErrors().getCode();
                        String detail = msg.getErrors().getDetail();
                        String error = Constants.ERRORS.get(s);
                        // Message choice: the server's detail if non-empty, else the text mapped
                        // from the error code in Constants.ERRORS, else the raw code itself. For
                        // example, an empty detail and an unmapped code shows the code string.
                        String errorStr = TextUtils.isEmpty(detail) ? error : detail;
                        certifycodeError.setVisibility(View.VISIBLE);
                        certifycodeError.setText(TextUtils.isEmpty(errorStr) ? s : errorStr);
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * 验证码验证
     */
    private void verifyCode() {
        // Sends the phone, the text typed so far and "sign_up" to smsVerify; the code is read from
        // the input at call time, not captured by the watcher.
        addSubscription(baseApi().smsVerify(new User(mPhone, certifycodeEditext.getEditableText().toString(), "sign_up"))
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
                        certifycodeError.setVisibility(View.INVISIBLE);
                        // The verified phone and code reach other registration steps through this
                        // event, which is posted before navigating; the code is re-read from the
                        // input here.
                        EventBus.getDefault().post(new SetPhoneAndCode(mPhone, certifycodeEditext.getEditableText().toString()));
                        // 判断是否已经选择过性别 ， 有就跳到匹配条件页面，没有跳转性别选择页面
                        if (TextUtils.isEmpty(RxSPManager.getInstance().getPreferenceGender().get())) {
                            start(GenderFragment.newInstance(), SINGLETASK);
                        } else {
                            start(MatchConditionFragment.newInstance());
                        }

                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        String s = msg.getErrors().getCode();
                        String detail = msg.getErrors().getDetail();
                        String error = Constants.ERRORS.get(s);
                        String errorStr = TextUtils.isEmpty(detail) ? error : detail;
                        // Clearing the input sets its length to 0, so the watcher does not
                        // re-verify and the user must type all four characters again.
                        certifycodeEditext.setText("");
                        certifycodeError.setVisibility(View.VISIBLE);
                        certifycodeError.setText(TextUtils.isEmpty(errorStr) ? s : errorStr);
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isFragmentVisiable = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isFragmentVisiable = false;
    }
}
