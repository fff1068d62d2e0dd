/*
 * Encodes a chosen image file into a packet sized for the selected dial mode, sends it through the
 * shared FirmwareUpdater, and shows progress, success, failure and a 60-second timeout in a
 * DialView. The expected order is loadSettings (reads the stored size config, sets option
 * visibility, registers bleCallback), then setDialMode and setFilePath, then startSending, which
 * encodes and sends on a ThreadPool thread. Updater and Bluetooth callbacks never touch the view
 * directly; they post message codes to a main-looper Handler that updates the view and resets
 * state. The updating flag is shared by the pool thread, those callbacks and the handler.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrinex.bmwear.R;

public class DialPresenter implements DialPresenterContract {
    public static final String TAG = "i03";

    /**
     * Mode 0 and any value other than 1, 2 or 3 select the default size and encodeMode7;
     * setDialMode and startDialSend use the same numbering, so the encoded size follows the chosen
     * mode.
     */
    public  int dialMode = 0;

    /**
     * Replaced wholesale by loadSettings when stored JSON exists; setDialMode reads it at call
     * time, so a mode set before loadSettings keeps the previous sizes.
     */
    public  DialSizeConfig settings = new DialSizeConfig();
    /**
     * Used until setDialMode runs; a zero width or height makes startDialSend return without
     * sending or posting any message.
     */
    public  int width = 240;
    public  int height = 240;
    public  String filePath = null;
    /**
     * True from just before sendPacket until a count of 0, onStart, onFinish, a Bluetooth state
     * change or resetState clears it; it decides whether a connection change counts as a send
     * failure.
     */
    public  boolean updating = false;

    public final  int msgProgress = 0;
    public final  int msgSuccess = 1;
    public final  int msgFailure = 2;
    public final  int msgStart = 3;
    public final  int msgTimeout = 4;

    public  Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (DialPresenter.this) {
                switch (msg.what) {
                    case msgProgress:
                        // The updater reports a float percentage; the bar gets the truncated int
                        // while the text keeps the float, so 42.7 puts the bar at 42 and the text
                        // ends in "42.7%".
                        float progress = (float) msg.obj;
                        String info = ResourceUtils.getString(R.string.dial_sending) + ' ' + progress + '%';
                        view.updateProgress((int) progress, info);
                        break;
                    // Success and failure end the same way: the dialog closes and resetState
                    // clears updating and resets the updater.
                    case msgSuccess:
                        view.dismissProgress();
                        resetState();
                        break;
                    case msgFailure:
                        view.dismissProgress();
                        resetState();
                        break;
                    case msgStart:
                        info = ResourceUtils.getString(R.string.dial_sending) + " " + 0 + '%';
                        view.updateProgress(0, info);
                        break;
                    // abortUpdate posts msgFailure, so a timeout closes the dialog here and again
                    // when that failure message is handled, and the updater is reset twice.
                    case msgTimeout:
                        view.dismissProgress();
                        abortUpdate();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
    public final ProgressListener updateListener;

    {
        updateListener = new ProgressListener() {
            @Override
            public void onResult(int i, String s, int i1) {
                Log.d(TAG, "onReturnNewVersionInfo: updateType = " + i);
                Log.d(TAG, "onReturnNewVersionInfo: version = " + s);
                Log.d(TAG, "onReturnNewVersionInfo: size = " + i1);
            }

            // Clears updating and posts msgSuccess, which the handler turns into closing the
            // dialog and resetting the updater.
            @Override
            public void onStart() {
                Log.d(TAG, "\u5347\u7ea7\u6210\u529f");
                updating = false;
                handler.sendEmptyMessage(msgSuccess);
            }

            // Any count from the device cancels the 60-second timeout; only a count of 0 also
            // clears updating, and nothing is posted to the view.
            @Override
            public void onCount(int i) {
                removeTimeoutCallbacks();
                if (i == 0) {
                    updating = false;
                }
                Log.d(TAG, "onResponseUpdateRequest: state = " + i);
            }

            @Override
            public void onScale(float v) {
                Log.d(TAG, "onResponseUpdateProgress: progress = " + v);
                // The percentage travels in msg.obj as a boxed Float so the main-looper handler
                // can cast it back.
                Message msg = new Message();
                msg.what = msgProgress;
                msg.obj = v;
                handler.sendMessage(msg);
            }

            // Clears updating and posts msgFailure, so the dialog closes and the updater is reset.
            @Override
            public void onFinish() {
                Log.d(TAG, "\u5347\u7ea7\u5931\u8d25");
                updating = false;
                handler.sendEmptyMessage(msgFailure);
            }
        };
    }

    public  BleCallback bleCallback = new BleCallback() {
        @Override
        public void onDataReceived(byte[] data) {
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, int i, int i1) {

        }

        @Override
        public void onConnectionStateChanged(int state) {
            // When WeatherUtils.isDefaultUnitMode() is true the event is ignored entirely;
            // otherwise the state value is not examined, so any change, connect or disconnect,
            // ends a running send.
            if (!WeatherUtils.isDefaultUnitMode()) {
                // 发送过程中状态变化视为发送失败
                if (updating) {
                    handler.sendEmptyMessage(msgFailure);
                }
                updating = false;
            }
        }

        @Override
        public void onScanResult(GattCharacteristic gattCharacteristic) {
        }

        @Override
        public void onDeviceConnected(BluetoothDevice bluetoothDevice) {

        }

    };
    public  DialView view;
    public  SettingsStore prefs;
    public  BleManager bleManager;
    public FirmwareUpdater firmwareUpdater;
    public CountDownTimer scheduler;

    /**
     * Hands itself to the view before the singletons and timer are assigned, so prefs, bleManager,
     * firmwareUpdater and scheduler are still null while setPresenter runs.
     */
    public DialPresenter(DialView view) {
        this.view = view;
        this.view.setPresenter(this);
        prefs = SettingsStore.getInstance();
        bleManager = BleManager.getInstance();
        firmwareUpdater = FirmwareUpdater.getInstance();
        scheduler = new CountDownTimer();
    }

    /**
     * Runs on a ThreadPool thread from startSending; encoding reads filePath, width and height as
     * they are at that moment.
     */
    private   void startDialSend() {
        if (width ==0 || height == 0){
            return ;
        }
        byte[] data;
        firmwareUpdater.setProgressListener(updateListener);
        // 按表盘模式编码图片数据
        switch (dialMode){
            case 1:
                data = BitmapPacketEncoder.encodeMode8(filePath, width, height);
                break;
            case 2:
                data = BitmapPacketEncoder.encodeMode9(filePath, width, height);
                break;
            case 3:
                data = BitmapPacketEncoder.encodeMode10(filePath, width, height);
                break;
            default:
                data = BitmapPacketEncoder.encodeMode7(filePath, width, height);
        }
        // Set before sendPacket, so an early answer from the device finds the flag and the
        // timer already in place.
        updating = true;
        scheduleTimeout();
        firmwareUpdater.sendPacket(data);
        // Posted after sendPacket returns, so the 0% text appears only once the packet has been
        // handed to the updater.
        handler.sendEmptyMessage(msgStart);
    }

    private   void onTimeout(){
        handler.sendEmptyMessage(msgTimeout);
    }


    /**
     * Resets the updater and then reports failure through the handler, whose resetState resets it
     * again.
     */
    public final void abortUpdate() {
        firmwareUpdater.reset();
        handler.sendEmptyMessage(msgFailure);
    }

    public final void resetState() {
        updating =  false;
        firmwareUpdater.reset();
    }

    /**
     * Returns false only for a null path; an empty path returns true but starts no send, and a
     * non-empty path returns before encoding has begun.
     */
    public   boolean startSending() {
        if (filePath == null){
            return false;
        }
        if (!TextUtils.isEmpty(filePath)) {
            ThreadPool.getInstance().execute(() -> startDialSend());
        }
        return true;
    }

    /**
     * Unless onCount cancels it first, onTimeout posts msgTimeout to the main looper.
     */
    public final void scheduleTimeout() {
        // 60秒后触发超时
        scheduler.start(60000L,() -> onTimeout());
    }

    public final void removeTimeoutCallbacks() {
        scheduler.cancel();
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Modes 1, 2 and 3 take their own configured sizes; everything else falls back to the default
     * size, matching the encoder choice in startDialSend.
     */
    @Override
    public void setDialMode(int mode) {
        this.dialMode = mode;
        switch (mode){
            case 1:
                width = settings.getMode1Width();
                height = settings.getMode1Height();
                break;
            case 2:
                width = settings.getMode2Width();
                height = settings.getMode2Height();
                break;
            case 3:
                width = settings.getMode3Width();
                height = settings.getMode3Height();
                break;
            default:
                width = settings.getDefaultWidth();
                height = settings.getDefaultHeight();
        }
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Decodes and processes the image on the calling thread for the preview; startDialSend later
     * re-reads the stored path and encodes it afresh.
     */
    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        bmp = ImageUtils.processBitmap(bmp);
        view.showQRCode(bmp);
    }

    /**
     * A null or empty stored string keeps the current settings; otherwise Gson builds a fresh
     * DialSizeConfig from it.
     */
    @Override
    public   void loadSettings() {
        String json = prefs.getQrCodeInfo();
        if (!TextUtils.isEmpty(json)){
            settings = new Gson().fromJson(json,DialSizeConfig.class);
        }
        view.setWechatVisible(settings.isDefaultEnabled());
        view.setWechatCollectVisible(settings.isMode1Enabled());
        view.setAlipayCollectVisible(settings.isMode2Enabled());
        view.setHealthyVisible(settings.isMode3Enabled());
        // Each call registers bleCallback with the manager again; release removes it.
        bleManager.addCallback(bleCallback);
    }


    /**
     * Removes the bleCallback added by loadSettings; after this, connection changes no longer mark
     * a send as failed.
     */
    @Override
    public   void release(){
        bleManager.removeCallback(bleCallback);
    }
}
