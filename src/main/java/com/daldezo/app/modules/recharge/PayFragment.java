/*
 * Shows a checkout list for one Recharge passed in the arguments. Row 0 is a header with name and
 * price, rows 1 and 2 are the Alipay and WeChat options, and the last row is a confirm button. The
 * option checkboxes write the shared mPayType, which the button reads to start aliPay or wxPay
 * with the recharge id. A confirmed Alipay result, or a PaySuccessBus event, reaches onPaySuccess.
 * That method posts events chosen by the caller-supplied mFrom and pops back to RechargeFragment.
 */
package com.daldezo.app.modules.recharge;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.modules.home.bus.PayForHome;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.message.favorite.bus.PayForFavoriteU;
import com.daldezo.app.modules.message.favorite.bus.PayForLikeU;
import com.daldezo.app.modules.mine.myvip.bus.PayForVipGift;
import com.daldezo.app.modules.mine.myvip.bus.UpdateMyVipLevelData;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.recharge.bus.PaySuccessBus;
import com.daldezo.app.modules.recharge.model.PayItem;
import com.daldezo.app.modules.recharge.model.PayResult;
import com.daldezo.app.modules.recharge.model.PayType;
import com.daldezo.app.modules.recharge.model.Recharge;
import com.daldezo.app.modules.recharge.model.WxPayOrder;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseSectionListAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;
import com.daldezo.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayFragment extends BaseBackListFragment<SectionData<PayType>> {

    private static final String TAG = "PayFragment";
    /**
     * Argument keys are prefixed with TAG; newInstance writes both keys, and onCreate and
     * onRefresh read them back.
     */
    private static final String RECHARGE = TAG + "recharge";
    public static final String FROM = TAG + "from";

    /**
     * Values stored in mPayType. While it holds anything else (its initial 0, or -1 after both
     * boxes are cleared), the button only shows a toast.
     */
    private static final int PAY_TYPE_ALI = 1;
    private static final int PAY_TYPE_WX = 2;

    //按钮 viewType
    private static final int VIEW_TYPE_BUTTON = 61;


    private Recharge mRecharge;

    private PayAdapter mPayAdapter;

    //支付类型
    private int mPayType;

    /**
     * Caller-supplied source code; onPaySuccess switches on it to decide which events to post.
     */
    private int mFrom;

    /**
     * Created lazily on the first WeChat order with that order's app id, then reused for later
     * orders.
     */
    private IWXAPI api;


    public static PayFragment newInstance(Recharge item, int from) {
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        args.putParcelable(RECHARGE, item);
        final PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes creation through newInstance; without arguments getArguments() is null and this
        // line throws.
        mFrom = getArguments().getInt(FROM);

    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mPayAdapter = new PayAdapter(mList);
        mPayAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder holder) {
                // Only rows between the header and the button toggle; with the four rows from
                // onRefresh, those are positions 1 and 2. The toggle fires the checkbox listener
                // set in bindData.
                if (position != 0 && position != (mList.size() - 1)) {
                    PayViewHolder payHolder = (PayViewHolder) holder;
                    payHolder.mCheckBox.setChecked(!payHolder.mCheckBox.isChecked());
                }
            }
        });
        return mPayAdapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("支付");
        mPullRecycler.enablePullToRefresh(false);
        mPullRecycler.enableLoadMore(false);

        // The toolbar is adjusted only when the host is MainActivity at position 0 and the device
        // runs Lollipop or later.
        if (_mActivity instanceof MainActivity) {
            int position = ((MainActivity) _mActivity).getCurrentPosition();
            if (position == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    adjustToolBar();
                }
            }
        }
    }

    @Override
    public void onRefresh(int delay) {
        // The row order is fixed and relied on elsewhere. bindData hard-codes options at indexes 1
        // and 2, and getItemViewType treats the last index as the button. With a missing recharge,
        // no rows are added and refresh is not marked complete.
        mRecharge = getArguments().getParcelable(RECHARGE);
        if (mRecharge != null) {
            // bindData shows this row's header field as the title and its content field after "￥
            // ".
            mList.add(new SectionData<>(true, 0, mRecharge.getName(), mRecharge
                    .getPrice()));
            mList.add(new SectionData<>(new PayType(R.drawable.ic_pay_zhifubao, "支付宝支付", "推荐用支付宝账号的用户使用")));
            mList.add(new SectionData<>(new PayType(R.drawable.ic_pay_wx, "微信支付", "推荐用微信支付账号的用户使用")));
            // Only the content of this PayType is used, as the button label; for a price of 30 the
            // button reads "确认支付￥30".
            mList.add(new SectionData<PayType>(new PayType(-1, "", "确认支付￥" +
                    mRecharge.getPrice())));

            mPayAdapter.notifyItemRangeChanged(0, mList.size());

            mPullRecycler.onRefreshCompleted();
        }
    }

    private class PayHeaderViewHolder extends BaseViewHolder {

        ImageView mImageView;
        TextView mTitle;
        TextView mContent;

        PayHeaderViewHolder(View inflate) {
            super(inflate);
            mImageView = (ImageView) inflate.findViewById(R.id.item_pay_header_img);
            mTitle = (TextView) inflate.findViewById(R.id.item_pay_header_title);
            mContent = (TextView) inflate.findViewById(R.id.item_pay_header_content);
        }
    }

    private class PayViewHolder extends BaseViewHolder {
        ImageView mImageView;

        TextView mTitle;
        TextView mContent;
        CheckBox mCheckBox;

        PayViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.item_pay_img);
            mTitle = (TextView) itemView.findViewById(R.id.item_pay_title);
            mContent = (TextView) itemView.findViewById(R.id.item_pay_content);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.item_pay_checkbox);
        }

    }

    /**
     * 支付方式 按钮
     */
    private class PayButtonViewHolder extends BaseViewHolder {

        TextView mButton;

        PayButtonViewHolder(View inflate) {
            super(inflate);
            mButton = (TextView) inflate.findViewById(R.id.item_pay_bt);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPayType is read at click time, so the button follows the most recent
                    // checkbox change.
                    switch (mPayType){
                        case PAY_TYPE_ALI:
                            aliPay(mRecharge.getId());
                            break;
                        case PAY_TYPE_WX:
                            wxPay(mRecharge.getId());
                            break;
                        default:
                            ToastUtil.showShort("你还没有选择支付方式");
                            break;
                    }
                }
            });
        }
    }


    private class PayAdapter extends BaseSectionListAdapter<PayType> {

        PayAdapter(List<SectionData<PayType>> data) {
            super(data);
        }


        @Override
        protected BaseViewHolder onCreateSectionHeaderViewHolder(
                ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pay_header, parent, false);
            return new PayHeaderViewHolder(inflate);
        }

        @Override
        protected BaseViewHolder onCreateSectionViewHolder(ViewGroup parent,
                                                           int viewType) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pay, parent, false);
            return new PayViewHolder(inflate);
        }

        /**
         * Dispatches on the holder's concrete type; each row matches exactly one of the three
         * branches.
         */
        @Override
        protected void bindData(BaseViewHolder holder, final int position) {
            //如果是按钮
             if (holder instanceof PayButtonViewHolder) {
                 final PayButtonViewHolder payButtonViewHolder = (PayButtonViewHolder) holder;
                 payButtonViewHolder.mButton.setText(mList.get(position).t.getContent());
            }

            if (holder instanceof PayHeaderViewHolder) {
                final PayHeaderViewHolder payHeaderViewHolder = (PayHeaderViewHolder) holder;
                payHeaderViewHolder.mImageView.setImageResource(R.drawable.ic_qub);
                payHeaderViewHolder.mTitle.setText(mList.get(position).header);
                payHeaderViewHolder.mContent.setText(
                        "￥ "
                                + mList.get(position).content);
            }

            if (holder instanceof PayViewHolder) {
                final PayViewHolder payViewHolder = (PayViewHolder) holder;
                final PayType payType = mList.get(position).t;

                payViewHolder.mImageView.setImageResource(payType.getImageView());
                payViewHolder.mTitle.setText(payType.getTitle());
                payViewHolder.mContent.setText(payType.getContent());
                // The old listener is detached before restoring the checked state, so a recycled
                // holder does not fire it during binding.
                payViewHolder.mCheckBox.setOnCheckedChangeListener(null);
                payViewHolder.mCheckBox.setChecked(payType.isChecked());

                payViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            payType.setChecked(true);
                            payType.setChecked(true);
                            // position is the bind-time index captured by this listener. Position
                            // 1 selects Alipay and anything else selects WeChat, for example
                            // position 2 gives PAY_TYPE_WX.
                            mPayType = position == 1 ? PAY_TYPE_ALI : PAY_TYPE_WX;
                            // Only the other option's model is unchecked here; its checkbox view
                            // catches up when rows 1 and 2 are rebound below.
                            if (position == 1) {
                                if (mList.get(2).t.isChecked()) {
                                    mList.get(2).t.setChecked(false);
                                }
                            } else {
                                if (mList.get(1).t.isChecked()) {
                                    mList.get(1).t.setChecked(false);
                                }
                            }
                        } else {
                            payType.setChecked(false);
                            // When both options end up cleared, mPayType becomes -1, so the button
                            // falls back to its toast.
                            if (!mList.get(1).t.isChecked() && !mList.get(2).t
                                    .isChecked()) mPayType = -1;
                        }

                        // Posting defers the rebind until after this callback, so the adapter is
                        // not notified while RecyclerView may still be dispatching. The range (1,
                        // 2) covers both option rows, and each is redrawn from its model.
                        UIUtil.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemRangeChanged(1, 2);
                            }
                        });
                    }
                });
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return viewType == VIEW_TYPE_BUTTON
                    ?new PayButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_button,parent,false))
                    :super.onCreateViewHolder(parent, viewType);

        }

        @Override
        public int getItemViewType(int position) {

            // The last position always gets the button type, whatever the section data says.
            return position == (mList.size() - 1) ? VIEW_TYPE_BUTTON
                    : super.getItemViewType(position);
        }
    }


    /**
     * 支付宝支付
     * @param itemId 充币id
     */
    private void aliPay(String itemId) {
        PayItem payItem = new PayItem(itemId);


        // The order request and the synchronous PayTask.pay call both run on the io scheduler.
        // Only the parsed result is handled on the main thread.
        addSubscription(baseApi().getAliPayOrder(payItem).subscribeOn(Schedulers
                .io()).map(new Func1<Data<String>, String>() {
            @Override
            public String call(Data<String> stringData) {
                PayTask aliPay = new PayTask(_mActivity);

                String pay = aliPay.pay(stringData.getData(), true);
                return pay;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String>() {
            @Override
            public void onSuccess(String model) {
                // PayResult splits the raw string returned by pay; only its status decides the
                // branch below.
                final PayResult payResult = new PayResult(model);

                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(_mActivity, "支付成功", Toast.LENGTH_SHORT).show();

                    // onPaySuccess ignores its event argument, so null is enough. It pops the
                    // fragment before the profile update event is posted.
                    onPaySuccess(null);
                    EventBus.getDefault().post(new UpdateProfileEvent(3));
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(_mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(_mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }));

    }


    /**
     * 微信支付、
     * @param itemId 充币id
     */
    private void wxPay(final String itemId) {
        PayItem payItem = new PayItem(itemId);

        // The io subscribeOn governs the network call. The later mainThread subscribeOn makes
        // doOnSubscribe, and so showDialog, run on the main thread.
        addSubscription(baseApi().getWxPayOrder(payItem).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showDialog();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Data<WxPayOrder>>() {
            @Override
            public void onSuccess(Data<WxPayOrder> model) {
                PayReq request = new PayReq();
                request.appId = model.getData().getAppid();
                // The app id is published to WXPayEntryActivity before the request is sent.
                WXPayEntryActivity.APP_ID = request.appId;
                request.prepayId = model.getData().getPrepayid();
                request.partnerId = model.getData().getPartnerid();
                request.packageValue = model.getData().getPackageX();
                request.nonceStr = model.getData().getNoncestr();
                request.timeStamp = model.getData().getTimestamp();
                request.sign = model.getData().getSign();


                // The API object keeps the first app id it was created with; registerApp is still
                // called with each order's id.
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(_mActivity, request.appId);
                }

                api.registerApp(request.appId);
                // This method only hands the request to WeChat; the outcome is not handled here.
                api.sendReq(request);

            }

            @Override
            public void onComplete() {
                // The dialog shown in doOnSubscribe is dismissed here when the stream completes.
                dismissDialog();
            }
        }));
    }

    // 支付成功后按来源通知对应页面
    @Subscribe
    public void onPaySuccess(PaySuccessBus event) {
        // For example, mFrom 1 posts PayForHome and then HideBottomBarEvent(false). Values with no
        // case, such as 4, post nothing but still pop back.
        switch (mFrom) {
            case 0:
                EventBus.getDefault().post(new HideBottomBarEvent(false));
                break;
            case 1:
                EventBus.getDefault().post(new PayForHome());
                EventBus.getDefault().post(new HideBottomBarEvent(false));
                break;
            case 2:
                EventBus.getDefault().post(new PayForLikeU());
                break;
            case 3:
                EventBus.getDefault().post(new PayForFavoriteU());
                break;
            case 5:
                EventBus.getDefault().post(new PayForVipGift());
                break;
            case 6:
                EventBus.getDefault().post(new UpdateMyVipLevelData());
                break;
            default:
                break;
        }

        popTo(RechargeFragment.class, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG, so each visible period is counted
        // as one page view.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
