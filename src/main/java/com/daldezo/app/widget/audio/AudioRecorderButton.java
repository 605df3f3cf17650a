/*
 * Turns press-and-hold on a button into a voice recording with a slide-up-to-cancel gesture,
 * driving an AudioManager singleton and a DialogManager popup. A press sets the recording look and
 * calls checkPermission. When AudioManager reports prepared(), the main-thread handler sets
 * isRecording and starts a timer thread. That thread adds 0.1 s to mTime every 100 ms and posts
 * voice-level updates or a too-long message back. On release, the code either rejects a too-short
 * clip, hands the duration and file path to AudioFinishRecorderListener, or cancels. Each path
 * ends in reset() except the too-long branch.
 */
package com.daldezo.app.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.manager.AudioManager;
import com.daldezo.app.manager.DialogManager;
import com.daldezo.app.manager.MediaManager;
import com.daldezo.app.utils.UIUtil;

public class AudioRecorderButton extends Button implements AudioManager.AudioStateListener{


    private static final String TAG = "AudioRecorderButton";
    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    //正常状态
    private static final int STATE_NORMAL = 1;
    //正在录音
    private static final int STATE_RECORDING = 2;
    //取消
    private static final int STATE_WANT_TO_CANCEL = 3;



    /**
     * isRecording, mTime and mTimerThread are volatile because the timer thread reads them while
     * the UI thread writes them.
     */
    private volatile boolean isRecording = false;
    private AudioFinishRecorderListener mAudioFinishListener;
    /**
     * Starts as 30 dp and is replaced with its pixel value in the constructor, so touch Y
     * coordinates can be compared against it directly.
     */
    private float DISTANCE_Y_CANCEL = 30f;
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_DIALOG_TOOLONG = 0x113;
    private static final int MSG_RECORD_TOOSHORT = 0x114;
    private volatile float mTime;
    private volatile Thread mTimerThread;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording){
                try {
                    Thread.sleep(100);
                    // Copying handler into a local keeps the null check and the sends on the same
                    // object, even if removeHandler() clears the field between them.
                    Handler h = handler;
                    // The loop exits once recording stops, once a newer timer thread has replaced
                    // this one in mTimerThread, or after removeHandler().
                    if (!isRecording || Thread.currentThread() != mTimerThread || h == null) {
                        break;
                    }
                    mTime += 0.1f;
                    Logger.d("2b", ">>>>" + mTime);
                    // It takes about 600 ticks of 0.1 s, roughly one minute of recording, to pass
                    // this limit; the loop then ends after one too-long message.
                    if(mTime>60){
                        Logger.d("2b", ">>>>录音时间太长");
                        h.sendEmptyMessage(MSG_DIALOG_TOOLONG);
                        break;
                    }else {
                        h.sendEmptyMessage(MSG_VOICE_CHANGED);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Every message is handled on the thread that created the handler, so dialog and view updates
     * from the timer thread happen there.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_AUDIO_PREPARED:
                    // isRecording becomes true only here, so move events and the release check
                    // treat the clip as not started until AudioManager has called prepared().
                    isRecording = true;
                    mDialogManager.showRecordingDialog();
                    mTimerThread = new Thread(runnable);
                    mTimerThread.start();
                    break;
                case MSG_VOICE_CHANGED:
                    if(mAudioManager!=null){
                        // The voice level is requested on a scale argument of 7 and forwarded
                        // unchanged to the dialog.
                        mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    }
                    break;
                case MSG_DIALOG_DIMISS:
                    mDialogManager.dissmissDialog();
                    break;
                case MSG_RECORD_TOOSHORT:
                    Logger.d("lwj", "MSG_RECORD_TOOSHORT");
                    mDialogManager.dissmissDialog();
                    reset();
                    break;
                case MSG_DIALOG_TOOLONG:
                    // Only the dialog and the recorder are handled here; the button state and
                    // mTime stay as they are until the finger is lifted.
                    mDialogManager.tooLong();
                    mAudioManager.stop();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Tracks the button's visual state; changeState uses it to skip repeated identical
     * transitions.
     */
    private int mCurrentState = STATE_NORMAL;

    public void setAudioFinishListener(AudioFinishRecorderListener audioFinishListener){

        mAudioFinishListener = audioFinishListener;
    }

    public AudioRecorderButton(Context context) {
        this(context,null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        DISTANCE_Y_CANCEL = UIUtil.dp2px(DISTANCE_Y_CANCEL);
        mDialogManager = new DialogManager(context);
        mAudioManager = AudioManager.getInstance();
        // Registers this view as the singleton's state listener, so prepared() and onError() come
        // back to the latest button constructed.
        mAudioManager.setAudioStateListener(this);

        setBackgroundResource(R.drawable.shape_btn_recorder_normal);
        setText(R.string.str_recorder_normal);
    }

    @Override
    public void prepared() {
        Logger.d(TAG,"prepared");
        // The dialog and timer thread are started inside handleMessage rather than directly in
        // this callback.
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);

    }

    @Override
    public void onError() {
        Logger.d(TAG,"onError");
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Any playback through MediaManager is paused before recording begins.
                if(MediaManager.getInstance().isPlaying){
                    MediaManager.getInstance().pause();
                }
                mAudioManager.checkPermission();
                //显示Dialog
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                //根据y的坐标，判断是否想要取消
                if(isRecording){
                    if (wantCancel(y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // For example, a 0.5 s hold leaves mTime near 0.5, below 0.8, so the too-short
                // branch runs unless the finger is in the cancel zone.
                if((!isRecording||mTime<0.8f) && mCurrentState != STATE_WANT_TO_CANCEL){
                    mDialogManager.showRecordingDialog();
                    mDialogManager.tooShort();
                    Logger.d(TAG, "显示dialog 太短了");
                    mAudioManager.cancel();
                    // The button stays disabled while the too-short dialog is shown; the
                    // MSG_RECORD_TOOSHORT message 800 ms later dismisses it and calls reset(),
                    // which re-enables the button.
                    this.setEnabled(false);
                    handler.sendEmptyMessageDelayed(MSG_RECORD_TOOSHORT, 800);
                }else if(mCurrentState == STATE_RECORDING){
                    //正常录制结束
                    mDialogManager.dissmissDialog();
                    // 释放录音资源
                    mAudioManager.release();
                    // The recorder is released before mTime and the file path are passed on, and
                    // reset() runs after the listener so mTime is not zeroed before it is
                    // reported.
                    if (mAudioFinishListener!=null){
                        //通知结果
                        mAudioFinishListener.onRecorderFinish(mTime, mAudioManager.getCurrentFilePath());
                    }
                    reset();
                }else if(mCurrentState == STATE_WANT_TO_CANCEL){
                    //不是正常录制 取消了
                    mDialogManager.dissmissDialog();
                    mAudioManager.cancel();
                    reset();


                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDialogManager.dissmissDialog();
                mAudioManager.cancel();
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clearing isRecording also ends the timer thread's loop at its next tick, and mTime returns
     * to zero for the next recording.
     */
    private void reset() {
        isRecording = false;
        mTime = 0;
        changeState(STATE_NORMAL);
        mDialogManager.dissmissDialog();
        this.setEnabled(true);
        handler.removeCallbacks(runnable);

    }

    /**
     * The Y coordinate is relative to the button's top edge, so only a drag above the button
     * counts; if the conversion gives 90 px, y = -100 means cancel and y = -50 does not.
     */
    private boolean wantCancel(int y) {
        if(y<-DISTANCE_Y_CANCEL){
            return true;
        }
        return false;
    }

    /**
     * Background, text and dialog are updated only when the state actually changes, so the stream
     * of move events does not redraw on every event.
     */
    private void changeState(int state) {
        if(mCurrentState !=  state){
            mCurrentState = state;
            switch (state){
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.shape_btn_recorder_normal);
                    setText(R.string.str_recorder_normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.shape_btn_recorder_recording);
                    setText(R.string.str_recorder_recording);
                    mDialogManager.recording();
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.shape_btn_recorder_recording);
                    setText(R.string.str_recorder_want_cancel);
                    mDialogManager.wantCancel();
                    break;
            }
        }

    }

    /**
     * Delegates to the shared AudioManager, whose prepared() or onError() callback then reaches
     * this view.
     */
    public void prepareAudio(){
        mAudioManager.prepareAudio();
    }
    public interface AudioFinishRecorderListener{
        void onRecorderFinish(float second, String filepath);
    }


    /**
     * After this call the timer loop stops at its next check, because it reads handler as null.
     */
    public void removeHandler() {
        handler.removeCallbacks(runnable);
        handler = null;
    }
}
