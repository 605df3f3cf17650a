/*
 * Edits the meet filter as three rows for area, age and gender, loaded from the server and saved
 * back through postFilter. onRefresh adds the rows in fixed order (0 area, 1 age, 2 gender), then
 * fills them and the remembered values from the combined filter and city requests. Row clicks open
 * the city page or an OptionsPickerView wheel, and the picker listeners write the chosen text into
 * the rows. The save menu reads the rows back, sends only when something differs, then posts
 * refresh events and closes the page.
 */
package com.daldezo.app.modules.findfriend.child.friendfilter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.model.MeetFilter;
import com.daldezo.app.model.city.CityList;
import com.daldezo.app.modules.common.city.CityFragment;
import com.daldezo.app.modules.common.city.UpdateLocation;
import com.daldezo.app.modules.findfriend.bus.UpdateFindFriend;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class FilterFriendsFragment extends BaseBackListFragment<FilterFriends> {
    /**
     * Single picker shared by age and gender; the age case builds a new one, while the gender case
     * reuses whichever is current.
     */
    private OptionsPickerView<String> mOptions;
    private ArrayList<String> mCities;
    private ArrayList<String> mGenders;
    private ArrayList<String> mAgeL;
    /**
     * Second wheel of the age picker: entry i lists ages from mAgeL.get(i) up to 99, so a chosen
     * maximum is never below the minimum.
     */
    private ArrayList<ArrayList<String>> mages;
    private FilterFriendsAdapter mAdapter;

    /**
     * Values loaded from the server, used to tell whether the user changed anything.
     */
    private String mCity, mGender;

    //筛选内容
    private String mPurpose;

    //初始值int 控制指针
    private int minAgeIndex;
    /**
     * Wheel positions preselected when a picker opens; maxAgeIndex counts from the chosen minimum,
     * not from 18.
     */
    private int maxAgeIndex;
    private int genderIndex;
    /**
     * initAge* hold the server's bare numbers; ageMin and ageMax hold picker labels with the 岁
     * suffix and stay null until the age wheel is used.
     */
    private String initAgeMin, initAgeMax;
    private String ageMin, ageMax;
    /**
     * Maps gender labels to the codes sent to the server: 1 men only, 2 women only, 0 either.
     */
    private HashMap<String, String> genderMap;


    public static FilterFriendsFragment newInstance() {

        Bundle args = new Bundle();
        FilterFriendsFragment fragment = new FilterFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected void menuItemClick(int itemId) {
        // If row 0 still shows the placeholder, no city was picked and the loaded mCity is sent; a
        // gender row still at the placeholder has no map key, so gender is null.
        String city = mList.get(0).getContent();
        save(TextUtils.equals(city, "请选择") ? mCity : city, genderMap.get(mList.get(2).getContent()), ageMin, ageMax);
    }

    private void save(String city, String gender, String minAge, String maxAge) {
        // Only city, gender, a picked age or a non-empty purpose counts as a change.
        if (TextUtils.equals(city, mCity) && TextUtils.equals(gender, mGender) && TextUtils.isEmpty(minAge) && TextUtils.isEmpty(mPurpose)) {
            ToastUtil.showShort("你还没有修改");
        } else {
            String minAges, maxAges;
            // ageMin and ageMax are always set together by the picker, so an empty maxAge means no
            // age was picked and the loaded range is sent again.
            if (TextUtils.isEmpty(maxAge)) {
                minAges = initAgeMin;
                maxAges = initAgeMax;
            } else {
                // Strips the 岁 suffix, e.g. "25岁" becomes "25".
                minAges = minAge.substring(0, minAge.lastIndexOf("岁"));
                maxAges = maxAge.substring(0, maxAge.lastIndexOf("岁"));
            }
            addSubscription(baseApi().postFilter("meet", new MeetFilter(city, gender, mPurpose, minAges, maxAges))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Data<String>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(Data<String> model) {
                            // Other screens are told to reload before this page closes.
                            ToastUtil.showShort("保存成功");
                            EventBus.getDefault().post(new UpdateData());
                            EventBus.getDefault().post(new UpdateProfileEvent());
                            EventBus.getDefault().post(new UpdateFindFriend());
                            _mActivity.onBackPressed();
                        }
                    }));
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("筛选条件");
        // The list is a fixed form, so paging and pull-to-refresh are switched off.
        mPullRecycler.enableLoadMore(false);
        mPullRecycler.enablePullToRefresh(false);

        mCities = new ArrayList<>();
        mGenders = new ArrayList<>();
        mAgeL = new ArrayList<>();
        mages = new ArrayList<>();
        mOptions = new OptionsPickerView<>(_mActivity);

        // Builds 82 minimum ages, 18 to 99; for i = 20 the matching maximum list runs 20岁 to 99岁.
        for (int i = 18; i < 100; i++) {
            mAgeL.add(i + "岁");
            ArrayList<String> mEndAges = new ArrayList<>();
            for (int j = i; j < 100; j++) {
                mEndAges.add(j + "岁");
            }
            mages.add(mEndAges);
        }
        mages.add(mAgeL);

        mGenders.add("只看男性");
        mGenders.add("只看女性");
        mGenders.add("男女不限");

        genderMap = new HashMap<>();
        genderMap.put("只看男性", "1");
        genderMap.put("只看女性", "2");
        genderMap.put("男女不限", "0");

    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mAdapter = new FilterFriendsAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder holder) {
                switch (position) {
                    case 0:
                        start(CityFragment.newInstance(CityFragment.TYPE_FILTER_FRIEND));
                        break;
                    case 1:
                        // Replaced with a new picker, which then gets the two-level age data and
                        // the saved positions.
                        mOptions = null;
                        mOptions = new OptionsPickerView<>(_mActivity);
                        mOptions.setPicker(mAgeL, mages, true);
                        mOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                ageMin = mAgeL.get(options1);
                                // option2 indexes the list for the chosen minimum, so options1 2
                                // and option2 5 give 20岁-25岁.
                                ageMax = mages.get(options1).get(option2);
                                minAgeIndex = options1;
                                maxAgeIndex = option2;
                                mList.get(1).setContent(ageMin + "-" + ageMax);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        mOptions.setSelectOptions(minAgeIndex, maxAgeIndex);
                        showWheels();
                        break;
                    case 2:
                        // Only the first wheel is used; genderIndex preselects the value loaded
                        // from the server.
                        mOptions.setPicker(mGenders);
                        mOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                mList.get(2).setContent(mGenders.get(options1));
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        mOptions.setSelectOptions(genderIndex);

                        showWheels();
                        break;
                }
            }
        });
        return mAdapter;
    }

    private void showWheels() {
        mOptions.setCyclic(false, false, false);
        mOptions.show();
        // The flag stays true while the picker is shown and resets on dismiss;
        // onBackPressedSupport closes an open picker before any other back handling.
        isOverrideOnBackPressedSupport = true;
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                isOverrideOnBackPressedSupport = false;
            }
        });
    }

    @Override
    public void onRefresh(int action) {
        // Waits for both the saved filter and the city list; city names are stored in mCities and
        // only the filter passes downstream.
        addSubscription(Observable.zip(baseApi().getFilter(), baseApi().getCities(), new Func2<Data<MeetFilter>, Data<CityList>, MeetFilter>() {
            @Override
            public MeetFilter call(Data<MeetFilter> meetFilterData, Data<CityList> cityListData) {
                mCities.addAll(cityListData.getData().getAll());
                return meetFilterData.getData();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Placeholder rows are added on subscribe, before data arrives, so the
                        // indices 0, 1 and 2 used elsewhere exist when results come in.
                        mList.add(new FilterFriends("地区", "请选择", R.drawable.ic_filterfriends_area));
                        mList.add(new FilterFriends("年龄", "请选择", R.drawable.ic_filterfriends_age));
                        mList.add(new FilterFriends("性别", "请选择", R.drawable.ic_filterfriends_sex));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MeetFilter>() {
                    @Override
                    public void onComplete() {
                        // Ends the refresh state and redraws the rows with any contents set in
                        // onSuccess.
                        mPullRecycler.onRefreshCompleted();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(MeetFilter model) {
                        //年龄
                        if (!TextUtils.isEmpty(model.getAge_max()) && !TextUtils.isEmpty(model.getAge_min())) {
                            initAgeMin = model.getAge_min();
                            initAgeMax = model.getAge_max();
                            mPurpose = model.getPurpose();
                            mList.get(1).setContent(model.getAge_min() + "岁-" + model.getAge_max() + "岁");
                            minAgeIndex = mAgeL.indexOf(initAgeMin + "岁");
                            // Position of the maximum inside mages.get(minAgeIndex): for 20 and
                            // 25, minAgeIndex is 2 and maxAgeIndex is 5, which selects 25岁.
                            maxAgeIndex = Math.abs(Integer.parseInt(initAgeMin) - Integer.parseInt(initAgeMax));
                        }
                        //城市
                        if (!TextUtils.isEmpty(model.getCity())) {
                            mCity = model.getCity();
                            mList.get(0).setContent(model.getCity());
                        }
                        //性别
                        if (!TextUtils.isEmpty(model.getWant_gender())) {
                            mGender = model.getWant_gender();
                            String name = "请选择";
                            // Codes other than 1, 2 and 0 keep the placeholder label and leave
                            // genderIndex unchanged.
                            switch (model.getWant_gender()) {
                                case "1":
                                    name = "只看男性";
                                    genderIndex = 0;
                                    break;
                                case "2":
                                    name = "只看女性";
                                    genderIndex = 1;
                                    break;
                                case "0":
                                    name = "男女不限";
                                    genderIndex = 2;
                                    break;
                            }
                            mList.get(2).setContent(name);
                        }
                    }
                }));
    }

    @Subscribe
    public void updateCity(UpdateLocation bus) {
        mList.get(0).setContent(bus.getLocation());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the press, so the first back only closes the picker.
        if (mOptions.isShowing()) {
            mOptions.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for Umeng analytics, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("FilterFriendsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FilterFriendsFragment");
    }
}
