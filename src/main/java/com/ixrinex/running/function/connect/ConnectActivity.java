/*
 * Runs the device-connection screen. It sets up a toolbar, attaches a single ConntctFragment to
 * the container and creates a ConnectPresenter for it. Each time the screen resumes, it requests
 * location, Bluetooth scan/connect and notification permissions, then checks BLE support, location
 * services and Bluetooth state, asking the user to turn on whatever is off. Scanning starts in the
 * fragment once every permission is granted, or once the Bluetooth-enable request returns OK.
 * Missing BLE support, a missing adapter or a refused enable request closes the screen.
 */
package com.ixrinex.running.function.connect;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.main.App;
import com.tool.library.PermissionsChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BluetoothUtils;
import unnamed.ConnectPresenter;
import unnamed.FragmentUtils;
import unnamed.LogUtils;
import unnamed.PermissionInterceptor;
import unnamed.PermissionListener;
import unnamed.ToastUtils2;

public class ConnectActivity extends BaseActivity {
    public final String tag = ConnectActivity.class.getSimpleName();

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    @BindString(R.string.ble_not_supported)
    public String bleNotSupported;
    /**
     * These base permissions are requested on every API level; requestPermissions copies them into
     * a new list, so this static array is never grown.
     */
    public static String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set in initView; the permission callbacks and onActivityResult call startScan on it, so they
     * depend on initView having run first.
     */
    public ConntctFragment connectFragment;//连接页面

    /**
     * Clears the action bar's built-in title so the text shows only in the custom titleName view.
     */
    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.connect_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Reuses the fragment restored into the container and creates and attaches one only when
        // there is none, so neither a repeated initView nor a recreation stacks a second fragment.
        connectFragment = (ConntctFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_connect);
        if (connectFragment == null) {
            connectFragment = ConntctFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), connectFragment, R.id.fragment_connect);
        }

        // The new presenter is passed the fragment and is not stored in this activity.
        new ConnectPresenter(connectFragment);
    }

    //动态权限申请
    public void requestPermissions() {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
        // entries added below would otherwise throw.
        List<String> list = new ArrayList<>(Arrays.asList(permissions));
        // From Android 12 (S), scanning and connecting need runtime BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT. On API 31 the list holds 4 permissions; on API 30 it holds only the 2
        // location ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add("android.permission.BLUETOOTH_SCAN");
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        // API 33 adds the runtime notification permission, so the list grows to 5 entries there.
        if (Build.VERSION.SDK_INT >= 33) {
            list.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        XXPermissions.with(this)
                .permission(list)
                // 使用自定义拦截器
                .interceptor(new PermissionInterceptor(getString(R.string.common_permission_ble_description)))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Acts only when every requested permission was granted; a partial grant
                        // does nothing in this callback.
                        if (all) {
                            App.getInstance().onPermissionsGranted();
                            connectFragment.startScan();
                        }
                    }
                });
    }

    public BluetoothAdapter defaultAdapter = null;
    /**
     * Checks run in a fixed order, and the first failure ends the call. No BLE feature gives a
     * toast and closes the screen. Location off shows the settings prompt. A null adapter closes
     * the screen. A null default adapter returns silently. A disabled adapter triggers the system
     * enable request. Because onResume calls this again, returning from settings repeats every
     * check.
     */
    public final void checkBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils2.show(this, bleNotSupported);
            finish();
            return;
        }

        if (!BluetoothUtils.isLocationEnabled(this)) {
            showEnablePrompt();
            return;
        }

        bluetoothAdapter = ((BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter == null) {
            finish();
            return;
        }

        defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return;
        }
        if (!defaultAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            PermissionsChecker checker = new PermissionsChecker(this);
            // On S and later, starting the enable request needs BLUETOOTH_CONNECT. Without it this
            // call starts nothing, and the check repeats on the next resume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean lacks = checker.lacksPermission(android.Manifest.permission.BLUETOOTH_CONNECT);
                Log.e(tag, "initBluetooth: lacks = " + lacks);
                if (lacks) {
                    return;
                }
            }
            // The user's answer comes back in onActivityResult under REQUEST_ENABLE_BT.
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * 开启授权确认对话框事件监听
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * 显示开启位置权限确认对话框
     */
    public final void showEnablePrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so its only exit is OK, which opens the system location
        // settings.
        builder.setCancelable(false);
        builder.setTitle(R.string.enable_start_prompt_title);
        builder.setMessage(R.string.enable_start_prompt_content);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> openLocationSettings(dialog, which));
        builder.create().show();
    }

    /**
     * Request code that links the Bluetooth-enable intent to its result in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable result is handled; other request codes go to the superclass
        // only.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    connectFragment.startScan();
                } else {
                    // Declining to turn on Bluetooth closes the connect screen.
                    finish();
                }
                break;
        }
    }

    /**
     * Menu item click events
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar navigation icon set in initToolbar, so tapping back
        // closes the screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission request completes asynchronously, so checkBluetooth runs before its
        // callback and may find permissions still missing.
        requestPermissions();
        checkBluetooth();
    }

    /**
     * Denial of BLUETOOTH_CONNECT or fine location closes the screen; other denials are only
     * logged. A grant starts the fragment's scan and posts a location-permission event on the
     * default EventBus.
     */
    public final PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onDenied(List<String> denied) {
            LogUtils.log("receiveEventMessage: 权限获取失败 : " + Arrays.toString(denied.toArray()));
            if (denied.contains(Manifest.permission.BLUETOOTH_CONNECT) || denied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                finish();
            }
        }

        @Override
        public void onGranted() {
            connectFragment.startScan();
            LogUtils.log("receiveEventMessage: 权限获取成功");
            EventMainService eventMainService = new EventMainService("action_location_permissions");
            EventBus.getDefault().post(eventMainService);
        }
    };
}
