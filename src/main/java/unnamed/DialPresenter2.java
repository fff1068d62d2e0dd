/*
 * Uploads a cropped photo to a Bluetooth device as a dial image and shows progress in the attached
 * view. startUploadIfValid either sends a reset command or encodes the photo on a thread pool and
 * hands it to FirmwareUpdater. Progress, completion, disconnection and a timeout all become
 * what-codes posted to a main-looper Handler, which updates the view and releases the updater. The
 * uploading flag is shared by the listeners and the worker thread, and the connection callback
 * reads it to decide whether a transfer was cut short.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixrinex.bmwear.R;

public class DialPresenter2 implements BasePresenter2 {
    public static final String TAG = "ku";

    /**
     * Null means no photo has been chosen, an empty string means onPhotoReset asked for the
     * default, and any other value is the cropped image's file path.
     */
    public String photoPath = null;
    /**
     * Both sizes start at 240 and are overwritten from SettingsStore on each startUploadIfValid
     * call.
     */
    public int width = 240;
    public int height = 240;
    public boolean uploading = false;

    public DialView2 view;
    public Handler handler;
    public FirmwareUpdater otaManager;
    public BleManager connectionManager;
    public BluetoothCommandManager deviceManager;
    public ProgressListener upgradeListener;
    public BleCallback bleCallback;
    public CountDownTimer timer;

    public final int STATE_IDLE = 0;
    public final int STATE_PROGRESS = 1;
    public final int STATE_SUCCESS = 2;
    public final int STATE_FAILURE = 3;
    public final int STATE_SENDING = 4;

    public DialPresenter2(DialView2 view) {
        // Every message runs on the main looper while holding the presenter's lock; code 0 carries
        // a Float percentage, codes 1, 2 and 4 end the transfer, and code 3 shows 0% when sending
        // starts.
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                synchronized (DialPresenter2.this) {
                    String msgCtx;
                    switch (msg.what) {
                        case STATE_IDLE:
                            // The cast unboxes the Float that onScale put in msg.obj; for 37.5 the
                            // text ends in " 37.5%" while the bar gets the truncated 37.
                            float sendPer = (float) msg.obj;
                            msgCtx = ResourceUtils.getString(R.string.dial_sending) + " " + sendPer + "%";
                            view.showProgress((int) sendPer, msgCtx);
                            break;
                        case STATE_PROGRESS:
                            view.onSaveFinished();
                            resetUpload();
                            break;
                        case STATE_SUCCESS:
                            view.onSaveFinished();
                            resetUpload();
                            break;
                        case STATE_FAILURE:
                            msgCtx = ResourceUtils.getString(R.string.dial_sending) + " 0%";
                            view.showProgress(0, msgCtx);
                            break;
                        case STATE_SENDING:
                            view.onSaveFinished();
                            // abortUpload posts STATE_SUCCESS, so a timeout ends in onSaveFinished
                            // and resetUpload as well.
                            abortUpload();
                            break;
                    }
                }

                super.handleMessage(msg);
            }
        };

        // Turns FirmwareUpdater callbacks into handler messages so that every view call happens on
        // the main looper.
        upgradeListener = new ProgressListener() {
            @Override public void onScale(float completionRate) {
                Log.d(TAG, "onResponseUpdateProgress: progress = " + completionRate);
                Message msg = new Message();
                msg.what = STATE_IDLE;
                msg.obj = completionRate;
                handler.sendMessage(msg);
            }

            @Override public void onStart() {
                Log.d(TAG, "升级成功");
                uploading = false;
                handler.sendEmptyMessage(STATE_PROGRESS);
            }

            @Override public void onFinish() {
                Log.d(TAG, "升级失败");
                uploading = false;
                handler.sendEmptyMessage(STATE_SUCCESS);
            }

            // Any such response cancels the watchdog timer, but only a state of 0 also clears the
            // uploading flag.
            @Override public void onCount(final int state) {
                cancelTimer();
                if (state == 0) {
                    uploading = false;
                }
                Log.d(TAG, "onResponseUpdateRequest: state = " + state);
            }

            @Override
            public void onResult(int i, String s, int state) {

            }
        };

        bleCallback = new BleCallback() {
            @Override
            public void onConnectionStateChanged(int state) {
                // A connection change ends a running upload by posting code 2 only when
                // WeatherUtils.isDefaultUnitMode() is false; inside that branch the flag is
                // cleared whether or not an upload was running.
                if (!WeatherUtils.isDefaultUnitMode()) {
                    if (uploading) {
                        handler.sendEmptyMessage(STATE_SUCCESS);
                    }
                    uploading = false;
                }
            }

            @Override public void onMtuChanged(BluetoothGatt bluetoothGatt, int i, int i1) {}

            @Override public void onScanResult(GattCharacteristic characteristic) {}

            @Override public void onDeviceConnected(BluetoothDevice bluetoothDevice) {}

            @Override public void onDataReceived(byte[] data) {}
        };

        this.view = view;
        view.setPresenter(this);
        this.otaManager = FirmwareUpdater.getInstance();
        this.connectionManager = BleManager.getInstance();
        this.deviceManager = BluetoothCommandManager.getInstance();
        this.timer = new CountDownTimer();
    }

    /**
     * Runs on a ThreadPool worker; the listener is registered before sendPacket so that progress
     * callbacks reach this presenter, and a zero width or height skips the upload without any
     * message.
     */
    private void startUpload() {
        if (width != 0 && height != 0) {
            otaManager.setProgressListener(upgradeListener);
            byte[] data =
                    BitmapPacketEncoder.encodeMode11(photoPath, width, height);
            otaManager.sendPacket(data);
            uploading = true;
            // If no onCount response cancels this watchdog first, it posts code 4.
            startTimer();
            handler.sendEmptyMessage(STATE_FAILURE);
        }
    }


    /**
     * Posts code 4 instead of aborting directly, so the abort runs on the main looper under the
     * handler's lock.
     */
    private void onTimeout() {
        handler.sendEmptyMessage(STATE_SENDING);
    }

    /**
     * Resets the updater; the code 2 posted afterwards calls onSaveFinished and resetUpload, which
     * releases it.
     */
    public final void abortUpload() {
        otaManager.reset();
        handler.sendEmptyMessage(STATE_SUCCESS);
    }

    public final void resetUpload() {
        uploading = false;
        otaManager.release();
    }

    /**
     * Returns true only for the reset case, which tells the device the current width and height; a
     * null path returns false and does nothing, and a real path starts the upload asynchronously
     * and also returns false.
     */
    public boolean startUploadIfValid() {
        width = SettingsStore.getInstance().getBootAniWidth();
        height = SettingsStore.getInstance().getBootAniHeight();
        if (photoPath == null) {
            return false;
        }

        if (photoPath.isEmpty()) {
            deviceManager.sendBootAnimationReset(width, height);
            return true;
        }

        ThreadPool.getInstance().execute(() -> startUpload());
        return false;
    }

    public final void startTimer() {
        // 60 * 1000 is 60000, passed to CountDownTimer.start with onTimeout as the expiry
        // callback.
        timer.start(60 * 1000, () -> onTimeout());
    }

    public final void cancelTimer() {
        timer.cancel();
    }

    @Override public void onPhotoCut(String srcText) {
        Logger.d(TAG, "cutPhotoResult: uriPath = " + srcText);
        photoPath = srcText;
        Bitmap bitmap = BitmapFactory.decodeFile(srcText);
        view.showDialIcon(ImageUtils.processBitmap(bitmap));
    }

    /**
     * Listens for connection changes while the view is attached, and asks the device for its boot
     * animation size.
     */
    @Override public void onViewAttached() {
        connectionManager.addCallback(bleCallback);
        deviceManager.requestBootAnimationSize();
    }

    @Override public void onViewDetached() {
        connectionManager.removeCallback(bleCallback);
    }

    /**
     * An empty path makes the next startUploadIfValid send sendBootAnimationReset instead of
     * uploading.
     */
    @Override public void onPhotoReset() {
        photoPath = "";
    }
}
