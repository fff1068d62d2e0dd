/*
 * Drives a Bluetooth firmware or UI update for a connected band. It asks an update server whether
 * a newer file exists, downloads that file into a local update folder or reuses one already there,
 * and hands it to JieLiOTAManager for transfer. Worker threads, Rx callbacks and OTA callbacks
 * post WHAT_* codes to a main-thread handler, which turns them into dialogs, toasts and progress.
 * The updating flag and a two-minute timer, both set when a transfer starts, let a Bluetooth drop
 * or a stalled transfer end in the failure dialog. Call setUpdateParameter, then onLoadData,
 * before startUpdateCheck or startUpdateFirmware, and call detachView when done.
 */
package com.ixrinex.running.function.updateJL;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.library.sdk.BTConnectListener;
import com.ixrinex.running.JLOTA.JieLiOTAManager;
import com.ixrinex.running.R;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.net.ApiRetrofitBase;
import com.ixrinex.running.net.api.ApiServiceUpdate;
import com.ixrinex.running.net.bean.UpdateInfoEntity;
import com.ixrinex.running.net.bean.UpdateRequestEntity;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.thread.ThreadPoolProxyFactory;
import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.FileUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.ResponseBody;

public class NewUpdatePresenter implements NewUpdateContract.Presenter {
    private static final String TAG = "NewUpdatePresenter";

    private NewUpdateContract.View mView;
    /**
     * Selects the server request type ("OTA" or "UI"), the stored version that is shown, and the
     * download file name. Any value other than 0 is treated as UI.
     */
    private int updateType = 0; //0 = FIRMWARE; 1 = UI
    /**
     * When true, onLoadData starts the server check itself.
     */
    private boolean startUpdate = false;

    /**
     * Chooses the "prod" or "dev" server environment. onLoadData overwrites this from preferences.
     */
    private boolean prodMode = true;
    private PreferencesHelper preferencesHelper;
    private final String FILE_OTA = "bracelet_ota.bin";
    private final String FILE_UI = "bracelet_ui.bin";
    /**
     * Server result codes compared in onNext. Only responseCode1 leads to the start dialog, and
     * codes 8 and 9 lead to the latest-version toast.
     */
    private final String responseCode1 = "CD000001"; //找到相应的版本
    private final String responseCode3 = "CD001003"; //该型号不存在
    private final String responseCode8 = "CD001008"; //没有找到可升级的版本
    private final String responseCode9 = "CD001009"; //已经是当前的最新版本
    private JieLiOTAManager jieLiOTAManager;
    private String version = "";
    private WeakReference<byte[]> weakUpdateData = null;
    /**
     * Set in startSendFile and cleared on stop, cancel, error or detach. The connection listener
     * reports a failure only while it is true.
     */
    private boolean updating = false;
    private TimerTools timerTools;
    /**
     * Message codes for the handler below. Each code becomes one view action on the main thread.
     */
    private final int WHAT_UPDATE_PROGRESS = 0;
    private final int WHAT_UPDATE_COMPLETED = 1;
    private final int WHAT_UPDATE_ERROR = 2;
    private final int WHAT_DOWNLOAD_FILE = 3;
    private final int WHAT_DOWNLOAD_COMPLETE = 4;
    private final int WHAT_DOWNLOAD_ERROR = 5;
    private final int WHAT_CHECK_START = 6;
    private final int WHAT_CHECK_OUTPACE = 7;
    private final int WHAT_CHECK_COMPLETE = 8;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Locks on the presenter and skips all view work once the view is finishing, so late
            // messages from worker threads or the timer are dropped instead of reaching a closing
            // screen.
            synchronized (NewUpdatePresenter.this) {
                if (!mView.isFinishing()) {
                    switch (msg.what) {
                        case WHAT_UPDATE_PROGRESS:
                            // Unboxes the Float that onProgress stored in obj.
                            float progress = (float) msg.obj;
                            mView.showUpdateProgress(progress);
                            break;
                        case WHAT_UPDATE_COMPLETED:
                            mView.showUpdateSuccessDialog();
                            break;
                        case WHAT_UPDATE_ERROR:
                            mView.showUpdateFailDialog();
                            break;
                        case WHAT_DOWNLOAD_FILE: {
                            String text = UIUtils.getString(R.string.update_downloading);
                            mView.showDownloadDialog(text);
                            Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_FILE");
                        }
                        break;
                        case WHAT_DOWNLOAD_COMPLETE: {
                            mView.dismissDownloadDialog();
                            Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_COMPLETE");
                        }
                        break;
                        case WHAT_DOWNLOAD_ERROR: {
                            mView.dismissDownloadDialog();
                            mView.showToast(UIUtils.getString(R.string.update_download_fail));
                            Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_ERROR");
                        }
                        break;
                        case WHAT_CHECK_START: {
                            String text = UIUtils.getString(R.string.update_tip);
                            mView.showCheckDialog(text);
                            Log.i(TAG, "handleMessage: WHAT_CHECK_START");
                        }
                        break;
                        case WHAT_CHECK_OUTPACE: {
                            // The transfer ran past the timeout. This posts WHAT_UPDATE_ERROR, so
                            // the failure dialog appears on a later pass through this handler.
                            checkOutpace();
                            Log.i(TAG, "handleMessage: WHAT_CHECK_OUTPACE");
                        }
                        break;
                        case WHAT_CHECK_COMPLETE: {
                            mView.dismissCheckDialog();
                            Log.i(TAG, "handleMessage: WHAT_CHECK_COMPLETE");
                        }
                        break;
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
    private String updatePath;
    /**
     * Receives the server check result on the main thread, as set up in startUpdateCheck.
     */
    private final Observer<ResponseBody> upgradeObserver = new Observer<ResponseBody>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                String updateInfo = responseBody.string();
                // Kept in a field because startUpdateFirmware later reads the download address
                // from it.
                updateInfoEntity = new Gson().fromJson(updateInfo, UpdateInfoEntity.class);
                String code = updateInfoEntity.getCode();

                // CD000001 offers the update, and CD001008 or CD001009 shows the latest-version
                // toast. Any other code, such as CD001003, is only logged.
                if (responseCode1.equals(code)) {
                    mView.showStartUpdateDialog();
                } else if (responseCode8.equals(code) || responseCode9.equals(code)) {
                    String text = UIUtils.getString(R.string.update_latest_version);
                    mView.showToast(text);
                }
                Log.d(TAG, "onNext: update : " + updateInfo);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request reuses the download-error message, which dismisses the download
            // dialog and shows the download-failure toast.
            handler.sendEmptyMessage(WHAT_DOWNLOAD_ERROR);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };
    /**
     * Reports the OTA transfer run by JieLiOTAManager. Each outcome is posted to the handler, so
     * view changes happen on the main thread.
     */
    private final IUpgradeCallback upgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            // The transfer has begun, so the check dialog shown by startSendFile is dismissed.
            handler.sendEmptyMessage(WHAT_CHECK_COMPLETE);
        }

        @Override
        public void onNeedReconnect(String addr, boolean isNewReconnectWay) {
            jieLiOTAManager.getBluetoothOption().isUseReconnect();
        }

        @Override
        public void onProgress(int type, float progress) {
            Message message = new Message();
            message.what = WHAT_UPDATE_PROGRESS;
            message.obj = progress;
            handler.sendMessage(message);
        }

        @Override
        public void onStopOTA() {
            // Stopping the timer first keeps the timeout from also reporting a failure. Deleting
            // the update folder makes the next check ask the server again instead of reusing this
            // file.
            stopTimerTask();
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_COMPLETED);
            FileUtils.deleteDir(updatePath);
        }

        @Override
        public void onCancelOTA() {
            // Cancel and error keep the downloaded file. A retry through startUpdateCheck or
            // startUpdateFirmware then finds it in the folder and skips the download.
            stopTimerTask();
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
        }

        @Override
        public void onError(BaseError error) {
            stopTimerTask();
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
        }
    };
    private UpdateInfoEntity updateInfoEntity;
    private final BTConnectListener iConnectListener = new BTConnectListener() {
        @Override
        public void onConnectState(int i) {
            // Each connection change is checked against the current BLE state. A drop during a
            // transfer shows the failure dialog once, because updating is cleared right after.
            if (!Utils.isConnectBle()) {
                if (updating) {
                    handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
                }
                updating = false;
            }
        }

        @Override
        public void onBleDataBlockChanged(BluetoothGatt bluetoothGatt, int i, int i1) {

        }

        @Override
        public void onCommand_d2a(byte[] bytes) {

        }

        @Override
        public void onCommand_d2a_raw(byte[] bytes) {

        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {

        }

        @Override
        public void onScanDevice(final BluetoothLeDevice bluetoothDevice) {

        }
    };
    private final BtEventCallback bluetoothCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            Log.d(TAG, "onConnection: i = " + status);
        }

        @Override
        public void onBtDeviceConnection(BluetoothDevice device, int status) {
            super.onBtDeviceConnection(device, status);
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            super.onMandatoryUpgrade(device);
        }
    };

    /**
     * Registers with the view and the OTA manager's Bluetooth callback at once. The connection
     * listener and the manager init wait for onLoadData.
     */
    NewUpdatePresenter(NewUpdateContract.View view, int type) {
        mView = view;
        view.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
        jieLiOTAManager = JieLiOTAManager.getInstance(UIUtils.getContext());
        jieLiOTAManager.registerBluetoothCallback(bluetoothCallback);
        timerTools = new TimerTools();
    }

    @Override
    public void onLoadData() {
        Log.d(TAG, "onLoadData : ");
        // Sets updatePath, which every later check, download and delete uses, so onLoadData must
        // run before them. The trailing slash lets names be appended directly, as in updatePath +
        // fileName.
        updatePath = FileUtils.getPathUpdate(UIUtils.getContext()).getPath() + "/";
        FileUtils.createSDDir(updatePath);
        BTBluetoothManager.getInstance().registerListener(iConnectListener);
        jieLiOTAManager.init();

        // The version shown depends on updateType, which is why setUpdateParameter has to come
        // before this call.
        if (updateType == 0) {
            version = preferencesHelper.getFirmwaVersion();
        } else {
            version = preferencesHelper.getUiVersion();
        }
        // The stored preference replaces the field default of true, so a choice made through
        // setProdMode is restored here.
        prodMode = preferencesHelper.isProdMode();
        String deviceAddress = preferencesHelper.getDeviceAddress();
        mView.showTvDeviceInfo(version, deviceAddress);
        // Auto-checks when the caller asked for it with setUpdateParameter(type, true).
        if (startUpdate) {
            startUpdateCheck();
        }
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void setUpdateParameter(int type, boolean start) {
        this.updateType = type;
        this.startUpdate = start;
    }

    @Override
    public boolean isProdMode() {
        return prodMode;
    }

    @Override
    public void setProdMode(boolean prodMode) {
        this.prodMode = prodMode;
        // Persisted so the next onLoadData restores the same environment.
        preferencesHelper.setProdMode(prodMode);
    }

    @Override
    public void startUpdateCheck() {
        // A file already in the update folder counts as a pending update, and the dialog is shown
        // without asking the server. Only the first listed entry is tested.
        List<File> list = com.blankj.utilcode.util.FileUtils.listFilesInDir(updatePath);
        boolean exist = !list.isEmpty() && FileUtils.isFileExist(list.get(0).getAbsolutePath());
        if (exist) {
            mView.showStartUpdateDialog();
        } else {
            int serialNumber = preferencesHelper.getSerialNumber();
            String model = String.valueOf(serialNumber);
            ApiServiceUpdate apiServiceUpdate = ApiRetrofitBase.getInstance().getApiServiceUpdate();
            String type = updateType == 0 ? "OTA" : "UI";
            String env = prodMode ? "prod" : "dev";
            UpdateRequestEntity entity = new UpdateRequestEntity();
            entity.setModel(model);
            entity.setType(type);
            // An empty version asks the server for the latest one. For example, updateType 1 with
            // prodMode false sends the serial number as model text and type "UI" to env "dev".
            entity.setVersion("");//version:"" 空代表检查最新版本
            // The request runs on the io scheduler and the result arrives on the main thread, so
            // upgradeObserver calls the view directly.
            apiServiceUpdate.getUpdateInfo(env, entity).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(upgradeObserver);
        }
    }

    @Override
    public void startUpdateFirmware() {
        // Uses the same cached-file test as startUpdateCheck. When it passes, the transfer starts
        // on a background thread with that file.
        List<File> list = com.blankj.utilcode.util.FileUtils.listFilesInDir(updatePath);
        boolean exist = !list.isEmpty() && FileUtils.isFileExist(list.get(0).getAbsolutePath());
        if (exist) {
            CachedThreadProxy.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    File file = new File(list.get(0).getAbsolutePath());
                    startSendFile(file);
                }
            });
        } else {
            // Without a cached file, this needs updateInfoEntity from an earlier check, because
            // the download address comes from its body.
            final String urlStr = updateInfoEntity.getBody().getDownload_address();
            ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    // The name follows the type; for example, type 0 saves to updatePath +
                    // bracelet_ota.bin. The download blocks this pool thread, and success is
                    // judged only by whether the file exists afterwards.
                    String fileName = updateType == 0 ? FILE_OTA : FILE_UI;
                    handler.sendEmptyMessage(WHAT_DOWNLOAD_FILE);
                    FileUtils.downloadFile(urlStr, updatePath, fileName);
                    boolean exist = FileUtils.isFileExist(updatePath + fileName);
                    if (exist) {
                        // If the screen closed during the download, the file stays in the folder
                        // and no transfer starts. A later check will find it.
                        if (!mView.isFinishing()) {
                            handler.sendEmptyMessage(WHAT_DOWNLOAD_COMPLETE);
                            File file = new File(updatePath, fileName);
                            startSendFile(file);
                        }
                    } else {
                        handler.sendEmptyMessage(WHAT_DOWNLOAD_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The path is set on the Bluetooth option before startOTA, which reads it. After that the
     * timeout and the check dialog start, and onStartOTA later dismisses that dialog.
     */
    private void startSendFile(File file) {
        jieLiOTAManager.getBluetoothOption().setFirmwareFilePath(file.getAbsolutePath());
        jieLiOTAManager.startOTA(upgradeCallback);
        updating = true;
        startTimerTask();
        handler.sendEmptyMessage(WHAT_CHECK_START);
    }

    private void startTimerTask() {
        // The timeout is 2 × 60 × 1000 = 120000 ms, two minutes. Its expiry posts
        // WHAT_CHECK_OUTPACE, which ends in the failure dialog unless a stop, cancel, error or
        // detach stops the timer first.
        timerTools.startTimerTask(2 * 60 * 1000, () -> handler.sendEmptyMessage(WHAT_CHECK_OUTPACE));
    }

    private void stopTimerTask() {
        timerTools.stopTimerTask();
    }

    private void checkOutpace() {
        handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
    }

    @Override
    public int getUpgradeType() {
        return updateType;
    }

    @Override
    public void detachView() {
        // Undoes what the constructor and onLoadData registered: it stops the timeout, unregisters
        // both callbacks and releases the OTA manager.
        stopTimerTask();
        updating = false;
        jieLiOTAManager.unregisterBluetoothCallback(bluetoothCallback);
        jieLiOTAManager.release();
        BTBluetoothManager.getInstance().unregisterListener(iConnectListener);
    }
}
