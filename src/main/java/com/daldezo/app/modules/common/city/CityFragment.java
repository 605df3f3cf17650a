/*
 * Lets the user pick a city from a list sent by the server, grouped into a hot-cities section and
 * an alphabetical section. The choice goes where the mode given to newInstance says. In the
 * friend-filter mode the city is posted as an UpdateLocation event and the page closes; in the two
 * profile modes the choice is first saved on the server. In the current-location mode, a refresh
 * first asks for location permission through CityFragmentPermissionsDispatcher and tries to turn
 * the last known fix into a city; its failure paths fall back to loadData so the list still
 * appears. The side bar jumps to the first row whose index matches the tapped label.
 */
package com.daldezo.app.modules.common.city;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.model.LivingPlaceModel;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.model.city.CityList;
import com.daldezo.app.modules.common.city.model.GPS;
import com.daldezo.app.modules.common.city.model.GPSCityModel;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.mine.profiledetail.model.City;
import com.daldezo.app.modules.mine.profiledetail.model.CityComparator;
import com.daldezo.app.network.BaseSubscriber;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 城市列表
 * <p>
 * LocationManager providers:
 * GPS_PROVIDER         the name of the GPS location provider
 * NETWORK_PROVIDER     the name of the network location provider
 * PASSIVE_PROVIDER     a special location provider for receiving locations without actually initiating a location fix.
 */
@RuntimePermissions
public class CityFragment extends BaseBackListFragment<SectionData<City>> implements CityAdapter.onClickCityListener {

    /**
     * Used both as the log tag and as the analytics page name in onResume and onPause.
     */
    private static final String TAG = "CityFragment";

    /**
     * Bundle key for the mode, used in the arguments and again in the saved state.
     */
    private static final String TYPE = "CityFragmenttype";

    /**
     * Modes read by onRefresh and onClick. Any other value just loads the list, and a tap then
     * does nothing.
     */
    public static final int TYPE_FILTER_FRIEND = 0;
    public static final int TYPE_PROFILE_DETAIL_LOCATION = 1;
    public static final int TYPE_PROFILE_DETAIL_LIVINGPLACE = 2;
    private WaveSideBar mSideBar;

    private CityAdapter mAdapter;
    private int mType;

    private LocationManager mLocationManager;
    private LocationListenerImpl locationListener;

    /**
     * The mode travels in the arguments, which initData reads on first creation.
     */
    public static CityFragment newInstance(int type) {
        Bundle args = new Bundle();
        CityFragment fragment = new CityFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, mType);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mSideBar = (WaveSideBar) rootView.findViewById(R.id.side_bar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After recreation the arguments are not consulted; the value written by
        // onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            mType = getArguments().getInt(TYPE);
        } else {
            mType = savedInstanceState.getInt(TYPE);
        }
        setTitle("选择地址");

        mLocationManager = AndroidUtil.getLocationManager();
        locationListener = new LocationListenerImpl();

        // The whole list comes from one request, so there are no further pages to load.
        mPullRecycler.enableLoadMore(false);

        // These labels must equal the index values given to City objects in loadData: "热" for hot
        // cities and the first pinyin letter for the rest.
        mSideBar.setIndexItems("热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(final String index) {
                // The lookup runs on the io scheduler and only the scroll is done back on the main
                // thread.
                addSubscription(Observable.just("")
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, Integer>() {
                            @Override
                            public Integer call(String s) {
                                // Returns the first entry whose index equals the tapped label, and
                                // headers count too. With hot cities present, "热" matches the hot
                                // header at position 0. "A" matches the "全部" header, which carries
                                // index "A" and sits before every A city. A label with no match
                                // yields 0, the top of the list.
                                for (int i = 0; i < mList.size(); i++) {
                                    City city = mList.get(i).t;
                                    if (city.getIndex().equals(index)) {
                                        return i;
                                    }
                                }
                                return 0;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                // Puts the found row at the top of the visible area with offset 0.
                                mPullRecycler.scrollToPositionOffset(integer, 0);
                            }
                        }));
            }
        });
    }

    /**
     * Resolves a city from the last known fix of the best available provider. The order is
     * network, then passive, then GPS; when none is reported it stays on the passive provider.
     * Nothing happens unless at least one of the two location permissions is held.
     */
    private void setupGps() {
        if (ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            String bestProvider = LocationManager.PASSIVE_PROVIDER;
            if (AndroidUtil.hasNetwork(mLocationManager)) {
                bestProvider = LocationManager.NETWORK_PROVIDER;
                Log.d(TAG, "has network");
            } else if (AndroidUtil.hasPassive(mLocationManager)) {
                bestProvider = LocationManager.PASSIVE_PROVIDER;
                Log.d(TAG, "has passive");
            } else if (AndroidUtil.hasGps(mLocationManager)) {
                bestProvider = LocationManager.GPS_PROVIDER;
                Log.d(TAG, "has GPS");
            }

            Location lastKnownLocation = mLocationManager.getLastKnownLocation(bestProvider);
            // Without a cached fix no city can be derived. The GPS dialog is closed and the plain
            // list is loaded so the user can choose by hand.
            if (lastKnownLocation != null) {
                getCityByLocation(lastKnownLocation);
            } else {
                dismissDialog();
                loadData();
            }
        }
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mAdapter = new CityAdapter(mList);
        mAdapter.setOnClickCityListener(this);
        return mAdapter;
    }

    /**
     * Saves the chosen city as the living place on the server, with a progress dialog while the
     * request runs. On success it posts an UpdateProfileEvent and closes the page; the dialog is
     * also dismissed on completion.
     */
    private void updateLivingPlace(String city) {
        addSubscription(baseApi().updateLivingplace(new LivingPlaceModel(city))
                .compose(RxUtil.<Data<UserInfo>>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog("正在更新居住地...");
                    }
                })
                .subscribe(new HttpSubscriber<Data<UserInfo>>() {
                    @Override
                    public void onSuccess(Data<UserInfo> model) {
                        ToastUtil.showShort("修改成功");
                        EventBus.getDefault().post(new UpdateProfileEvent(TYPE_PROFILE_DETAIL_LOCATION));
                        dismissDialog();
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                }));
    }

    /**
     * Saves the chosen city as the current location on the server. On success it posts an
     * UpdateProfileEvent and closes the page, as updateLivingPlace does.
     */
    private void updateLocation(String city) {
        addSubscription(baseApi().updateLocation(new com.daldezo.app.modules.mine.profiledetail.model.Location(city))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog("正在更新当前位置...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<UserInfo>>() {
                    @Override
                    public void onSuccess(Data<UserInfo> model) {
                        ToastUtil.showShort("修改成功");
                        EventBus.getDefault().post(new UpdateProfileEvent(TYPE_PROFILE_DETAIL_LOCATION));
                        dismissDialog();
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * A pull-to-refresh starts again from an empty list; other actions keep the existing rows, and
     * loadData appends after them.
     */
    @Override
    public void onRefresh(int action) {
        // 下拉刷新时清空旧数据
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            // Taps are switched off until loadData completes, since positions would point into a
            // list being rebuilt. The removal is reported using the old size, so it must come
            // before clear.
            mAdapter.setOnClickCityListener(null);
            mAdapter.notifyItemRangeRemoved(0, mList.size());
            mList.clear();
        }

        // Only the current-location mode tries GPS first. The dialog shown here is closed by
        // whichever path ends the attempt.
        if (mType == TYPE_PROFILE_DETAIL_LOCATION) {
            showDialog("正在获取您的 GPS 定位信息...");
            CityFragmentPermissionsDispatcher.onRequestLocationPermissionWithCheck(this);
        } else {
            loadData();
        }
    }

    /**
     * Builds the entries on the io thread, then adds them to mList and notifies the adapter on the
     * main thread. Example: 2 hot and 3 other cities give hot header, 2 cities, "全部" header, 3
     * cities. That is 7 entries, inserted as range (0, 7).
     */
    private void loadData() {
        // Closes any GPS dialog left from the location attempt, since the fallback paths end here.
        dismissDialog();
        addSubscription(baseApi().getCities()
                .subscribeOn(Schedulers.io())
                .map(new Func1<Data<CityList>, Object>() {
                    @Override
                    public Object call(Data<CityList> cityListData) {
                        List<City> hot = new ArrayList<>();
                        List<City> all = new ArrayList<>();
                        // Hot cities get index "热", the side bar's first label, so that label
                        // matches them.
                        for (String s : cityListData.getData().getHot()) {
                            hot.add(new City("热", s));
                        }
                        for (String s : cityListData.getData().getAll()) {
                            // The index is the first letter of the pinyin of the name's first
                            // character, so each name must be non-empty. For example, a name whose
                            // first character reads "BEI" gets index "B".
                            String index = Pinyin.toPinyin(s.charAt(0)).substring(0, 1);
                            Logger.d(TAG, "index = " + index);
                            all.add(new City(index, s));
                        }
                        Collections.sort(all, new CityComparator());
                        List<SectionData<City>> entries = new ArrayList<>();

                        // The hot section, header and rows, appears only when the server sends at
                        // least one hot city.
                        if (hot.size() > 0) {
                            entries.add(new SectionData<>(true, 0, new City("热", ""), "热门城市"));

                            for (City city : hot) {
                                entries.add(new SectionData<>(city));
                            }
                        }

                        // The "全部" header is always added, even with no other cities, and carries
                        // index "A" so the side bar's "A" lands on it.
                        entries.add(new SectionData<>(true, 1, new City("A", ""), "全部"));
                        if (all.size() > 0) {
                            for (City city : all) {
                                entries.add(new SectionData<>(city));
                            }

                        }
                        // The entries are added to mList on the main thread.
                        return entries;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object entries) {
                        // Items are appended after any existing rows. After a pull-to-refresh the
                        // list is empty, so start is 0.
                        int start = mList.size();
                        mList.addAll((List<SectionData<City>>) entries);
                        mAdapter.notifyItemRangeInserted(start, mList.size() - start);
                    }

                    @Override
                    public void onComplete() {
                        mPullRecycler.onRefreshCompleted();
                        // Turns back on the taps that onRefresh switched off, once the list has
                        // loaded.
                        mAdapter.setOnClickCityListener(CityFragment.this);
                    }
                }));
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onRequestLocationPermission() {
        setupGps();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onShowLocationRationale(PermissionRequest request) {
        // The request is handed to the dialog, which can call proceed to ask the system again, or
        // cancel, which ends in onDenied.
        showRationaleDialog(R.string.permission_location_reminder, request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onDenied() {
        loadData();
    }

    /**
     * The user chose not to be asked again, so this offers the app's settings page. Either button
     * loads the plain list.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onNeverAskAgain() {
        new MaterialDialog.Builder(_mActivity)
                .content("您已经拒绝了获取GPS定位的权限，需要打开吗？")
                .positiveText("去打开")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AndroidUtil.goToAppDetail(_mActivity);
                        loadData();
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        loadData();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so the dispatcher can route request code 13 to the granted, denied
        // or never-ask-again callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CityFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Turns location callbacks into a city lookup; the status and disabled callbacks only log.
     * onDestroy removes it from the LocationManager.
     */
    private class LocationListenerImpl implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            Logger.d(TAG, "onLocationChanged");
            getCityByLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.d(TAG, "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.d(TAG, "onProviderEnabled ：" + provider);
            // The permission check guards the LocationManager call; with neither permission held,
            // the provider change is only logged.
            if (ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location lastKnownLocation = mLocationManager.getLastKnownLocation(provider);
                getCityByLocation(lastKnownLocation);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger.d(TAG, "onProviderDisabled ：" + provider);
        }
    }

    /**
     * Sends the fix's longitude and latitude to the server and waits for the city name. The
     * location must be non-null, which setupGps checks before calling. A found city closes the
     * page, and a failed lookup falls back to the list.
     */
    private void getCityByLocation(Location location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        String message = "经度为:" + longitude + "\n纬度为:" + latitude;

        Logger.d(TAG, message);

        addSubscription(baseApi().getCityByGPS(new GPS(longitude, latitude))
                .compose(RxUtil.<Data<GPSCityModel>>applySchedulers())
                .subscribe(new HttpSubscriber<Data<GPSCityModel>>() {
                    @Override
                    public void onSuccess(Data<GPSCityModel> model) {
                        dismissDialog();
                        // The city is posted with isCityCanModify false, while a tapped city in
                        // the filter mode keeps the default true.
                        EventBus.getDefault().post(new UpdateLocation(model.getData().getCity(), false));
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        dismissDialog();
                        loadData();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same permission check as the other LocationManager calls, so removing the listener is
        // skipped when neither permission is held.
        if (ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mLocationManager.removeUpdates(locationListener);
        }
    }

    /**
     * The position counts headers too. Only city rows have a click handler, so the entry here
     * holds a real City.
     */
    @Override
    public void onClick(int position) {
        String city = mList.get(position).t.getCity();
        // The filter mode only posts an event and closes at once. The two profile modes wait for
        // the server and close on success.
        switch (mType) {
            case TYPE_FILTER_FRIEND:
                EventBus.getDefault().post(new UpdateLocation(city));
                _mActivity.onBackPressed();
                break;
            case TYPE_PROFILE_DETAIL_LOCATION:
                updateLocation(city);
                break;
            case TYPE_PROFILE_DETAIL_LIVINGPLACE:
                updateLivingPlace(city);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page tracking, with start and end paired in onResume and onPause under
        // TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
