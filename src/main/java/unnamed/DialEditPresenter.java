package unnamed;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.library.sdk.DialTool;

/**
 * Custom picture of dial dialIndex: a cropped photo is sent to the watch as a file, a reset tells
 * the watch to show the dial's own picture again. Progress reaches the view on the main thread.
 */
public class DialEditPresenter {
    public final DialEditView view;
    public final int dialIndex;
    public final SettingsStore prefs = SettingsStore.getInstance();
    public final FirmwareUpdater updater = FirmwareUpdater.getInstance();
    public final CountDownTimer timer = new CountDownTimer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int width = 240;
    public int height = 240;
    /** null: nothing picked; empty: reset asked; else the cropped photo to send. */
    public String path = null;

    public final ProgressListener listener = new ProgressListener() {
        @Override
        public void onResult(int i, String s, int i1) {
        }

        @Override
        public void onStart() {
            handler.post(() -> finish());
        }

        @Override
        public void onCount(int state) {
            timer.cancel();
            if (state == 0) handler.post(() -> finish());
        }

        @Override
        public void onScale(float progress) {
            handler.post(() -> view.updateProgress((int) progress, ResourceUtils.getString(R.string.dial_sending) + " " + progress + "%"));
        }

        @Override
        public void onFinish() {
            handler.post(() -> finish());
        }
    };

    public DialEditPresenter(DialEditView view, int index) {
        this.view = view;
        this.dialIndex = index;
        view.setPresenter(this);
    }

    public void start() {
        width = prefs.getDialWidth();
        height = prefs.getDialHeight();
        // Bit 26 of the function config hides the reset button.
        view.setRestVisible((prefs.getBleFunctionConfig() & 0x4000000) == 0);
    }

    public void onResume() {
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }

    public void updateIcon(String cutPath) {
        path = cutPath;
        view.showIcon(ImageUtils.processBitmap(BitmapFactory.decodeFile(cutPath)));
    }

    public void resetIcon() {
        path = "";
    }

    /** True when the reset went out at once; false when nothing was picked or a transfer started. */
    public boolean saveDial() {
        if (path == null) return false;
        if (!TextUtils.isEmpty(path)) {
            String file = path;
            ThreadPool.getInstance().execute(() -> {
                if (width == 0 || height == 0) return;
                updater.setProgressListener(listener);
                timer.start(60 * 1000, () -> handler.post(() -> finish()));
                updater.sendPacket(DialTool.sendDialFile(file, width, height, dialIndex));
                handler.post(() -> view.updateProgress(0, ResourceUtils.getString(R.string.dial_sending) + " 0%"));
            });
            return false;
        }
        int editState = prefs.getDialEditState() & ~(1 << dialIndex);
        int edit = prefs.getDialSupportEdit();
        BluetoothCommandManager.getInstance().sendCommand(CommandCode.COMMAND_SET_CUSTOM_THEME, new byte[]{(byte) width, (byte) (width >> 8),
                (byte) height, (byte) (height >> 8), (byte) edit, (byte) (edit >> 8), (byte) editState, (byte) (editState >> 8)});
        return true;
    }

    /** Ends the transfer (done, refused, failed or timed out) and closes the screen. */
    public final void finish() {
        timer.cancel();
        updater.reset();
        view.dismissProgressAndFinish();
    }
}
