/*
 * Runs a screen that sends one message in bulk to a chosen number of recipients. A seek bar sets
 * the recipient count from 10 to 1000. The text is typed or picked from preset rows in a
 * switchable panel, and the send button's background changes whenever either input changes.
 * Sending validates both inputs and then asks the presenter to confirm payment. The
 * IBatchChooseView callbacks show a confirmation dialog that submits a CreateMassByBatchModel,
 * hand a low balance to a shared dialog helper, and after creation show a result dialog and reset
 * the inputs.
 */
package com.daldezo.app.modules.findfriend.child.gangup.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.modules.findfriend.child.gangup.GangUpFragment;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassByBatchModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.child.gangup.presenter.BatchChoosePresenter;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BatchChooseFragment extends BaseFragment implements IBatchChooseView{

    private static final String TAG = "BatchChooseFragment";

    /**
     * Bundle keys for the preset texts and the price; prefixing them with TAG keeps them distinct
     * from other argument keys.
     */
    private static final String MASS_TEXT = TAG + "massText";

    private static final String MASS_PRICE = TAG + "price";
    @BindView(R.id.batch_count)
    TextView batchCount;
    @BindView(R.id.batch_seekbar)
    SeekBar batchSeekbar;
    @BindView(R.id.gangup_dialogue)
    ImageButton gangupDialogue;
    @BindView(R.id.gangup_editText)
    EditText gangupEditText;
    @BindView(R.id.gangup_switch_panel_ll)
    LinearLayout gangupSwitchPanelLl;
    @BindView(R.id.gangup_ll)
    LinearLayout gangupLl;
    @BindView(R.id.gangup_switch_panel)
    KPSwitchPanelLinearLayout gangupSwitchPanel;
    @BindView(R.id.gangup_send)
    Button mSend;

    /**
     * Built on the first payment confirmation and reused afterwards, so only its content changes
     * between sends.
     */
    private MaterialDialog massDialog;
    /**
     * Presets read from the arguments; these may be null, so every use checks for null first.
     */
    private List<String> mMassTexts;
    private BatchChoosePresenter mPresenter;

    /**
     * massTexts must really be an ArrayList, or the cast below throws ClassCastException.
     */
    public static BatchChooseFragment newInstance(List<String> massTexts,int price) {
        Bundle args = new Bundle();
        args.putInt(MASS_PRICE, price);
        args.putStringArrayList(MASS_TEXT, (ArrayList<String>) massTexts);
        BatchChooseFragment fragment = new BatchChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_gangup_batch;
    }

    @Override protected void initView(View view) {
        ButterKnife.bind(this ,view);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        // This must be read before setUpMassText runs further down, because that method builds the
        // panel from this list.
        mMassTexts = getArguments().getStringArrayList(MASS_TEXT);
        mPresenter = new BatchChoosePresenter(this);
        // The shown count is progress plus 10, so a range of 0..990 maps to 10..1000 recipients.
        batchSeekbar.setMax(990);
        batchSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 0 shows "10" and progress 990 shows "1000".
                batchCount.setText(progress +10 + "");
                // A count change alone can alter the button state, so it is re-evaluated here as
                // well as on text edits.
                switchButtonStyle(gangupEditText.getText().toString());
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // setMaxEms caps the field's width in ems; it does not limit how many characters can be
        // entered.
        gangupEditText.setMaxEms(25);

        gangupEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Any edit, including a preset tap or the reset after sending, refreshes the send
                // button's look.
                switchButtonStyle(s.toString());
            }
        });

        // Registers the panel with the keyboard-switch library, with gangupDialogue as the toggle
        // and gangupEditText as the input that owns the keyboard.
        KeyboardUtil.attach(_mActivity ,gangupSwitchPanel);
        KPSwitchConflictUtil.attach(gangupSwitchPanel ,gangupDialogue ,gangupEditText);
        setUpMassText();

        gangupLl.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(gangupSwitchPanel);
                // Returning false leaves the touch unconsumed, so child views still get the event
                // after the panel and keyboard are hidden.
                return false;
            }
        });

    }

    /**
     * Uses the active background when the text is non-empty and the parsed count plus 10 exceeds
     * 10; for example, "10" gives 20 > 10. It throws NumberFormatException if batchCount ever
     * holds non-numeric text.
     */
    private void switchButtonStyle(String massText) {
        if(!TextUtils.isEmpty(massText) && Integer.parseInt(batchCount.getText().toString()) + 10 > 10){
            mSend.setBackgroundResource(R.drawable.shape_normal_bt_bg);
        }else {
            mSend.setBackgroundResource(R.drawable.shape_normal_unselect_bt_bg);
        }
    }

    private void setUpMassText() {
        if (mMassTexts != null && mMassTexts.size() > 0) {
            // Clears earlier rows so a repeated call does not duplicate the presets.
            gangupSwitchPanelLl.removeAllViews();
            for (int i = 0; i < mMassTexts.size(); i++) {
                String s = mMassTexts.get(i);
                // The last entry inflates item_gangup_msg and every other entry inflates
                // item_gangup_msg_divide; both layouts must have a TextView as child 0.
                if (i == mMassTexts.size() - 1) {
                    FrameLayout inflate =
                            (FrameLayout) LayoutInflater.from(getContext())
                                    .inflate(R.layout.item_gangup_msg, null);
                    TextView t = (TextView) inflate.getChildAt(0);
                    t.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Copying the preset into the edit text fires afterTextChanged, which
                            // updates the button.
                            gangupEditText.setText(s);
                        }
                    });
                    t.setText(s);
                    gangupSwitchPanelLl.addView(inflate);
                } else {
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_gangup_msg_divide, null);
                    TextView t = (TextView) inflate.getChildAt(0);
                    t.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            gangupEditText.setText(s);
                        }
                    });
                    t.setText(s);
                    gangupSwitchPanelLl.addView(inflate);
                }
            }
        }
    }

    /**
     * Checks run in order, text first and then count, and only when both pass is an order
     * attempted through ConfirmPay.
     */
    @OnClick(R.id.gangup_send) public void onClick() {
        if(TextUtils.isEmpty(gangupEditText.getText().toString())){
            ToastUtil.showShort("请填写或者选择群发内容");
        }else {
            int count = Integer.parseInt(batchCount.getText().toString());
            // The seek bar cannot go below 10, so this branch guards against text set some other
            // way.
            if(count < 10){
                ToastUtil.showShort("群发最少10人");
            }else {
                //先尝试下单
                mPresenter.ConfirmPay(count);
            }
        }
    }

    /**
     * The positive callback reads the count and text when the user taps, not when the dialog is
     * built. cancelable(false) means only the buttons close it, and the negative button has no
     * callback of its own.
     */
    @Override
    public void onConfirmPaySuccess(String tips) {
        //首先显示对话框
        if(massDialog == null) {
            massDialog = new MaterialDialog.Builder(_mActivity).title("即将群发勾搭").cancelable(false)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                            //确定发送该组消息
                            CreateMassByBatchModel model = new CreateMassByBatchModel();
                            // The model takes the count as the displayed string, not as a parsed
                            // int.
                            model.setReceiver_count(batchCount.getText().toString());
                            model.setContent(gangupEditText.getText().toString());
                            mPresenter.createMass(model);
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        // The content is set on every call so the reused dialog shows the latest tips.
        massDialog.setContent(tips);
        massDialog.show();
    }

    /**
     * The parent fragment must be a GangUpFragment, or the cast throws ClassCastException.
     */
    @Override
    public void showOutOfBalance(String data) {
        //钱包内余额不足
        AndroidUtil.showOutOfBalanceInDialog(_mActivity,(GangUpFragment)getParentFragment(),4,data);
    }

    /**
     * When the panel is visible, back only hides it and returns true to consume the press;
     * otherwise the base class handles it.
     */
    @Override
    public boolean onBackPressedSupport() {
        //首先判断表情键盘或普通键盘是否已经打开
        if(gangupSwitchPanel.getVisibility() == View.VISIBLE){
            KPSwitchConflictUtil.hidePanelAndKeyboard(gangupSwitchPanel);
            return true;
        }else{
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onCreateMassSuccess(CreateMassResultModel massText) {
        String title ;
        String content;
        // The wording depends on whether the sent text exactly equals one of the presets; edited
        // or typed text gets the "submitted" version.
        if(mMassTexts != null && mMassTexts.contains(gangupEditText.getText().toString())){
            title = "群发成功";
            content = "稍后您可以在 消息-小趣 中查看本次群发对象明细";
        }else {
            title = "群发消息已提交";
            content = "小趣正在努力的给你发勾搭信息，如果信息没有违规内容马上就可以发出去了哦！";
        }
        new MaterialDialog.Builder(_mActivity).
                title(title)
                .content(content)
                .cancelable(false)
                .positiveText("好的")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
        //清空信息
        KPSwitchConflictUtil.hidePanelAndKeyboard(gangupSwitchPanel);
        // The text is set directly because setProgress(0) notifies no listener when progress is
        // already 0. Clearing the edit text afterwards fires afterTextChanged and resets the
        // button look.
        batchCount.setText("10");
        batchSeekbar.setProgress(0);
        gangupEditText.setText(null);
        gangupEditText.clearFocus();
    }
}
