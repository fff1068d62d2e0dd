/*
 * Hosts the watch test screen: a start from outside is passed through a one-second debounce, and
 * creation builds the view model and UI, registers observers and starts the
 * location-then-Bluetooth permission chain in FileTransmitActivityPermissionsDispatcher. Once
 * permissions pass, it may copy the bundled resource folders to storage on a worker thread, fills
 * the test list and mirrors the connection state in the top bar and device fields. While
 * disconnected a waiting dialog is shown, and connection events from the view model drive all of
 * these updates. Observers added with observeForever are not tied to the lifecycle, so onDestroy
 * must remove them.
 */
package com.jieli.watchtool.ui.home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.component.utils.FileUtil;
import com.jieli.component.utils.SystemUtil;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_bt_ota.util.PreferencesHelper;
import com.jieli.jl_dialog.Jl_Dialog;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.watchtool.R;
import com.jieli.watchtool.data.bean.DeviceConnectionData;
import com.jieli.watchtool.data.bean.WatchOpData;
import com.jieli.watchtool.databinding.ActivityFileTransmitBinding;
import com.jieli.watchtool.tool.test.TestActivity;
import com.jieli.watchtool.ui.ContentActivity;
import com.ixrinex.running.function.updateJL.AddDeviceFragment;
import com.jieli.watchtool.ui.widget.dialog.ConfigDialog;
import com.jieli.watchtool.ui.widget.dialog.ResultDialog;
import com.jieli.watchtool.ui.widget.dialog.WaitingDialog;
import com.jieli.watchtool.util.AppUtil;

import java.io.File;
import java.util.Locale;

import unnamed.ProceedListener;

/**
 * 手表文件传输界面
 */
public class FileTransmitActivity extends TestActivity {
    public static final String FRAGMENT_TAG = "fragment_tag";
    public static final String FRAGMENT_DATA = "fragment_data";
    /**
     * Last accepted launch time, shared by every caller because it is static; starts at 0, so the
     * first launch always passes.
     */
    private static long mLastStartTime = 0;
    private static final long MIN_START_SPACE_TIME = 1000L;
    private ActivityFileTransmitBinding mBinding;
    private MainViewModel mViewModel;
    private WaitingDialog mWaitingDialog;
    private ResultDialog mResultDialog;
    private Jl_Dialog mNotifyDialog;
    private Thread mSyncResThread;
    private String bundleDevice = "";

    /**
     * Same as the three-argument form with no fragment data.
     */
    public static void startContentActivity(Context context, String tag) {
        startContentActivity(context, tag, null);
    }

    /**
     * Does nothing for a null context or tag, or when a launch came less than MIN_START_SPACE_TIME
     * ago; the tag is required because onCreate finishes without it.
     */
    public static void startContentActivity(Context context, String tag, Bundle data) {
        if (context == null || tag == null) return;
        if (doubleStart()) return;
        Intent intent = new Intent(context, FileTransmitActivity.class);
        intent.putExtra(FRAGMENT_TAG, tag);
        intent.putExtra(FRAGMENT_DATA, data);
        context.startActivity(intent);
    }

    /**
     * A rejected call does not move the timestamp. Example: an accepted start at 5000 ms, a call
     * at 5600 ms (600 < 1000) is rejected, and one at 6100 ms (1100) is accepted and becomes the
     * new reference.
     */
    private static boolean doubleStart() {
        long time = System.currentTimeMillis();
        if (time - mLastStartTime < MIN_START_SPACE_TIME) {
            Log.e("sen", "double start activity");
            return true;
        }
        mLastStartTime = time;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setImmersiveStateBar(getWindow(), true);
        mBinding = ActivityFileTransmitBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The tag and optional bundle come from startContentActivity; without a tag the screen
        // closes before the view model or observers exist.
        String fragmentTag = getIntent().getStringExtra(FRAGMENT_TAG);
        Bundle fragmentData = getIntent().getParcelableExtra(FRAGMENT_DATA);
        if (fragmentTag == null) {
            finish();
            return;
        }
        // The device address is read from the "device_mac" key, falling back to an empty string
        // when there is no bundle or key.
        bundleDevice = fragmentData == null ? "" : fragmentData.getString("device_mac", "");
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        initUI();
        addObserver();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The work that needs permissions is deferred to executePermissionPass, reached only
        // through the dispatcher's callbacks.
        FileTransmitActivityPermissionsDispatcher.checkAppRequestPermissionsWithPermissionCheck(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before the view model is destroyed, since the forever observers would otherwise
        // still be registered on its LiveData.
        removeObserver();
        mViewModel.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the result to the dispatcher, which matches the request code and calls back into
        // this activity.
        FileTransmitActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only after the required permissions are granted. The forced-update flag defaults to
     * true, so a first run copies all resources; syncTestRes then clears the flag.
     */
    private void executePermissionPass() {
        boolean isForcedUpdate = PreferencesHelper.getSharedPreferences(getApplicationContext())
                .getBoolean("forced_update_flag_1", true);//是否强制更新
        if (isForcedUpdate) {
            syncTestRes();
        }
        // Builds the tests and shows the current connection state even if no connection event
        // arrives later.
        initTestList(mViewModel.getWatchManager(), mBinding.llTest);
        updateConnectionStatus(mViewModel.isConnected(), mViewModel.getConnectedDevice());
    }

    private void addObserver() {
        mViewModel.mWatchSysStatusMLD.observe(this, opId -> {
            // An op id of 0 is treated as the watch system being ready, so the screen switches to
            // the connected state.
            if (opId == 0) {
                updateConnectionStatus(true, mViewModel.getConnectedDevice());
            }
        });
        mViewModel.mWatchRestoreSysMLD.observe(this, opData -> {
        });
        // These three use observeForever with field lambdas so the exact same instances can be
        // passed to removeObserver.
        mViewModel.mConnectionDataMLD.observeForever(mConnectionDataObserver);
        mViewModel.mWatchUpdateExceptionMLD.observeForever(mUpdateResourceObserver);
        mViewModel.mMandatoryUpgradeMLD.observeForever(mMandatoryUpgradeObserver);
    }

    private void removeObserver() {
        mViewModel.mWatchUpdateExceptionMLD.removeObserver(mUpdateResourceObserver);
        mViewModel.mMandatoryUpgradeMLD.removeObserver(mMandatoryUpgradeObserver);
        mViewModel.mConnectionDataMLD.removeObserver(mConnectionDataObserver);
    }

    /**
     * Handles only op 255. State 1 opens the waiting dialog, state 3 closes it and reports the
     * outcome, and any other state is ignored.
     */
    private void handleWatchOpData(WatchOpData data) {
        if (data.getOp() != 255) return;
        switch (data.getState()) {
            case 1:
                showWaitingDialog();
                break;
            case 3:
                dismissWaitingDialog();
                // A result of 0 means success; any other value is turned into a readable FAT file
                // system error message.
                boolean success = data.getResult() == 0;
                int resultImg = success ? R.drawable.ic_success_green : R.drawable.ic_fail_yellow;
                String resultStr = success ?
                        "恢复系统成功" : "恢复系统失败，原因：" + FatUtil.getFatFsErrorCodeMsg(data.getResult());
                if (success) {
                    ToastUtil.showToastLong(resultStr);
                }
                showResultDialog(success, resultImg, resultStr);
                break;
        }
    }


    /**
     * 同步资源
     *
     * @param view 见 {@link View.OnClickListener#onClick(View)} 参数说明
     */
    public void syncResource(View view) {
        syncTestRes();
    }

    /**
     * 同步资源
     */
    private void syncTestRes() {
        // At most one sync runs at a time: the thread is created only when the field is null, and
        // the thread sets it back to null when it finishes.
        if (mSyncResThread == null) {
            mSyncResThread = new Thread(() -> {
                String[] resources = new String[]{
                        "watch",
                        "watch_bg",
                        "music",
                        "contacts",
                };
                // The flag is read again inside the thread so a sync started from the button
                // follows the current setting.
                boolean isForcedUpdateRes = PreferencesHelper.getSharedPreferences(getApplicationContext())
                        .getBoolean("forced_update_flag_1", true);//是否强制更新
                for (String res : resources) {
                    String filePath = AppUtil.createFilePath(getApplicationContext(), res);
                    File file = new File(filePath);

                    // Forced mode deletes each existing folder and copies it again from assets.
                    // Otherwise a folder is copied only when listFiles returns null (missing or
                    // not a directory) or an empty array.
                    if (isForcedUpdateRes) {
                        //强制更新
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                            JL_Log.w(tag, String.format(Locale.getDefault(), "delete dir[%s]", file.getPath()));
                        }
                        AppUtil.copyAssets(getApplicationContext(), res, filePath);
                    } else {
                        //不进行强制更新
                        File[] pics = file.listFiles();
                        if (pics == null || pics.length == 0) {
                            //文件不存在，直接拷贝
                            AppUtil.copyAssets(getApplicationContext(), res, filePath);
                        }
                    }
                }
                // After one forced pass the flag is stored as false, so later syncs only fill in
                // missing or empty folders.
                if (isForcedUpdateRes) {
                    PreferencesHelper.putBooleanValue(getApplicationContext(), "forced_update_flag_1", false);
                }
                // Toasts must run on the main thread, so the message is posted from the worker.
                runOnUiThread(() -> ToastUtil.showToastShort("资源已同步"));
                mSyncResThread = null;
            });
            mSyncResThread.start();
        }
    }

    private void initUI() {
        mBinding.viewMainTopbar.tvTopbarTitle.setText(R.string.jl_test_function);
        mBinding.viewMainTopbar.tvTopbarLeft.setOnClickListener(v -> {
        });
        JL_Log.d(tag, "APP version : " + SystemUtil.getVersioName(getApplicationContext()) );
        mBinding.viewMainTopbar.tvTopbarRight.setVisibility(View.INVISIBLE);
        // A new ConfigDialog is shown every time the activity is created.
        ConfigDialog configDialog = new ConfigDialog();
        configDialog.show(getSupportFragmentManager(), ConfigDialog.class.getSimpleName());
    }

    private void toAddDeviceFragment() {
        ContentActivity.startContentActivity(this, AddDeviceFragment.class.getCanonicalName());
    }

    private void showWaitingDialog() {
        // Skipped after destruction, because showing a fragment dialog on a destroyed activity's
        // fragment manager is not allowed.
        if (isDestroyed()) return;
        if (mWaitingDialog == null) mWaitingDialog = new WaitingDialog();
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getSupportFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    private void dismissWaitingDialog() {
        if (isDestroyed()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow())
                mWaitingDialog.dismiss();
            // The reference is dropped so the next show creates a new dialog instead of reusing a
            // dismissed one.
            mWaitingDialog = null;
        }
    }

    private void showResultDialog(boolean ok, int img, String result) {
        if (isDestroyed() || isFinishing()) return;
        // The image, flag and text are applied only when the dialog is built; while an earlier
        // dialog is still held, that one is shown unchanged.
        if (mResultDialog == null) {
            mResultDialog = new ResultDialog.Builder()
                    .setImgId(img)
                    .setOk(ok)
                    .setResult(result)
                    .setCancel(false)
                    .setBtnText(getString(R.string.jl_sure))
                    .create();
            mResultDialog.setOnResultListener(isContinue -> {
                dismissResultDialog();
                // Declining the result disconnects the current device; continuing only closes the
                // dialog.
                if (!isContinue) {
                    mViewModel.disconnectDevice(mViewModel.getConnectedDevice());
                }
            });
        }
        if (!mResultDialog.isShow()) {
            mResultDialog.show(getSupportFragmentManager(), ResultDialog.class.getSimpleName());
        }
    }

    private void dismissResultDialog() {
        if (isDestroyed() || isFinishing()) return;
        if (mResultDialog != null) {
            if (mResultDialog.isShow()) {
                mResultDialog.dismiss();
            }
            mResultDialog = null;
        }
    }

    private void showNotifyDialog(String result) {
        if (isDestroyed() || isFinishing()) return;
        // Built once per display. Cancel disconnects the current device, and confirm opens
        // AddDeviceFragment through ContentActivity.
        if (mNotifyDialog == null) {
            mNotifyDialog = Jl_Dialog.builder()
                    .width(0.9f)
                    .cancel(false)
                    .title(getString(R.string.jl_tips))
                    .content(result)
                    .left(getString(R.string.jl_cancel))
                    .leftColor(getResources().getColor(R.color.text_secondary_disable_color))
                    .leftClickListener((v, d) -> {
                        //取消
                        dismissNotifyDialog();
                        mViewModel.disconnectDevice(mViewModel.getConnectedDevice());
                    })
                    .right(getString(R.string.jl_sure))
                    .rightColor(getResources().getColor(R.color.auxiliary_error))
                    .rightClickListener((v, d) -> {
                        //升级
                        dismissNotifyDialog();
                        ContentActivity.startContentActivity(this, AddDeviceFragment.class.getCanonicalName());
                    })
                    .build();
        }
        if (!mNotifyDialog.isShow()) {
            mNotifyDialog.show(getSupportFragmentManager(), "notify_update_resource");
        }
    }

    private void dismissNotifyDialog() {
        if (isDestroyed() || isFinishing()) return;
        if (mNotifyDialog != null) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            mNotifyDialog = null;
        }
    }

    /**
     * Shared path for every connection change: it sets the Bluetooth icon and device fields, then
     * either closes the waiting dialog and rebuilds the tests, or shows the waiting dialog and
     * closes the notify dialog.
     */
    private void updateConnectionStatus(boolean isConnected, BluetoothDevice device) {
        mBinding.viewMainTopbar.tvTopbarLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(isConnected ? R.drawable.ic_bluetooth_connected_blue : R.drawable.ic_bluetooth_disconnect_gray, 0, 0, 0);
        updateDeviceInfo(isConnected, device);
        if (isConnected) {
            dismissWaitingDialog();//取消显示
            initTestList(mViewModel.getWatchManager(), mBinding.llTest);
        } else {
            showWaitingDialog();//显示连接中
            dismissNotifyDialog();//取消显示
        }
    }

    private void updateDeviceInfo(boolean isConnected, BluetoothDevice device) {
        // The name and address are blank unless the device is connected and not null; the status
        // text always reflects the flag.
        mBinding.tvMainDevNameValue.setText(isConnected && device != null ? AppUtil.getDeviceName(device) : "");
        mBinding.tvMainDevAddressValue.setText(isConnected && device != null ? device.getAddress() : "");
        mBinding.tvMainDevStatusValue.setText(getString(isConnected ? R.string.bt_status_connected : R.string.bt_status_disconnected));
    }

    private final Observer<BluetoothDevice> mUpdateResourceObserver = device -> runOnUiThread(() -> {
    });

    private final Observer<BluetoothDevice> mMandatoryUpgradeObserver = device -> runOnUiThread(() -> {
    });

    /**
     * Status 1 means connected. For any other status, the waiting dialog that
     * updateConnectionStatus has just shown is dismissed right away.
     */
    private final Observer<DeviceConnectionData> mConnectionDataObserver = connectionData -> runOnUiThread(() -> {
        updateConnectionStatus(connectionData.getStatus() == 1, connectionData.getDevice());
        if (connectionData.getStatus() != 1) {
            dismissWaitingDialog();
        }
    });

    /**
     * Continues the permission request at once, without showing an explanation first.
     */
    public void appPermissionsShowRationale(@NonNull ProceedListener request) {
        request.proceed();
    }

    public void appPermissionsDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    /**
     * Called on Android 12 and later once both Bluetooth permissions are held; it finishes the
     * permission chain.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    public void requestBluetoothPermission() {
        executePermissionPass();
    }

    @RequiresApi(Build.VERSION_CODES.S)
    public void bluetoothPermissionShowRationale(@NonNull ProceedListener request) {
        request.proceed();
    }

    @RequiresApi(Build.VERSION_CODES.S)
    public void bluetoothPermissionDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    /**
     * Called once location permissions are held. Android 12 and later also need the Bluetooth
     * connect and scan permissions, and older versions go straight to executePermissionPass.
     */
    public void checkAppRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            FileTransmitActivityPermissionsDispatcher.requestBluetoothPermissionWithPermissionCheck(this);
        } else {
            executePermissionPass();
        }
    }
}
