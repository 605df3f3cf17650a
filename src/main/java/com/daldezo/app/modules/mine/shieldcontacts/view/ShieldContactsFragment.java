/*
 * Shows the phone's contacts in a letter-indexed list where each contact is shielded by default.
 * The user can unshield or reshield a contact, or invite it by SMS, and after every load or change
 * the full set of shielded contacts is uploaded. loadContacts reads and sorts the contacts on an
 * io thread and puts them in mList behind a null header at position 0; every loop and position
 * check here starts after that header. Numbers the user unshielded are stored in private
 * preferences and applied each time the list is rebuilt. Nothing is read without the contacts
 * permission; in that case a tip with recheck and settings buttons is shown.
 */
package com.daldezo.app.modules.mine.shieldcontacts.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;
import com.daldezo.app.modules.mine.shieldcontacts.adapter.ContactsListAdapter;
import com.daldezo.app.modules.mine.shieldcontacts.bus.UpdateShieldContactsStatus;
import com.daldezo.app.modules.mine.shieldcontacts.model.NewContactsModel;
import com.daldezo.app.modules.mine.shieldcontacts.model.UnshieldContactsList;
import com.daldezo.app.modules.mine.shieldcontacts.viewholder.ContactsListNormalViewHolder;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 防熟人：通讯录里的联系人默认被屏蔽（上传给服务器），可以逐个解除屏蔽、重新屏蔽或发短信邀请。
 * <p>
 * 服务器只有一个接口 uploadContacts：上传的联系人就是要屏蔽的联系人，返回其中没有被屏蔽的。
 * 用户解除屏蔽的号码记在本机（SP_NAME），每次上传时不带这些号码。
 */
@RuntimePermissions
public class ShieldContactsFragment extends BaseBackListFragment<SectionData<NewContactsModel>> {

    private static final String TAG = "ShieldContactsFragment";
    private static final String HAS_CONTACTS_PERMISSION = TAG + "hasContactsPermission";
    /**
     * Preferences file that holds, under KEY_UNSHIELD_MOBILES, the normalized mobiles the user
     * unshielded; only getUnshieldMobiles and saveUnshieldMobile touch it.
     */
    private static final String SP_NAME = "shield_contacts";
    private static final String KEY_UNSHIELD_MOBILES = "unshield_mobiles";

    @BindView(R.id.framelayout_content)
    FrameLayout mContentView;
    @BindView(R.id.side_bar)
    WaveSideBar mSideBar;
    @BindView(R.id.linearlayout_unshield)
    LinearLayout viewUnshield;
    @BindView(R.id.textview_unshield_2)
    TextView textViewUnshield2;
    @BindView(R.id.button_recheck)
    Button buttonRecheck;
    @BindView(R.id.textview_go_app_detail)
    TextView mTvGoAppDetail;
    @BindView(R.id.linearlayout_shield_contacts_empty)
    LinearLayout linearLayoutShieldContactsEmpty;

    /**
     * The same adapter that setUpAdapter returns, kept so rows can be redrawn after shield
     * changes.
     */
    private ContactsListAdapter mAdapter;

    /**
     * @param hasContactsPermission 打开页面的一方是否已知有通讯录权限；false 时先显示开启权限的提示
     */
    public static ShieldContactsFragment newInstance(boolean hasContactsPermission) {
        Bundle args = new Bundle();
        args.putBoolean(HAS_CONTACTS_PERMISSION, hasContactsPermission);
        ShieldContactsFragment fragment = new ShieldContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shield_contacts;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        setTitle("防熟人");
        // 通讯录一次读完，没有分页
        mPullRecycler.enableLoadMore(false);
        textViewUnshield2.setText(R.string.permission_read_contacts_reminder);
        buttonRecheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recheck runs the permission check again: a grant shows the list and starts the
                // load, and a refusal brings the tip back.
                ShieldContactsFragmentPermissionsDispatcher.requestReadContactsPermissionsWithCheck(ShieldContactsFragment.this);
            }
        });
        mTvGoAppDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.goToAppDetail(_mActivity);
            }
        });
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // 跳到该字母的第一个联系人（位置 0 是提示行）
                for (int i = 1; i < mList.size(); i++) {
                    // Rows are sorted by index, so the first match is the top of that letter's
                    // block; a letter that has no rows does nothing.
                    if (index.equals(mList.get(i).t.getIndex())) {
                        mPullRecycler.scrollToPositionOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPullRecycler.enableLoadMore(false);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mAdapter = new ContactsListAdapter(mList);
        mAdapter.setOnButtonClickListener(new ContactsListAdapter.OnButtonClickListener() {
            @Override
            public void onClearShieldClick(ContactsListNormalViewHolder holder) {
                // getAdapterPosition can return -1 (NO_POSITION) while a layout is pending; the
                // range check in changeShield turns that value, and the header at 0, into no-ops.
                changeShield(holder.getAdapterPosition(), false);
            }

            @Override
            public void onReshieldClick(ContactsListNormalViewHolder holder) {
                changeShield(holder.getAdapterPosition(), true);
            }

            @Override
            public void onInviteClick(ContactsListNormalViewHolder holder) {
                int position = holder.getAdapterPosition();
                // Skips the header row and NO_POSITION (-1).
                if (position > 0) {
                    invite(mList.get(position).t);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // 不直接刷新：有权限时由 requestReadContactsPermissions 开始读取
        if (getArguments().getBoolean(HAS_CONTACTS_PERMISSION, false)) {
            // If the permission is already granted, this calls requestReadContactsPermissions at
            // once, which starts the refresh that loads the contacts; otherwise the rationale or
            // the system dialog comes first.
            ShieldContactsFragmentPermissionsDispatcher.requestReadContactsPermissionsWithCheck(this);
        } else {
            // Nothing is requested here; the load waits until recheck is tapped or the page
            // becomes visible again with the permission granted.
            showPermissionTip();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 从系统设置页回来时，如果已经开启了权限就直接读取
        if (viewUnshield != null && viewUnshield.getVisibility() == View.VISIBLE
                && PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.READ_CONTACTS)) {
            // Acts only while the tip is showing, so coming back to a list that is already loaded
            // does not reload it; the null check covers calls made before the views are bound.
            requestReadContactsPermissions();
        }
    }

    @Override
    public void onRefresh(int action) {
        // Every refresh rereads the whole address book; the action value is ignored.
        loadContacts();
    }

    /**
     * 读取通讯录：整理号码、按姓名首字母排序，然后上传要屏蔽的联系人
     */
    private void loadContacts() {
        // Read here, before the work moves to io, and passed on as a copy, so the worker never
        // touches the preferences.
        final Set<String> unshieldMobiles = getUnshieldMobiles();
        // just("") only sets off the chain, and its value is ignored. The map step reads the
        // contacts on an io thread, and the result comes back on the main thread.
        addSubscription(Observable
                .just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, List<SectionData<NewContactsModel>>>() {
                    @Override
                    public List<SectionData<NewContactsModel>> call(Object o) {
                        return readContacts(unshieldMobiles);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<SectionData<NewContactsModel>>>() {
                    @Override
                    public void onSuccess(List<SectionData<NewContactsModel>> sectionDatas) {
                        // Replaces the whole list, so rows from an earlier load and any unsaved
                        // flag changes on them are dropped.
                        mList.clear();
                        // 位置 0 为空：ContactsListAdapter 把它显示为提示行
                        mList.add(null);
                        mList.addAll(sectionDatas);
                        mAdapter.notifyDataSetChanged();
                        // Must run after mList is filled, because it reads the indexes from row 1
                        // onward.
                        updateSideBar();
                        boolean isEmpty = sectionDatas.isEmpty();
                        setViewVisibility(linearLayoutShieldContactsEmpty, isEmpty);
                        setViewVisibility(mContentView, !isEmpty);
                        if (!isEmpty) {
                            // -1 marks an upload with no changed row: no toast, no rollback and no
                            // row redraw.
                            uploadShieldContacts(-1, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh indicator once the load finishes.
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }

    private List<SectionData<NewContactsModel>> readContacts(Set<String> unshieldMobiles) {
        List<ContactsModel> contactsModels = AndroidUtil.getPhoneContacts();
        List<SectionData<NewContactsModel>> sectionDatas = new ArrayList<>();
        Set<String> mobiles = new HashSet<>();
        for (ContactsModel model : contactsModels) {
            // 去掉 "-"、空格和 86 前缀，只留正确且不重复的手机号
            String mobile = model.getMobile().replace("-", "").replace(" ", "").replace("+86", "");
            // A bare 86 prefix is cut as well, so "+86 138-0000-0000" and "8613800000000" both end
            // up as "13800000000".
            if (mobile.startsWith("86")) {
                mobile = mobile.substring(2);
            }
            // The normalized number is written back onto the contact, so the upload, the
            // preferences and the SMS invite all use it.
            model.setMobile(mobile);
            // Invalid numbers are dropped, and add returns false for a number already seen, so
            // only the first contact with a given number is kept.
            if (!AndroidUtil.checkPhoneNumber(mobile) || !mobiles.add(mobile)) {
                continue;
            }
            NewContactsModel newContactsModel = new NewContactsModel(getIndex(model.getName()), model);
            // Shielded unless the user unshielded this number on an earlier visit.
            newContactsModel.setShield(!unshieldMobiles.contains(mobile));
            sectionDatas.add(new SectionData<>(newContactsModel));
        }
        // Sorts by index only. Collections.sort is stable, so contacts under the same letter keep
        // address-book order, and "#" sorts before "A".
        Collections.sort(sectionDatas, new Comparator<SectionData<NewContactsModel>>() {
            @Override
            public int compare(SectionData<NewContactsModel> lhs, SectionData<NewContactsModel> rhs) {
                return lhs.t.getIndex().compareTo(rhs.t.getIndex());
            }
        });
        return sectionDatas;
    }

    /**
     * 姓名第一个字的拼音首字母（大写），不是字母时为 "#"
     */
    private String getIndex(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        // Pinyin.toPinyin gives the uppercase pinyin of a Chinese character and the character
        // itself otherwise, so "张" gives "Z", "a" gives "A" and "1" falls through to "#".
        String index = Pinyin.toPinyin(name.charAt(0)).substring(0, 1).toUpperCase();
        char c = index.charAt(0);
        return (c >= 'A' && c <= 'Z') ? index : "#";
    }

    private void updateSideBar() {
        // LinkedHashSet keeps the first-seen order, so the side bar letters follow the sorted list
        // without repeats.
        Set<String> indexes = new LinkedHashSet<>();
        for (int i = 1; i < mList.size(); i++) {
            indexes.add(mList.get(i).t.getIndex());
        }
        mSideBar.setIndexItems(indexes.toArray(new String[indexes.size()]));
    }

    /**
     * 解除屏蔽 / 重新屏蔽一个联系人：先改本地状态，再上传新的屏蔽名单，失败时改回
     */
    private void changeShield(int position, boolean shield) {
        // Rejects the header row 0, NO_POSITION and positions that fall outside a list that has
        // since changed.
        if (position <= 0 || position >= mList.size()) {
            return;
        }
        NewContactsModel model = mList.get(position).t;
        model.setShield(shield);
        // The preference is written before the upload, so a reload keeps the choice; onError
        // writes it back if the upload fails.
        saveUnshieldMobile(model.getMobile(), !shield);
        // The row is redrawn from the upload callbacks, not here.
        uploadShieldContacts(position, shield);
    }

    /**
     * 上传所有屏蔽中的联系人。position > 0 时是那一行改变了状态，成功时提示、失败时恢复。
     */
    private void uploadShieldContacts(final int position, final boolean shield) {
        // The whole shielded set is sent every time, not just the changed row, because the server
        // call takes the contacts to shield.
        List<ContactsModel> shieldModels = new ArrayList<>();
        for (int i = 1; i < mList.size(); i++) {
            if (mList.get(i).t.isShield()) {
                shieldModels.add(mList.get(i).t.getContactsModel());
            }
        }
        addSubscription(baseApi().uploadContacts(new Data<List<ContactsModel>>(shieldModels))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<UnshieldContactsList>>() {
                    @Override
                    public void onSuccess(Data<UnshieldContactsList> model) {
                        // 通讯录已上传，MainActivity 不用再上传一次
                        RxSPManager.getInstance().getmPreferenceBlackBoot().set(false);
                        // The server may report some uploaded contacts as not shielded; those rows
                        // switch to unshielded in the list but are not added to the preferences.
                        markUnshield(model.getData());
                        if (position > 0) {
                            // Only a change made by the user gets a toast; the upload after a load
                            // passes -1.
                            ToastUtil.showShort(shield ? "已重新屏蔽" : "已解除屏蔽");
                        }
                        EventBus.getDefault().post(new UpdateShieldContactsStatus(true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rollback: flips the flag back and restores the preference. The range
                        // check guards against a list that a reload has changed in the meantime.
                        if (position > 0 && position < mList.size()) {
                            NewContactsModel contactsModel = mList.get(position).t;
                            contactsModel.setShield(!shield);
                            saveUnshieldMobile(contactsModel.getMobile(), shield);
                            mAdapter.notifyItemChanged(position);
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Redraws the changed row in its final state after a successful upload.
                        if (position > 0 && position < mList.size()) {
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                }));
    }

    /**
     * 服务器返回的未屏蔽联系人在列表里显示为未屏蔽
     */
    private void markUnshield(UnshieldContactsList unshieldContactsList) {
        // A missing or empty answer leaves every row as it is.
        if (unshieldContactsList == null || unshieldContactsList.getList() == null
                || unshieldContactsList.getList().isEmpty()) {
            return;
        }
        Set<String> mobiles = new HashSet<>();
        for (ContactsModel contactsModel : unshieldContactsList.getList()) {
            mobiles.add(contactsModel.getMobile());
        }
        for (int i = 1; i < mList.size(); i++) {
            NewContactsModel model = mList.get(i).t;
            // Only shielded rows are touched, so rows that are already unshielded are not redrawn.
            if (model.isShield() && mobiles.contains(model.getMobile())) {
                model.setShield(false);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 发短信邀请联系人
     */
    private void invite(NewContactsModel model) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + model.getMobile()));
        intent.putExtra("sms_body", model.getName() + "，我在用一个交友应用，一起来玩吧！");
        // If no app can handle smsto, startActivity throws ActivityNotFoundException, which is
        // turned into a toast here.
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showShort("没有可以发送短信的应用");
        }
    }

    private SharedPreferences getSharedPreferences() {
        return _mActivity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private Set<String> getUnshieldMobiles() {
        // The set from getStringSet is copied, so the edits in saveUnshieldMobile never change the
        // instance that SharedPreferences holds, which must not be modified.
        return new HashSet<>(getSharedPreferences().getStringSet(KEY_UNSHIELD_MOBILES, new HashSet<String>()));
    }

    private void saveUnshieldMobile(String mobile, boolean unshield) {
        Set<String> mobiles = getUnshieldMobiles();
        if (unshield) {
            mobiles.add(mobile);
        } else {
            mobiles.remove(mobile);
        }
        // apply writes to disk in the background, but the next getStringSet already sees the new
        // set.
        getSharedPreferences().edit().putStringSet(KEY_UNSHIELD_MOBILES, mobiles).apply();
    }

    /**
     * 没有通讯录权限：显示提示、重新检测按钮和去设置
     */
    private void showPermissionTip() {
        // Hides both the list and the empty view, so only the permission tip is shown.
        setViewVisibility(viewUnshield, true);
        setViewVisibility(mContentView, false);
        setViewVisibility(linearLayoutShieldContactsEmpty, false);
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void requestReadContactsPermissions() {
        setViewVisibility(viewUnshield, false);
        setViewVisibility(mContentView, true);
        // Starts the pull-to-refresh, which leads to onRefresh and then loadContacts.
        mPullRecycler.setRefreshing();
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationaleContacts(PermissionRequest request) {
        showRationaleDialog(R.string.permission_read_contacts_reminder, request);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onPermissionReadContactsDenied() {
        showPermissionTip();
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onNeverAskAgainContacts() {
        showPermissionTip();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permission dispatcher, which calls
        // requestReadContactsPermissions on a grant and one of the denied handlers otherwise.
        ShieldContactsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are reported in pairs under TAG, from onResume and onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
