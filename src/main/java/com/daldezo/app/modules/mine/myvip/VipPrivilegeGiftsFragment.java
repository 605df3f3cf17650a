/*
 * Pages through VIP gift packs, one per page, and lets the user claim a pack or go to recharge for
 * it. initData builds an empty pager, then getVipGifts loads the list, hands it to the pager
 * adapter and draws the current page through initCurrentVipGiftData. mVipGifts and
 * mCurrentPosition are shared state read by the page listener, the arrow buttons, the action
 * button and the status update. A claim goes through receiveVipGift; after the success dialog is
 * cancelled, updateCurrentGiftStatus marks that gift as claimed locally, and a PayForVipGift event
 * reloads the whole list.
 */
package com.daldezo.app.modules.mine.myvip;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.model.myvip.RequestVipId;
import com.daldezo.app.model.myvip.VipGift;
import com.daldezo.app.modules.home.adapter.HomePagerAdapter;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.myprop.MyPropFragment;
import com.daldezo.app.modules.mine.myvip.bus.PayForVipGift;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.viewpager.HomeViewPager;
import com.daldezo.app.widget.viewpager.pagertransformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class VipPrivilegeGiftsFragment extends BaseBackFragment{

  private static final String TAG = "VipPrivilegeGiftsFragment";

  private static final String CURRENTPOSITION = TAG + "currentposition";

  /**
   * These are the values of VipGift.getType(): claimed, claimable and needs recharge. Any other
   * value leaves the button's enabled state and background as they were and makes its click do
   * nothing.
   */
  private static final int TYPE_GETTED = 0;
  private static final int TYPE_CAN_GET = 1;
  private static final int TYPE_RECHARGE = 2;

  @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.vipGiftViewPager) HomeViewPager vipGiftViewPager;
  @BindView(R.id.imageview_switch_after) ImageView imageViewSwitchAfter;
  @BindView(R.id.imageview_switch_before) ImageView imageViewSwitchBefore;
  @BindView(R.id.button_vip) Button buttonVip;

  private ArrayList<Fragment> mFragments;
  private HomePagerAdapter mAdapter;

  private List<VipGift> mVipGifts;

  /**
   * Index of the shown page in both mVipGifts and the pager; it starts at 0, follows
   * onPageSelected and is clamped after each reload.
   */
  private int mCurrentPosition;

  public static VipPrivilegeGiftsFragment newInstance() {
    Bundle args = new Bundle();
    VipPrivilegeGiftsFragment fragment = new VipPrivilegeGiftsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_vip_privilege_gifts;
  }

  @Override protected int getMenuId() {
    return R.menu.menu_vip_privilege_gift;
  }

  @Override protected void menuItemClick(int itemId) {
    if (itemId == R.id.my_prop) {
      start(MyPropFragment.newInstance(), SINGLETASK);
    }
  }

  @Override protected void initView(View rootView) {
    setTitle("VIP特权礼包");
    ButterKnife.bind(this, rootView);
    if (_mActivity instanceof MainActivity) {
      int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
      if (currentPosition == 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
          mAppbar.setPadding(0, statusHeight, 0, 0);
        }
      }
    }
    // The pull gesture is turned off; the layout serves only as the loading spinner driven by
    // showProgress.
    swipeRefreshLayout.setEnabled(false);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    initGiftViewPager();
    swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getVipGifts();
      }
    });
    getVipGifts();
  }

  /**
   * Showing is posted to the view's queue. Hiding is scheduled only if the spinner is already
   * refreshing, and then happens 800 ms later.
   */
  private void showProgress(boolean show) {
    if (show) {
      swipeRefreshLayout.post(new Runnable() {
        @Override public void run() {
          swipeRefreshLayout.setRefreshing(true);
        }
      });
    } else {
      if (swipeRefreshLayout.isRefreshing()) {
        swipeRefreshLayout.postDelayed(new Runnable() {
          @Override public void run() {
            swipeRefreshLayout.setRefreshing(false);
          }
        }, 800);
      }
    }
  }

  private void initGiftViewPager() {
    mFragments = new ArrayList<>();
    // The adapter starts with an empty fragment list; its pages come later from updateVipGiftList.
    mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments);
    vipGiftViewPager.setAdapter(mAdapter);
    vipGiftViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    imageViewSwitchAfter.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The arrows step one page from mCurrentPosition; ViewPager clamps targets outside 0 to
        // count - 1, so a click past an end stays on the end page.
        vipGiftViewPager.setCurrentItem(mCurrentPosition + 1, true);
      }
    });
    imageViewSwitchBefore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        vipGiftViewPager.setCurrentItem(mCurrentPosition - 1, true);
      }
    });
    vipGiftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Only this callback keeps mCurrentPosition in step with both swipes and arrow clicks.
        mCurrentPosition = position;
        initCurrentVipGiftData();
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Example with three gifts and both arrows visible: page 0 hides the back arrow, page 2 hides
   * the forward arrow, and page 1 shows both. Each end branch acts only while the arrow it hides
   * is still visible.
   */
  private void initCurrentVipGiftData() {
    if (mCurrentPosition == 0 && imageViewSwitchBefore.getVisibility() == View.VISIBLE) {
      imageViewSwitchBefore.setVisibility(View.GONE);
      if (imageViewSwitchAfter.getVisibility() != View.VISIBLE) {
        imageViewSwitchAfter.setVisibility(View.VISIBLE);
      }
    } else if (mCurrentPosition == mVipGifts.size() - 1 && imageViewSwitchAfter.getVisibility() == View.VISIBLE) {
      imageViewSwitchAfter.setVisibility(View.GONE);
      if (imageViewSwitchBefore.getVisibility() != View.VISIBLE) {
        imageViewSwitchBefore.setVisibility(View.VISIBLE);
      }
    } else if (mCurrentPosition != 0 && mCurrentPosition != mVipGifts.size() - 1){
      if (imageViewSwitchAfter.getVisibility() != View.VISIBLE) {
        imageViewSwitchAfter.setVisibility(View.VISIBLE);
      }
      if (imageViewSwitchBefore.getVisibility() != View.VISIBLE) {
        imageViewSwitchBefore.setVisibility(View.VISIBLE);
      }
    }
    buttonVip.setVisibility(View.VISIBLE);
    // The button text is the gift's status string from the server; mVipGifts must be loaded and
    // non-empty before this runs.
    buttonVip.setText(mVipGifts.get(mCurrentPosition).getStatus());
    // type is captured when the page is drawn, and each call replaces the click listener, so a
    // click acts on the type from the latest redraw.
    final int type = mVipGifts.get(mCurrentPosition).getType();
    switch (type) {
      case TYPE_GETTED:
        buttonVip.setEnabled(false);
        buttonVip.setBackground(UIUtil.getDrawable(R.drawable.shape_disable_bt_bg));
        break;
      case TYPE_CAN_GET:
        buttonVip.setEnabled(true);
        buttonVip.setBackground(UIUtil.getDrawable(R.drawable.shape_red_bt_bg));
        break;
      case TYPE_RECHARGE:
        buttonVip.setEnabled(true);
        buttonVip.setBackground(UIUtil.getDrawable(R.drawable.shape_red_bt_bg));
        break;
    }
    buttonVip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (type){
          case TYPE_CAN_GET:
            // The gift id is read at click time from the current position.
            receiveVipGift(mVipGifts.get(mCurrentPosition).getVip_id());
            break;
          case TYPE_RECHARGE:
            start(RechargeFragment.newInstance(5, mVipGifts.get(mCurrentPosition).getStatus()));
            break;
        }
      }
    });
  }

  /**
   * In RxJava 1 the io subscribeOn nearest the source decides where the request runs, while the
   * later main-thread subscribeOn makes the doOnSubscribe action, showDialog, run on the main
   * thread.
   */
  private void receiveVipGift(int vip_id) {
    addSubscription(
        baseApi().receiveVipGift(
            new RequestVipId(vip_id)).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
            @Override public void call() {
              showDialog();
            }
          })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSubscriber<Data<String>>() {
          @Override public void onSuccess(Data<String> model) {
            // The progress dialog is closed before the result prompt, and on failure it is closed
            // after the base handling.
            dismissDialog();
            MaterialDialogUtil.showBasicDialog(_mActivity, null, getString(R.string.receive_vip_gift_complete_tip), "确认",
                new MaterialDialog.SingleButtonCallback() {
              @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.cancel();
              }
            }, "查看", new MaterialDialog.SingleButtonCallback() {
              @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                start(MyPropFragment.newInstance(), SINGLETASK);
                dialog.cancel();
              }
            }, true, new DialogInterface.OnCancelListener() {
              // Both buttons call cancel, so this runs after either choice and marks the gift
              // claimed without fetching again.
              @Override public void onCancel(DialogInterface dialog) {
                updateCurrentGiftStatus();
              }
            });
          }

          @Override public void onFail(int errorCode, ErrorModel errorModel) {
            super.onFail(errorCode, errorModel);
            dismissDialog();
          }
        }));
  }

  /**
   * Example: for vip_id 3 the status text becomes "VIP3" plus the claimed suffix, and TYPE_GETTED
   * disables the button on the redraw.
   */
  private void updateCurrentGiftStatus() {
    int vip_id = mVipGifts.get(mCurrentPosition).getVip_id();
    mVipGifts.get(mCurrentPosition).setType(TYPE_GETTED);
    mVipGifts.get(mCurrentPosition).setStatus("VIP" + vip_id + "特权礼包已领取");
    initCurrentVipGiftData();
  }

  private void getVipGifts() {
    // Uses the same threading as receiveVipGift, so the spinner and button hiding run on the main
    // thread.
    addSubscription(baseApi().getVipGifts().subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
              @Override public void call() {
                showProgress(true);
                // The button stays hidden until initCurrentVipGiftData shows it again; an empty
                // list leaves it hidden.
                buttonVip.setVisibility(View.GONE);
              }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSubscriber<Data<List<VipGift>>>() {
              @Override public void onSuccess(Data<List<VipGift>> model) {
                mVipGifts = model.getData();
                // mCurrentPosition is kept here, limited to the new list, so after a reload the
                // page kept from before is redrawn.
                mAdapter.updateVipGiftList(mVipGifts);
                // Returning here avoids clamping to -1 and reading an element from an empty list.
                if (mVipGifts.isEmpty()) {
                  return;
                }
                // Example: if page 4 was shown and the new list has 3 gifts, the position becomes
                // 2.
                mCurrentPosition = Math.min(mCurrentPosition, mVipGifts.size() - 1);
                initCurrentVipGiftData();
              }

              @Override public void onComplete() {
                showProgress(false);
              }
            }));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(PayForVipGift payForVipGift) {
    // Reloads every gift so types and status texts reflect the payment.
    getVipGifts();
  }
}
