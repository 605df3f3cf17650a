/*
 * Shows the user's address list fetched from the server and acts on edit, delete and set-default
 * events that arrive over EventBus. getAddress clears the shared list when it subscribes, posts
 * the region data as a sticky event for the edit screen, then appends and sorts the returned
 * addresses; the adapter is refreshed and the loading view hidden in onComplete. Delete and
 * set-default both ask for confirmation before calling the API. A successful delete removes just
 * that row, while set-default and UpdateAddressEvent reload the whole list.
 */
package com.daldezo.app.modules.mine.address;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.event.address.DefaultAddressEvent;
import com.daldezo.app.event.address.DeleteAddressEvent;
import com.daldezo.app.event.address.EditAddressEvent;
import com.daldezo.app.event.address.UpdateAddressEvent;
import com.daldezo.app.modules.mine.address.adapter.AddressAdapter;
import com.daldezo.app.modules.mine.address.event.RegionDataReceivedEvent;
import com.daldezo.app.modules.mine.address.model.Address;
import com.daldezo.app.modules.mine.address.model.AddressBook;
import com.daldezo.app.modules.mine.address.model.AddressComparator;
import com.daldezo.app.modules.mine.address.model.AddressDefaultComparator;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.decoration.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 地址列表
 */

public class AddressFragment extends BaseBackFragment {

	/**
	 * Whole content container, hidden while a request is loading so a half-filled list is never
	 * shown.
	 */
	private View root;
	private ProgressBar mProgressBar;
	private RecyclerView mRecyclerView;
	private AddressAdapter mAdapter;
	/**
	 * The adapter holds this same list instance, so every change here must be followed by an
	 * adapter notify call.
	 */
	private List<Address> mDataList;
	private LinearLayout mNotice;

	public static AddressFragment newInstance() {
		Bundle args = new Bundle();
		AddressFragment fragment = new AddressFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_address;
	}

	@Override
	protected void initView(View rootView) {
		root = rootView.findViewById(R.id.root_view);
		mProgressBar = rootView.findViewById(R.id.content_progress);
		mRecyclerView = rootView.findViewById(R.id.address_recyclerview);
		Button buttonNewAddress = rootView.findViewById(R.id.address_new_address);
		mNotice = rootView.findViewById(R.id.empty_address_notice);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity,
				R.drawable.list_divider_address));
		// Opening the editor with no address puts it in create mode, where save posts a new
		// address.
		buttonNewAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start(EditAddressFragment.newInstance());
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitle(R.string.title_address);
		mDataList = new ArrayList<>();
		// The adapter is built on mDataList itself, so getAddress and delete change the adapter's
		// data in place.
		mAdapter = new AddressAdapter(mDataList);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		getAddress();
		// getAddress is asynchronous, so the list is still empty here and the empty notice shows
		// until onSuccess calls show_notice again.
		show_notice();
	}

	/**
	 * Shows the empty notice in place of the list when there are no addresses, and the reverse
	 * otherwise.
	 */
	private void show_notice() {
		if (mDataList.size() == 0) {
			mNotice.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mNotice.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setLoadingView(boolean visible) {
		if (visible) {
			root.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.GONE);
			root.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used for the first load and for each reload after a default change or an UpdateAddressEvent.
	 */
	private void getAddress() {
		addSubscription(baseApi().getAddress()
				.compose(RxUtil.<Data<AddressBook>>applySchedulers())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						setLoadingView(true);
						// Clearing at subscribe time makes a reload replace the list rather than
						// append a second copy of it.
						mDataList.clear();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<Data<AddressBook>>() {
					@Override
					public void onSuccess(Data<AddressBook> model) {
						// Sticky, so EditAddressFragment receives the latest region data when it
						// subscribes, even though it is created after this post.
						EventBus.getDefault().postSticky(new RegionDataReceivedEvent(model.getData().getRegion()));
						mDataList.addAll(model.getData().getList());
						// Collections.sort is stable, so after the second sort the addresses are
						// grouped by default status and stay in id order within each group.
						Collections.sort(mDataList, new AddressComparator());//id排序
						Collections.sort(mDataList, new AddressDefaultComparator());//默认排序
						show_notice();
					}

					@Override
					public void onComplete() {
						// The adapter is notified once here, after the list has been cleared,
						// refilled and sorted.
						mAdapter.notifyDataSetChanged();
						setLoadingView(false);
					}
				}));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AddressFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddressFragment");
	}

	/**
	 * Opens the editor in update mode for the tapped address.
	 */
	@Subscribe
	public void onEvent(final EditAddressEvent event) {
		start(EditAddressFragment.newInstance(event.getAddress()));
	}

	@Subscribe
	public void onEvent(final DeleteAddressEvent event) {
		MaterialDialogUtil.showBasicNoTitle(_mActivity, "确定删除吗?", new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				// Runs only when the positive button of the confirmation dialog is pressed.
				delete(event.getAddress(), event.getPosition());
			}
		});
	}

	/**
	 * The position must still be the address's index in mDataList, because the row is removed by
	 * index rather than by id.
	 */
	private void delete(final Address address, final int position) {
		addSubscription(baseApi().deleteAddress(address.getId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<Data<String>>() {
					@Override
					public void onSuccess(Data<String> model) {
						ToastUtil.showShort("删除成功");
						mDataList.remove(position);
						// Removing from the list before notifyItemRemoved keeps the adapter's item
						// count in line with its data.
						mAdapter.notifyItemRemoved(position);
						show_notice();

					}

					@Override
					public void onComplete() {

					}
				}));
	}

	/**
	 * The event carries the check button that was toggled; declining or cancelling the dialog
	 * unchecks it again so it does not stay checked without a server change.
	 */
	@Subscribe
	public void onEvent(final DefaultAddressEvent event) {
		MaterialDialogUtil.showBasicNoTitle(_mActivity, "将此地址设为默认地址?", new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				defaultAddress(event.getAddress(), event.getButton());
			}
		}, new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				event.getButton().setChecked(false);
			}
		}, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				event.getButton().setChecked(false);
			}
		});
	}

	/**
	 * On success the whole list is reloaded instead of updating one row, since the sort order
	 * depends on which address is the default.
	 */
	private void defaultAddress(final Address address, final CompoundButton button) {
		addSubscription(baseApi().defaultAddress(address.getId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<Data<String>>() {
					@Override
					public void onSuccess(Data<String> model) {
						ToastUtil.showShort("设置成功");
						getAddress();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// A failed request reverts the check state the user set.
						button.setChecked(false);
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	/**
	 * Posted by EditAddressFragment after a successful save, so returning to this list shows the
	 * saved data.
	 */
	@Subscribe
	public void onEvent(UpdateAddressEvent event) {
		getAddress();
	}

}
