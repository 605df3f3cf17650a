/*
 * Shows the gender step of registration as two radio buttons. Checking one posts a SetGender event
 * with MAN (1) or WOMAN (2) on the default EventBus and then starts the sexual-orientation step.
 * The checked-change listeners are attached in onSupportVisible and removed in onSupportInvisible,
 * so check changes made while the fragment is hidden post no event and start no fragment. initData
 * writes the current time into the static mTime, which RegisterActivity reads.
 */
package com.daldezo.app.modules.register;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.modules.register.bus.SetGender;
import com.daldezo.app.utils.KeyBoardUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：性别
 */
public class GenderFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * RegisterActivity and MatchConditionFragment compare the stored gender against these values,
     * so they must match what the server expects in the gender field.
     */
    public static final int WOMAN = 2;//女
    public static final int MAN = 1;//男
    /**
     * Static, so one value is shared by every instance and stays after the fragment is gone; each
     * initData overwrites it.
     */
    public static float mTime;

    @BindView(R.id.register_gender_bt_woman)
    RadioButton registerGenderBtWoman;
    @BindView(R.id.register_gender_bt_man)
    RadioButton registerGenderBtMan;

    public static GenderFragment newInstance() {
        Bundle bundle = new Bundle();
        GenderFragment fragment = new GenderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_gender;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        hiddenKeyboard(view,view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTime = System.currentTimeMillis();
        KeyBoardUtil.hideKeyboard(registerGenderBtMan);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.register_gender_bt_man:
                // The isChecked test skips the callback for a button being unchecked, so one
                // selection posts only one event.
                if (isChecked) setGender(MAN);
                break;
            case R.id.register_gender_bt_woman:
                if (isChecked) setGender(WOMAN);
                break;
        }

    }

    //注册event bus 传递性别
    private void setGender(int gender) {
        // The event is posted before start, so RegisterActivity holds the gender before the next
        // step is shown.
        EventBus.getDefault().post(new SetGender(gender));
        start(SexualOrientationFragment.newInstance(), SINGLETASK);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        registerGenderBtMan.setOnCheckedChangeListener(this);
        registerGenderBtWoman.setOnCheckedChangeListener(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        registerGenderBtMan.setOnCheckedChangeListener(null);
        registerGenderBtWoman.setOnCheckedChangeListener(null);
    }
}
