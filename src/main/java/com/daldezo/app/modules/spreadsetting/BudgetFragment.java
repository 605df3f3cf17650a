/*
 * Lets the user enter a promotion budget in quibi, compares it with the balance kept in
 * RxSPManager preferences, and enables the Next button only when the budget is at least 1 and no
 * more than that balance. newInstance packs budget, price and type into the arguments, and
 * initData reads them back, shows the balance and attaches a text watcher. Every edit runs
 * updateBtStyles, which records budget and balance in fields, sets the button state and adds a
 * shortfall hint to the recharge area. The recharge click later reads those same fields to build
 * its tip. On Next, the INTRODUCTION type opens promotion through an API call, and any other type
 * posts UpdatePPC. An UpdateBalance event re-runs the check after a recharge.
 */
package com.daldezo.app.modules.spreadsetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.modules.spreadsetting.bus.UpdatePPC;
import com.daldezo.app.modules.spreadsetting.model.ChangePPC;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.BaseScrollView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 推广，设置预算
 */

public class BudgetFragment extends BaseBackNoToolbarFragment {

    /**
     * Serves both as the prefix for the argument keys and as the page name given to MobclickAgent.
     */
    private static final String TAG = "BudgetFragment";
    @BindView(R.id.spread_budget_close)
    TextView spreadBudgetClose;
    @BindView(R.id.spread_budget_editext)
    EditText spreadBudgetEditext;
    @BindView(R.id.spread_budget_balance)
    TextView spreadBudgetBalance;
    @BindView(R.id.spread_budget_recharge)
    LinearLayout spreadBudgetRecharge;
    @BindView(R.id.spread_budget_next)
    Button spreadBudgetNext;
    @BindView(R.id.spread_budget_scrollview)
    BaseScrollView spreadBudgetScrollview;
    @BindView(R.id.spread_budget_root)
    LinearLayout spreadBudgetRoot;
    /**
     * Argument keys carry the TAG prefix, giving for example "BudgetFragmentbudget".
     */
    private static final String BUDGET = TAG + "budget";
    private static final String TYPE = TAG + "type";
    private static final String PRICE = TAG + "price";
    /**
     * Read from the arguments in initData. They fall back to -1 when the key is missing.
     */
    private int mPrice;
    private int mType;
    /**
     * INTRODUCTION routes Next to setFirstPPC, which calls the server. NORMAL, or any value other
     * than INTRODUCTION, posts UpdatePPC instead.
     */
    public static final int INTRODUCTION = 1;
    public static final int NORMAL = 2;

    /**
     * Last values seen by updateBtStyles. onClick reads them for the recharge tip, and both stay 0
     * until the field first holds text.
     */
    private int budget;
    private int balance;

    /**
     * Defaults to the INTRODUCTION type and a budget of 0.
     */
    public static BudgetFragment newInstance(int price) {
        return newInstance(price, INTRODUCTION);
    }

    public static BudgetFragment newInstance(int price, int type) {
        // A budget of 0 leaves the input empty, because initData only prefills nonzero budgets.
        return newInstance(0, price, type);
    }

    public static BudgetFragment newInstance(int budget, int price, int type) {
        Bundle args = new Bundle();
        args.putInt(BUDGET, budget);
        args.putInt(PRICE, price);
        args.putInt(TYPE, type);
        BudgetFragment fragment = new BudgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spread_budget;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Focuses the input and opens the keyboard so the user can type right away.
        spreadBudgetEditext.requestFocus();
        KeyBoardUtil.showKeyboard(spreadBudgetEditext, spreadBudgetEditext.getContext());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPrice = getArguments().getInt(PRICE, -1);
        mType = getArguments().getInt(TYPE, -1);

        // Gives Next its type-based label before any input arrives.
        setButtonTextByType();

        //初始化“当前账户余额”
        spreadBudgetBalance.setText("当前账户余额：" + RxSPManager.getInstance().getPreferenceBalance().get() + "趣币");
        //初始化“下一步”按钮样式
        spreadBudgetNext.setClickable(false);
        // Next starts disabled. Only updateBtStyles, with a budget from 1 up to the balance, makes
        // it clickable.
        spreadBudgetNext.setBackgroundResource(R.drawable.shape_normal_unselect_bt_bg);
        //初始化预算
        int budget = getArguments().getInt(BUDGET, 0);
        // A stored budget of 0 leaves the field empty instead of showing "0".
        if (budget != 0) {
            // This runs before the watcher is attached, so it does not trigger updateBtStyles; the
            // check after the listeners does that.
            spreadBudgetEditext.setText(budget + "");
        }
        spreadBudgetEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field skips the update, so the button keeps its last state. Text
                // that is present is parsed with Integer.parseInt, so it must be a decimal integer
                // within int range.
                if (!TextUtils.isEmpty(s.toString())) {
                    updateBtStyles(Integer.parseInt(s.toString()));
                }
            }
        });
        //监听键盘弹出并滚动scroller
        spreadBudgetRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Takes the window root height minus this layout's height. For example, a root of
                // 1920px and a layout of 1100px gives 820px, which is above dp2px(200) (600px at
                // density 3), so the keyboard is treated as open.
                int heightDiff = spreadBudgetScrollview.getRootView().getHeight() - spreadBudgetRoot.getHeight();
                if (heightDiff > UIUtil.dp2px(200)) {
                    // if more than 200 dp, it's probably a keyboard...
                    spreadBudgetScrollview.scrollToBottom();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spreadBudgetNext.getLayoutParams();
                    // A small margin keeps Next visible above the keyboard. 115dp restores the
                    // spacing once it hides. Set only on a change: setLayoutParams lays out again.
                    if (layoutParams.bottomMargin != UIUtil.dp2px(20)) {
                        layoutParams.bottomMargin = UIUtil.dp2px(20);
                        spreadBudgetNext.setLayoutParams(layoutParams);
                    }
                } else {
                    // The keyboard is treated as hidden: scroll back up and restore the 115dp
                    // margin, again only when it differs.
                    spreadBudgetScrollview.scrollToTop();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spreadBudgetNext.getLayoutParams();
                    if (layoutParams.bottomMargin != UIUtil.dp2px(115)) {
                        layoutParams.bottomMargin = UIUtil.dp2px(115);
                        spreadBudgetNext.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        // Applies the button rules once to a prefilled budget, because the earlier setText ran
        // before the watcher existed.
        String budgetS = spreadBudgetEditext.getEditableText().toString();
        if (!TextUtils.isEmpty(budgetS)) {
            updateBtStyles(Integer.parseInt(budgetS));
        }
    }

    /**
     * 根据预算更新UI样式
     */
    private void updateBtStyles(int budget) {
        // The balance is re-read from preferences on each call, so the stored string must be an
        // integer.
        this.budget = budget;
        balance = Integer.parseInt(RxSPManager.getInstance().getPreferenceBalance().get());
        // Zero or negative budgets disable Next without touching the recharge area.
        if (budget < 1) {
            spreadBudgetNext.setClickable(false);
            spreadBudgetNext.setBackgroundResource(R.drawable.shape_spread_unselected_bt_bg);
        } else {

            //移除第二个view
            if (spreadBudgetRecharge.getChildCount() > 1) {
                spreadBudgetRecharge.removeViewAt(1);
                ((TextView) spreadBudgetRecharge.getChildAt(0)).setTextSize(18);
            }
            // Example: budget 500 against balance 300 adds a hint showing 200 missing, shrinks the
            // recharge label to 15, highlights recharge and disables Next with a top-up message.
            if (budget > balance) {
                //添加文字提示
                TextView textView = new TextView(_mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(10);
                textView.setTextColor(UIUtil.getColor(R.color.white));
                textView.setText("(离预算还差" + (budget - balance) + "趣币)");
                spreadBudgetRecharge.addView(textView);
                ((TextView) spreadBudgetRecharge.getChildAt(0)).setTextSize(15);

                spreadBudgetRecharge.setBackgroundResource(R.drawable.shape_red_bt_bg);
                spreadBudgetNext.setBackgroundResource(R.drawable.shape_spread_unselected_bt_bg);
                spreadBudgetNext.setText("账户余额低于预算，请先充值");
                spreadBudgetNext.setClickable(false);
            } else {
                // The budget fits the balance: recharge returns to its unselected look and Next is
                // enabled.
                spreadBudgetRecharge.setBackgroundResource(R.drawable.shape_ppc_recharge_button_unselect);
                spreadBudgetNext.setBackgroundResource(R.drawable.shape_red_bt_bg);
                // Restores the label that the shortfall branch overwrote.
                setButtonTextByType();
                spreadBudgetNext.setClickable(true);
            }
        }
    }

    private void setButtonTextByType() {
        // Only INTRODUCTION gets the start-promotion label; every other type, including the -1
        // fallback, gets the confirm label.
        spreadBudgetNext.setText(mType == INTRODUCTION ? "开始推广" : "确定");
    }

    @OnClick({R.id.spread_budget_close, R.id.spread_budget_next, R.id.spread_budget_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spread_budget_close://关闭
                _mActivity.onBackPressed();
                break;
            case R.id.spread_budget_next://下一步
                String budgetText = spreadBudgetEditext.getText().toString();
                // An empty field does nothing, since Next cannot parse it.
                if (TextUtils.isEmpty(budgetText)) {
                    break;
                }
                int budget = Integer.parseInt(budgetText);
                if (mType == INTRODUCTION) {
                    setFirstPPC(mPrice, budget);
                } else {
                    // The price and budget go to whichever subscriber handles UpdatePPC; this
                    // fragment stays open.
                    EventBus.getDefault().post(new UpdatePPC(mPrice, budget));
                }
                break;
            case R.id.spread_budget_recharge://立即充值

                String tip = "";
                // The tip stays empty unless the last recorded budget exceeded the balance, for
                // example 500 − 300 gives 200.
                if (this.budget - balance > 0) {
                    tip = "离预算还差" + (this.budget - balance) + "趣币";
                }

                start(RechargeFragment.newInstance(4, tip), SINGLETASK);
                break;
            default:
                break;
        }
    }

    /**
     * 初次开启推广
     */
    private void setFirstPPC(int price, int budget) {
        // The request runs on the io scheduler. The later subscribeOn(mainThread) puts the
        // doOnSubscribe action, which shows the dialog, on the main thread, and observeOn delivers
        // results there.
        addSubscription(baseApi().openPPCFirst(new ChangePPC(price, budget))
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
                        // On success, a toast appears, UpdateProfileEvent is posted, the dialog
                        // closes, and SpreadSettingFragment opens with argument 1.
                        ToastUtil.showShort("设置成功");
                        EventBus.getDefault().post(new UpdateProfileEvent());
                        dismissDialog();
                        start(SpreadSettingFragment.newInstance(1), SINGLETASK);
                    }

                    @Override
                    public void onComplete() {
                        // Also closes the dialog when the stream completes.
                        dismissDialog();
                    }
                })
        );
    }

    /**
     * Runs on the main thread. It refreshes the balance label and re-checks the current budget
     * against the new stored balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBalance(UpdateBalance event) {
        //初始化“当前账户余额”
        spreadBudgetBalance.setText("当前账户余额：" + RxSPManager.getInstance().getPreferenceBalance().get() + "趣币");
        String budgetS = spreadBudgetEditext.getEditableText().toString();
        if (!TextUtils.isEmpty(budgetS)) {
            updateBtStyles(Integer.parseInt(budgetS));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
