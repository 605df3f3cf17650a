/*
 * Plays one voice file at a time through a single MediaPlayer that is created on first use and
 * shared by all callers. playSound resets the player to the new path. pause and the completion
 * callback clear the public isPlaying flag, which callers read along with getFilePath to know what
 * is playing.
 */
package com.daldezo.app.manager;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息播放
 */
public class MediaManager {

    private static final MediaManager INSTANCE = new MediaManager();
    public boolean isPlaying;
    private MediaPlayer mMediaPlayer;
    private String mFilePath;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    public void playSound(String path, final MediaPlayer.OnCompletionListener onCompletionListener) throws IOException {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to its idle state, so a new data source can be set even
        // while an old clip is still playing.
        mMediaPlayer.reset();
        mFilePath = path;
        isPlaying = false;
        mMediaPlayer.setDataSource(path);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        // prepare is synchronous and, like setDataSource, can throw IOException; in that case
        // isPlaying stays false.
        mMediaPlayer.prepare();
        mMediaPlayer.start();
        isPlaying = true;
    }

    public void pause() {
        if (mMediaPlayer != null && isPlaying) {
            mMediaPlayer.pause();
        }
        isPlaying = false;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
