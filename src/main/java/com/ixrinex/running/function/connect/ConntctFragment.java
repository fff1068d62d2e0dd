/*
 * Lists BLE devices found by a scan and connects to the one the user taps. startScan clears the
 * list, starts a scan through JLBluetoothHelper and schedules main-thread tasks: one stops
 * scanning after 50 s, and one shows the empty view after 5 s if nothing was found. BleManager
 * callbacks pass scan data to the presenter, which supplies showDevices. A tap stops the scan,
 * connects by address and shows a loading dialog with a 30 s timeout. The ConnectionManager
 * listener closes the activity on connection and only hides the dialog on disconnect. setPresenter
 * must run before initEvents and onResume, which both call the presenter.
 */
package com.ixrinex.running.function.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.control.recycler.ItemDecoration;
import com.jieli.watchtool.JLBluetoothHelper;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.ConnectDeviceAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.ScanLeDevice;
import com.tool.library.PermissionsChecker;

import java.util.ArrayList;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleScanCallback;
import unnamed.ConnectionManager;
import unnamed.ConnectView;
import unnamed.GattCharacteristic;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.ConnectionStateListener;

public class ConntctFragment extends BaseFragment implements ConnectView {

    @BindView(R.id.rv_connect_device)
    public RecyclerView rvDevice;
    @BindView(R.id.ll_connect_not_device)
    public LinearLayout llNotView;
    @BindString(R.string.connecting)
    public String connecting;

    public String param;
    public LoadingDialog loadingDialog = null;
    public BleScanCallback presenter;
    public ConnectDeviceAdapter deviceAdapter;
    public ArrayList<ScanLeDevice> devices;
    /**
     * Bound to the main looper, so the scheduled tasks run on the UI thread and may touch views
     * directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean connectDone = false;
    public BleManager connectManager;
    /**
     * Becomes true on the first scan result and is not reset by startScan. After any result, the
     * empty view stays hidden for this fragment's life.
     */
    public boolean deviceFound = false;
    /**
     * The device last tapped; onDeviceConnected compares its address with the connected device's
     * address.
     */
    public ScanLeDevice selectedDevice;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_conntct;
    }

    public static ConntctFragment newInstance(String param1) {
        ConntctFragment fragment = new ConntctFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * startScan is called last because it clears devices and notifies deviceAdapter, both created
     * just above.
     */
    @Override
    public void initView(View view) {
        rvDevice.setLayoutManager(new LinearLayoutManager(activity));
        devices = new ArrayList<>();
        deviceAdapter = new ConnectDeviceAdapter(activity, devices);
        rvDevice.setAdapter(deviceAdapter);
        rvDevice.addItemDecoration(new ItemDecoration(OrientationHelper.VERTICAL, 25, ResourceUtils.getColor(R.color.colorDivider), OrientationHelper.VERTICAL));
        deviceAdapter.addOnItemClickListener(new ItemClickListener());
        loadingDialog = new LoadingDialog();

        startScan();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }

        // The same BleManager instance is used by startScan, cancelScan, the tap handler and the
        // listener registration in initEvents.
        connectManager = BleManager.getInstance();
    }

    @Override
    public void initEvents() {
        connectManager.addCallback(connectListener);
        ConnectionManager.getInstance().addListener(scanListener);
        presenter.start();
    }

    @Override
    public void setPresenter(BleScanCallback presenter) {
        this.presenter = presenter;
    }

    public void startScan() {

        PermissionsChecker checker = new PermissionsChecker(activity);
        boolean hasPermission_coarse = checker.hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean hasPermission_fine = checker.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);

        boolean hasPermission_scan = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasPermission_scan = checker.hasPermission("android.permission.BLUETOOTH_SCAN");
        }
        // && binds tighter than ||, so this reads as (no coarse and no fine) or no scan
        // permission. For example, coarse alone on API 30 lets the scan run, while API 31 without
        // BLUETOOTH_SCAN only logs.
        if (!hasPermission_coarse && !hasPermission_fine || !hasPermission_scan) {
            Log.e("ConntctFragment", "Permission not obtained");
        } else {
            connectManager.setScanning(true);
            JLBluetoothHelper.getInstance().startScan();

            // devices is the list the adapter was built with, so clearing it and notifying empties
            // the screen before new results arrive.
            devices.clear();
            deviceAdapter.setNewData(devices);
            deviceAdapter.notifyDataSetChanged();

            handler.postDelayed(stopScanTask, 50000);
            handler.postDelayed(showEmptyTask, 5000);
        }
    }

    /**
     * Removes both pending scan tasks and clears the scanning flag, but does not stop
     * JLBluetoothHelper's scan; callers stop that separately.
     */
    public final void cancelScan() {
        handler.removeCallbacks(stopScanTask);
        handler.removeCallbacks(showEmptyTask);
        connectManager.setScanning(false);
    }
    public Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            JLBluetoothHelper.getInstance().stopScan();
            cancelScan();
        }
    };
    public Runnable showEmptyTask = new Runnable() {
        @Override
        public void run() {
            // Skipped while the activity is finishing, or once any device has been seen.
            if (!activity.isFinishing() && !deviceFound) {
                llNotView.setVisibility(View.VISIBLE);
            }
        }
    };

    public final void dismissLoadingDialog() {
        if (!activity.isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Scheduled 30 s after a tap; it only hides the dialog and does not cancel the connection
     * attempt.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingOnUi();
        }
    };

    private void runDismissLoading() {
        dismissLoadingDialog();
    }

    private void dismissLoadingOnUi() {
        activity.runOnUiThread(() -> runDismissLoading());
    }

    @Override
    public void showDevices(ArrayList<ScanLeDevice> devices) {
        deviceAdapter.setNewData(devices);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops scanning and unregisters both listeners added in initEvents, so no callback
        // touches views after they are gone.
        JLBluetoothHelper.getInstance().stopScan();
        cancelScan();
        ConnectionManager.getInstance().removeListener(scanListener);
        connectManager.removeCallback(connectListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    public final BleCallback connectListener = new BleCallback() {
        @Override
        public void onConnectionStateChanged(int state) {
            // Only state 3 ends the scan for the presenter; other states are ignored here.
            if (state == 3) {
                presenter.onScanFinished();
            }
        }

        @Override
        public void onScanResult(GattCharacteristic gattCharacteristic) {
            presenter.onDataReceived(gattCharacteristic);
            // Hides the empty view on the first result only; later results skip this block.
            if (!deviceFound) {
                llNotView.setVisibility(View.GONE);
                deviceFound = true;
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int gattUuid, int gattStatus) {}

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            // Only a connection whose address matches the tapped device is passed on. Any other
            // connection is dropped, and so is every connection when nothing has been tapped.
            if (selectedDevice != null && selectedDevice.getDeviceAddress().equals(device.getAddress())) {
                presenter.onDeviceFound(device, selectedDevice);
            } else {//其他设备爬出来直接断开
                connectManager.disconnect();
            }
        }

        @Override
        public void onDataReceived(byte[] data) {
        }
    };

    public final ConnectionStateListener scanListener = new ConnectionStateListener() {
        //连接成功回调
        @Override
        public void onConnected() {
            connectDone = true;

            // Removing the timeout first stops it from firing after this listener has already
            // handled the outcome.
            handler.removeCallbacks(timeoutTask);
            dismissLoadingDialog();
            activity.finish();
        }

        @Override
        public void onConnecting(boolean challengeResult) {
            Logger.log( "ConntctFragment", "onItemClick: " + "连接中回调");
        }

        @Override
        public void onDisconnected() {//连接断开回调
            handler.removeCallbacks(timeoutTask);
            dismissLoadingDialog();
        }
    };


    //连接设备
    public class ItemClickListener extends OnItemClickListener {

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, int position) {

            // Locks on the class object, so taps are serialised across all fragment instances, not
            // just this one.
            synchronized (ConntctFragment.class) {
                cancelScan();
                JLBluetoothHelper.getInstance().stopScan();

                // position indexes the adapter's current data, which showDevices may have replaced
                // with the presenter's list.
                ScanLeDevice device = deviceAdapter.getItem(position);
                selectedDevice = device;

                Logger.log( "ConntctFragment", "onItemClick: " + "点击连接");
                connectManager.connect(device.getDeviceAddress());

                String s = ResourceUtils.getString(R.string.connecting);
                loadingDialog.show(activity, s);
                handler.postDelayed(timeoutTask, 30000);
            }
        }
    }
}
