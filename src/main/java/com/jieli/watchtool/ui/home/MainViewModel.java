/*
 * Shares the WatchManager instance with screens. It republishes each link connection change as
 * DeviceConnectionData on mConnectionDataMLD. The other LiveData fields are not written in this
 * class. The listener registered in the constructor stays on BluetoothHelper until destroy is
 * called, and this class never calls destroy itself.
 */
package com.jieli.watchtool.ui.home;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.watchtool.data.bean.DeviceConnectionData;
import com.jieli.watchtool.data.bean.WatchOpData;
import com.jieli.watchtool.tool.bluetooth.BluetoothEventListener;
import com.jieli.watchtool.tool.watch.WatchManager;

/**
 * The watch link as the file-transfer screen sees it: connection changes of the JieLi link, and
 * the watch's system state, restore and update events.
 */
public class MainViewModel extends ViewModel {
    public final MutableLiveData<Integer> mWatchSysStatusMLD = new MutableLiveData<>();
    public final MutableLiveData<WatchOpData> mWatchRestoreSysMLD = new MutableLiveData<>();
    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();
    public final MutableLiveData<BluetoothDevice> mWatchUpdateExceptionMLD = new MutableLiveData<>();
    public final MutableLiveData<BluetoothDevice> mMandatoryUpgradeMLD = new MutableLiveData<>();
    private final WatchManager watchManager = WatchManager.getInstance();

    private final BluetoothEventListener listener = new BluetoothEventListener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // postValue accepts calls from any thread, so the Bluetooth callback thread does not
            // matter. Posts that come in quick succession may deliver only the latest value to
            // observers.
            mConnectionDataMLD.postValue(new DeviceConnectionData(device, status));
        }
    };

    public MainViewModel() {
        // The listener goes straight onto BluetoothHelper, next to the one WatchManager registers,
        // so both receive every connection change.
        watchManager.getBluetoothHelper().addBluetoothEventListener(listener);
    }

    public WatchManager getWatchManager() {
        return watchManager;
    }

    public BluetoothDevice getConnectedDevice() {
        return watchManager.getConnectedDevice();
    }

    public boolean isConnected() {
        // Connected means the manager reports some device; no particular address is checked.
        return getConnectedDevice() != null;
    }

    public void disconnectDevice(BluetoothDevice device) {
        // A null device is ignored instead of being passed on to the helper.
        if (device != null) watchManager.getBluetoothHelper().disconnectDevice(device);
    }

    public void destroy() {
        watchManager.getBluetoothHelper().removeBluetoothEventListener(listener);
    }
}
