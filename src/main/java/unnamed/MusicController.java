/*
 * Sends media-key presses to whichever app currently receives media buttons, and steps the music
 * stream's volume, all through one AudioManager. getInstance keeps a single shared instance, so
 * the Context given to any later getInstance call is not used. The Context parameters of
 * playOrPause, volumeUp and volumeDown are not used either.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Controls the phone's music player for the watch: media keys go to the active player, volume
 * steps change the music stream.
 */
public class MusicController {
    private static MusicController instance;

    public final AudioManager audioManager;

    public MusicController(Context context) {
        // Taking the service from the application context keeps the long-lived singleton from
        // holding the Activity it was first created with.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized MusicController getInstance(Context context) {
        if (instance == null) {
            instance = new MusicController(context);
        }
        return instance;
    }

    public void playOrPause(Context context) {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void previous() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void next() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void volumeUp(Context context) {
        // ADJUST_RAISE moves one volume step, and FLAG_SHOW_UI shows the system volume panel.
        // Already at maximum, the volume stays where it is.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void volumeDown(Context context) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /** A press and a release, as a headset button sends them. */
    public final void sendMediaKey(int keyCode) {
        // Both events use the same down time and event time with repeat count 0, so the player
        // sees one instant press.
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        // The ACTION_UP completes the press that the ACTION_DOWN began.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
