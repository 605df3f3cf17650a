/*
 * Lets the user pick a per-unit price in the currency's units, held as a positive integer that
 * starts at 1 or at a passed value, and checks it against a cached account balance. The minus and
 * plus buttons step the price once per tap; holding either one starts a background thread that
 * steps it every 60 ms until the finger lifts. Every change to the price text runs updateNextBt,
 * which in NORMAL mode disables the confirm button and adds a shortfall line to the recharge
 * button when the price exceeds the balance. Confirm either opens BudgetFragment with the price or
 * posts an UpdatePPC event. An UpdateBalance event re-reads the stored balance and restyles.
 * mPrice and the two auto flags are shared between the UI thread and the repeat threads.
 */
package com.daldezo.app.modules.spreadsetting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.modules.spreadsetting.bus.UpdatePPC;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetSpreadOfferFragment extends BaseFragment {
    private static final String TAG = "SetSpreadOfferFragment";
    /**
     * Argument keys are prefixed with TAG so they stay distinct within the Bundle.
     */
    private static final String TYPE = TAG+"type";
    private static final String PRICE = TAG+"price";
    @BindView(R.id.set_spreadoffer_bottom_des)
    TextView setspreadofferBottomDes;
    @BindView(R.id.spreadoffer_next)
    Button spreadofferNext;
    @BindView(R.id.setspreadoffer_dec_findfriend)
    TextView setspreadofferDecFindfriend;
    @BindView(R.id.setspreadoffer_close)
    TextView setspreadofferClose;
    @BindView(R.id.setspreadoffer_minus)
    ImageView setspreadofferMinus;
    @BindView(R.id.setspreadoffer_plus)
    ImageView setspreadofferPlus;
    @BindView(R.id.setspreadoffer_qb_text)
    TextView setspreadofferQbText;
    @BindView(R.id.setspreadoffer_balance)
    TextView setspreadofferBalance;
    @BindView(R.id.spreadoffer_recharge)
    LinearLayout spreadofferRecharge;

    /**
     * Read from arguments with a default of -1, which matches neither constant: updateNextBt then
     * still styles the buttons, but the balance views are not made visible.
     */
    private int mType;
    public final static int INTRODUCTION = 1;//新功能介绍
    public final static int NORMAL = 2;

    /**
     * Parsed from the stored preference string; refreshed only in initData and updateBalance, not
     * when the price changes.
     */
    private int balance;//余额
    /**
     * Volatile because the minus repeat thread reads it for its stop check; the changes themselves
     * run on the main thread through runInMainThread.
     */
    private volatile int mPrice = 1;//花费
    /**
     * Set by a long press; cleared by touch up or cancel, and autoReduce also clears itself once
     * the price falls below 2.
     */
    private volatile boolean autoPlus,autoReduce;

    /**
     * Introduction mode with a starting price of 1.
     */
    public static SetSpreadOfferFragment newInstance() {
        return newInstance(INTRODUCTION);
    }
    public static SetSpreadOfferFragment newInstance(int type ,int price) {
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        args.putInt(PRICE,price);
        SetSpreadOfferFragment fragment = new SetSpreadOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static SetSpreadOfferFragment newInstance(int type) {
        return newInstance(type,1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_spreadoffer;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        setspreadofferDecFindfriend.setText(Html.fromHtml(UIUtil.getString(R.string.set_spreadoffer_dec_findfriend)));
        setspreadofferBottomDes.setText(Html.fromHtml(UIUtil.getString(R.string.spread_offer_bottom_des)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing price argument falls back to 1, the lowest value the minus button allows.
        mType = getArguments().getInt(TYPE,-1);
        mPrice = getArguments().getInt(PRICE,1);
        // The stored balance must be an integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        balance = Integer.parseInt(RxSPManager.getInstance().getPreferenceBalance().get());
        spreadofferNext.setText(mType == INTRODUCTION?"下一步：设置预算":"确定");
        if(mType == NORMAL){
            setspreadofferBalance.setVisibility(View.VISIBLE);
            spreadofferRecharge.setVisibility(View.VISIBLE);
        }
        setspreadofferBalance.setText("账户当前余额：" + RxSPManager.getInstance().getPreferenceBalance().get() + "趣币");
        // The text is set before the watcher is attached, so the initial styling comes from the
        // explicit updateNextBt call that follows.
        setspreadofferQbText.setText(mPrice+"");
        updateNextBt(mPrice);
        setspreadofferQbText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped because parseInt("") throws; text changes from taps and
                // from repeat threads all pass through here.
                if(!TextUtils.isEmpty(editable.toString()))
                    updateNextBt(Integer.parseInt(editable.toString()));
            }
        });
    }
    /**
     * Removes any earlier shortfall line (child 1) and restores the first child to 18sp, so
     * repeated calls never stack lines, then restyles both buttons for the given price. For
     * example, with balance 5 and price 8 the recharge button turns red, confirm stops responding
     * to clicks, a line reading a shortfall of 3 is added, and the first child shrinks to 15sp.
     * With price 5 confirm is enabled.
     */
    private void updateNextBt(int price){
        if(mType == INTRODUCTION) return;
        if(spreadofferRecharge.getChildCount() > 1){
            spreadofferRecharge.removeViewAt(1);
            ((TextView)(spreadofferRecharge.getChildAt(0))).setTextSize(18);
        }
        // A zero balance gets the same styling as price > balance, so the shortfall shown equals
        // the price.
        if(balance == 0){
            spreadofferRecharge.setBackgroundResource(R.drawable.shape_red_bt_bg);
            spreadofferNext.setBackgroundResource(R.drawable.shape_spread_unselected_bt_bg);
            spreadofferNext.setClickable(false);
            spreadofferNext.setText("账户余额低于预算，请先充值");
            TextView tx = new TextView(_mActivity);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the added line spans the width and
            // wraps its height.
            LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(-1,-2);
            lp.gravity = Gravity.CENTER;
            tx.setLayoutParams(lp);
            tx.setGravity(Gravity.CENTER);
            tx.setTextSize(10);
            tx.setTextColor(UIUtil.getColor(R.color.white));
            tx.setText("(离预算还差"+ (price-balance) + "趣币)");
            spreadofferRecharge.addView(tx);
            ((TextView)(spreadofferRecharge.getChildAt(0))).setTextSize(15);
            return;
        }
        if(price > balance) {
            spreadofferRecharge.setBackgroundResource(R.drawable.shape_red_bt_bg);
            spreadofferNext.setBackgroundResource(R.drawable.shape_spread_unselected_bt_bg);
            spreadofferNext.setClickable(false);
            spreadofferNext.setText("账户余额低于预算，请先充值");
            TextView tx = new TextView(_mActivity);
            LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(-1,-2);
            lp.gravity = Gravity.CENTER;
            tx.setLayoutParams(lp);
            tx.setGravity(Gravity.CENTER);
            tx.setTextSize(10);
            tx.setTextColor(UIUtil.getColor(R.color.white));
            tx.setText("(离预算还差"+ (price-balance) + "趣币)");
            spreadofferRecharge.addView(tx);
            ((TextView)(spreadofferRecharge.getChildAt(0))).setTextSize(15);
            return;
        }else{
            spreadofferRecharge.setBackgroundResource(R.drawable.shape_ppc_recharge_button_unselect);
            spreadofferNext.setBackgroundResource(R.drawable.shape_red_bt_bg);
            spreadofferNext.setClickable(true);
            spreadofferNext.setText(mType == INTRODUCTION?"下一步：设置预算":"确定");
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.spreadoffer_next,R.id.setspreadoffer_minus,R.id.setspreadoffer_plus,R.id.setspreadoffer_close, R.id.spreadoffer_recharge, R.id.setspreadoffer_qb_text, R.id.setspreadoffer_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setspreadoffer_close:
                _mActivity.onBackPressed();
                break;
            case R.id.spreadoffer_next:
                if(mType == INTRODUCTION) {
                    start(BudgetFragment.newInstance(mPrice),SINGLETASK);
                }else{
                    // Hides the soft keyboard before the event is posted, since the event's
                    // handler runs elsewhere.
                    KeyBoardUtil.hideKeyboard(_mActivity);
                    EventBus.getDefault().post(new UpdatePPC(mPrice));
                }
                break;
            case R.id.setspreadoffer_minus:
                // Sets a floor of 1: a tap at price 1 is ignored.
                if(mPrice < 2) return;
                // The pre-decrement updates the field before the text, and the text watcher then
                // restyles the buttons for the new value.
                setspreadofferQbText.setText(""+ (--mPrice));
                break;
            case R.id.setspreadoffer_plus:
                setspreadofferQbText.setText(""+ (++mPrice));
                break;
            case R.id.spreadoffer_recharge:
                // The tip stays empty when the balance covers the price. For example, price 10
                // with balance 4 gives a tip naming a shortfall of 6.
                String tip = "";
                if((mPrice - balance) > 0) {
                    tip = "离预算还差"+(mPrice - balance)+"趣币";
                }
                start(RechargeFragment.newInstance(4,tip),SINGLETASK);
                break;
        }
    }

    @OnLongClick({R.id.setspreadoffer_minus,R.id.setspreadoffer_plus})
    public boolean onLongClick(View view){
        switch (view.getId()){
            case R.id.setspreadoffer_minus:
                autoReduce = true;
                new Thread(){
                    @Override
                    public void run() {
                        while (autoReduce){
                            try {
                                Thread.sleep(60);
                                // This check runs on the background thread, while the decrement is
                                // posted to the main thread.
                                if(mPrice<2) {
                                    autoReduce = false;
                                    // continue re-tests the loop condition, which is now false, so
                                    // the thread ends.
                                    continue;}
                                UIUtil.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setspreadofferQbText.setText(""+ (--mPrice));
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
                break;
            case R.id.setspreadoffer_plus:
                autoPlus = true;
                new Thread(){
                    @Override
                    public void run() {
                        while (autoPlus){
                            try {
                                Thread.sleep(60);
                                UIUtil.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setspreadofferQbText.setText(""+ (++mPrice));
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
                break;
        }
        // Returning true marks the long press as handled.
        return true;
    }
    /**
     * Stops the repeat thread for the button on release or cancel; returning false leaves the
     * view's own click and long-press handling in place.
     */
    @OnTouch({R.id.setspreadoffer_minus,R.id.setspreadoffer_plus})
    public boolean onTouch(View view ,MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (view.getId()) {
                    case R.id.setspreadoffer_minus:
                        autoReduce = false;
                        break;
                    case R.id.setspreadoffer_plus:
                        autoPlus = false;
                        break;
                }break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBalance(UpdateBalance updateBalance) {
        // Refreshes the label and the cached balance, and restyles the buttons for the current price.
        setspreadofferBalance.setText("当前账户余额：" + RxSPManager.getInstance().getPreferenceBalance().get() + "趣币");
        balance = Integer.parseInt(RxSPManager.getInstance().getPreferenceBalance().get());
        // Uses the current mPrice, so the shortfall line reflects the new balance.
        updateNextBt(mPrice);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
