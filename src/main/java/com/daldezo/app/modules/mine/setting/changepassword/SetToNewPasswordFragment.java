/*
 * Lets the user type a new password, toggle whether it is shown, and submit it to the server.
 * newInstance stores the phone and token in the arguments, and initData reads them back and
 * attaches two listeners: the eye checkbox switches masking on and off, and a text watcher enables
 * the submit button only for valid input. Tapping the button runs updatePassword in the background
 * behind a progress dialog. On success the fragment shows a toast and finishes the hosting
 * activity. onResume and onPause report page start and end under TAG.
 */
package com.daldezo.app.modules.mine.setting.changepassword;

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
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.findpassword.model.Password;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetToNewPasswordFragment extends BaseBackFragment {                //输入密码界面
    private static final String TAG = "SetToNewPasswordFragment";
    /**
     * The keys are prefixed with TAG so they stay distinct from other entries in the arguments
     * bundle.
     */
    private static final String PHONE = TAG+"phone";
    private static final String TOKEN = TAG+"token";
    @BindView(R.id.newpassword_password)
    EditText newpasswordEditext;
    @BindView(R.id.newpassword_bt)
    Button newpasswordBt;
    @BindView(R.id.newpassword_pwd_eye)
    CheckBox newpasswordPwdEye;
    private String mPhone;
    private String mToken;

    /**
     * The values go into the arguments Bundle rather than fields so they are restored if the
     * system recreates the fragment.
     */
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
        // The listeners set in initData use these fields, so they rely on this binding having
        // already run.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPhone = getArguments().getString(PHONE);
        mToken = getArguments().getString(TOKEN);

        newpasswordPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked the text shows as plain characters; when unchecked it is masked
                // again.
                if (isChecked) {
                    newpasswordEditext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newpasswordEditext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the caret after the last character so toggling visibility leaves the
                // cursor at the end of the input.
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
                // The button is enabled only when the input has at least six characters and no
                // spaces. For example, "abc123" enables it, while "abc12" (five characters) and
                // "abc 1234" (contains a space) keep it disabled.
                if (s.length()>5&&!s.toString().contains(" ")) {
                    newpasswordBt.setEnabled(true);
                }else {
                    newpasswordBt.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.newpassword_bt)
    public void onClick() {//提交
        // The request runs on the io scheduler. The later subscribeOn(mainThread) makes the
        // doOnSubscribe step, which shows the dialog, run on the UI thread, and results are
        // delivered on the main thread.
        addSubscription(baseApi()
                .updatePassword(new Password(newpasswordEditext.getEditableText().toString()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<UserInfo>>() {
                    @Override
                    public void onSuccess(Data<UserInfo> model) {
                        // Closes the whole hosting activity rather than just this fragment, so the
                        // user leaves the password flow entirely.
                        ToastUtil.showShort("修改密码成功");
                        dismissDialog();
                        _mActivity.finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    @Override
    public void onResume() {
        // Each onPageStart here is paired with onPageEnd in onPause under the same TAG, so the
        // analytics page span matches the time the fragment is visible.
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
