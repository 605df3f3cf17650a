/*
 * Edits the meet filter: target gender, purpose and an age range. initData calls getFilter, which
 * loads the saved filter into the init* fields and ticks the matching rows and picker positions.
 * Taps on the purpose and gender rows, and choices in the two-column age picker, write gender,
 * purpose, minAge and maxAge. The save menu item passes these to upDateFilter, which fills unset
 * values from the init* fields, posts the filter, and on success broadcasts three update events
 * and goes back. The init* fields stay null until getFilter succeeds.
 */
package com.daldezo.app.modules.mine.profile.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.MeetFilter;
import com.daldezo.app.modules.findfriend.bus.UpdateFindFriend;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MatchConditionFragment extends BaseBackFragment implements View.OnClickListener {
    private static final String TAG = "MatchConditionFragment";
    private OptionsPickerView mOptions;
    private TextView mDate;
    private TextView mMarry;
    private TextView mTextViewAge;
    private TextView mMan;
    private TextView mWomen;
    private TextView mEither;
    /**
     * This session's choices: gender is "0", "1" or "2" and purpose is "1" or "2". Each stays null
     * until its row or the picker sets it, and upDateFilter treats null as unchanged.
     */
    private String gender;
    private String purpose;
    private String minAge;
    private String maxAge;
    /**
     * Values loaded by getFilter, used as fallbacks for anything the user did not change.
     */
    private String initMinAge, initMaxAge, initGender, initPurpose;

    public static MatchConditionFragment newInstance() {
        Bundle args = new Bundle();
        MatchConditionFragment fragment = new MatchConditionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected void menuItemClick(int itemId) {
        // Saves whatever the user picked; unset values are filled in inside upDateFilter.
        upDateFilter(gender, purpose, minAge, maxAge);
    }

    private void upDateFilter(String gender, String purpose, String ageMin, String ageMax) {
        // When nothing was picked, only a toast is shown and no request is sent. maxAge needs no
        // check because the picker always sets it together with minAge.
        if (TextUtils.isEmpty(gender) && TextUtils.isEmpty(purpose) && TextUtils.isEmpty(ageMin)) {
            ToastUtil.showShort("你还没修改");
        } else {
            if (TextUtils.isEmpty(gender)) {
                gender = initGender;
            }
            if (TextUtils.isEmpty(purpose)) {
                purpose = initPurpose;
            }
            // The age pair is replaced as a unit, tested on the field minAge, so a loaded minimum
            // is never sent with a picked maximum.
            if (TextUtils.isEmpty(minAge)) {
                ageMin = initMinAge;
                ageMax = initMaxAge;
            }
            // The request runs on the io scheduler and the result is handled on the main thread,
            // where the toast, the event posts and the back navigation have to run.
            addSubscription(baseApi().postFilter("meet", new MeetFilter(gender, purpose, ageMin, ageMax))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Data<String>>() {
                        @Override
                        public void onSuccess(Data<String> model) {
                            ToastUtil.showShort("保存成功");
                            // Three update events go out before the back press closes the page.
                            EventBus.getDefault().post(new UpdateData());
                            EventBus.getDefault().post(new UpdateProfileEvent());
                            EventBus.getDefault().post(new UpdateFindFriend());
                            _mActivity.onBackPressed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * Picker data built in initView. mStartAges holds "18岁" to "99岁", and mEndAgeLists.get(i) runs
     * from mStartAges.get(i) up to "99岁", so the end column never offers an age below the chosen
     * start.
     */
    private ArrayList<String> mStartAges = new ArrayList<>();
    private ArrayList<ArrayList<String>> mEndAgeLists = new ArrayList<>();
    /**
     * Picker positions derived from the loaded filter in getFilter.
     */
    private int minAgeIndex, maxAgeIndex;

    private void getFilter() {
        addSubscription(baseApi().getFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Data<MeetFilter>, MeetFilter>() {
                    @Override
                    public MeetFilter call(Data<MeetFilter> meetFilterData) {
                        return meetFilterData.getData();
                    }
                })
                .subscribe(new HttpSubscriber<MeetFilter>() {
                    @Override
                    public void onSuccess(MeetFilter model) {
                        Drawable tick = UIUtil.getDrawable(R.drawable.tick);
                        // setCompoundDrawables draws nothing without bounds, so they are taken
                        // from the drawable's minimum size.
                        tick.setBounds(0, 0, tick.getMinimumWidth(), tick.getMinimumHeight());

                        initGender = model.getWant_gender();
                        initPurpose = model.getPurpose();
                        initMinAge = model.getAge_min();
                        initMaxAge = model.getAge_max();
                        mTextViewAge.setText(initMinAge + "岁-" + initMaxAge + "岁");

                        // Positions are offsets from 18 and from the minimum. For min "20" and max
                        // "30", minAgeIndex is 2 and maxAgeIndex is 10, and end list 2 starts at
                        // 20, so its index 10 is "30岁". Both age strings must parse as integers.
                        minAgeIndex = mStartAges.indexOf(initMinAge + "岁");
                        maxAgeIndex = Integer.parseInt(initMaxAge) - Integer.parseInt(initMinAge);
                        mOptions.setSelectOptions(minAgeIndex, maxAgeIndex);
                        // "1" ticks the date row and "2" the marry row. Null or any other value
                        // leaves both rows untouched.
                        if (initPurpose != null) {
                            if (initPurpose.equals("2")) {
                                mMarry.setCompoundDrawables(null, null, tick, null);
                                mDate.setCompoundDrawables(null, null, null, null);
                            } else if (initPurpose.equals("1")) {
                                mDate.setCompoundDrawables(null, null, tick, null);
                                mMarry.setCompoundDrawables(null, null, null, null);
                            }
                        }
                        // "1" ticks men, "2" women and "0" either. Any other value leaves all
                        // three rows as they are.
                        if (initGender != null) {
                            if (initGender.equals("1")) {
                                mMan.setCompoundDrawables(null, null, tick, null);
                                mWomen.setCompoundDrawables(null, null, null, null);
                                mEither.setCompoundDrawables(null, null, null, null);
                            } else if (initGender.equals("2")) {
                                mWomen.setCompoundDrawables(null, null, tick, null);
                                mMan.setCompoundDrawables(null, null, null, null);
                                mEither.setCompoundDrawables(null, null, null, null);
                            } else if (initGender.equals("0")) {
                                mEither.setCompoundDrawables(null, null, tick, null);
                                mWomen.setCompoundDrawables(null, null, null, null);
                                mMan.setCompoundDrawables(null, null, null, null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_condition;
    }

    @Override
    protected void initView(View rootView) {
        mTextViewAge = (TextView) rootView.findViewById(R.id.match_condition_age);
        // Placeholder text, replaced once getFilter returns the saved range.
        mTextViewAge.setText(getString(R.string.select_age_range));

        mDate = (TextView) rootView.findViewById(R.id.match_condition_date);
        mMarry = (TextView) rootView.findViewById(R.id.match_condition_marry);
        mMan = (TextView) rootView.findViewById(R.id.match_condition_marry_with_man);
        mWomen = (TextView) rootView.findViewById(R.id.match_condition_marry_with_woman);
        mEither = (TextView) rootView.findViewById(R.id.match_condition_marry_no_matter);
        mDate.setOnClickListener(this);
        mMarry.setOnClickListener(this);
        mMan.setOnClickListener(this);
        mWomen.setOnClickListener(this);
        mEither.setOnClickListener(this);
        mOptions = new OptionsPickerView(_mActivity);
        // Dismissing the picker by any route clears the flag set when it opened, so back presses
        // return to the base behaviour.
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                MatchConditionFragment.this.isOverrideOnBackPressedSupport = false;
            }
        });
        // Builds the start ages 18 to 99, each with its own end list starting at that age.
        for (int i = 18; i < 100; i++) {
            mStartAges.add(i + "岁");
            ArrayList<String> mEndAges = new ArrayList<>();
            for (int j = i; j < 100; j++) {
                mEndAges.add(j + "岁");
            }
            mEndAgeLists.add(mEndAges);
        }
        mEndAgeLists.add(mStartAges);
        // The true flag links the columns, so the second column shows the end list for the chosen
        // start.
        mOptions.setPicker(mStartAges, mEndAgeLists, true);
        // No column wraps around.
        mOptions.setCyclic(false, false, false);
        // Strip the "岁" suffix to keep the plain age numbers
        mOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            minAge = mStartAges.get(options1).substring(0, (mStartAges.get(options1)).lastIndexOf("岁"));
            // option2 indexes the end list of the chosen start. Start 25 with option2 5 gives
            // "30岁", so maxAge becomes "30".
            maxAge = mEndAgeLists.get(options1).get(option2).substring(0, (mEndAgeLists.get(options1).get(option2)).lastIndexOf("岁"));

            mTextViewAge.setText(minAge + "岁" + "-" + maxAge + "岁");
        });
        mTextViewAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flagged while the picker is open so this fragment's onBackPressedSupport gets
                // the back press.
                MatchConditionFragment.this.isOverrideOnBackPressedSupport = true;
                mOptions.show();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.match_condition);
        getFilter();
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the picker is open, back only closes it.
        if (mOptions.isShowing()) {
            mOptions.dismiss();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh tick drawable is made for each click, with bounds set as in getFilter.
        Drawable tick = UIUtil.getDrawable(R.drawable.tick);
        tick.setBounds(0, 0, tick.getMinimumWidth(), tick.getMinimumHeight());
        if (view == mDate) {
            mDate.setCompoundDrawables(null, null, tick, null);
            mMarry.setCompoundDrawables(null, null, null, null);
            purpose = "1";
            // Picking date re-enables the gender rows that picking marry locks.
            mMan.setClickable(true);
            mWomen.setClickable(true);
            mEither.setClickable(true);
        } else if (view == mMarry) {
            mMarry.setCompoundDrawables(null, null, tick, null);
            mDate.setCompoundDrawables(null, null, null, null);
            purpose = "2";
            // Marry forces the gender from the stored preference gender. "男" selects women ("2")
            // and anything else selects men ("1"). The gender rows then stay locked until date is
            // picked again.
            if ((RxSPManager.getInstance().getPreferenceGender()).get().equals("男")) {
                mWomen.setCompoundDrawables(null, null, tick, null);
                mMan.setCompoundDrawables(null, null, null, null);
                mEither.setCompoundDrawables(null, null, null, null);
                gender = "2";
            } else {
                mMan.setCompoundDrawables(null, null, tick, null);
                mWomen.setCompoundDrawables(null, null, null, null);
                mEither.setCompoundDrawables(null, null, null, null);
                gender = "1";
            }
            mMan.setClickable(false);
            mWomen.setClickable(false);
            mEither.setClickable(false);
        } else if (view == mMan) {
            mMan.setCompoundDrawables(null, null, tick, null);
            mWomen.setCompoundDrawables(null, null, null, null);
            mEither.setCompoundDrawables(null, null, null, null);
            gender = "1";
        } else if (view == mWomen) {
            mWomen.setCompoundDrawables(null, null, tick, null);
            mMan.setCompoundDrawables(null, null, null, null);
            mEither.setCompoundDrawables(null, null, null, null);
            gender = "2";
        } else if (view == mEither) {
            mEither.setCompoundDrawables(null, null, tick, null);
            mWomen.setCompoundDrawables(null, null, null, null);
            mMan.setCompoundDrawables(null, null, null, null);
            gender = "0";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
