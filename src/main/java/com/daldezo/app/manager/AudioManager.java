/*
 * Records microphone audio into a new AMR file under the cache's audio folder through a lazily
 * created singleton. After the permission check, prepareAudio picks a new file path, starts the
 * MediaRecorder and reports prepared or onError to the listener. While recording, getVoiceLevel
 * turns the peak amplitude into a level; stop or release ends recording and keeps the file, cancel
 * also deletes it, and onDestory releases the singleton and drops its listener.
 */
package com.daldezo.app.manager;

import android.media.MediaRecorder;

import com.daldezo.app.event.RequestAudioPermissionEvent;
import com.daldezo.app.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.UUID;

/**
 * 录音：MediaRecorder 录成 amr 文件
 */
public class AudioManager {

    private static AudioManager sInstance;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStateListener mListener;

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioManager();
        }
        return sInstance;
    }

    public interface AudioStateListener {
        void prepared();

        void onError();
    }

    public void setAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /**
     * 请宿主检查录音权限，通过后它会调用 prepareAudio
     */
    public void checkPermission() {
        EventBus.getDefault().post(new RequestAudioPermissionEvent());
    }

    public void prepareAudio() {
        try {
            // Cleared first so getVoiceLevel reports 1 until the recorder has really started.
            isPrepared = false;
            File dir = new File(FileUtil.getCacheDir(), "audio");
            dir.mkdirs();
            // A random UUID name gives each recording its own file, so earlier recordings are not
            // overwritten.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // prepare and start throw on a bad setup or an unavailable microphone; the catch below
            // then frees the recorder and reports onError.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.prepared();
            }
        } catch (Exception e) {
            // The path stays set here, so cancel can still delete any file that was created.
            release();
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    /**
     * 音量等级 1..maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // Integer math: with maxLevel 7, amplitude 0 gives 1, 16384 gives 7*16384/32768 +
                // 1 = 3 + 1 = 4, and 32767 gives 6 + 1 = 7.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    public void stop() {
        release();
    }

    /**
     * 结束录音，保留文件
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // 录音时间太短时 stop 会抛异常
            }
            // Runs even when stop failed; the field is then nulled so a second release does
            // nothing.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isPrepared = false;
    }

    /**
     * 取消录音，删除文件
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            // The path is cleared afterwards, so getCurrentFilePath returns null after a cancel.
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    /**
     * sInstance is kept, so later callers reuse the same object and must set a new listener
     * through setAudioStateListener.
     */
    public static void onDestory() {
        if (sInstance != null) {
            sInstance.release();
            sInstance.mListener = null;
        }
    }
}
