/*
 * Edits the user's free-text bio, which starts from the locally stored preference value. Saving
 * posts the text to the server. On success it sends an UpdateAboutMeEvent for the BIO row, stores
 * the new text locally, posts UpdateProfileEvent for caller code 3, and leaves the screen. A back
 * press with unsaved changes first asks for confirmation, and isSave lets the repeated back press
 * through.
 */
package com.daldezo.app.modules.mine.aboutme;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.mine.aboutme.bus.UpdateAboutMeEvent;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BioFragment extends BaseBackFragment {

    private EditText mEditText;

    private TextView mRemind;

    /**
     * True once the text is saved or leaving has been confirmed. It lets onBackPressedSupport skip
     * the confirmation dialog.
     */
    private boolean isSave;

    /**
     * Text loaded at start, compared with the editor to detect unsaved changes.
     */
    private String originalText;

    private static final String ISFROMHOMEFRAGMENT="BioFragmentisfromhomefragment";

    /**
     * Caller code from the arguments. 1 adjusts the toolbar, and 3 also posts UpdateProfileEvent
     * after a save.
     */
    private int mFromWhere;

    private static final String TAG = "BioFragment";

    public static BioFragment newInstance(int isFormHomeFragment){
        Bundle args=new Bundle();
        args.putInt(ISFROMHOMEFRAGMENT,isFormHomeFragment);
        BioFragment fragment=new BioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needHideBottomBar() {
        return false;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }
    @Override
    protected void menuItemClick(int itemId) {
        if(itemId==R.id.action_save){
            // Posts the editor text under the key "bio". Nothing changes locally unless the server
            // call succeeds.
            addSubscription(new UserPresenter(this).postUserInfo("bio", mEditText.getText().toString()).subscribe(new HttpSubscriber<UserInfo>() {
                @Override
                public void onSuccess(UserInfo model) {
                    //更新个人档案
                    String newbio=mEditText.getEditableText().toString();
                    EventBus.getDefault().post(new UpdateAboutMeEvent(AboutMeFragment.BIO,newbio));
                    RxSPManager.getInstance().getPreferenceBio().set(newbio);
                    if(mFromWhere==3)
                        EventBus.getDefault().post(new UpdateProfileEvent(1));
                    // Set before onBackPressed so that the unsaved-change check lets the screen
                    // close.
                    isSave = true;
                    _mActivity.onBackPressed();
                }
            }));
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_intro;
    }

    @Override
    protected void initView(View rootView) {
        mEditText = (EditText) rootView.findViewById(R.id.self_intro_editext);
        mRemind = (TextView) rootView.findViewById(R.id.self_intro_remind);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter is updated only up to 140 characters. Longer text leaves the last
                // count on screen.
                if (s.length() < 141) {
                    mRemind.setText(s.length() + "/140");
                }
            }
        });
        mFromWhere=getArguments().getInt(ISFROMHOMEFRAGMENT);
        if(mFromWhere==1)
            adjustToolBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("个人介绍");
        //获取
        String intro = RxSPManager.getInstance().getPreferenceBio().get();
        originalText = intro;
        mEditText.setText(intro);
        // The cursor ends at the start of the text. setSelectAllOnFocus then selects the whole
        // text when the field gains focus.
        mEditText.setSelection(0,intro!=null?intro.length():0);
        mEditText.setSelection(0);
        mEditText.setSelectAllOnFocus(true);
    }
    @Override
    public boolean onBackPressedSupport() {
        // A null stored bio counts as empty, so an untouched empty editor never prompts.
        if (!(originalText != null ? originalText : "").equals(mEditText.getText().toString())&&!isSave) {
            new MaterialDialog.Builder(_mActivity).content("内容将不会被保存，确定返回吗？").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    isSave = true;
                    _mActivity.onBackPressed();
                }
            }).negativeText("取消").show();
            // Returning true consumes the back press while the dialog is shown. Confirming sets
            // isSave and replays back, which then takes the else branch.
            return true;
        } else {
            KeyBoardUtil.hideKeyboard(_mActivity);
            // Returning false lets the default back handling close the screen.
            return false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
