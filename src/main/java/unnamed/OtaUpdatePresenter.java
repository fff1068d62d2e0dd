/*
 * Runs an update screen for a device's firmware (fileType 0) or UI file. loadData reads the
 * current version and the UFW flag and registers BLE and opcode callbacks. checkUpdate remaps the
 * device serial from an OTA config list, fetched remotely or read from a bundled asset.
 * startUpdateOrDownload then either offers a file already on disk or asks the update service for a
 * download address. startUpdate downloads when needed, then feeds the file to FirmwareUpdater or,
 * in UFW mode, asks the view to show the firmware dialog. Worker threads and listeners reach the
 * view only through a main-looper Handler, two CountDownTimers bound the check and mode-entry
 * waits, and detach undoes what loadData registered.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.main.App;
import com.ixrinex.running.net.bean.OtaConfigEntity;
import com.ixrinex.running.net.bean.UpdateInfoEntity;
import com.ixrinex.running.net.bean.UpdateRequestEntity;
import com.ixrinex.running.service.MainService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class OtaUpdatePresenter implements OtaPresenter {

    public static final String TAG = "q94";

    /**
     * Local file names. In ufwMode the ".bin" suffix is swapped for ".ufw", giving for example
     * bracelet_ota.ufw.
     */
    public final String otaFileName = "bracelet_ota.bin";
    public final String uiFileName = "bracelet_ui.bin";

    /**
     * Only codeSuccess is compared, in updateObserver. Any other response code is shown to the
     * user as already up to date.
     */
    public final String codeSuccess = "CD000001";
    public final String codeUpdateRequired = "CD001003";
    public final String codeNoUpdate = "CD001008";
    public final String codeServerError = "CD001009";

    public FirmwareUpdater otaController;
    /**
     * Bounds the wait after a firmware packet is sent. After 120 s, msgCheckOutpace resets the
     * updater and shows the failure dialog.
     */
    public CountDownTimer checkTimer;
    public BluetoothCommandManager updateManager;
    /**
     * Set in loadData from settings (firmware or UI version, depending on fileType) and passed to
     * the config and update lookups.
     */
    public String version = "";

    /**
     * Written by updateObserver. startUpdate reads its download address when no local file exists,
     * so a successful update request must come first.
     */
    public UpdateInfoEntity updateInfo;
    /**
     * A weak reference does not keep the firmware bytes alive once nothing else holds them.
     */
    public WeakReference<byte[]> cachedBytes = null;
    public OtaView view;

    /**
     * True from loadFirmware until a success, failure or zero-status callback. While it is true, a
     * connection change is reported as a failure.
     */
    public boolean updating = false;
    /**
     * Chooses .ufw names, the UFW directory and the dialog path instead of FirmwareUpdater. It is
     * set in loadData and may be overridden by a matching OTA config entry.
     */
    public boolean ufwMode;
    /**
     * Directory path with a trailing slash, so it can be concatenated with a file name. It is
     * recomputed in startUpdateOrDownload and requestUpdateInfo; startUpdate and onStart rely on
     * it already being set.
     */
    public String dir;
    public int fileType = 0;  //默认升级固件：OTA
    /**
     * When true, loadData calls checkUpdate immediately after showing the version.
     */
    public boolean autoCheck = false;
    public boolean prodEnv = true;   //默认正式环境

    public SettingsStore deviceSettings;
    public Context context;

    /**
     * Message codes for handler. Each one maps to a single view action in handleMessage.
     */
    public static final int msgProgress = 0;
    public static final int msgUpgradeSuccess = 1;
    public static final int msgUpgradeFail = 2;
    public static final int msgDownloading = 3;
    public static final int msgDownloadComplete = 4;
    public static final int msgDownloadError = 5;
    public static final int msgCheckStart = 6;
    public static final int msgCheckOutpace = 7;
    public static final int msgCheckComplete = 8;
    public static final int msgSetEnterMode = 9;

    //JL杰理
    public static final int msgDownloadCompleteJl = 10;

    /**
     * Runs on the main thread and holds the presenter's lock. It drops every message once the
     * activity is finishing, so the view is never touched after teardown.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (OtaUpdatePresenter.this) {
                if (view.isActivityFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case msgProgress:
                        // msg.obj must be a boxed Float, as onScale sends it; any other type fails
                        // the cast.
                        float progress = (float) msg.obj;
                        view.showProgress(progress);
                        break;

                    case msgUpgradeSuccess:
                        view.showUpdateSuccessDialog();
                        break;

                    case msgUpgradeFail:
                        view.showUpdateFailDialog();
                        break;

                    case msgDownloading:
                        String strDownloading = ResourceUtils.getString(R.string.update_downloading);
                        view.showLoading(strDownloading);
                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_FILE");
                        break;

                    case msgDownloadComplete:
                        view.hideLoading();
                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_COMPLETE");
                        break;

                    case msgDownloadError:
                        view.hideLoading();

                        String strFail = ResourceUtils.getString(R.string.update_download_fail);
                        view.showToast(strFail);
                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_ERROR");
                        break;

                    case msgCheckStart:
                        String strTip = ResourceUtils.getString(R.string.update_tip);
                        view.updateLoading(strTip);
                        Log.i(TAG, "handleMessage: WHAT_CHECK_START");
                        break;

                    case msgCheckOutpace:
                        resetUpdate();
                        Log.i(TAG, "handleMessage: WHAT_CHECK_OUTPACE");
                        break;

                    case msgCheckComplete:
                        view.dismissLoading();
                        Log.i(TAG, "handleMessage: WHAT_CHECK_COMPLETE");
                        break;
                    case msgSetEnterMode:
                        // msg.obj must be a boxed Boolean. cancelEnterUpdate sends false and
                        // onEnterTimeout sends true.
                        boolean isVisibility = (boolean) msg.obj;
                        view.onProjectModeResult(isVisibility);
                        break;

                    case msgDownloadCompleteJl:
                        view.hideLoading();
                        view.showFirmwareDialog();
                        Log.i(TAG, "handleMessage: WHAT_DOWNLOAD_COMPLETE_JL");
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registers itself with the view and fetches the shared singletons. No callbacks are
     * registered until loadData runs.
     */
    public OtaUpdatePresenter(OtaView view, int fileType, Context context) {
        this.view = view;
        this.context = context;
        this.view.setPresenter(this);

        deviceSettings = SettingsStore.getInstance();
        otaController = FirmwareUpdater.getInstance();
        checkTimer = new CountDownTimer();
        updateManager = BluetoothCommandManager.getInstance();
    }

    @Override
    public boolean getDevModeFlag() {
        return prodEnv;
    }

    @Override
    public void setDevModeFlag(boolean prodEnv) {
        this.prodEnv = prodEnv;
        // Persisted so that the next loadData reads the same flag back through isProdMode.
        deviceSettings.setProdMode(prodEnv);
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdate() {
        String upDateVersion = version;
        if (fileType == 0) {
            //发送给服务器参数，去掉固件版本的第一位
            String[] arrVersions = version.split("\\.");
            if (arrVersions.length == 4) {
                upDateVersion = arrVersions[1] + "." + arrVersions[2] + "." + arrVersions[3];
            } else {
                upDateVersion = "";
            }
        }
        queryOtaConfig(String.valueOf(deviceSettings.getBleSerialNumber()), upDateVersion);
    }

    /**
     * 重置升级
     */
    public final void resetUpdate() {
        // Shared by the check timeout path. The updater is reset before the failure dialog is
        // requested.
        otaController.reset();
        handler.sendEmptyMessage(msgUpgradeFail);
    }

    /**
     * Picks the file name and directory from fileType and ufwMode. An already-downloaded file goes
     * straight to the update dialog and is given to the view; otherwise the server is asked for a
     * download address.
     */
    public final void startUpdateOrDownload(String curSerial, String version) {
        String fileName;
        if (fileType == 0) {
            fileName = otaFileName;
        } else {
            fileName = uiFileName;
        }
        if (ufwMode) {
            if (fileType == 0) {
                fileName = otaFileName.replace(".bin", ".ufw");
            } else {
                fileName = uiFileName.replace(".bin", ".ufw");
            }
        }
        if (ufwMode) {
            dir = FileUtils3.getUfwDirectory(ResourceUtils.getContext()).getPath() + "/";
        } else {
            dir = FileUtils3.getOtaDirectory(ResourceUtils.getContext()).getPath() + "/";
        }

        if (!ufwMode) {
            // On the bin path the progress listener must be attached before any packet is sent, or
            // progress and result callbacks would be missed.
            otaController.setProgressListener(otaListener);
        }

        boolean hasFile = FileUtils3.fileExists(dir + fileName);
        if (hasFile) {
            view.showUpdateDialog();
            File file = new File(dir + fileName);
            view.setDefaultVersion(file.getAbsolutePath());
        } else {
            requestUpdateInfo(curSerial, version);
        }
    }

    public final int parseVersionNumber(String version) {
        if (!version.equals("")) {
            String[] arrVersions = version.split("\\.");
            if (arrVersions.length == 4) {
                try {
                    return Integer.parseInt(arrVersions[1] + arrVersions[2] + arrVersions[3]);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Abnormal parameter.");
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Uses the remote config list when the network is available, otherwise the bundled asset. The
     * loop never breaks, so when several entries match, the last one sets the serial and the mode.
     */
    public final void queryOtaConfig(String curSerial, String version) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            RetrofitClient.getInstance().getRetrofit("https://config-bucket.example/")
                    .create(ShareApi.class).getOtaConfig()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            String newCurSerial = curSerial;
                            try {
                                String data = responseBody.string();
                                OtaConfigEntity[] ar = new Gson().fromJson(data, OtaConfigEntity[].class);
                                for (OtaConfigEntity it : ar) {
                                    Logger.info(TAG, "OTA配置：" + it.toString());
                                    // An entry matches only when both its current serial and its
                                    // version equal the inputs. The version is the already-trimmed
                                    // value from checkUpdate.
                                    if (String.valueOf(newCurSerial).equals(it.getCurSerial()) && version.equals(it.getVersion())) {
                                        Logger.info(TAG, "匹配到系列号：" + newCurSerial + " 新系列号：" + it.getNewSerial());
                                        newCurSerial = it.getNewSerial();
                                        // Update mode "0" turns ufwMode on; any other value turns
                                        // it off. This overrides the flag chosen in loadData.
                                        ufwMode = it.getUpdateMode().equals("0");
                                    }
                                }
                                startUpdateOrDownload(newCurSerial, version);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            String strTmp = FileUtils3.readAssetFile(context, "qxOtaConfig.json");
            OtaConfigEntity[] ar1 = new Gson().fromJson(strTmp, OtaConfigEntity[].class);
            String newCurSerialNumber = curSerial;
            for (OtaConfigEntity it : ar1) {
                Logger.info(TAG, "OTA配置：" + it.toString());
                if (String.valueOf(newCurSerialNumber).equals(it.getCurSerial()) && version.equals(it.getVersion())) {
                    Logger.info(TAG, "匹配到系列号：" + newCurSerialNumber + " 新系列号：" + it.getNewSerial());
                    newCurSerialNumber = it.getNewSerial();
                    ufwMode = it.getUpdateMode().equals("0");
                }
            }
            startUpdateOrDownload(newCurSerialNumber, version);
        }
    }

    public boolean isPromptEnterUpdateMode() {
        String firmwareVersion = deviceSettings.getBleFirmwaVersion();
        int serialNumber = deviceSettings.getBleSerialNumber();
        int firmwareVersionNumber = parseVersionNumber(firmwareVersion);
        Logger.debug(TAG, "isPromptEnterUpdateMode: firmwareVersion = " + firmwareVersionNumber
                + ",serialNumber = " + serialNumber);
        if (firmwareVersionNumber <= 124 && serialNumber == 196) {
            return true;
        }
        return false;
    }

    public void cancelEnterUpdate() {
        // Posts the same mode-entry event as onEnterTimeout, but tells the view false instead of
        // true.
        EventMainService eventMainService = new EventMainService("action_jl_update_enter");
        EventBus.getDefault().post(eventMainService);
        Message msg = new Message();
        msg.what = msgSetEnterMode;
        msg.obj = false;
        handler.sendMessage(msg);
    }

    /**
     * Must be called before loadData and checkUpdate, because both read fileType to choose the
     * version, file name and request type.
     */
    public void setFileType(int fileType, boolean auto) {
        this.fileType = fileType;
        autoCheck = auto;
    }

    /**
     * 请求升级文件地址
     */
    public final void requestUpdateInfo(String curSerial, String version) {
        // The directory is recomputed here because ufwMode may have changed after queryOtaConfig
        // matched an entry.
        if (ufwMode) {
            dir = FileUtils3.getUfwDirectory(ResourceUtils.getContext()).getPath() + "/";
        } else {
            dir = FileUtils3.getOtaDirectory(ResourceUtils.getContext()).getPath() + "/";
        }

        ShareApi api = ServiceFactory.getInstance().getShareApi();
        String updateType = fileType == 0 ? "OTA" : "UI";
        String environMent = prodEnv ? "prod" : "dev"; //环境：生产环境
        UpdateRequestEntity updateInfoRequest = new UpdateRequestEntity();
        updateInfoRequest.setModel(curSerial);
        updateInfoRequest.setType(updateType);
        updateInfoRequest.setVersion(version);
        // The request carries the remapped serial as model, OTA or UI as type, and the version,
        // and is sent to the prod or dev endpoint. The response comes back on the main thread to
        // updateObserver.
        api.requestUpdate(environMent, updateInfoRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(updateObserver);
    }

    /**
     * A single field-held observer is reused across requests. Each subscription replaces the
     * stored Disposable.
     */
    public final Observer<ResponseBody> updateObserver = new Observer<ResponseBody>() {
        Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            String info;
            try {
                info = responseBody.string();
                updateInfo = new Gson().fromJson(info, UpdateInfoEntity.class);

                // Only a success code offers the update. That is also the only case where
                // startUpdate can later rely on a download address in updateInfo.
                if (codeSuccess.equals(updateInfo.getCode())) {
                    view.showUpdateDialog();
                } else {
                    String strTmp = ResourceUtils.getString(R.string.update_latest_version);
                    view.showToast(strTmp);
                }
                Log.d(TAG, "onNext: update : " + info);
            } catch (IOException e) {
                e.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.update_download_fail));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.update_download_fail));
            }
        }

        @Override
        public void onError(Throwable e) {
            // Disposes only if the subscription is still live, so a repeated terminal call does
            // nothing.
            if (disposable != null && (!disposable.isDisposed())) {
                disposable.dispose();
            }
            view.showToast(ResourceUtils.getString(R.string.update_download_fail));
        }

        @Override
        public void onComplete() {
            if (disposable != null && (!disposable.isDisposed())) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives FirmwareUpdater callbacks on its own threads and forwards the result to the view
     * through handler.
     */
    public ProgressListener otaListener = new ProgressListener() {

        @Override
        public void onResult(int response, String version, int model) {
            Log.d(TAG, "onReturnNewVersionInfo: updateType = " + response);
            Log.d(TAG, "onReturnNewVersionInfo: version = " + version);
            Log.d(TAG, "onReturnNewVersionInfo: size = " + model);
        }

        @Override
        public void onStart() {
            Log.d(TAG, "升级成功");
            updating = false;
            handler.sendEmptyMessage(msgUpgradeSuccess);
            FileUtils3.clearDirectory(dir);
        }

        @Override
        public void onCount(int response) {
            stopCheckTimer();
            handler.sendEmptyMessage(msgCheckComplete);
            if (response == 0x00) {
                updating = false;
            }
            Log.d(TAG, "onResponseUpdateRequest: state = " + response);
        }

        @Override
        public void onScale(float progress) {
            Log.d(TAG, "onResponseUpdateProgress: progress = " + progress);
            // Progress is posted rather than shown directly because this callback may run off the
            // main thread.
            Message msg = new Message();
            msg.what = msgProgress;
            msg.obj = progress;
            handler.sendMessage(msg);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "升级失败");
            updating = false;
            handler.sendEmptyMessage(msgUpgradeFail);
        }
    };

    public BleCallback bleCallback = new BleCallback() {

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

        }

        @Override
        public void onConnectionStateChanged(int newState) {
            // Connection changes are ignored when WeatherUtils.isDefaultUnitMode() is true.
            // Otherwise any state change during an active update is reported as a failure, and the
            // flag is cleared either way.
            if (!WeatherUtils.isDefaultUnitMode()) {
                if (updating) {
                    handler.sendEmptyMessage(msgUpgradeFail);
                }

                updating = false;
            }
        }

        @Override
        public void onScanResult(GattCharacteristic characteristic) {

        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {

        }

        @Override
        public void onDataReceived(byte[] data) {

        }
    };


    /**
     * 加载固件文件
     */
    public final void loadFirmware(File file) {
        byte[] bytes = FileUtils3.readFileBytes(file);
        cachedBytes = new WeakReference<>(bytes);
        otaController.sendPacket(bytes);

        updating = true;
        startCheckTimeout();
        handler.sendEmptyMessage(msgCheckStart);
    }

    /************************************杰理************************************************/

    public final CountDownTimer enterTimer = new CountDownTimer();

    public final void stopEnterTimer() {
        enterTimer.cancel();
    }

    /**
     * If the device does not answer within 15 s, this posts the mode-entry event anyway and tells
     * the view true.
     */
    private void onEnterTimeout() {
        Logger.debug(TAG, "杰里OTA指令超时未响应");
        EventMainService eventMainService = new EventMainService("action_jl_update_enter");
        EventBus.getDefault().post(eventMainService);
        Message msg = new Message();
        msg.what = msgSetEnterMode;
        msg.obj = true;
        handler.sendMessage(msg);
    }

    public final CommandListener commandListener = new CommandListener() {
        @Override
        public void onResponse(byte opcode) {
            // Only the upgrade-control opcode counts. Stopping the timer first keeps
            // onEnterTimeout from firing after a real response.
            if (opcode == CommandCode.COMMAND_CON_UPGRADE) {
                Logger.debug(TAG, "杰里OTA指令已响应");
                stopEnterTimer();
                cancelEnterUpdate();
            }
        }

        @Override
        public void onReceive(byte opcode, Object data) {

        }
    };

    public final void startEnterTimeout() {
        // Waits 15000 ms for commandListener to see the upgrade-control response.
        enterTimer.start(15000L, this::onEnterTimeout);
    }

    /************************************杰理************************************************/

    public final void stopCheckTimer() {
        checkTimer.cancel();
    }

    private void onCheckTimeout() {
        handler.sendEmptyMessage(msgCheckOutpace);
    }

    public final void startCheckTimeout() {
        // Waits 120000 ms (two minutes) for onCount before the update is reset as timed out.
        checkTimer.start(120000L, this::onCheckTimeout);
    }

    @Override
    public void detach() {
        // Undoes loadData's registrations and stops both timers. Clearing updating keeps late
        // connection changes from showing a failure dialog.
        stopCheckTimer();
        stopEnterTimer();
        updating = false;
        otaController.release();
        BleManager.getInstance().removeCallback(bleCallback);
        BleEventRegistry.getInstance().unregister(commandListener);
    }

    @Override
    public int getUpdateType() {
        return fileType;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadData() {
        // Bit 5 (mask 0x20) of function config 1 selects UFW. For example, 0x24 gives true and
        // 0x04 gives false.
        if (isConnected()) {
            int function = SettingsStore.getInstance().getBleFunctionConfig1();
            //用第5位作为杰里的升级标识位。
            ufwMode = (function & 0x20) != 0;
        } else {
            ufwMode = true; //默认按照UFW升级
        }
        // Added here and removed in detach, so every loadData should be paired with a detach.
        BleManager.getInstance().addCallback(bleCallback);
        //获取协议中的Opcode指令。
        BleEventRegistry.getInstance().register(commandListener);

        if (fileType == 0) {
            version = deviceSettings.getBleFirmwaVersion();
            if (!ufwMode) {
                otaController.setProgressListener(otaListener);
            }
        } else {
            if (!ufwMode) {
                otaController.setProgressListener(otaListener);
            }
            version = deviceSettings.getBleUiVersion();
        }

        // The stored setting replaces the field's default before any request is built.
        prodEnv = deviceSettings.isProdMode();
        String deviceAddress = deviceSettings.getDeviceAddress();
        view.showVersion(version, deviceAddress);
        if (autoCheck) {
            checkUpdate();
        }
    }

    /**
     * Reports connected only when the main service exists and its state equals
     * BluetoothProfile.STATE_CONNECTED.
     */
    public boolean isConnected() {
        MainService mainService = App.getInstance().getMainService();
        if (null == mainService) {
            return false;
        }
        return mainService.getConnectState() == BluetoothProfile.STATE_CONNECTED;
    }

    @Override
    public boolean isOtaRequired() {
        return ufwMode;
    }

    @Override
    public void startUpdate() {
        // Must give the same name startUpdateOrDownload chose, so that the file found or
        // downloaded there is found again here.
        String fileName;
        if (fileType == 0) {
            if (ufwMode) {
                fileName = otaFileName.replace(".bin", ".ufw");
            } else {
                fileName = otaFileName;
            }
        } else {
            if (ufwMode) {
                fileName = uiFileName.replace(".bin", ".ufw");
            } else {
                fileName = uiFileName;
            }
        }
        // dir must already have been set by startUpdateOrDownload or requestUpdateInfo; otherwise
        // the path begins with "null".
        if (FileUtils3.fileExists(dir + fileName)) {
            // With a local file, UFW mode only signals the firmware dialog, while bin mode reads
            // and sends the file on a pool thread.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (ufwMode) {
                        handler.sendEmptyMessage(msgDownloadCompleteJl);
                    } else {
                        File file = new File(dir, fileName);
                        loadFirmware(file);
                    }
                }
            });
        } else {
            // Reached only when no local file exists, so updateInfo must hold a successful
            // response from updateObserver.
            String downloadUrl = updateInfo.getBody().getDownload_address();
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(msgDownloading);
                    // Blocks this background thread until the download ends. Success is judged
                    // only by whether the file exists afterwards.
                    FileUtils3.downloadFile(downloadUrl, dir, fileName);

                    if (FileUtils3.fileExists(dir + fileName)) {
                        File file = new File(dir + fileName);
                        view.setDefaultVersion(file.getAbsolutePath());

                        // A screen closed during the download stops here, so no firmware is sent.
                        if (!view.isActivityFinishing()) {
                            if (ufwMode) {
                                handler.sendEmptyMessage(msgDownloadCompleteJl);
                            } else {
                                handler.sendEmptyMessage(msgDownloadComplete);
                                file = new File(dir, fileName);
                                loadFirmware(file);
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(msgDownloadError);
                    }
                }
            });
        }

    }

    @Override
    public void requestFirmwareUpdate() {
        // Devices that match isPromptEnterUpdateMode skip the control command and go straight to
        // the mode dialog. For all others the 15 s timer starts before command 0x01 is sent, so a
        // fast response always finds a running timer to cancel.
        if (isPromptEnterUpdateMode()) {
            EventMainService eventMainService = new EventMainService("action_jl_update_enter");
            EventBus.getDefault().post(eventMainService);
            view.onProjectModeResult(true);
        } else {
            startEnterTimeout();
            updateManager.sendUpgradeControl(0x01);
        }
    }

}
