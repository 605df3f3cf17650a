/*
 * Lets the user pick a sexual orientation during registration from three radio buttons, then posts
 * the pick on the default EventBus as a SetSexualOrientation event and moves on to
 * MatchConditionFragment. ButterKnife fills the button fields in initView. The fragment handles
 * check changes only between onSupportVisible and onSupportInvisible, so the choice leaves this
 * screen through the event rather than through a return value.
 */
package com.daldezo.app.modules.register;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.modules.register.bus.SetSexualOrientation;
import com.daldezo.app.utils.KeyBoardUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 设置性取向的界面
 */

public class SexualOrientationFragment extends BaseBackFragment
        implements RadioButton.OnCheckedChangeListener {
    private static final String TAG = SexualOrientationFragment.class.getSimpleName();
    @BindView(R.id.register_sex_bt_opposite)
    RadioButton registerSexBtOpposite;
    @BindView(R.id.register_sex_bt_same)
    RadioButton registerSexBtSame;
    @BindView(R.id.register_sex_bt_either)
    RadioButton registerSexBtEither;
    /**
     * Holds the last checked choice as OPPOSITE (1), SAME (2) or EITHER (3). It stays 0 until a
     * button is checked, and it is the value placed in the posted event.
     */
    private int mSexualOrientation;
    private static final int OPPOSITE = 1;
    private static final int SAME = 2;
    private static final int EITHER = 3;

    public static SexualOrientationFragment newInstance() {

        Bundle args = new Bundle();

        SexualOrientationFragment fragment = new SexualOrientationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sexual_orientation;
    }

    @Override
    protected void initView(View rootView) {
        setTitleDeviderLineVisiable(false);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Passes a bound radio button to the keyboard helper as its view; that field is set by
        // ButterKnife.bind in initView.
        KeyBoardUtil.hideKeyboard(registerSexBtOpposite);
    }

    /**
     * Each case stores its constant only when its button became checked, so a call with isChecked
     * false leaves mSexualOrientation alone. Example: checking the either button sets the value to
     * 3, then the block below posts SetSexualOrientation(3) and starts MatchConditionFragment with
     * SINGLETASK.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.register_sex_bt_opposite:
                if (isChecked) mSexualOrientation = OPPOSITE;
                break;
            case R.id.register_sex_bt_same:
                if (isChecked) mSexualOrientation = SAME;
                break;
            case R.id.register_sex_bt_either:
                if (isChecked) mSexualOrientation = EITHER;
                break;
            default:
                break;
        }
        // The event and the navigation happen only on a check and never on an uncheck.
        if (isChecked){
            EventBus.getDefault().post(new SetSexualOrientation(mSexualOrientation));
            start(MatchConditionFragment.newInstance(), SINGLETASK);
        }
    }

    /**
     * Detaching all three listeners while hidden means any check change made while this fragment
     * is not visible neither posts an event nor starts another fragment.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        registerSexBtEither.setOnCheckedChangeListener(null);
        registerSexBtOpposite.setOnCheckedChangeListener(null);
        registerSexBtSame.setOnCheckedChangeListener(null);
    }

    /**
     * Reattaches this fragment as the listener each time it becomes visible, pairing with
     * onSupportInvisible. Until the first call, no check change is handled.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        registerSexBtEither.setOnCheckedChangeListener(this);
        registerSexBtOpposite.setOnCheckedChangeListener(this);
        registerSexBtSame.setOnCheckedChangeListener(this);
    }
}
