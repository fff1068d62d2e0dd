package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the phone's audio focus while the watch's voice features use it: the AI dial's recording
 * (init / release) and the watch's 0xE0 / 0xE1 requests, where a value other than 0 takes the
 * focus and 0 gives it back.
 */
public class ResourceManager {
    private static ResourceManager instance;

    private AudioManager audioManager;
    private boolean focusHeld = false;
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange ->
            Logger.debug("ResourceManager", "onAudioFocusChange: " + focusChange);

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void prepare() {
        if (audioManager == null) {
            audioManager = (AudioManager) ResourceUtils.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void handleCommand(byte cmd, Object data) {
        if (data instanceof Integer) {
            if ((Integer) data != 0) {
                init();
            } else {
                release();
            }
        }
    }

    public synchronized void init() {
        prepare();
        if (!focusHeld) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            focusHeld = true;
        }
    }

    public synchronized void release() {
        if (focusHeld) {
            audioManager.abandonAudioFocus(focusListener);
            focusHeld = false;
        }
    }
}
