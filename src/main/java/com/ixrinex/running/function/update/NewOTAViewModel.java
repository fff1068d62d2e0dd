/*
 * Drives a firmware update of a Bluetooth device and reports it through two LiveData streams.
 * connect marks the model as upgrading, arms a 30-second timeout and connects after a 5-second
 * delay. Once the shared BluetoothManager reports the device connected while upgrading, the file
 * bracelet_ota.ufw from the OTA directory is handed to OTAManager 8 seconds later. UpgradeCallback
 * then turns OTA events into status codes and OTAWorking or OTAEnd states, and cancels the timeout
 * when the update starts. The upgrading flag is shared by connect, the connection listener and the
 * upgrade callbacks, which clear it on stop, cancel and error.
 */
package com.ixrinex.running.function.update;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CHexConver;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.otasdk.model.ota.OTAEnd;
import com.jieli.otasdk.model.ota.OTAState;
import com.jieli.otasdk.model.ota.OTAWorking;
import com.ixrinex.library.ota.OTAManager;

import java.io.File;
import java.util.UUID;

import unnamed.BluetoothCallback;
import unnamed.BluetoothManager;
import unnamed.CountDownTimer;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.FileUtils3;

public class NewOTAViewModel extends ViewModel {

    public final String tag = "NewOTAViewModel";
    /**
     * Status codes set in this class: 0 when connect begins, 1 when the device must reconnect, -1
     * when the connect timeout fires.
     */
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<OTAState> otaStateLiveData = new MutableLiveData<>();

    public BluetoothManager bluetoothManager;
    public OTAManager otaManager;

    /**
     * Gates connectCallback, so a connection only starts an update while this is true; connect
     * sets it and the stop, cancel and error callbacks clear it.
     */
    public boolean upgrading = false;
    /**
     * Cancelled only by onStartOTA or release, so a connection that never reaches the start of the
     * update ends with status -1 after 30 seconds.
     */
    public CountDownTimer timeoutTimer = new CountDownTimer();
    private final Handler connectHandler = new Handler(Looper.getMainLooper());
    /**
     * OTA连接超时任务
     */
    public CountDownTimer.TickCallback timeoutTask = new CountDownTimer.TickCallback() {
        @Override
        public void run() {
            Logger.w(tag, "OTA杰里连接超时！ 需要重试");
            statusLiveData.postValue(-1);
        }
    };

    /**
     * Registers the listener on the shared BluetoothManager singleton; release removes it again.
     */
    public NewOTAViewModel(Context context) {
        otaManager = new OTAManager(context);
        bluetoothManager = BluetoothManager.Holder.getInstance();
        bluetoothManager.addListener(connectCallback);
    }


    /**
     * Must run on the main thread, since statusLiveData.setValue requires it. The timeout starts
     * counting before the 5-second connect delay, so about 25 seconds remain once the connect call
     * is issued.
     */
    public void connect(final String address){
        upgrading = true;
        statusLiveData.setValue(0);
        timeoutTimer.start(30 * 1000, timeoutTask);
        connectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                bluetoothManager.connect(device);
            }
        },5 * 1000);
    }

    public void disconnect(){
        BluetoothDevice device = bluetoothManager.getConnectedDevice();
        bluetoothManager.disconnect(device);
    }

    public void reconnectNext(final String address, boolean enableBr) {
        // reconnect to the address whose last byte is one higher
        byte[] bytes = BluetoothUtil.addressCovertToByteArray(address);
        // For example, a last byte of 0x1F (31) becomes 32 and is written back as 0x20, with the
        // rest of the address unchanged. The new address goes through connect, so the timeout and
        // the 5-second delay apply again.
        int value = CHexConver.byteToInt(bytes[bytes.length - 1]) + 1;
        bytes[bytes.length - 1] = CHexConver.intToByte(value);
        String nextAddress = BluetoothUtil.hexDataCovetToAddress(bytes);
        connect(nextAddress);
    }

    /**
     * Removes the listener first so no connection callbacks reach a model being torn down, then
     * drops the pending delayed connect and the timeout before disconnecting and releasing
     * OTAManager.
     */
    public void release(){
        bluetoothManager.removeListener(connectCallback);
        connectHandler.removeCallbacksAndMessages(null);
        timeoutTimer.cancel();
        disconnect();
        otaManager.release();
    }

    public void startOTA(String path){
        // Skips a second start while OTAManager reports an update in progress, for instance when a
        // connected event repeats.
        if (otaManager.isOTA()) return;
        Logger.i(tag,"开始升级");
        otaManager.getBluetoothOption().setFirmwareFilePath(path);
        otaManager.startOTA(new UpgradeCallback());
    }


    public BluetoothCallback connectCallback = new BluetoothCallback() {

        @Override
        public void onConnectionStateChanged(@Nullable BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChanged(device, status, newState);
            // Fires on every connected event while upgrading, including the one after a reconnect;
            // the update starts 8 seconds later and only if the firmware file exists then.
            if (newState == BluetoothProfile.STATE_CONNECTED && upgrading){
                Logger.i(tag,"设备连接成功！");
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String path = FileUtils3.getOtaDir(ResourceUtils.getContext()).getPath() + "/bracelet_ota.ufw";
                        File file = new File(path);
                        if (file.exists()) {
                            startOTA(file.getAbsolutePath());
                        }
                    }
                }, 8000);
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED){
                Logger.i(tag,"设备已断开！");
            }
        }

        @Override
        public void onDataReceived(@Nullable BluetoothDevice device, int status, @Nullable UUID uuid, @Nullable byte[] data) {
            super.onDataReceived(device, status, uuid, data);
        }
    };

    public class UpgradeCallback implements IUpgradeCallback{

        @Override
        public void onStartOTA() {
            Logger.i(tag,"开始OTA升级");
            timeoutTimer.cancel();
        }

        @Override
        public void onNeedReconnect(final String address, boolean isNewReconnectWay) {
            Logger.w(tag, "设备开始重连！");
            SettingsStore.getInstance().setForcedUpgradeFlag(true);
            statusLiveData.setValue(1);
            // Reconnection is attempted only when the OTA options enable it; otherwise the status
            // simply stays at 1.
            if (otaManager.getBluetoothOption().isUseReconnect()) {
                reconnectNext(address, isNewReconnectWay);
            }
        }

        @Override
        public void onProgress(int type, float progress) {
            Logger.i(tag,"升级类型：" + type + "  升级进度：" + progress);
            otaStateLiveData.setValue(new OTAWorking(otaManager.getConnectedDevice(), type, progress));

        }

        @Override
        public void onStopOTA() {
            Logger.i(tag, "升级停止！");
            upgrading = false;
            // The file is deleted only while the link is still up. The disconnect is deferred by
            // 500 ms, while the deletion and the OTAEnd state happen at once.
            if (bluetoothManager.isConnected()) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disconnect();
                    }
                }, 500);
                String path = FileUtils3.getOtaDir(ResourceUtils.getContext()).getPath() + "/bracelet_ota.ufw";
                FileUtil.deleteFile(new File(path));
            }
            // Code 0 in OTAEnd marks a finished update here; onError passes the error's sub-code
            // instead.
            otaStateLiveData.setValue(new OTAEnd(otaManager.getConnectedDevice(), 0, "升级完成"));
        }

        @Override
        public void onCancelOTA() {
            Logger.i(tag, "升级关闭！");
            upgrading = false;
        }

        @Override
        public void onError(BaseError error) {
            Logger.e(tag,"升级错误：" + error.toString());
            upgrading = false;
            // Publishes the failure before dropping the link to the device that OTAManager reports
            // as connected.
            otaStateLiveData.setValue(new OTAEnd(otaManager.getConnectedDevice(), error.getSubCode(), error.getMessage()));
            bluetoothManager.disconnect(otaManager.getConnectedDevice());
        }
    }

    public static class UpdateViewModelFactory implements ViewModelProvider.Factory {
        public final Context context;

        public UpdateViewModelFactory(Context context) {
            this.context = context;
        }

        /**
         * Builds a NewOTAViewModel from the stored context for any requested class, through an
         * unchecked cast.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new NewOTAViewModel(context);
        }
    }
}
