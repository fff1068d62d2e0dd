/*
 * Plays one audio file once on the alarm stream through a process-wide singleton and reports state
 * changes to an optional listener. init must run first: it stores the AudioManager that playRing
 * and stop use for audio focus, and it accepts the path only if the file exists and is non-empty.
 * playRing tears down any earlier player, prepares a new one synchronously, takes transient focus
 * and starts it. Completion, errors and focus changes all route back into stop, pause or resume.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import java.io.FileDescriptor;
import java.io.IOException;

public class RingtonePlayer {
    public MediaPlayer mediaPlayer = null;
    public FileDescriptor fileDescriptor = null;
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile RingtonePlayer instance;
    public AudioManager audioManager;
    public static final String TAG = "ku2";
    /**
     * Starts empty and is replaced only by a path that init accepts; a rejected file leaves the
     * previous path in place.
     */
    public String path = "";
    public AudioStateListener stateListener;

    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(getTag(), "onAudioFocusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //重新获得焦点 可以恢复播放
                    resume();
                    break;

                // A change to AUDIOFOCUS_NONE or AUDIOFOCUS_GAIN_TRANSIENT stops and releases the
                // player instead of pausing it; other codes, such as
                // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, fall to default and are ignored.
                case AudioManager.AUDIOFOCUS_NONE:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    stop();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //失去音频焦点，暂停
                    pause();
                    break;
                default:
                    break;
            }
        }
    };


    public static RingtonePlayer getInstance() {
        if (instance == null) {
            synchronized (RingtonePlayer.class) {
                if (instance == null) {
                    instance = new RingtonePlayer();
                }
            }
        }
        return instance;
    }

    public void playRing() {
        boolean ringToneEnabler = true;
        Log.d(TAG, "applyRingAndVib: ringToneEnabler:" + ringToneEnabler);

        // Releases any player left from an earlier call, and reports state 3 if there was one,
        // before the new player is created.
        stop();
        mediaPlayer = new MediaPlayer();

        try {
            Logger.d(TAG, "applyRing: filePath = " + path);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();


                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            // stop does nothing once mediaPlayer is null, so any later stop call after an error
            // has no effect.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(getTag(), "Media Player onError:" + what);
                    stop();
                    return false;
                }
            });

            // prepare() blocks until the file is ready; audioManager must already have been set by
            // init for the focus request.
            mediaPlayer.prepare();
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_ALARM,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            mediaPlayer.start();
            notifyState(1);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Media Player IllegalStateException");
            e.printStackTrace();
            releaseFailedPlayer();
        } catch (IOException e) {
            Log.e(TAG, "Media Player IOException");
            e.printStackTrace();
            releaseFailedPlayer();
        }
    }

    private void releaseFailedPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        notifyState(3);
    }


    /**
     * Gives up focus and frees the player without notifying the listener; audioManager becomes
     * null, so init must run again before the next playRing.
     */
    public void release() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        audioManager = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Reports state 0 before the file is checked, so listeners see it even when the path is
     * rejected.
     */
    public void init(Context context, String filePath) {
        notifyState(0);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        boolean isFileExist = FileUtils.isFile(filePath);
        long length = FileUtils.getFileLength(filePath);

        if (isFileExist && length > 0) {
            this.path = filePath;

        } else {
            Log.e(TAG, "initAudioAsset: 文件为空");
        }
    }

    public void pause() {
        Log.d(TAG, "pauseRingAndVib");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            notifyState(2);
        }
    }

    public void resume() {
        Log.d(TAG, "replayRingAndVib");
        if (mediaPlayer != null) {
            mediaPlayer.start();
            notifyState(1);
        }

    }

    public void stop() {
        Log.d(TAG, "stopRingAndVib");
        if (mediaPlayer != null) {
            // MediaPlayer.stop() throws IllegalStateException in some states, such as before
            // preparation; catching it still lets focus be abandoned and the player released.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Media Player stop IllegalStateException");
            }
            audioManager.abandonAudioFocus(focusChangeListener);
            mediaPlayer.release();
            mediaPlayer = null;
            notifyState(3);
        }

    }

    // States: 0 initialised, 1 playing, 2 paused, 3 stopped
    public final void notifyState(int state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void setAudioStateListener(AudioStateListener listener) {
        stateListener = listener;
    }

    public interface AudioStateListener {
        void onStateChanged(int state);
    }

    public static String getTag() {
        return TAG;
    }
}
