/*
 * Collects the match-condition step of registration: a purpose ("1" from the date option, "2" from
 * the marry option), a wanted gender ("1", "2", or "0" for either) and an age range from 18 to 99.
 * On Next it posts these as a SetMatchCondition event and starts the completion step. A choice is
 * shown by drawing a tick on the right of the chosen TextView and clearing it on the others, and
 * the chosen values are kept in string fields. Choosing marry sets the wanted gender opposite to
 * RegisterActivity's registered gender and disables the gender options until date is chosen again.
 * The age picker is an OptionsPickerView, and a back press closes it before the fragment itself is
 * left.
 */
package com.daldezo.app.modules.register;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.modules.register.bus.SetMatchCondition;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：交友条件
 */
public class MatchConditionFragment extends BaseBackFragment implements View.OnClickListener {

    private static final String TAG = "MatchConditionFragment";

    //交友条件-选择想了解的内容
    private TextView mDate;
    private TextView mMarry;
    //交友条件-想要了解
    private TextView mMan;
    private TextView mWomen;
    private TextView mEither;

    private TextView mTextViewAge;

    private Button mNext;

    private OptionsPickerView mOptions;
    /**
     * Labels for the first picker column, one for each age from 18 to 99 with the 岁 suffix, so
     * index i holds age 18+i.
     */
    private ArrayList<String> mStartAges = new ArrayList<>();
    /**
     * Second-column lists: entry i holds the ages from 18+i up to 99, so the chosen maximum can
     * never be below the minimum.
     */
    private ArrayList<ArrayList<String>> mEndAgeLists = new ArrayList<>();
    private String minAge;
    private String maxAge;
    private String gender;
    private String purpose;
    private ScrollView mScrollView;
    private String initMaxAge;
    private String initMinAge;
    private String initGender;
    private String initPurpose;

    public static MatchConditionFragment newInstance() {
        Bundle bundle = new Bundle();
        MatchConditionFragment fragment = new MatchConditionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_match_condition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        setTitleDeviderLineVisiable(false);
        mTextViewAge = (TextView) view.findViewById(R.id.match_condition_age);
        mDate = (TextView) view.findViewById(R.id.match_condition_date);
        mMarry = (TextView) view.findViewById(R.id.match_condition_marry);
        mMan = (TextView) view.findViewById(R.id.match_condition_marry_with_man);
        mWomen = (TextView) view.findViewById(R.id.match_condition_marry_with_woman);
        mEither = (TextView) view.findViewById(R.id.match_condition_marry_no_matter);
        mNext = (Button) view.findViewById(R.id.match_condition_next);
        mScrollView = (ScrollView) view.findViewById(R.id.match_condition_root);

        mNext.setVisibility(View.VISIBLE);
        mNext.setOnClickListener(this);
        mDate.setOnClickListener(this);
        mMarry.setOnClickListener(this);
        mMan.setOnClickListener(this);
        mWomen.setOnClickListener(this);
        mEither.setOnClickListener(this);

        mOptions = new OptionsPickerView<String>(_mActivity);
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                isOverrideOnBackPressedSupport = false;
            }
        });
        // For example, i = 20 adds "20岁" to the first column and an inner list "20岁" to "99岁" with
        // 80 entries.
        for (int i = 18; i < 100; i++) {
            mStartAges.add(i + "岁");
            ArrayList<String> mEndAges = new ArrayList<>();
            for (int j = i; j < 100; j++) {
                mEndAges.add(j + "岁");
            }
            mEndAgeLists.add(mEndAges);
        }
        mEndAgeLists.add(mStartAges);
        mOptions.setPicker(mStartAges, mEndAgeLists, true);
        //默认 18-35岁
        mOptions.setSelectOptions(0, 17);
        mTextViewAge.setText("18岁-35岁");
        // The defaults are written directly because the select listener has not run yet, and Next
        // needs both ages to be non-empty.
        minAge = "18";
        maxAge = "35";
        mOptions.setCyclic(false, false, false);
        mOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The 岁 suffix is removed by cutting at its last index, so "25岁" becomes "25". The
                // maximum is read from the list for options1, so the selection (2, 5) gives 20 and
                // 25.
                minAge = mStartAges.get(options1).substring(0, mStartAges.get(options1).lastIndexOf("岁"));
                maxAge = mEndAgeLists.get(options1).get(option2).substring(0, mEndAgeLists.get(options1).get(option2).lastIndexOf("岁"));
                mTextViewAge.setText(minAge + "岁-" + maxAge + "岁");
            }
        });

        mTextViewAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set while the picker is open, and the dismiss listener above clears
                // it again.
                isOverrideOnBackPressedSupport = true;
                mOptions.show();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.match_condition_top_title);
        hiddenKeyboard(mScrollView, mScrollView);
        Drawable drawable = UIUtil.getDrawable(R.drawable.tick);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the tick gets its
        // minimum size first. onClick repeats this for its own copy.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDate.setCompoundDrawables(null, null, drawable, null);
        mMarry.setCompoundDrawables(null, null, null, null);
        // Date is the default purpose. The wanted gender defaults to the opposite of the
        // registered one: a MAN registration gets "2", and any other value gets "1".
        purpose = "1";
        //注册 - 性别 1男2女
        if (((RegisterActivity) _mActivity).getmGender() == GenderFragment.MAN) {
            mWomen.setCompoundDrawables(null, null, drawable, null);
            mMan.setCompoundDrawables(null, null, null, null);
            mEither.setCompoundDrawables(null, null, null, null);
            gender = "2";
        } else {
            mMan.setCompoundDrawables(null, null, drawable, null);
            mWomen.setCompoundDrawables(null, null, null, null);
            mEither.setCompoundDrawables(null, null, null, null);
            gender = "1";
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean back = false;
        // Returning true consumes the back press, so when the picker is open only the picker
        // closes.
        if (mOptions.isShowing()) {
            mOptions.dismiss();
            back = true;
        } else {
            back = super.onBackPressedSupport();
        }
        return back;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = UIUtil.getDrawable(R.drawable.tick);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (v == mDate) {
            mDate.setCompoundDrawables(null, null, drawable, null);
            mMarry.setCompoundDrawables(null, null, null, null);
            purpose = "1";

            // Choosing date enables the gender options again after marry disabled them; the
            // previous gender value and its tick stay as they were.
            mMan.setClickable(true);
            mWomen.setClickable(true);
            mEither.setClickable(true);
        } else if (v == mMarry) {
            mMarry.setCompoundDrawables(null, null, drawable, null);
            mDate.setCompoundDrawables(null, null, null, null);
            purpose = "2";

            //注册 - 性别 1男2女
            if (((RegisterActivity) _mActivity).getmGender() == GenderFragment.MAN) {
                mWomen.setCompoundDrawables(null, null, drawable, null);
                mMan.setCompoundDrawables(null, null, null, null);
                mEither.setCompoundDrawables(null, null, null, null);
                gender = "2";
            } else {
                mMan.setCompoundDrawables(null, null, drawable, null);
                mWomen.setCompoundDrawables(null, null, null, null);
                mEither.setCompoundDrawables(null, null, null, null);
                gender = "1";
            }

            // The options are disabled so the forced opposite gender cannot be changed while marry
            // is chosen.
            mMan.setClickable(false);
            mWomen.setClickable(false);
            mEither.setClickable(false);

        } else if (v == mMan) {
            mMan.setCompoundDrawables(null, null, drawable, null);
            mWomen.setCompoundDrawables(null, null, null, null);
            mEither.setCompoundDrawables(null, null, null, null);
            gender = "1";
        } else if (v == mWomen) {
            mWomen.setCompoundDrawables(null, null, drawable, null);
            mMan.setCompoundDrawables(null, null, null, null);
            mEither.setCompoundDrawables(null, null, null, null);
            gender = "2";
        } else if (v == mEither) {
            mEither.setCompoundDrawables(null, null, drawable, null);
            mWomen.setCompoundDrawables(null, null, null, null);
            mMan.setCompoundDrawables(null, null, null, null);
            // "0" means either gender is wanted.
            gender = "0";
        } else if (v == mNext) {
            // The four fields are filled by the defaults from initView and initData, so this toast
            // only appears if one of them is empty.
            if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(purpose)
                    || TextUtils.isEmpty(minAge) || TextUtils.isEmpty(maxAge)) {
                ToastUtil.showShort("请先选择");
            } else {
                // Posted before starting CompleteFragment, so RegisterActivity already holds the
                // conditions when the last step submits.
                EventBus.getDefault().post(new SetMatchCondition(gender, purpose, minAge, maxAge));
                start(CompleteFragment.newInstance(), SINGLETASK);
            }
        }
    }
}
