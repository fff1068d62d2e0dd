/*
 * Runs the firmware or UI upgrade screen. It asks a server whether a newer image exists, downloads
 * it into a local folder, and then either streams the bytes to the device through UpdateManager or
 * hands over to the .ufw upgrade page. setUpdateParameter must come first. onLoadData then sets
 * supportNewOTA, updatePath, version and prodMode and registers the connection and command
 * listeners. After that, startUpdateCheck and startUpdateFirmware may run. Device, worker and
 * timer callbacks post message codes to a main-looper Handler, which makes the matching view
 * calls. detachView stops both timers and unregisters the listeners.
 */
package com.ixrinex.running.function.update;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.BTConnectListener;
import com.ixrinex.library.sdk.UpdateListener;
import com.ixrinex.library.sdk.UpdateManager;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.main.App;
import com.ixrinex.running.net.ApiRetrofitBase;
import com.ixrinex.running.net.api.ApiServiceUpdate;
import com.ixrinex.running.net.bean.UpdateInfoEntity;
import com.ixrinex.running.net.bean.UpdateRequestEntity;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.thread.ThreadPoolProxyFactory;
import com.ixrinex.running.utils.ALog;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UpdatePresenter implements UpdateContract.Presenter {

    private static final String TAG = "UpdatePresenter";

    private UpdateContract.View mView;
    private PreferencesHelper preferencesHelper;
    private UpdateManager mUpdateManager;
    private TimerTools timerTools;

    /**
     * Set through setUpdateParameter; every method here treats any value other than 0 as the UI
     * branch.
     */
    private int updateType = 0;     // 升级类型，0 - 固件，1 - UI
    /**
     * When true, onLoadData starts the server check itself once version, prodMode and updatePath
     * are ready.
     */
    private boolean startUpdate = false;

    /**
     * Filled by upgradeObserver from the server reply; startUpdateFirmware reads its download
     * address whenever no local file is found.
     */
    private UpdateInfoEntity updateInfoEntity;

    /**
     * startUpdateFirmware spells these names, and the .ufw names, as literals, so renaming a file
     * means changing both methods.
     */
    private final String FILE_OTA = "bracelet_ota.bin";    //固件
    private final String FILE_UI = "bracelet_ui.bin";      //UI
    /**
     * Ends with a slash, so file names are appended directly. After a successful transfer the
     * whole directory is deleted.
     */
    private String updatePath;  // 固件升级文件路径

    /**
     * A reply whose code equals responseCode1 opens the start dialog; any other code is shown as
     * already up to date.
     */
    private final String responseCode1 = "CD000001";        // 有新版本
    private final String responseCode3 = "CD001003";        // 请求参数异常
    private final String responseCode8 = "CD001008";        // 抛出的异常
    private final String responseCode9 = "CD001009";        // 未知的异常

    /**
     * Empty until onLoadData loads the firmware or UI version; startUpdateCheck splits it on dots.
     */
    private String version = "";    // company_id.custom_id.hardware_version.firmware_version
    /**
     * Loaded in onLoadData and persisted by setProdMode; it selects the "prod" or "dev" tag sent
     * with the server request.
     */
    private boolean prodMode = true;
    /**
     * When connected, onLoadData takes this from bit 0x0020 of the function config; otherwise it
     * is true. It picks .ufw names, the upgrade folder and the page handoff instead of
     * UpdateManager streaming.
     */
    private boolean supportNewOTA;

    private WeakReference<byte[]> weakUpdateData = null; // 升级数据
    /**
     * True from startSendFile until completion, an error, a state-0 response, a disconnect or
     * detachView; the connect listener only shows the failure dialog while it is set.
     */
    private boolean updating = false;   // 是否正在升级

    /**
     * Codes for handler; each must stay distinct because handleMessage switches on them.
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
    private final int WHAT_OPEN_UPDATE_PAGE = 9;    // 跳转到获取升级文件之后的页面
    private final int WHAT_DOWNLOAD_COMPLETE_JL = 10;

    /**
     * 升级的UI操作
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Holding the presenter lock and returning once the view is finishing keeps late
            // messages from workers and timers away from a closing screen.
            synchronized (UpdatePresenter.this) {
                if (mView.isFinishing()) {
                    return;
                }
                switch ( msg.what ) {
                    case WHAT_UPDATE_PROGRESS: {
                        // msg.obj must be the boxed Float posted by onResponseUpdateProgress, or
                        // the cast fails.
                        float progress = (float)msg.obj;
                        mView.showUpdateProgress(progress);

                    } break;
                    case WHAT_UPDATE_COMPLETED: {
                        mView.showUpdateSuccessDialog();

                    } break;
                    case WHAT_UPDATE_ERROR: {
                        mView.showUpdateFailDialog();

                    } break;
                    case WHAT_DOWNLOAD_FILE: {
                        String tip = UIUtils.getString(R.string.update_downloading);
                        mView.showDownloadDialog(tip);

                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_FILE");

                    } break;
                    case WHAT_DOWNLOAD_COMPLETE: {
                        mView.dismissDownloadDialog();

                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_COMPLETE");

                    } break;
                    case WHAT_DOWNLOAD_ERROR: {
                        mView.dismissDownloadDialog();
                        mView.showToast(UIUtils.getString(R.string.update_download_fail));

                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_ERROR");

                    } break;
                    case WHAT_CHECK_START: {
                        String tip = UIUtils.getString(R.string.update_tip);
                        mView.showCheckDialog(tip);

                        Log.i(TAG, "handleMessage: WHAT_CHECK_START");

                    } break;
                    case WHAT_CHECK_OUTPACE: {
                        // Posted by the two-minute watchdog when the device has not answered the
                        // start of a transfer.
                        checkOutpace();

                        Log.i(TAG, "handleMessage: WHAT_CHECK_OUTPACE");

                    } break;
                    case WHAT_CHECK_COMPLETE: {
                        mView.dismissCheckDialog();

                        Log.i(TAG, "handleMessage: WHAT_CHECK_COMPLETE");

                    } break;
                    case WHAT_OPEN_UPDATE_PAGE: {
                        // False when the device answered the control command, true when the
                        // fifteen-second loading timer fired first or no command was needed.
                        boolean isTimeOut = (boolean)msg.obj;
                        mView.openUpdatePage(isTimeOut);
                    } break;
                    // Reached once a .ufw file is on disk; from here the view drives the transfer
                    // and no bytes go through UpdateManager.
                    case WHAT_DOWNLOAD_COMPLETE_JL:
                        mView.dismissDownloadDialog();
                        mView.showJLUpdate();
                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_COMPLETE_JL");
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 请求返回的结果
     */
    private final Observer<ResponseBody> upgradeObserver = new Observer<ResponseBody>() {

        // Kept so onError and onComplete can dispose the subscription; the same observer object
        // serves every check.
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(ResponseBody body) {
            try {
                // Reading the body can throw IOException, and bad JSON throws JsonSyntaxException;
                // both end in the download-fail toast below.
                String upgradeInfo = body.string();
                updateInfoEntity = new Gson().fromJson(upgradeInfo, UpdateInfoEntity.class);
                String responseCode = updateInfoEntity.getCode();
                // With the constant on the left, a null code takes the else branch instead of
                // throwing.
                if (responseCode1.equals(responseCode)) {
                    mView.showStartUpdateDialog();
                } else {
                    // 如果没可升级，则提示无需升级
                    String tip = UIUtils.getString(R.string.update_latest_version);
                    mView.showToast(tip);
                }
                Log.d(TAG, "onNext: update : " + upgradeInfo);
            } catch (IOException e) {
                e.printStackTrace();
                mView.showToast(UIUtils.getString(R.string.update_download_fail));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mView.showToast(UIUtils.getString(R.string.update_download_fail));
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            mView.showToast(UIUtils.getString(R.string.update_download_fail));
        }

        @Override
        public void onComplete() {
            if ( disposable != null && !disposable.isDisposed() ) {
                disposable.dispose();
            }
        }
    };

    /**
     * 设置升级参数，
     * @param type  升级类型， 0 - 升级固件 ，1 - 升级UI
     * @param start 是否开始升级
     */
    @Override
    public void setUpdateParameter(int type, boolean start) {
        // Both values are read by onLoadData, so this must be called before it.
        updateType = type;
        startUpdate = start;
    }

    /**
     * 升级回调
     */
    private UpdateListener updateListener = new UpdateListener() {

        /**
         * 返回最新的更新信息
         * @param updateType    更新的类型
         * @param version       版本的信息
         * @param size          文件大小
         */
        @Override
        public void onReturnNewVersionInfo(int updateType, String version, int size) {
            Log.d(TAG, "onReturnNewVersionInfo: updateType = " + updateType);
            Log.d(TAG, "onReturnNewVersionInfo: version = " + version);
            Log.d(TAG, "onReturnNewVersionInfo: size = " + size);
        }

        /**
         * 手环接收完更新命令后的响应
         * @param state    0：更新被终止
         */
        @Override
        public void onResponseUpdateRequest(int state) {
            // The device has answered the start request, so the watchdog is cancelled and the
            // check dialog is closed. State 0 also ends the upgrade.
            stopTimerTask();

            handler.sendEmptyMessage(WHAT_CHECK_COMPLETE);
            if ( state == 0 ) {
                updating = false;
            }
            Log.d(TAG, "onResponseUpdateRequest: state = " + state);
        }

        /**
         * 升级过程中的进度回调
         * @param progress 升级进度
         */
        @Override
        public void onResponseUpdateProgress(float progress) {
            Log.d(TAG, "onResponseUpdateProgress: progress = " + progress);
            // Posted to handler so the progress bar is updated on the main looper; the float is
            // autoboxed into msg.obj.
            Message message = new Message();
            message.what = WHAT_UPDATE_PROGRESS;
            message.obj = progress;
            handler.sendMessage(message);
        }

        /**
         * 升级成功回调
         */
        @Override
        public void onUpdateCompleted() {
            Log.d(TAG, "升级成功");
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_COMPLETED);

            // Removing the whole upgrade directory means the next check contacts the server
            // instead of reusing a cached file.
            FileUtils.deleteDir(updatePath);
        }

        /**
         * 升级失败回调
         */
        @Override
        public void onUpdateError() {
            Log.d(TAG, "升级失败");
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
        }
    };

    private BTConnectListener iConnectListener = new BTConnectListener() {
        @Override
        public void onConnectState(int status) {
            // status itself is ignored and the link is re-read. A drop during a transfer shows the
            // failure dialog once, since updating is then cleared.
            if (!Utils.isConnectBle()) {
                if (updating) {
                    handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
                }
                updating = false;
            }
        }

        @Override
        public void onBleDataBlockChanged(BluetoothGatt gatt, int block, int status) {
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {
        }

        @Override
        public void onScanDevice(final BluetoothLeDevice ble) {
        }

        @Override
        public void onCommand_d2a(byte[] data) {
        }

        @Override
        public void onCommand_d2a_raw(byte[] data) {
        }
    };

    /**
     * Links the view to this presenter and takes the shared managers; listeners are registered
     * later, in onLoadData.
     */
    UpdatePresenter(UpdateContract.View view, int type) {

        mView = view;
        mView.setPresenter(this);

        preferencesHelper = PreferencesHelper.getInstance();
        mUpdateManager = UpdateManager.getInstance();
        timerTools = new TimerTools();

        btCommandManager = BTCommandManager.getInstance();
    }

    @Override
    public void onLoadData() {

        // Without a connection the function config is not read and the .ufw path is assumed.
        if ( isConnected() ) {
            supportNewOTA = (PreferencesHelper.getInstance().getFunctionConfig1() & 0x0020) != 0;
        } else {
            supportNewOTA = true;
        }
        if (supportNewOTA) {
            // The two paths use separate folders: the upgrade folder for .ufw files and the update
            // folder for .bin files.
            updatePath = FileUtils.getPathUpgrade(UIUtils.getContext()).getPath()+"/";
        } else {
            updatePath = FileUtils.getPathUpdate(UIUtils.getContext()).getPath()+"/";
        }
        // Paired with the unregister calls in detachView.
        BTBluetoothManager.getInstance().registerListener(iConnectListener);
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);

        if ( updateType == 0 ) {
            version = preferencesHelper.getFirmwaVersion();
            // For firmware, the upgrade button shows only when supportNewOTA is set. Otherwise
            // updateListener is registered with UpdateManager for the .bin transfer.
            mView.showJLUpdateButton(supportNewOTA); //显示杰里升级按钮

            // init update
            if (!supportNewOTA) {
                //不支持杰里
                mUpdateManager.init(updateListener);
            }
        } else {
            version = preferencesHelper.getUiVersion();
            mView.showJLUpdateButton(false);  //UI不支持杰里
        }

        prodMode = preferencesHelper.isProdMode();

        String macAddress = preferencesHelper.getDeviceAddress();
        mView.showTvDeviceInfo(version, macAddress);

        // Runs last, because startUpdateCheck needs version, prodMode, supportNewOTA and
        // updatePath.
        if ( startUpdate ) {
            startUpdateCheck();
        }
    }

    @Override
    public boolean isProdMode() {
        return prodMode;
    }

    @Override
    public void setProdMode(boolean isProdMode) {
        prodMode = isProdMode;
        // Also persisted, so the next onLoadData starts in the same mode.
        preferencesHelper.setProdMode(isProdMode);
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void startUpdateCheck() {
        String firmware;
        String fileName;
        if (updateType == 0) {
            // version : company_id.custom_id.hardware_version.firmware_version
            String[] split = version.split("\\.");
            firmware = "";
            if ( split.length == 4 ) {
                firmware = split[1] + "." + split[2] + "." + split[3];
            }
            fileName = FILE_OTA;
        } else {
            fileName = FILE_UI;
            firmware = version;
        }
        // The .ufw names replace the .bin names chosen above whenever supportNewOTA is set.
        if (supportNewOTA) {
            if (updateType == 0) {
                fileName = "bracelet_ota.ufw";
            } else {
                fileName = "bracelet_ui.ufw";
            }
        }

        //升级文件路径
        String path = updatePath + fileName;
        boolean fileExist = FileUtils.isFileExist(path);
        // A file left from an earlier download skips the request, so updateInfoEntity keeps
        // whatever value it had before.
        if ( fileExist ) {
            mView.showStartUpdateDialog();
            return;
        }

        int serialNumber = preferencesHelper.getSerialNumber();
        ApiServiceUpdate apiService = ApiRetrofitBase.getInstance().getApiServiceUpdate();
        // The request carries the stored serial number as the model, OTA or UI as the type, and
        // the trimmed version.
        String upgradeType = "OTA";
        if ( updateType != 0 ) {
            upgradeType = "UI";
        }
        String envTag = "dev";
        if ( prodMode ) {
            envTag = "prod";
        }

        UpdateRequestEntity updateRequestEntity = new UpdateRequestEntity();
        updateRequestEntity.setModel(String.valueOf(serialNumber));
        updateRequestEntity.setType(upgradeType);
        updateRequestEntity.setVersion(firmware);
        // The network call runs on the io scheduler, and upgradeObserver receives the reply on the
        // main thread, so it may call the view directly.
        apiService.getUpdateInfo(envTag, updateRequestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(upgradeObserver);
    }

    @Override
    public void startUpdateFirmware() {
        String fileName;
        // Same name choice as startUpdateCheck, so a file that made the check skip the server is
        // found here too.
        if (updateType == 0) {
            if (supportNewOTA) {
                fileName = "bracelet_ota.ufw";
            } else {
                fileName = "bracelet_ota.bin";
            }
        } else {
            if (supportNewOTA) {
                fileName = "bracelet_ui.ufw";
            } else {
                fileName = "bracelet_ui.bin";
            }
        }

        //升级文件路径
        String path = updatePath + fileName;
        boolean fileExist = FileUtils.isFileExist(path);
        if ( fileExist ) {
            String finalFileName = fileName;
            // Reading and sending the file happen on a cached worker thread; the view is reached
            // only through handler messages.
            CachedThreadProxy.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    if (supportNewOTA) {
                        //杰里升级
                        handler.sendEmptyMessage(WHAT_DOWNLOAD_COMPLETE_JL);
                    } else {
                        // 写入文件
                        File file = new File(updatePath, finalFileName);
                        startSendFile(file);
                    }
                }
            });
            return;
        }

        // 下载升级文件
        String urlStr = updateInfoEntity.getBody().getDownload_address();

        // The download address comes from updateInfoEntity, so a successful server check must have
        // run before this point.
        String finalFileName1 = fileName;
        ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(WHAT_DOWNLOAD_FILE);
                // Success is judged only by whether the file exists afterwards.
                FileUtils.downloadFile(urlStr, updatePath, finalFileName1);

                boolean isExist = FileUtils.isFileExist(updatePath + finalFileName1);
                if ( isExist ) {
                    // If the screen closed during the download, neither the handoff nor the
                    // transfer starts.
                    if (!mView.isFinishing()) {
                        if (supportNewOTA) {
                            //杰里升级
                            handler.sendEmptyMessage(WHAT_DOWNLOAD_COMPLETE_JL);
                        } else {
                            // Closes the download dialog; startSendFile then opens the check
                            // dialog for the transfer.
                            handler.sendEmptyMessage(WHAT_DOWNLOAD_COMPLETE);
                            // 传输数据
                            File file = new File(updatePath, finalFileName1);
                            startSendFile(file);
                        }
                    }
                }
                else {
                    handler.sendEmptyMessage(WHAT_DOWNLOAD_ERROR);
                }
            }
        });
    }

    private void startSendFile(File file) {

        // The whole image is read into memory and handed to UpdateManager in one call.
        byte[] data = FileUtils.readFile(file);

        weakUpdateData = new WeakReference<>(data);

        mUpdateManager.startUpdate(data);
        // updating and the watchdog begin only after startUpdate returns.
        updating = true;

        startTimerTask();
        handler.sendEmptyMessage(WHAT_CHECK_START);
    }

    private void startTimerTask() {
        // 2 * 60 * 1000 = 120000 ms. If no onResponseUpdateRequest cancels it first,
        // WHAT_CHECK_OUTPACE stops the update on the main thread.
        timerTools.startTimerTask(2 * 60 * 1000L, () -> handler.sendEmptyMessage(WHAT_CHECK_OUTPACE));
    }

    private void stopTimerTask() {
        timerTools.stopTimerTask();
    }

    private void checkOutpace() {
        // Stops the transfer, then shows the failure dialog through the same message as a
        // device-reported error.
        mUpdateManager.stopUpdate();
        handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
    }

    @Override
    public int getUpgradeType() {
        return updateType;
    }

    @Override
    public void detachView() {
        // Both timers stop before UpdateManager closes, so neither fires afterwards. Messages
        // already queued are dropped by the isFinishing check.
        stopTimerTask();
        stopLoadingTimer();
        updating = false;
        mUpdateManager.close();
        BTBluetoothManager.getInstance().unregisterListener(iConnectListener);
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    @Override
    public boolean isConnected() {
        // Counts as connected only when the main service reports state 2.
        return App.getInstance().getMainService().getConnectState() == 2;
    }

    private BTCommandManager btCommandManager;

    /**
     * 进入杰里升级
     */
    @Override
    public void enterJLUpgradeState() {
        // Devices that pass isPromptEnterUpdateMode open the page at once with isTimeOut true. All
        // others are sent the upgrade-control command and wait for its response or the loading
        // timer.
        if (isPromptEnterUpdateMode()) {
            //杰里升级
            //前往升级页面
            EventMainService eventMainService = new EventMainService("action_jl_update_enter");
            EventBus.getDefault().post(eventMainService);
            mView.openUpdatePage(true);
        } else {
            startLoadingTimer();
            btCommandManager.command_a2d_controlUpgrade(1);
        }
    }

    /**
     * 固件版本不大于124且serial == 196时才需要进入升级界面
     * @return true 是 ， false 否
     */
    @Override
    public boolean isPromptEnterUpdateMode () {
        String version = preferencesHelper.getFirmwaVersion();
        int serialNumber = preferencesHelper.getSerialNumber();
        int firmwareVersion = getFirmwareVersion(version);

        ALog.e(TAG, "isPromptEnterUpdateMode: firmwareVersion = " + firmwareVersion + ",serialNumber = " + serialNumber);
        return firmwareVersion <= 124 && serialNumber == 196;
    }

    private int getFirmwareVersion(String version) {
        int firmwareVersion = 0;
        if (!version.equals("")) {
            String[] split = version.split("\\.");
            if (split.length == 4) {
                try {
                    firmwareVersion = Integer.parseInt(split[1] + split[2] + split[3]);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Abnormal parameter.");
                }
            }
        }
        return firmwareVersion;
    }

    private final IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onReceive(byte devIndex, Object obj) {

        }

        // Only a response with devIndex -124 is handled. It cancels the loading timer, posts the
        // enter event and opens the page with isTimeOut false.
        @Override
        public void onResponse(byte devIndex) {
            // 升级控制指令的响应
            if( devIndex == -124 ) {
                ALog.e(TAG, "杰里OTA指令已响应");
                //取消计时打开升级页面
                stopLoadingTimer();
                EventMainService data  =new EventMainService("action_jl_update_enter");
                EventBus.getDefault().post(data);
                //前往升级页面
                Message message = new Message();
                message.what = WHAT_OPEN_UPDATE_PAGE;
                message.obj = false;
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Kept apart from timerTools so the transfer watchdog and the control-command wait can be
     * started and cancelled on their own.
     */
    private final TimerTools loadingTimer = new TimerTools();
    private void startLoadingTimer ( ) {
        // 15000 ms is 15 s. On expiry it posts the same enter event as a response would, but opens
        // the page with isTimeOut true.
        loadingTimer.startTimerTask(15000L, () -> {
            ALog.e(TAG, "杰里OTA指令超时未响应");
            //前往升级页面
            EventMainService data  =new EventMainService("action_jl_update_enter");
            EventBus.getDefault().post(data);
            Message message = new Message();
            message.what = WHAT_OPEN_UPDATE_PAGE;
            message.obj = true;
            handler.sendMessage(message);
        });
    }

    private void stopLoadingTimer() {
        loadingTimer.stopTimerTask();
    }
}
