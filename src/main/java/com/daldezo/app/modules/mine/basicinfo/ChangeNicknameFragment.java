/*
 * Lets the user edit their nickname. initData fills the field from the stored preference name, and
 * initView sets up a weighted length count and two format validators. The save menu item sends the
 * new value through UserPresenter. On success it posts the name on EventBus, writes it back to
 * preferences and closes the page. isSave and oldNickname together decide whether a back press
 * first asks the user to discard unsaved edits.
 */
package com.daldezo.app.modules.mine.basicinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.mine.basicinfo.bus.UpdateBasicInfoEvent;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.register.NumberValidator;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.NameLengthFilter;
import com.daldezo.app.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METLengthChecker;
import com.rengwuxian.materialedittext.validation.RegexpValidator;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 修改昵称
 */

public class ChangeNicknameFragment extends BaseBackFragment {

    @BindView(R.id.nicknameEditText)
    MaterialEditText mEditText;
    /**
     * Set once the nickname is saved or the user confirms discarding, so the next back press
     * closes the page without the dialog.
     */
    private boolean isSave;
    /**
     * Nickname read from preferences in initData; onBackPressedSupport compares it with the field
     * text to detect unsaved edits.
     */
    private String oldNickname;
    private static final String OLD_NICKNAME = "old_nickname";

    public static ChangeNicknameFragment newInstance() {

        // The arguments bundle stays empty because the current nickname is read from preferences,
        // not from arguments.
        Bundle args = new Bundle();

        ChangeNicknameFragment fragment = new ChangeNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_nickname;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected void menuItemClick(int itemId) {
        switch (itemId) {
            case R.id.action_save:
                // Empty input only shows a toast; no validator runs and nothing is sent.
                if (TextUtils.isEmpty(mEditText.getText().toString())){
                    ToastUtil.showShort("请输入昵称");
                } else {
                    // validate() runs the validators added in initView and returns false if any
                    // rejects the text, in which case no request is made.
                    boolean validate = mEditText.validate();
                    if (validate){
                        addSubscription(new UserPresenter(this).postUserInfo("nickname", mEditText.getText().toString()).subscribe(new HttpSubscriber<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo model) {
                                // The saved name is reread from the field when the response
                                // arrives, not taken from the returned UserInfo.
                                String name = mEditText.getEditableText().toString();
                                EventBus.getDefault().post(new UpdateBasicInfoEvent(0, name));
                                EventBus.getDefault().post(new UpdateProfileEvent(1));

                                // Storing the new name here means initData shows it the next time
                                // this page opens.
                                RxSPManager.getInstance().getPreferenceName().set(name);
                                // isSave must be set before onBackPressed so that
                                // onBackPressedSupport takes its else branch and closes without
                                // the discard dialog.
                                isSave = true;
                                _mActivity.onBackPressed();
                            }
                        }));
                    }
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        oldNickname = RxSPManager.getInstance().getPreferenceName().get();
        mEditText.setText(oldNickname);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("修改昵称");
        ButterKnife.bind(this, rootView);

        // These 2 to 12 limits are measured with the custom length from setLengthChecker below,
        // not with the plain character count.
        mEditText.setMaxCharacters(12);
        mEditText.setMinCharacters(2);
        InputFilter[] filters = {new NameLengthFilter(12)};
        mEditText.setFilters(filters);
        mEditText.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence text) {
                // Each Chinese character counts twice; for example two Chinese characters plus
                // "ab" give 4 + 2 = 6 of the 12 allowed.
                return text.length() + getChineseCount(text.toString());
            }

            private int getChineseCount(String str) {
                int count = 0;
                String regex = "[\\u4e00-\\u9fa5]";// 中文的正则表达式

                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(str);

                while (m.find()) {
                    count++;
                }
                return count;
            }
        });

        // The regex accepts only Han characters, Latin letters and digits, 2 to 12 of them by
        // plain count. The second validator is given an all-digits pattern and a message saying
        // the name may not be all digits.
        mEditText.addValidator(new RegexpValidator("格式错误：不可全为数字，不可使用空格，最多12个字", "^[\\p{IsHan}a-zA-Z0-9]{2,12}$"))
                .addValidator(new NumberValidator("不可全为数字","^\\d+$"));
    }

    @Override
    public boolean onBackPressedSupport() {

        // When the field differs from the stored name and nothing was saved, a confirm dialog is
        // shown and true is returned. Its positive button sets isSave and repeats the back press,
        // which then reaches the else branch. Cancel leaves the page and the edits as they are.
        if (!oldNickname.equals(mEditText.getText().toString()) && !isSave) {

            new MaterialDialog.Builder(_mActivity)
                    .content("内容将不会被保存，确定返回吗？")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            isSave = true;
                            _mActivity.onBackPressed();
                        }
                    })
                    .negativeText("取消")
                    .show();
            return true;

        } else {

            // Hides the soft keyboard, then returns false so the back press goes ahead.
            KeyBoardUtil.hideKeyboard(_mActivity);

            return false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("ChangeNicknameFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangeNicknameFragment");
    }
}
