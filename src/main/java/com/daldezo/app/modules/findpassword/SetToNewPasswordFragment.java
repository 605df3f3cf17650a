/*
 * Runs the final step of password recovery: the user types a new password, which is sent to
 * updatePassword with "Qxt " followed by the auth token from the code check. The eye checkbox
 * switches between showing and masking the text, and the submit button is enabled only while the
 * entry is at least six characters with no spaces. On success the same prefixed token is stored as
 * the session token, the keyboard is hidden and MainActivity is started in a new task. A separate
 * login method does a full sign-in that stores uuid, nickname, token and avatar.
 */
package com.daldezo.app.modules.findpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.findpassword.model.Password;
import com.daldezo.app.modules.login.model.Login;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetToNewPasswordFragment extends BaseBackFragment {
    private static final String TAG = "SetToNewPasswordFragment";
    private static final String PHONE = "SetToNewPasswordFragmentphone";
    private static final String TOKEN = "SetToNewPasswordFragmenttoken";
    @BindView(R.id.newpassword_password)
    EditText newpasswordEditext;
    @BindView(R.id.newpassword_pwd_eye)
    CheckBox newpasswordPwdEye;
    @BindView(R.id.newpassword_bt)
    Button newpasswordBt;
    /**
     * Both values are read from the arguments in initData; mToken must be set before onClick
     * builds the request header from it.
     */
    private String mPhone;
    private String mToken;

    public static SetToNewPasswordFragment newInstance(String phone, String token) {
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        args.putString(TOKEN, token);
        SetToNewPasswordFragment fragment = new SetToNewPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settonewpassword;
    }

    @Override
    protected void initView(View rootView) {
        setTitleDeviderLineVisiable(false);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPhone = getArguments().getString(PHONE);
        mToken = getArguments().getString(TOKEN);

        newpasswordPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    newpasswordEditext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    newpasswordEditext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Switching the transformation method can move the cursor, so it is put back at
                // the end of the text.
                newpasswordEditext.setSelection(newpasswordEditext.getEditableText().toString().length());
            }
        });
        newpasswordEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length must be greater than 5 and no space is allowed: "abcde" disables the
                // button, "abcdef" enables it, and "abc def" disables it.
                if (s.length() > 5 && !s.toString().contains(" ")) newpasswordBt.setEnabled(true);
                else newpasswordBt.setEnabled(false);
            }
        });

    }

    @OnClick(R.id.newpassword_bt)
    public void onClick() {
        // The header value is "Qxt " plus the token received from CertifyCodeFragment. No loading
        // dialog is shown for this request.
        addSubscription(baseApi()
                .updatePassword("Qxt " + mToken, new Password(newpasswordEditext.getEditableText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<UserInfo>>() {
                    @Override
                    public void onSuccess(Data<UserInfo> model) {
                        //保存新的token
                        RxSPManager.getInstance().getPreferenceToken().set("Qxt " + mToken);
                        // The keyboard is hidden before the switch so that it does not stay over
                        // the next screen.
                        hideSoftInput();
                        MainActivity.startMeInNewTask(_mActivity);
                    }
                }));
    }

    /**
     * Signs in with a name and password, unwrapping the Data response into its Login payload
     * before the subscriber sees it. On success it saves uuid, nickname, prefixed token and avatar
     * to preferences, then opens MainActivity; the "登录中..." dialog is closed in onComplete.
     */
    private void login(String userName, String password) {
        addSubscription(baseApi()
                .login(new User(userName, password))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog("登录中...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Data<Login>, Login>() {
                    @Override
                    public Login call(Data<Login> loginData) {
                        return loginData.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Login>() {

                    @Override
                    public void onSuccess(Login model) {
                        ToastUtil.showShort("登录成功");
                        RxSPManager.getInstance().getPreferenceUUID().set(model.getUuid());
                        RxSPManager.getInstance().getPreferenceName().set(model.getNickname());


                        // The token is stored with the same "Qxt " prefix used for the auth header
                        // in updatePassword.
                        RxSPManager.getInstance().getPreferenceToken().set("Qxt " + model.getAuthToken());

                        RxSPManager.getInstance().getPreferenceAvatar().set(model.getAvatar());
                        MainActivity.startMeInNewTask(_mActivity);
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }
}
