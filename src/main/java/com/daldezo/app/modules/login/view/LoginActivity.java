/*
 * Serves as the view side of the login flow. It binds its widgets, refuses to submit while either
 * field is empty, and otherwise asks LoginPresenter to sign in. Through the IUserLoginView methods
 * it exposes the typed values, a loading dialog, an error toast and navigation to the main screen.
 * The presenter is created in initData and released in onDestroy, and a saved phone number is
 * prefilled once and then cleared.
 */
package com.daldezo.app.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.findpassword.FindPasswordActivity;
import com.daldezo.app.modules.login.model.Login;
import com.daldezo.app.modules.login.presenter.LoginPresenter;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

/**
 * 功能描述：登录页面。手机号 + 密码交给 LoginPresenter，成功后进入首页；忘记密码进入找回密码。
 */
public class LoginActivity extends BaseActivity implements IUserLoginView {

    private static final String TAG = "LoginActivity";

    /**
     * Bound fields cannot be private, because the generated binding assigns them directly.
     */
    @BindView(R.id.login_username)
    EditText mUserName;
    @BindView(R.id.login_password)
    EditText mPassWord;
    @BindView(R.id.login_button)
    Button mButtonLogin;
    @BindView(R.id.login_forgetpwd)
    TextView mForgetpwd;
    @BindView(R.id.login_pwd_eye)
    CheckBox mEyePwd;
    @BindView(R.id.login_userneme_delete)
    ImageButton mUsernameDelete;

    private LoginPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Must run before the listeners below touch any bound field, since the fields stay null
        // until binding.
        ButterKnife.bind(this);
        clearExtendToStatusBar();

        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUserName trims, so a number made only of spaces counts as empty. The password
                // is not trimmed, so a password of spaces passes this check.
                if (TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getPassword())) {
                    ToastUtil.showShort("请输入手机号和密码");
                    return;
                }
                mPresenter.Login();
            }
        });
        mUsernameDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearUserName();
            }
        });
        mForgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FindPasswordActivity 读取 "phone"，不能为 null
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                // Sends the trimmed text, which is an empty string rather than null when the field
                // is blank.
                intent.putExtra("phone", getUserName());
                startActivity(intent);
            }
        });
        mEyePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it. The cursor is
                // then moved to the end, so typing continues after the last character.
                mPassWord.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                mPassWord.setSelection(mPassWord.getText().length());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here, after initView has attached the listeners. Only the login click, which
        // comes from user input, calls the presenter.
        mPresenter = new LoginPresenter(this);
        // 注册页“去登录”保存的号码，只用一次
        String phone = RxSPManager.getInstance().getPreferencePhone().get();
        if (!TextUtils.isEmpty(phone)) {
            mUserName.setText(phone);
            // Cleared by writing an empty string. The isEmpty check above treats both null and ""
            // as nothing saved, so the prefill happens once.
            RxSPManager.getInstance().getPreferencePhone().set("");
        }
    }

    @Override
    public String getUserName() {
        // Trimmed, so for example " 123 " becomes "123" both in the login check and in the extra
        // for password recovery.
        return mUserName.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Not trimmed: leading and trailing spaces stay part of the password.
        return mPassWord.getText().toString();
    }

    @Override
    public void addSubscribe(Subscription subscription) {
        // Lets the presenter hand its Rx subscriptions to the activity through BaseActivity's
        // addSubscription.
        addSubscription(subscription);
    }

    @Override
    public void showFailedError() {
        ToastUtil.showShort("登录失败");
    }

    @Override
    public void clearUserName() {
        mUserName.setText("");
    }

    @Override
    public void clearPassword() {
        mPassWord.setText("");
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog("登录中...");
    }

    @Override
    public void toMainActivity(Login login) {
        // Finishing removes the login screen, so pressing back from the main screen does not
        // return here.
        MainActivity.startMeInNewTask(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng page and session calls are paired with onPause so this page is timed.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
