/*
 * A singleton that makes the phone ring and vibrate so it can be found, plus helpers to end or
 * silence a call. applyRingAndVib loops an alarm tone from an asset at a fixed alarm-stream
 * volume, starts a repeating vibration, and schedules a 10 s timer that stops both. initAudioAsset
 * must open the tone's descriptor before any ring, and close releases it. Audio-focus changes
 * pause, stop or resume the ring through the listener. setEndCall ends a call through reflection
 * on TelephonyManager, and setSilent silences the ringer for 60 s.
 */
package com.ixrinex.running.single;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class FindPhoneAndCall {
    private static final boolean DBG = true;//开启LOG
    private static final String TAG = "FindPhoneAndCall";
    /**
     * Built with the context from the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    private static FindPhoneAndCall instance = null;

    private MediaPlayer mMediaPlayer = null;

    private Vibrator mVibrator = null;
    private AssetFileDescriptor mRingtoneDescriptor = null;
    private static final String RINGTONE_NAME = "music/Alarm_Beep_03.ogg";
    /**
     * With repeat index 0 this cycles 500 ms off and 500 ms on until the vibrator is cancelled.
     */
    private static final long[] VIBRATE_PATTERN = new long[]{500, 500};
    /**
     * This is the ring duration in milliseconds; RING_TONE_VOLUMN is the alarm-stream volume index
     * forced before playing.
     */
    private static final int RING_TIMER=10000;
    private static final int RING_TONE_VOLUMN=10;
    private AudioManager audioManager;
    private TimerTools timerTools;
    private TelephonyManager telephonyManager;

    /**
     * Losing focus, briefly or for good, pauses the ring. NONE or a transient gain stops and
     * releases it, and a full gain resumes it.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (DBG) Log.d(TAG, "onAudioFocusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    pauseRingAndVib();
                    break;

                case AudioManager.AUDIOFOCUS_NONE:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    stopRingAndVib();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    replayRingAndVib();
                    break;
                default:
                    break;
            }
        }
    };

    private FindPhoneAndCall(Context context) {
        init(context);
    }

    public static FindPhoneAndCall getInstance(Context context) {
        if (instance == null) {
            synchronized (FindPhoneAndCall.class) {
                if (instance == null) {
                    instance = new FindPhoneAndCall(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        timerTools = new TimerTools();
        telephonyManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void stopRingAndVib() {
        if (DBG) Log.d(TAG, "stopRingAndVib");
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Media Player stop IllegalStateException");
            }
            // Focus is abandoned only when a player existed, since focus is requested only after a
            // player is prepared.
            audioManager.abandonAudioFocus(mAudioListener);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * The player is kept so it can resume where it was. The vibrator is dropped, so replay has to
     * fetch it again.
     */
    private void pauseRingAndVib() {
        if (DBG) Log.d(TAG, "pauseRingAndVib");
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    private void replayRingAndVib() {
        if (DBG) Log.d(TAG, "replayRingAndVib");
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // The vibrator is looked up again because pauseRingAndVib set the field to null.
        mVibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(VIBRATE_PATTERN, 0);
    }

    public void applyRingAndVib() {
        // Any ring already running is released first, so repeated calls don't stack players or
        // vibrations.
        stopRingAndVib();

        boolean ringToneEnabler=true;
        boolean vibEnabler=true;
        if (DBG)
            Log.d(TAG, "applyRingAndVib: ringToneEnabler:" + ringToneEnabler + ", vibEnabler:" +
                    vibEnabler);

        if (ringToneEnabler) {
            mMediaPlayer = new MediaPlayer();
            try {
                // Precondition: initAudioAsset must already have opened mRingtoneDescriptor.
                mMediaPlayer.setDataSource(mRingtoneDescriptor.getFileDescriptor(), mRingtoneDescriptor.getStartOffset(), mRingtoneDescriptor.getLength());
                // Looping keeps the tone going until the 10 s timer, an error or a focus change
                // stops it.
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stopRingAndVib();
                    }
                });
                // Forces the alarm stream to index 10, whatever the user's setting was. Flag 0
                // shows no volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, RING_TONE_VOLUMN, 0);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        if (DBG) Log.d(TAG, "Media Player onError:" + i);
                        stopRingAndVib();
                        return false;
                    }
                });
                mMediaPlayer.prepare();
                // Transient focus is requested after prepare and before start, so other audio is
                // asked to yield only once playback can begin.
                audioManager.requestAudioFocus(mAudioListener, AudioManager.STREAM_ALARM,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                mMediaPlayer.start();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Media Player IllegalStateException");
                e.printStackTrace();
                // On failure the player is released, but the timer and vibration below still
                // start.
                stopRingAndVib();
            } catch (IOException e) {
                Log.e(TAG, "Media Player IOException");
                e.printStackTrace();
                stopRingAndVib();
            }
        }
        // The timer is started whether or not playback succeeded, so vibration also ends after 10
        // s.
        startTimerTask();//定时停止播放

        if (vibEnabler) {
            mVibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            mVibrator.vibrate(VIBRATE_PATTERN, 0);
        }
    }

    /**
     * Must run before applyRingAndVib. If opening fails, the error is printed and the descriptor
     * keeps its previous value.
     */
    public void initAudioAsset(Context ctx) {
        AssetManager manager = ctx.getAssets();
        try {
            mRingtoneDescriptor = manager.openFd(RINGTONE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startTimerTask() {
        timerTools.startTimerTask(RING_TIMER, this::stopRingAndVib);
    }

    /**
     * Closes the asset descriptor; initAudioAsset must run again before the next ring.
     */
    public void close(){
        try {
            mRingtoneDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up TelephonyManager's declared getITelephony method, makes it accessible, and invokes
     * endCall on the object it returns. Any failure along the way is caught and printed, and then
     * no call is ended.
     */
    public void setEndCall() {
        try{
            Method method = telephonyManager.getClass().getDeclaredMethod("getITelephony");
            if (method != null) {
                method.setAccessible(true);
                Object iTelephony = method.invoke(telephonyManager);
                if (iTelephony != null) {
                    Method m2 =iTelephony.getClass().getDeclaredMethod("endCall");
                    if (m2 != null) {
                        m2.invoke(iTelephony);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The ringer goes silent now, and a separate Timer restores normal mode after 60000 ms, then
     * cancels itself.
     */
    public void setSilent(){
        Timer timer = new Timer();
        if (audioManager != null) {
            setAudioManagerMode(audioManager, AudioManager.RINGER_MODE_SILENT);
            if (DBG) Log.d(TAG, "RINGING 已被静音");
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (audioManager != null) {
                    setAudioManagerMode(audioManager, AudioManager.RINGER_MODE_NORMAL);
                    if (DBG) Log.d(TAG, "RINGING 取消静音");
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }, 60000);
    }

    private void setAudioManagerMode(AudioManager audioManager,int mode){
        audioManager.setRingerMode(mode);
        audioManager.getStreamVolume(AudioManager.STREAM_RING);
    }
}
