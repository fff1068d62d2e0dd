/*
 * A singleton that plays one audio file from storage once on the alarm stream, and reports NONE,
 * PLAY, PAUSE and STOP states to an optional listener. initAudio must run first: it stores the
 * audio service and accepts the path only if it is a file with non-zero length. applyRing restarts
 * playback from the beginning under transient audio focus. Completion, errors and focus changes
 * are routed to stopRing, pauseRing or replayRing. close abandons focus and releases the player.
 */
package com.ixrinex.running.single;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.ixrinex.running.utils.ALog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 播放音乐
 */
public class PlayAudioFile {
    private static final boolean DBG = true;//开启LOG
    private static final String TAG = "PlayAudioFile";
    private static PlayAudioFile instance = null;

    private MediaPlayer mMediaPlayer = null;


    private FileDescriptor fileDescriptor = null;
    /**
     * Empty until initAudio accepts a file. A rejected path leaves the previously accepted one in
     * place.
     */
    private String filePath = "";

    private AudioManager audioManager;
    /**
     * Receives one of the OnAudioStateListener constants each time the playback state changes.
     */
    private OnAudioStateListener mAudioStateListener;

    /**
     * Focus loss pauses playback, NONE or a transient gain stops and releases it, and a full gain
     * resumes it.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (DBG) Log.d(TAG, "onAudioFocusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    pauseRing();
                    break;

                case AudioManager.AUDIOFOCUS_NONE:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    stopRing();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    replayRing();
                    break;
                default:
                    break;
            }
        }
    };

    private PlayAudioFile() {
    }

    public static PlayAudioFile getInstance() {
        if (instance == null) {
            synchronized (PlayAudioFile.class) {
                if (instance == null) {
                    instance = new PlayAudioFile();
                }
            }
        }
        return instance;
    }

    /**
     * The player is released and STOP reported only when a player exists; otherwise nothing is
     * reported.
     */
    public void stopRing() {
        if (DBG) Log.d(TAG, "stopRingAndVib");
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Media Player stop IllegalStateException");
            }
            audioManager.abandonAudioFocus(mAudioListener);
            mMediaPlayer.release();
            mMediaPlayer = null;
            updateAudioState(OnAudioStateListener.STOP);
        }
    }

    /**
     * The player is kept, so replayRing continues from the same position.
     */
    public void pauseRing() {
        if (DBG) Log.d(TAG, "pauseRingAndVib");
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            updateAudioState(OnAudioStateListener.PAUSE);
        }
    }

    public void replayRing() {
        if (DBG) Log.d(TAG, "replayRingAndVib");
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            updateAudioState(OnAudioStateListener.PLAY);
        }
    }

    public void applyRing() {
        if (DBG)
            Log.d(TAG, "applyRingAndVib: ringToneEnabler:" + true);
        // Stopping first releases the old player, so a listener sees STOP and then PLAY when
        // playback restarts.
        stopRing();
        mMediaPlayer = new MediaPlayer();
        try {
            ALog.d(TAG, "applyRing: filePath = " + filePath);
            mMediaPlayer.setDataSource(filePath);
            // The file plays once; completion calls stopRing, which releases the player and
            // reports STOP.
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopRing();
                }
            });
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    if (DBG) Log.d(TAG, "Media Player onError:" + i);
                    stopRing();
                    // Returning false makes MediaPlayer also call the completion listener. That
                    // second stopRing finds the player null and does nothing.
                    return false;
                }
            });
            mMediaPlayer.prepare();
            // This relies on audioManager having been set by initAudio.
            audioManager.requestAudioFocus(mAudioListener, AudioManager.STREAM_ALARM,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            mMediaPlayer.start();
            updateAudioState(OnAudioStateListener.PLAY);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Media Player IllegalStateException");
            e.printStackTrace();
            // Only the failed player is released here and no state is reported, so the listener
            // keeps whatever state it saw last.
            mMediaPlayer.release();
            mMediaPlayer = null;
        } catch (IOException e) {
            Log.e(TAG, "Media Player IOException");
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void initAudio(Context ctx, String filePath) {
        // NONE is reported every time initAudio runs, even when the path is then rejected.
        updateAudioState(OnAudioStateListener.NONE);
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        boolean file = FileUtils.isFile(filePath);
        long fileLength = FileUtils.getFileLength(filePath);
        if (file && fileLength > 0) {
            this.filePath = filePath;
        } else {
            Log.e(TAG, "initAudioAsset: 文件为空");
        }
    }

    public void close() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mAudioListener);
        }
        // With audioManager cleared, initAudio must run again before applyRing. No STOP state is
        // reported here.
        audioManager = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void getAudioTime() {
        new File(filePath);
    }

    public void setAudioStateListener(OnAudioStateListener audioStateListener) {
        this.mAudioStateListener = audioStateListener;
    }

    private void updateAudioState(int audioState) {
        if (mAudioStateListener != null) {
            mAudioStateListener.onAudioState(audioState);
        }
    }

    /**
     * The state codes passed to onAudioState: 0 none, 1 playing, 2 paused, 3 stopped.
     */
    public interface OnAudioStateListener {
        int NONE = 0x00;
        int PLAY = 0x01;
        int PAUSE = 0x02;
        int STOP = 0x03;

        void onAudioState(int audioState);
    }

}
