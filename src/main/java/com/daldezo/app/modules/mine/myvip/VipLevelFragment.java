/*
 * Shows one user's VIP level as a three-row list and sends the viewer either to recharge or to
 * their own level page. The arguments carry the user's uuid and gender, and initData compares that
 * uuid with the one stored in preferences to set isMyLevel. That flag picks the title, the toolbar
 * menu and the button text, and it is later copied into each loaded VipLevel. A pull to refresh
 * calls getVipLevel, which rebuilds the list as progress, description and privilege rows, each
 * drawn by the provider registered for its model class in setupAdapter. An UpdateMyVipLevelData
 * event starts a refresh only on the viewer's own page.
 */
package com.daldezo.app.modules.mine.myvip;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.myvip.VipDescProviderModel;
import com.daldezo.app.model.myvip.VipLevel;
import com.daldezo.app.model.myvip.VipPrivilegeProviderModel;
import com.daldezo.app.model.myvip.VipProgressProviderModel;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.modules.mine.myvip.bus.UpdateMyVipLevelData;
import com.daldezo.app.modules.mine.myvip.viewholder.VipDescVIewProvider;
import com.daldezo.app.modules.mine.myvip.viewholder.VipPrivilegeVIewProvider;
import com.daldezo.app.modules.mine.myvip.viewholder.VipProgressVIewProvider;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipLevelFragment extends BaseBackListFragment {

  private static final String TAG = "VipLevelFragment";

  private static final String UUID = TAG + "uuid";
  private static final String GENDER = TAG + "gender";

  private GeneralRecyclerViewAdapter adapter;

  private Button buttonVipLevel;

  protected List<Object> mList = new ArrayList<>();

  private String mUuid = "";

  private boolean isMyLevel = false;

  public static VipLevelFragment newInstance(String uuid, String gender) {
    Bundle args = new Bundle();
    args.putString(UUID, uuid);
    args.putString(GENDER, gender);
    VipLevelFragment fragment = new VipLevelFragment();
    // The list type is set on the new instance before it is returned; initView works with
    // enhancedRecyclerView.
    fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_vip_level;
  }

  @Override protected int getMenuId() {
    return R.menu.menu_vip_level;
  }

  @Override protected void menuItemClick(int itemId) {
    if (itemId == R.id.update_vip) {
      // This is the same call the bottom button makes on the viewer's own page.
      start(RechargeFragment.newInstance(6, ""), SINGLETASK);
    }
  }

  @Override protected void initView(View rootView) {
    super.initView(rootView);
    // Only when the host is MainActivity at position 0, and only on Lollipop or later, does the
    // app bar get top padding equal to the status bar height; in every other case no padding is
    // added.
    if (_mActivity instanceof MainActivity) {
      int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
      if (currentPosition == 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
          mAppbar.setPadding(0, statusHeight, 0, 0);
        }
      }
    }
    enhancedRecyclerView.setBackgroundColor(Color.rgb(243, 244, 246));
    // Load more is off, so rows arrive only through the pull-to-refresh branch of onRefresh.
    enhancedRecyclerView.enableLoadMore(false);
    buttonVipLevel = (Button) rootView.findViewById(R.id.button_vip_level);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mUuid = getArguments().getString(UUID);
    String gender = getArguments().getString(GENDER);
    final String myUuid = RxSPManager.getInstance().getPreferenceUUID().get();
    // TextUtils.equals counts two nulls as equal, so a null uuid argument matches a null stored
    // uuid.
    if (TextUtils.equals(mUuid, myUuid)) {
      isMyLevel = true;
    } else {
      isMyLevel = false;
    }
    if (isMyLevel) {
      setTitle("我的VIP等级");
      buttonVipLevel.setText("提升我的VIP等级");
    } else {
      // gender must be non-null here or equals throws; any value other than the one compared gets
      // the other title.
      if(gender.equals("男")){
        setTitle("他的VIP等级");
      }else{
        setTitle("她的VIP等级");
      }
      // Clearing the menu on another user's page removes the upgrade item, so menuItemClick can
      // only act on the viewer's own page.
      mToolbar.getMenu().clear();
      buttonVipLevel.setText("查看我的VIP等级");
    }
    buttonVipLevel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // isMyLevel is set only in initData, so at click time it still matches this page's user.
        if (isMyLevel) {
          start(RechargeFragment.newInstance(6, ""), SINGLETASK);
        } else {
          // The viewer's gender is read from preferences at click time, while myUuid is the value
          // captured in initData.
          String myGender = RxSPManager.getInstance().getPreferenceGender().get();
          start(VipLevelFragment.newInstance(myUuid, myGender));
        }
      }
    });
  }

  @Override public void onRefresh(int action) {
    // Any other action is ignored.
    if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
      getVipLevel();
    }
  }

  private void getVipLevel() {
    addSubscription(
        baseApi().getVipLevel(mUuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new HttpSubscriber<Data<VipLevel>>() {
              @Override public void onSuccess(Data<VipLevel> model) {
                // remember the old count so the adapter is told how many rows went away
                int removedCount = mList.size();
                mList.clear();
                adapter.notifyItemRangeRemoved(0, removedCount);
                VipLevel vipLevel = model.getData();
                // The flag is set on the one VipLevel instance that all three row models below
                // wrap.
                vipLevel.setMyLevel(isMyLevel);
                mList.add(new VipProgressProviderModel(vipLevel));
                mList.add(new VipDescProviderModel(vipLevel));
                mList.add(new VipPrivilegeProviderModel(vipLevel));
                // Example: on a refresh after a first load, removedCount is 3 and three new rows
                // are inserted at 0.
                adapter.notifyItemRangeInserted(0, mList.size());
              }

              @Override public void onComplete() {
                // Ends the pull-to-refresh indicator once the request completes.
                enhancedRecyclerView.onRefreshCompleted();
              }
            }));
  }

  @Override protected GeneralRecyclerViewAdapter setupAdapter() {
    // The adapter shares mList, so the edits in onSuccess are what it displays.
    adapter = new GeneralRecyclerViewAdapter(mList);
    adapter.register(VipProgressProviderModel.class, new VipProgressVIewProvider());
    adapter.register(VipDescProviderModel.class, new VipDescVIewProvider());
    // Each model class maps to one provider; only the privilege provider is given this fragment.
    adapter.register(VipPrivilegeProviderModel.class, new VipPrivilegeVIewProvider(this));
    return adapter;
  }

  @Override protected ILayoutManager getLayoutManager() {
    // A grid with one column, so the rows stack as a single list.
    return new BaseGridLayoutManager(_mActivity, 1);
  }

  @Override protected RecyclerView.ItemDecoration getItemDecoration() {
    return new VipSpaceItemDecoration(1, 0, true);
  }

  @Override protected BaseListAdapter setUpAdapter() {
    List<QuestionsListModel.QuestionList> list = new ArrayList<>();
    return new QuestionsAdapter(list, (SupportFragment) getParentFragment(),
        "answered");
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(UpdateMyVipLevelData updateMyVipLevelData) {
    // On another user's page the event is ignored.
    if (isMyLevel) {
      enhancedRecyclerView.setRefreshing();
    }
  }
}
