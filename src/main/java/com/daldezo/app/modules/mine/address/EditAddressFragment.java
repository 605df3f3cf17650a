/*
 * Form for creating a new address or editing one passed in as a Parcelable argument. The province,
 * city and district picker is built from the sticky RegionDataReceivedEvent that AddressFragment
 * posts. initArea fills three nested lists by calling getC<id> and getD<id> methods through
 * reflection, and isCompleteInit stops the picker from opening until they are ready. Save either
 * posts a new address or updates the existing one, then posts UpdateAddressEvent so the list
 * reloads and returns to the previous screen.
 */
package com.daldezo.app.modules.mine.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.event.address.UpdateAddressEvent;
import com.daldezo.app.modules.mine.address.event.RegionDataReceivedEvent;
import com.daldezo.app.modules.mine.address.model.AddAndUpdateAddress;
import com.daldezo.app.modules.mine.address.model.Address;
import com.daldezo.app.modules.mine.address.model.Area;
import com.daldezo.app.modules.mine.address.model.City;
import com.daldezo.app.modules.mine.address.model.District;
import com.daldezo.app.modules.mine.address.model.ProvinceCityDistrict;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 新建地址
 */

public class EditAddressFragment extends BaseBackFragment implements View.OnClickListener {

	private static final String EXTRA_ADDRESS = "EditAddressFragmentaddress";
	private EditText mReceiver;
	private EditText mPhone;
	private TextView mLocation;
	private EditText mAddress;
	private Button mButtonSave;
	private OptionsPickerView mOptions;
	/**
	 * The three lists line up by index: mCities.get(i) holds the cities of mProvinces.get(i), and
	 * mDistricts.get(i).get(j) holds the districts of city j in that province. The picker's three
	 * option indexes read them in that way.
	 */
	private ArrayList<Area> mProvinces = new ArrayList<>();
	private ArrayList<ArrayList<Area>> mCities = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<Area>>> mDistricts = new ArrayList<>();
	/**
	 * Ids sent to the server. They are set when the picker reports a selection or, in edit mode,
	 * from the saved address's indexes once the picker is built.
	 */
	private String mProvinceId, mCityId, mDistrictId;
	/**
	 * Null in create mode; it decides whether save adds a new address or updates this one.
	 */
	private Address mAddressEdited;
	private static final String TAG = "EditAddressFragment";
	/**
	 * Becomes true only at the end of initArea's onCompleted, once all three lists and the picker
	 * are ready.
	 */
	private boolean isCompleteInit;


	public static EditAddressFragment newInstance() {
		Bundle args = new Bundle();
		EditAddressFragment fragment = new EditAddressFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static EditAddressFragment newInstance(Address address) {
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_ADDRESS, address);
		EditAddressFragment fragment = new EditAddressFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_address;
	}

	@Override
	protected void initView(View rootView) {
		mReceiver = rootView.findViewById(R.id.new_address_receiver);
		mPhone = rootView.findViewById(R.id.new_address_contact_info);
		mLocation = rootView.findViewById(R.id.new_address_location);
		mLocation.setOnClickListener(this);
		mAddress = rootView.findViewById(R.id.new_address_detailed_address);
		mButtonSave = rootView.findViewById(R.id.new_address_save);
		mButtonSave.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitle(R.string.title_new_address);
		// Null when the fragment comes from the no-argument newInstance.
		mAddressEdited = getArguments().getParcelable(EXTRA_ADDRESS);
		if (mAddressEdited != null) {
			mReceiver.setText(mAddressEdited.getConsignee());
			mPhone.setText(mAddressEdited.getMobile());
			// The region text is the full address with the trailing detailed part cut off. For
			// example, full "ABCD12" with detailed "12" gives substring(0, 6 - 2) = "ABCD". This
			// assumes full ends with detailed.
			mLocation.setText(mAddressEdited.getFull().substring(0, mAddressEdited.getFull().length() - mAddressEdited.getDetailed().length()));
			mAddress.setText(mAddressEdited.getDetailed());
			setTitle(R.string.title_update_address);
		}
		mReceiver.requestFocus();
		KeyBoardUtil.showKeyboard(mReceiver, _mActivity);
		// The IME "next" action on the phone field opens the picker instead of moving focus, and
		// returning true consumes the action.
		mPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					KeyBoardUtil.hideKeyboard(mPhone);
					if (isCompleteInit) {
						mOptions.show();
					} else {
						ToastUtil.showShort("地址正在初始化请稍等...");
					}
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Sticky and on the main thread, so region data posted before this fragment existed is still
	 * delivered; each delivery creates a new picker.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(RegionDataReceivedEvent regionDataReceivedEvent) {
		mOptions = new OptionsPickerView(_mActivity);
		initArea(regionDataReceivedEvent.getRegion());
	}

	/**
	 * Provinces are emitted one at a time, and for each one onNext looks up its cities and then
	 * each city's districts. The inner Observable.from runs synchronously, so the province's
	 * district lists are added before onNext returns, keeping mCities and mDistricts in the same
	 * order as mProvinces.
	 */
	private void initArea(final ProvinceCityDistrict provinceCityDistrict) {
		final List<Area> all_province = provinceCityDistrict.getAll_province();
		final City all_province_city = provinceCityDistrict.getAll_province_city();
		final District all_city_district = provinceCityDistrict.getAll_city_district();
		addSubscription(Observable.from(all_province)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						mProvinces.addAll(all_province);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Area>() {
					@Override
					public void onCompleted() {
						// Runs only after every province has been emitted, so the picker gets
						// complete nested lists.
						mOptions.setPicker(mProvinces, mCities, mDistricts, true);
						mOptions.setCyclic(false, false, false);
						if (mAddressEdited != null) {
							// The saved indexes arrive as strings and are parsed to preselect the
							// picker and resolve the three ids. This way, saving with the location
							// unchanged still sends them.
							Integer integer1 = Integer.valueOf(mAddressEdited.getProvince_index());
							Integer integer2 = Integer.valueOf(mAddressEdited.getCity_index());
							Integer integer3 = Integer.valueOf(mAddressEdited.getDistrict_index());
							mOptions.setSelectOptions(integer1, integer2, integer3);
							mProvinceId = mProvinces.get(Integer.parseInt(mAddressEdited.getProvince_index())).getId();
							mCityId = mCities.get(integer1).get(integer2).getId();
							mDistrictId = mDistricts.get(integer1).get(integer2).get(integer3).getId();
						} else {
							mOptions.setSelectOptions(0, 0, 0);
						}
						// Turns the three selected indexes into names for the location text and
						// ids for saving, then moves focus to the detailed address field.
						mOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(int options1, int option2, int options3) {
								String province = mProvinces.get(options1).getPickerViewText();
								String city = mCities.get(options1).get(option2).getPickerViewText();
								String district = mDistricts.get(options1).get(option2).get(options3).getPickerViewText();

								mProvinceId = mProvinces.get(options1).getId();
								mCityId = mCities.get(options1).get(option2).getId();
								mDistrictId = mDistricts.get(options1).get(option2).get(options3).getId();

								mLocation.setText(province + city + district);
								mAddress.requestFocus();
								KeyBoardUtil.showKeyboard(mAddress, _mActivity);

							}
						});

						// Set last so neither the location tap nor the phone field's "next" action
						// can show the picker before setPicker and its listener are in place.
						isCompleteInit = true;
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(final Area area) {
						try {
							// The method name is built from the province id, for example "getC"
							// followed by that id, and it returns that province's city list.
							Method method2 = all_province_city.getClass().getDeclaredMethod("getC" + area.getId());
							final ArrayList<Area> areas = (ArrayList<Area>) method2.invoke(all_province_city);
							mCities.add(areas);
							final ArrayList<ArrayList<Area>> districts = new ArrayList<>();
							addSubscription(Observable.from(areas)
									.subscribe(new Subscriber<Area>() {
										@Override
										public void onCompleted() {
											mDistricts.add(districts);
										}

										@Override
										public void onError(Throwable e) {

										}

										@Override
										public void onNext(Area area) {
											try {
												// Same lookup one level down: "getD" plus the city
												// id gives that city's district list.
												Method method3 = all_city_district.getClass().getDeclaredMethod("getD" + area.getId());
												ArrayList<Area> areas1 = (ArrayList<Area>) method3.invoke(all_city_district);
												districts.add(areas1);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}));

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
	}

	@Override
	public void onClick(View view) {
		if (view == mLocation) {
			KeyBoardUtil.hideKeyboard(_mActivity);
			if (isCompleteInit) {
				mOptions.show();
			} else {
				ToastUtil.showShort("地址正在初始化请稍等...");
			}
		} else if (view == mButtonSave) {
			// The mode decides the request: null means a new address, otherwise the loaded one is
			// updated.
			if (mAddressEdited == null) {
				postAddress(mReceiver.getText().toString(),
						mPhone.getText().toString(),
						mProvinceId, mCityId, mDistrictId,
						mAddress.getText().toString());
			} else {

				updateAddress(mReceiver.getText().toString(),
						mPhone.getText().toString(),
						mProvinceId, mCityId, mDistrictId,
						mAddress.getText().toString());
			}
		}
	}

	/**
	 * If consignee, mobile, location text and detail all match the original, no request is sent.
	 * The location is compared using the same trimmed prefix as in initData, and the region ids
	 * are not compared.
	 */
	private void updateAddress(String consignee, String mobile, String provinceId, String cityId, String districtId, String detail) {
		if (TextUtils.equals(consignee, mAddressEdited.getConsignee())
				&& TextUtils.equals(mobile, mAddressEdited.getMobile())
				&& TextUtils.equals(mLocation.getText().toString(), mAddressEdited.getFull().substring(0, mAddressEdited.getFull().length() - mAddressEdited.getDetailed().length()))
				&& TextUtils.equals(detail, mAddressEdited.getDetailed())) {
			ToastUtil.showShort("你还没修改");
		} else {
			// The update carries the original address id so the server changes that record.
			addSubscription(baseApi().updateAddress(new AddAndUpdateAddress(mAddressEdited.getId(), consignee, mobile, provinceId, cityId, districtId, detail))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new HttpSubscriber<Data<String>>() {
						@Override
						public void onSuccess(Data<String> model) {
							ToastUtil.showShort("更新成功");
							// AddressFragment reloads on this event, and onBackPressed then
							// returns to it.
							EventBus.getDefault().post(new UpdateAddressEvent());
							_mActivity.onBackPressed();
						}

						@Override
						public void onComplete() {

						}
					}));
		}
	}

	/**
	 * All six values are required. The three ids stay null until a picker selection is made, so a
	 * new address can only be saved after choosing a location.
	 */
	private void postAddress(String consignee, String mobile, String provinceId, String cityId, String districtId, String detail) {
		if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(provinceId)
				|| TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId) || TextUtils.isEmpty(detail)) {
			ToastUtil.showShort("请填写完整");
		} else {
			addSubscription(baseApi().addAddress(new AddAndUpdateAddress(consignee, mobile, provinceId, cityId, districtId, detail))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new HttpSubscriber<Data<String>>() {
						@Override
						public void onSuccess(Data<String> model) {
							ToastUtil.showShort("保存成功");
							EventBus.getDefault().post(new UpdateAddressEvent());
							_mActivity.onBackPressed();
						}

						@Override
						public void onComplete() {

						}
					}));
		}
	}

	@Override
	public boolean onBackPressedSupport() {
		// Back first closes an open picker and only then leaves the screen. Without region data
		// (getAddress failed) there is no picker.
		if (mOptions != null && mOptions.isShowing()) {
			mOptions.dismiss();
			return true;
		} else {
			KeyBoardUtil.hideKeyboard(_mActivity);
			return super.onBackPressedSupport();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page-view tracking start for this screen, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("EditAddressFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditAddressFragment");
	}

}
