/*
 * Lets the user pick one gift from the list passed in the arguments and send it, with a typed
 * message, to the user named by the uuid argument. initData unpacks the arguments, sets up the
 * swipeable gift pager with its arrows, and fills the name and price labels; every page change
 * updates mCurrentPosition and refreshes those labels. Sending takes two server calls: a confirm
 * call whose text is shown in a dialog, then the send call, made only if the user confirms. On
 * success it opens the chat with the recipient, posts a sticky SendGiftEvent and pops back to
 * GiftShopFragment.
 */
package com.daldezo.app.modules.mine.mygift;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.model.mygift.GiftShop;
import com.daldezo.app.model.mygift.RequestSendGift;
import com.daldezo.app.modules.chat.bus.SendGiftEvent;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.home.adapter.HomePagerAdapter;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.mygift.bus.SetCurrentGift;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.viewpager.HomeViewPager;
import com.daldezo.app.widget.viewpager.pagertransformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SendGiftFragment extends BaseBackFragment {
    private final static String TAG="SendGiftFragment";
    /**
     * Argument keys carry the class name as a prefix, which keeps them distinct from keys other
     * fragments may put in a bundle.
     */
    private static final String UUID="SendGiftFragmentuuid";
    private static final String NICKNAME="SendGiftFragmentnickname";
    private static final String AVATAR="SendGiftFragmentavatar";
    private static final String GIFTSHOPS = "SendGiftFragmentgiftShops";
    private static final String GIFTPOSITION = "SendGiftFragmentgiftposition";
    private static final String IS_RETURN="SendGiftFragmentis_return";
    private String mUuid,mNickName,mAvatar;
    /**
     * Index into mGiftList of the gift on screen. It comes from the arguments and afterwards
     * changes only in onPageSelected; every label and send reads it, so it must stay within the
     * list's bounds.
     */
    private int mCurrentPosition;
    private List<Fragment> mFragments;
    private HomePagerAdapter mAdapter;
    private ArrayList<GiftShop> mGiftList;
    /**
     * Passed unchanged into RequestSendGift; nothing else in this class reads it.
     */
    private boolean mIs_return;
    /**
     * Packs all six values for initData to unpack. The gift list must be non-null, because
     * initData calls toString on it and every later step indexes it, and position must be a valid
     * index into it.
     */
    public static SendGiftFragment newInstance(String uuid, String nickname, String avatar, ArrayList<GiftShop> giftShops, int position, boolean is_return) {
        Bundle args = new Bundle();
        args.putString(UUID,uuid);
        args.putString(NICKNAME,nickname);
        args.putString(AVATAR,avatar);
        args.putInt(GIFTPOSITION, position);
        args.putParcelableArrayList(GIFTSHOPS, giftShops);
        args.putBoolean(IS_RETURN,is_return);
        SendGiftFragment fragment = new SendGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.giftViewPager)
    HomeViewPager giftViewPager;
    @BindView(R.id.imageview_switch_before)
    ImageView imageViewSwitchBefore;
    @BindView(R.id.imageview_switch_after)
    ImageView imageViewSwitchAfter;
    @BindView(R.id.textview_tips)
    TextView textViewTips;
    @BindView(R.id.edittext_gift_message)
    EditText editTextGiftMessage;
    @BindView(R.id.button_send_gift)
    Button buttonSendGift;
    @BindView(R.id.textview_gift_value)
    TextView textviewGiftValue;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_gift;
    }

    @Override
    protected void initView(View rootView) {
        setTitle("赠送礼物");
        ButterKnife.bind(this,rootView);
        buttonSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is trimmed, so whitespace-only input counts as empty and is rejected
                // with a toast before any server call is made.
                String gift_message=editTextGiftMessage.getText().toString().trim();
                if (TextUtils.isEmpty(gift_message)){
                    ToastUtil.showShort("请输入赠言");
                }else {
                    ConfirmSendGift();
                }

            }
        });
    }

    /**
     * First call: sends the "send_gift" action with the current gift id and the recipient uuid,
     * then shows the returned text as the body of a confirm/cancel dialog. Only the confirm button
     * goes on to sendGift, and the gift id is fixed here, so swiping the pager while the dialog is
     * open does not change which gift is sent.
     */
    private void ConfirmSendGift() {
        int gift_id=mGiftList.get(mCurrentPosition).getId();
        // The request runs on the io scheduler, while callbacks come back on the main thread
        // because they open dialogs.
        addSubscription(baseApi().confirmSendGiftPay("send_gift",gift_id,mUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        MaterialDialogUtil.showBasicDialog(_mActivity, null, model.getData(), "确定", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                sendGift(gift_id);
                            }
                        }, "取消", null, false, null);
                    }


                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // An "out of balance" error code opens the balance dialog with the
                        // shortfall taken from the error's meta; every other failure falls through
                        // to HttpSubscriber's default handling.
                        if (errorModel.getErrors().getCode().equals("out of balance")){
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity, SendGiftFragment.this, 4, errorModel.getErrors().getMeta().getDifference());
                        }else {
                            super.onFail(errorCode, errorModel);
                        }
                    }
                }));

    }

    /**
     * Second call: posts the gift id, the is_return flag and the recipient uuid. The icon is
     * looked up before the request so the success event can carry it to the chat screen.
     */
    private void sendGift(int gift_id) {
        String gift_icon=getGiftIconById(gift_id);
        addSubscription(baseApi().sendGift(new RequestSendGift(gift_id,mIs_return,mUuid))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        dismissDialog();
                            // The chat is started first, then the event is posted; because it is
                            // sticky, EventBus keeps it for a sticky subscriber that registers
                            // after the chat screen comes up.
                            ChatActivity.startChat(_mActivity,mUuid,mNickName,mAvatar);
                            // The message is read again from the edit text at success time, not
                            // taken from the text checked on click.
                            EventBus.getDefault().postSticky(new SendGiftEvent(gift_id,gift_icon, editTextGiftMessage.getText().toString().trim()));
                            popTo(GiftShopFragment.class,true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog is dismissed after the default error handling has
                        // run.
                        dismissDialog();
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // Same out-of-balance handling as in the confirm step.
                        if (errorModel.getErrors().getCode().equals("out of balance")){
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity, SendGiftFragment.this, 4, errorModel.getErrors().getMeta().getDifference());
                        }else {
                            super.onFail(errorCode, errorModel);
                        }
                    }
                }));

    }

    /**
     * Linear search that returns the icon of the first gift with a matching id, or null when none
     * matches; that null then travels inside SendGiftEvent.
     */
    private String getGiftIconById(int giftId) {
        for (GiftShop gift : mGiftList) {
            if (gift.getId() == giftId) {
                return gift.getIcon();
            }
        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBarHeight();
        mUuid=getArguments().getString(UUID);
        mNickName=getArguments().getString(NICKNAME);
        mAvatar=getArguments().getString(AVATAR);
        mGiftList = getArguments().getParcelableArrayList(GIFTSHOPS);
        mCurrentPosition = getArguments().getInt(GIFTPOSITION);
        mIs_return=getArguments().getBoolean(IS_RETURN);
        // Calling toString here throws if no gift list was passed, which makes the list argument a
        // requirement.
        Logger.e(TAG,mGiftList.toString()+"\nuuid: "+mUuid+"\nnickname: "+mNickName+"\nposition: "+mCurrentPosition+"\nis_return: "+mIs_return);
        // initCurrentGiftData reads the arrow views' visibility, so the ButterKnife binding done
        // in initView has to exist before this runs.
        initGiftViewPager();
        initCurrentGiftData();
    }

    /**
     * Shows only the arrows that lead somewhere, and each branch acts only when the current
     * visibility disagrees. With 5 gifts, position 4 with the next arrow visible hides it and
     * shows the previous one; position 2 shows both; position 0 with the previous arrow already
     * gone changes nothing. It then builds the tip and price texts from the same list entry.
     */
    private void initCurrentGiftData() {
        if (mCurrentPosition==0&&imageViewSwitchBefore.getVisibility()==View.VISIBLE){
            imageViewSwitchBefore.setVisibility(View.GONE);
            if (imageViewSwitchAfter.getVisibility()!=View.VISIBLE){
                imageViewSwitchAfter.setVisibility(View.VISIBLE);
            }
        }else if(mCurrentPosition==mGiftList.size()-1&&imageViewSwitchAfter.getVisibility()==View.VISIBLE){
            imageViewSwitchAfter.setVisibility(View.GONE);
            if (imageViewSwitchBefore.getVisibility()!=View.VISIBLE){
                imageViewSwitchBefore.setVisibility(View.VISIBLE);
            }
        }else if (mCurrentPosition!=0&&mCurrentPosition!=mGiftList.size()-1){
            if (imageViewSwitchAfter.getVisibility()!=View.VISIBLE){
                imageViewSwitchAfter.setVisibility(View.VISIBLE);
            }
            if (imageViewSwitchBefore.getVisibility()!=View.VISIBLE){
                imageViewSwitchBefore.setVisibility(View.VISIBLE);
            }
        }
        textViewTips.setText("送"+mGiftList.get(mCurrentPosition).getName()+"给"+mNickName);
        textviewGiftValue.setText("礼物费用为"+mGiftList.get(mCurrentPosition).getPrice()+"趣币");
    }


    /**
     * The adapter starts with an empty fragment list and is then handed the gift list through
     * updateList. Arrow clicks only ask the pager to move, while mCurrentPosition and the labels
     * change in onPageSelected, so swipes and clicks follow one path.
     */
    private void initGiftViewPager() {
        mFragments = new ArrayList<>();
        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments);
        giftViewPager.setAdapter(mAdapter);
        giftViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mAdapter.updateList(mGiftList);
        imageViewSwitchAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows are hidden at the ends, and ViewPager clamps out-of-range items
                // anyway, so plus or minus one never leaves the pages.
                giftViewPager.setCurrentItem(mCurrentPosition + 1, true);
            }
        });
        imageViewSwitchBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftViewPager.setCurrentItem(mCurrentPosition - 1, true);
            }
        });
        giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                initCurrentGiftData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Pads the inherited app bar down by the status bar height only when the host is MainActivity
     * at position 0 and the device runs Lollipop or later; in every other case the app bar is left
     * as laid out.
     */
    private void initStatusBarHeight() {

        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();

            if (currentPosition==0&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                mAppbar.setPadding(0, statusHeight, 0, 0);

            }
        }

    }
    /**
     * When a SetCurrentGift event arrives on the main thread, moves the pager to mCurrentPosition,
     * the value onPageSelected keeps in step with the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetCurrentGift setCurrentGift) {
        giftViewPager.setCurrentItem(mCurrentPosition);

    }


}
