/*
 * Sends a cropped image to a connected Bluetooth device as one of four kinds of QR image, sized
 * from device info stored in preferences. onLoadData reads that info, shows or hides each option
 * in the view and registers a connection listener. setSendFileType then picks the target width and
 * height, cutPhotoResult records the image path, and saveQRCode builds the byte payload on a
 * worker thread and starts the transfer. Progress, completion, errors, the 60-second timer and
 * link loss all post messages to one main-thread Handler, which drives the progress dialog and
 * ends the transfer, while the updating flag is shared by the worker thread, SDK callbacks and the
 * connection listener.
 */
package com.ixrinex.running.function.qr_code;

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
import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.bean.QRCodeInfoReturn;
import com.ixrinex.library.sdk.BTBluetoothManager;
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

public class QRCodePresenter implements QRCodeContract.Presenter {
    private static final String TAG = QRCodePresenter.class.getSimpleName();
    private QRCodeContract.View mView;
    /**
     * Values 1, 2 and 3 select the three non-default variants in both setSendFileType and
     * saveQRCode; any other value, including the initial 0, selects the card variant.
     */
    private int sendFileType = 0;
    private PreferencesHelper preferencesHelper;
    private UpdateManager mUpdateManager;
    /**
     * Starts as an empty object so onLoadData and setSendFileType can read it when nothing is
     * stored; it is replaced only when preferences hold a non-empty JSON string.
     */
    private QRCodeInfoReturn qrCodeInfo = new QRCodeInfoReturn();
    private BTBluetoothManager bluetoothManager;
    private TimerTools timerTools;

    /**
     * These 240x240 values apply until setSendFileType overwrites them with the stored sizes; if
     * either becomes 0, the task queued by saveQRCode returns without sending anything.
     */
    private int dialWidth = 240;
    private int dialHeight = 240;
    private String pathName = null;
    //正在升级中
    private boolean updating = false;

    /**
     * Message codes for the main-thread handler; progress, completed and error come from the
     * update listener, while the start and timeout codes come from this class.
     */
    private final int WHAT_UPDATE_PROGRESS = 0;
    private final int WHAT_UPDATE_COMPLETED = 1;
    private final int WHAT_UPDATE_ERROR = 2;
    private final int WHAT_CHECK_START = 3;
    private final int WHAT_CHECK_OUTPACE = 4;


    public QRCodePresenter(QRCodeContract.View view) {
        mView = view;
        mView.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
        bluetoothManager = BTBluetoothManager.getInstance();
        mUpdateManager = UpdateManager.getInstance();
        timerTools = new TimerTools();
    }

    @Override
    public void onLoadData() {
        String qrCodeInfoStr = preferencesHelper.getQrCodeInfo();
        if (!TextUtils.isEmpty(qrCodeInfoStr)) {
            qrCodeInfo = new Gson().fromJson(qrCodeInfoStr, QRCodeInfoReturn.class);
        }
        mView.setVisibleQRWechat(qrCodeInfo.isWechatCard());
        mView.setVisibleQRWechatCollect(qrCodeInfo.isWechatPay());
        mView.setVisibleQRAlipayCollect(qrCodeInfo.isAlipayPay());
        mView.setVisibleQRHealthy(qrCodeInfo.isHealthy());
        bluetoothManager.registerListener(iConnectListener);
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public int getDialWidth() {
        return this.dialWidth;
    }

    @Override
    public int getDialHeight() {
        return this.dialHeight;
    }

    @Override
    public void setSendFileType(int type) {
        this.sendFileType = type;
        // The sizes are copied from whatever qrCodeInfo holds at the time of the call, so calling
        // this after onLoadData picks up the stored values.
        switch (sendFileType) {
            case 1:
                this.dialWidth = qrCodeInfo.getWechatPayWidth();
                this.dialHeight = qrCodeInfo.getWechatPayHeight();
                break;
            case 2:
                this.dialWidth = qrCodeInfo.getAlipayPayWidth();
                this.dialHeight = qrCodeInfo.getAlipayPayHeight();
                break;
            case 3:
                this.dialWidth = qrCodeInfo.getHealthyWidth();
                this.dialHeight = qrCodeInfo.getHealthyHeight();
                break;
            default:
                this.dialWidth = qrCodeInfo.getWechatCardWidth();
                this.dialHeight = qrCodeInfo.getWechatCardHeight();
                break;
        }
    }

    @Override
    public void cutPhotoResult(String pathName) {
        // The path is kept because saveQRCode later encodes the file from disk, not the rounded
        // bitmap shown here.
        this.pathName = pathName;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        bitmap = ImageCacheUtils.getRoundedCornerBitmap(bitmap);
        mView.showImageQRCode(bitmap);
    }

    @Override
    public boolean saveQRCode() {
        // Returns false only when no image has been chosen; true means only that the send was
        // queued (or, for an empty path, skipped), not that the device received it.
        if (this.pathName == null) return false;
        if (!TextUtils.isEmpty(this.pathName))
            CachedThreadProxy.getInstance().executeTask(() -> {
                // A zero size ends the task before any dialog or timer starts, so nothing is shown
                // to the user.
                if (dialWidth == 0 || dialHeight == 0) return;
                mUpdateManager.init(updateListener);
                byte[] datas;
                switch (sendFileType) {
                    case 1:
                        datas = DialTool.sendWechatPayFile(pathName, dialWidth, dialHeight);
                        break;
                    case 2:
                        datas = DialTool.sendAlipayPayFile(pathName, dialWidth, dialHeight);
                        break;
                    case 3:
                        datas = DialTool.sendHealthyFile(pathName, dialWidth, dialHeight);
                        break;
                    default:
                        datas = DialTool.sendWechatCardFile(pathName, dialWidth, dialHeight);
                        break;
                }
                // Set before startUpdate, so an early answer from the device finds the flag and
                // the timer already in place.
                updating = true;
                startTimerTask();
                mUpdateManager.startUpdate(datas);
                // Posted to the main thread so the dialog appears at 0% before any progress
                // message arrives.
                handler.sendEmptyMessage(WHAT_CHECK_START);
            });

        return true;
    }

    @Override
    public void detachView() {
        // Clearing the flag and the timer before removing queued messages keeps a pending timeout
        // or progress message from touching the view after detach.
        updating = false;
        stopTimerTask();
        handler.removeCallbacksAndMessages(null);
        mUpdateManager.close();
        bluetoothManager.unregisterListener(iConnectListener);
    }

    private void endSendFile(){
        updating = false;
        mUpdateManager.close();
    }


    private void startTimerTask(){
        // If the device gives no answer to the update request within 60 seconds, the timeout
        // message stops the transfer; onResponseUpdateRequest cancels this timer.
        timerTools.startTimerTask(60*1000,() -> handler.sendEmptyMessage(WHAT_CHECK_OUTPACE));
    }

    private void stopTimerTask(){
        timerTools.stopTimerTask();
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            synchronized (QRCodePresenter.this) {
                switch (msg.what) {
                    case WHAT_CHECK_START:
                        String textStart = UIUtils.getString(R.string.dial_sending) + " " + 0 + "%";
                        mView.showProgressDialog(0, textStart);
                        break;
                    case WHAT_UPDATE_PROGRESS:
                        // msg.obj is the boxed float from onResponseUpdateProgress; for example
                        // 45.5 shows the text "45.5%" while the bar gets the truncated value 45.
                        float progressFloat = (float) msg.obj;
                        String textProgress = UIUtils.getString(R.string.dial_sending) + " " + progressFloat + "%";
                        mView.showProgressDialog((int) progressFloat, textProgress);
                        break;
                    // Completion and error share the same cleanup: the dialog is dismissed and the
                    // update session is closed.
                    case WHAT_UPDATE_COMPLETED:
                    case WHAT_UPDATE_ERROR:
                        mView.dismissProgressDialog();
                        endSendFile();
                        break;
                    case WHAT_CHECK_OUTPACE:
                        mView.dismissProgressDialog();
                        // checkOutpace stops the update and posts an error message, so a timeout
                        // ends through the same cleanup path as a reported failure.
                        checkOutpace();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    private void checkOutpace(){
        mUpdateManager.stopUpdate();
        handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
    }

    private final UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onReturnNewVersionInfo(int updateType, String versionInfo, int fileSize) {
            Log.d(TAG, "onReturnNewVersionInfo: updateType = " + updateType);
            Log.d(TAG, "onReturnNewVersionInfo: version = " + versionInfo);
            Log.d(TAG, "onReturnNewVersionInfo: size = " + fileSize);
        }

        @Override
        public void onResponseUpdateRequest(int requestAck) {
            // Any answer from the device cancels the timeout; an ack of 0 also clears the updating
            // flag, while other values leave it set.
            stopTimerTask();
            if (requestAck == 0) updating = false;
            Log.d(TAG, "onResponseUpdateRequest: state = " + requestAck);
        }

        @Override
        public void onResponseUpdateProgress(float progress) {

            Log.d(TAG, "onResponseUpdateProgress: progress = " + progress);
            // Progress is forwarded through the handler so that the view is only updated on the
            // main thread.
            Message msg = new Message();
            msg.what = WHAT_UPDATE_PROGRESS;
            msg.obj = progress;
            handler.sendMessage(msg);
        }

        @Override
        public void onUpdateCompleted() {
            Log.d(TAG, "升级成功");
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
        public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {

        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {

        }

        @Override
        public void onConnectState(int state) {
            // The state argument is not read; the link is checked directly, and an error message
            // is posted only when a transfer was running, so a disconnect while idle changes
            // nothing on screen.
            if (!Utils.isConnectBle()){
                if (updating) handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
                updating = false;
            }
        }

        @Override
        public void onCommand_d2a(byte[] bytes) {

        }

        @Override
        public void onCommand_d2a_raw(byte[] bytes) {

        }

        @Override
        public void onBleDataBlockChanged(BluetoothGatt bluetoothGatt, int block, int status) {

        }
    };
}
