/*
 * A chat input bar that inflates its own layout and switches between a text field and a
 * hold-to-record audio button. It reports input through the EventBus rather than callbacks: a
 * typing event with code 5 on each non-blank edit, the sent text with code 3, and a
 * RecorderFinishEvent for each finished recording. Two text watchers run on every edit: this class
 * swaps the send and plugin buttons, and an inner watcher posts the typing event. The panel given
 * to initData is what the audio toggle hides, so set it before the toggle is used. onDestroy
 * forwards to the recorder button's removeHandler.
 */
package com.daldezo.app.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.daldezo.app.R;
import com.daldezo.app.event.ChatInputBarTextEvent;
import com.daldezo.app.event.RecorderFinishEvent;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.audio.AudioRecorderButton;

import org.greenrobot.eventbus.EventBus;

public class ChatEditView extends RelativeLayout implements TextWatcher, View.OnClickListener {


    /**
     * 控制输入法、表情布局切换
     */
    private KPSwitchPanelLinearLayout mPanelLinearLayout;
    private static final String TAG = "ChatEditView";

    public EditText mChatEdt;
    private Button mChatSendBtn;

    public ImageButton mChatAudio;

    public ImageButton mChatPluginBtn;

    public ImageButton mChatEmoBtn;

    private AudioRecorderButton mAudioRecorderButton;

    private RelativeLayout mChatEditRl;
    /**
     * Height read from the layout params right after inflation; audio mode restores it, while text
     * mode switches to WRAP_CONTENT.
     */
    private int mChatEditRlHeight;


    public ChatEditView(Context context) {
        super(context);
        initView();
    }

    public ChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.widget_chat_editor_pannel, this);
        mChatEdt = (EditText) findViewById(R.id.mChatEdt);

        // mChatAudio is assigned further down, but this listener only runs on a focus change after
        // initView has finished. Focusing the field resets the toggle icon to the voice drawable.
        mChatEdt.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mChatAudio.setBackgroundResource(R.drawable.chat_voice);
                }
            }
        });
        // This class is the first watcher; its afterTextChanged drives the send and plugin button
        // swap.
        mChatEdt.addTextChangedListener(this);
        mChatSendBtn = (Button) findViewById(R.id.mChatSendBtn);
        mChatSendBtn.setOnClickListener(this);

        mChatAudio = (ImageButton) findViewById(R.id.mChatAudioBtn);
        mChatAudio.setOnClickListener(this);
        mChatPluginBtn = (ImageButton) findViewById(R.id.mChatPluginBtn);
        mChatEmoBtn = (ImageButton) findViewById(R.id.mChatEmoBtn);
        mChatEditRl = (RelativeLayout) findViewById(R.id.mChatEditLayout);
        mAudioRecorderButton = (AudioRecorderButton) findViewById(R.id.mRecorderBtn);
        // Recordings are not handled here; duration and file path are broadcast to any EventBus
        // subscriber.
        mAudioRecorderButton.setAudioFinishListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onRecorderFinish(float mTime, String filePath) {
                EventBus.getDefault().post(new RecorderFinishEvent(mTime, filePath));
            }
        });

        // The cast requires mChatEditLayout's parent in the inflated layout to be a LinearLayout;
        // any other parent throws ClassCastException here and in onClick.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChatEditRl
                .getLayoutParams();
        mChatEditRlHeight = layoutParams.height;

        // The keyboard's send action reuses the send button's click path, so the blank check and
        // clearing apply to both.
        mChatEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    mChatSendBtn.performClick();
                    handled = true;
                }
                return handled;
            }
        });


        // Posts on every change whose trimmed text is non-blank, so typing "hi" posts twice.
        // Clearing after a send gives empty text and posts nothing.
        mChatEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = editable.toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    // Carries this view's tag, which is null unless set elsewhere.
                    EventBus.getDefault().post(new ChatInputBarTextEvent(5, UIUtil.getString(R.string.chat_inputing), getTag()));
                }
            }
        });

    }


    public void initData(KPSwitchPanelLinearLayout mPanelLinearLayout) {
        this.mPanelLinearLayout = mPanelLinearLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Uses the untrimmed length, so whitespace-only text shows the send button even though
     * clicking it posts nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 判断是否可以发送
        if (s.length() > 0) {
            mChatSendBtn.setVisibility(View.VISIBLE);
            mChatPluginBtn.setVisibility(View.GONE);
        } else {
            mChatPluginBtn.setVisibility(View.VISIBLE);
            mChatSendBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mChatAudioBtn:
                // The mode is chosen from the recorder button's current visibility, not from a
                // separate flag.
                if (mAudioRecorderButton.getVisibility() == GONE) {
                    // 显示语音
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChatEditRl
                            .getLayoutParams();
                    layoutParams.height = mChatEditRlHeight;
                    mChatEditRl.setLayoutParams(layoutParams);
                    mAudioRecorderButton.setVisibility(View.VISIBLE);
                    mChatAudio.setBackgroundResource(R.drawable.chat_keyboard);
                    mChatEdt.setVisibility(View.GONE);
                    // In audio mode there is no text field, so both the soft keyboard and the
                    // emoji or plugin panel are closed.
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLinearLayout);

                } else {
                    // 显示文本输入框
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChatEditRl
                            .getLayoutParams();
                    // WRAP_CONTENT lets a multi-line message grow the row.
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    mChatEditRl.setLayoutParams(layoutParams);
                    mAudioRecorderButton.setVisibility(View.GONE);
                    mChatEdt.setVisibility(View.VISIBLE);
                    // Focus is requested before the keyboard is shown so that the keyboard targets
                    // the field. The focus listener also sets the voice icon.
                    mChatEdt.requestFocus();
                    mChatAudio.setBackgroundResource(R.drawable.chat_voice);
                    KeyboardUtil.showKeyboard(mChatEdt);

                }

                break;

            // 发送消息
            case R.id.mChatSendBtn:
                // Text such as "   " posts nothing and stays in the field; non-blank text is
                // posted untrimmed.
                if (!TextUtils.isEmpty(mChatEdt.getText().toString().trim())) {
                    EventBus.getDefault().post(new ChatInputBarTextEvent(3, mChatEdt.getText().toString(), getTag()));
                    // Clearing re-fires afterTextChanged with empty text, which brings the plugin
                    // button back.
                    mChatEdt.setText(null);
                }
                break;
        }

    }

    public boolean isAudioButtonVisible() {
        return mAudioRecorderButton.getVisibility() == View.VISIBLE ? true : false;
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        mChatEdt.addTextChangedListener(textWatcher);
    }

    /**
     * Only flips visibility; unlike onClick, it leaves the text field, icon and row height
     * unchanged.
     */
    public void showAudioButton() {
        mAudioRecorderButton.setVisibility(View.VISIBLE);
    }

    public void hideAudioButton() {
        mAudioRecorderButton.setVisibility(View.GONE);
    }

    public void prepareAudio() {
        mAudioRecorderButton.prepareAudio();
    }

    public void onDestroy() {
        mAudioRecorderButton.removeHandler();
    }

    /**
     * Overrides without calling super and touches only the audio toggle, the field and the plugin
     * button; the send and emoji buttons keep their state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mChatAudio.setEnabled(enabled);
        mChatEdt.setEnabled(enabled);
        mChatPluginBtn.setEnabled(enabled);
    }
}
