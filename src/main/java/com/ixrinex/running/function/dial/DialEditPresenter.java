/*
 * Drives the dial editing screen: a cropped photo path is stored and previewed, and saveDial
 * either converts it with DialTool and streams it to the device through UpdateManager on a worker
 * thread, or, after a reset, sends a custom theme command with this dial's edit bit cleared.
 * Update callbacks and a 60-second timeout are routed through a main-looper handler that updates
 * the progress dialog and closes the transfer. The updating flag is shared by the worker task, the
 * update listener and the connection listener. onLoadData must run before saveDial so the size
 * comes from preferences and the connection listener is registered, and detachView undoes both.
 */
package com.ixrinex.running.function.dial;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.bean.CustomTheme;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.BTConnectListener;
import com.ixrinex.library.sdk.DialTool;
import com.ixrinex.library.sdk.UpdateListener;
import com.ixrinex.library.sdk.UpdateManager;
import com.ixrinex.running.R;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.ImageCacheUtils;

public class DialEditPresenter implements DialEditContract.Presenter {
    private static final String TAG = "DialEditPresenter";
    private DialEditContract.View mView;
    private PreferencesHelper preferencesHelper;
    /**
     * 240 is only a default; onLoadData replaces both sizes with the values stored in preferences.
     */
    private int dialWidth = 240;
    private int dialHeight = 240;
    private int dialIndex;
    private BTCommandManager commandManager;
    private BTBluetoothManager bluetoothManager;
    private UpdateManager mUpdateManager;
    /**
     * null means no image was chosen and no reset was requested, an empty string means reset, and
     * anything else is the cropped image to send.
     */
    private String pathName = null;
    /**
     * Volatile because it is written from the worker task started in saveDial and from listener
     * callbacks, so writes must be visible across threads.
     */
    private volatile boolean updating = false;

    public DialEditPresenter(DialEditContract.View view, int index) {
        this.mView = view;
        mView.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
        dialIndex = index;
        bluetoothManager = BTBluetoothManager.getInstance();
        mUpdateManager = UpdateManager.getInstance();
        commandManager = BTCommandManager.getInstance();
        timerTools = new TimerTools();
    }

    @Override
    public void onLoadData() {
        dialWidth = preferencesHelper.getDialWidth();
        dialHeight = preferencesHelper.getDialHeight();
        // The reset button is shown only when bit 0x4000000 of the function config is clear.
        boolean isDialDisplay = (preferencesHelper.getFunctionConfig() & 0x4000000) == 0;
        mView.showBtRest(isDialDisplay);
        bluetoothManager.registerListener(iConnectListener);
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public int getDialWidth() {
        return dialWidth;
    }

    @Override
    public int getDialHeight() {
        return dialHeight;
    }

    /**
     * 裁剪之后的图片，只显示裁剪之后的圆角图
     */
    @Override
    public void cutPhotoResult(String uriPath) {
        Log.e(TAG, "cutPhotoResult: uriPath = " + uriPath);
        pathName = uriPath;
        // The path itself is what saveDial later sends; the rounded bitmap is only the preview.
        Bitmap bitmap = BitmapFactory.decodeFile(uriPath);
        Bitmap showBitmap = ImageCacheUtils.getRoundedCornerBitmap(bitmap);
        mView.showImageDial(showBitmap);
    }

    /**
     * 重置操作
     */
    @Override public void dialRestImage() {
        // An empty path, not null, makes the next saveDial take the reset branch instead of
        // returning early.
        pathName = "";
    }

    /**
     * 同步至表盘
     */
    @Override
    public boolean saveDial() {
        if (pathName == null) return false;
        if (!TextUtils.isEmpty(pathName)) {
            // Building the dial file and starting the transfer run off the calling thread, and the
            // method returns false right away, so the result does not tell a caller that the send
            // finished.
            CachedThreadProxy.getInstance().executeTask(() -> {
                // If preferences supplied a zero width or height nothing is sent, yet saveDial
                // still returns false.
                if (dialWidth != 0 && dialHeight != 0) {
                    // The listener is attached before startUpdate so progress, completion and
                    // error callbacks reach the handler.
                    mUpdateManager.init(updateListener);
                    byte[] sendDialFile = DialTool.sendDialFile(pathName, dialWidth, dialHeight, dialIndex);
                    // updating and the 60-second timer are set before the transfer starts, so a
                    // disconnect or a missing reply during it is caught.
                    updating = true;
                    startTimerTask();
                    mUpdateManager.startUpdate(sendDialFile);
                    handler.sendEmptyMessage(WHAT_CHECK_START);
                }
            });
            return false;
        } else {
            int dialSupportEdit = preferencesHelper.getDialSupportEdit();
            int dialSupportEditState = preferencesHelper.getDialEditState();
            // Clears only this dial's bit in the edit state; for example state 0b0110 with
            // dialIndex 1 becomes 0b0100, and the other dials keep their flags.
            dialSupportEditState = dialSupportEditState & ~(1 << dialIndex);
            CustomTheme customTheme = new CustomTheme();
            customTheme.setWidth(dialWidth);
            customTheme.setHeight(dialHeight);
            customTheme.setSupportCustom(dialSupportEdit);
            customTheme.setCustomState(dialSupportEditState);
            // The reset needs only this one command, so the method reports true at once.
            commandManager.command_a2d_setCustomThemeData(customTheme);
        }
        return true;
    }

    @Override
    public void detachView() {
        updating = false;
        stopTimerTask();
        // Dropping queued messages keeps the handler from calling the view after detach, including
        // a pending timeout or progress update.
        handler.removeCallbacksAndMessages(null);
        mUpdateManager.close();
        bluetoothManager.unregisterListener(iConnectListener);
    }

    private static final int WHAT_UPDATE_PROGRESS = 0;
    private static final int WHAT_UPDATE_COMPLETED = 1;
    private static final int WHAT_UPDATE_ERROR = 2;
    private static final int WHAT_CHECK_START = 3;
    private static final int WHAT_CHECK_OUTPACE = 4;

    /**
     * Runs on the main looper so every view call happens on the UI thread; the listeners and the
     * timer only post messages here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            synchronized (DialEditPresenter.this) {
                switch (msg.what) {
                    case WHAT_UPDATE_PROGRESS:
                        // The progress arrives boxed as a Float; for example 37.5 gives a status
                        // text ending in 37.5% and a bar value of 37.
                        float obj = (float) msg.obj;
                        String statusText = UIUtils.getString(R.string.dial_sending) + " " + obj + "%";
                        mView.showProgressDialog((int) obj, statusText);//显示出来
                        break;
                    case WHAT_UPDATE_COMPLETED:
                        mView.dismissProgressDialog();
                        endSendFile();
                        break;
                    // Errors, timeouts and disconnects all end here, closing the update manager
                    // just as a completion does.
                    case WHAT_UPDATE_ERROR:
                        mView.dismissProgressDialog();
                        endSendFile();
                        break;
                    case WHAT_CHECK_START:
                        statusText = UIUtils.getString(R.string.dial_sending) + " 0%";
                        mView.showProgressDialog(0, statusText);//显示出来
                        break;
                    // Reached when the timer was not stopped within 60 seconds: the transfer is
                    // stopped and an error message follows, which closes the update manager.
                    case WHAT_CHECK_OUTPACE:
                        mView.dismissProgressDialog();
                        checkOutpace();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    private TimerTools timerTools;
    private void startTimerTask() {
        // The timer only posts a message, so the timeout work itself runs on the main thread.
        timerTools.startTimerTask(60 * 1000, () -> handler.sendEmptyMessage(WHAT_CHECK_OUTPACE));
    }

    private void stopTimerTask() {
        timerTools.stopTimerTask();
    }

    private void endSendFile() {
        updating = false;
        mUpdateManager.close();
    }

    private void checkOutpace() {
        mUpdateManager.stopUpdate();
        handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
    }

    private UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onReturnNewVersionInfo(int updateType, String version, int size) {
            Log.d(TAG, "onReturnNewVersionInfo: updateType = " + updateType);
            Log.d(TAG, "onReturnNewVersionInfo: version = " + version);
            Log.d(TAG, "onReturnNewVersionInfo: size = " + size);
        }

        @Override
        public void onResponseUpdateRequest(int state) {
            // Any answer to the update request cancels the timeout, so the 60 seconds cover only
            // the wait for this first reply.
            stopTimerTask();
            if (state == 0) updating = false;
            Log.d(TAG, "onResponseUpdateRequest: state = " + state);
        }

        @Override
        public void onResponseUpdateProgress(float progress) {
            Log.d(TAG, "onResponseUpdateProgress: progress = " + progress);
            Message message = new Message();
            message.what = WHAT_UPDATE_PROGRESS;
            message.obj = progress;
            handler.sendMessage(message);
        }

        @Override
        public void onUpdateCompleted() {
            Log.d(TAG, "升级成功");
            // updating is cleared before posting, so a disconnect arriving afterwards does not
            // post a second error.
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_COMPLETED);
        }

        @Override
        public void onUpdateError() {
            Log.d(TAG, "升级失败");
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
        }
    };

    private BTConnectListener iConnectListener = new BTConnectListener() {
        @Override
        public void onCommand_d2a(byte[] value) {

        }

        @Override
        public void onCommand_d2a_raw(byte[] value) {

        }

        @Override
        public void onConnectState (int newState) {
            // When BLE is no longer connected, an error is posted only if a transfer was running,
            // which dismisses the dialog and closes the update manager.
            if (!Utils.isConnectBle()) {
                if(updating) handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
                updating = false;
            }

        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {

        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {

        }

        @Override
        public void onBleDataBlockChanged(BluetoothGatt gatt, int block, int status) {

        }
    };
}
