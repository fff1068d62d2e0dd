/*
 * Drives a firmware update screen that serves as the view for an OtaPresenter. It shows version,
 * address and progress, and opens the found-firmware, upgrade, success and failure dialogs when
 * the presenter asks. A second update path starts only when an "action_ble_disconnected" event
 * arrives. That event lazily creates a MyUpdateViewModel, hands it the firmware path saved by
 * setFirmwarePath and connects it to the stored device MAC. Its LiveData then drive a DialogOTA,
 * and the screen closes when the update ends. The presenter must be set through setPresenter
 * before initEvents and onResume run, since both call it without a null check. The event-bus
 * registration made in initData is released in onDestroy.
 */
package com.ixrinex.running.function.update;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.progressbar.RoundCornerProgressBar;
import com.jieli.component.utils.ToastUtil;
import com.jieli.watchtool.ui.ContentActivity;
import com.jieli.watchtool.ui.upgrade.OtaState;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.function.update.dialog.DialogOTA;
import com.ixrinex.running.function.updateJL.AddDeviceFragment;
import com.ixrinex.running.function.updateJL.MyUpdateViewModel;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.AlertDialogView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatcher;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.OtaPresenter;
import unnamed.OtaView;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtils2;

public class UpdateFragment extends BaseFragment implements OtaView {
    public static final String TAG = UpdateFragment.class.getSimpleName();

    @BindView(R.id.tv_update_version)
    public TextView tvVersion;
    @BindView(R.id.tv_update_address)
    public TextView tvAddress;
    @BindView(R.id.tv_update_progress)
    public TextView tvProgress;
    @BindView(R.id.bt_update_check)
    public TextView btCheck;
    @BindView(R.id.progress_update_data)
    public RoundCornerProgressBar progressBar;
    @BindView(R.id.bt_update_jl)
    public TextView btJLUpdate;
    /**
     * Firmware path stored by setFirmwarePath; it is passed to the view model when that is
     * created, so a path set after the disconnect event is not used.
     */
    public String address = "";
    public OtaPresenter presenter;
    public LoadingDialog loadingDialog = null;

    public String argParam1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    public void setPresenter(OtaPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the raw float with a percent sign, so 42.5 appears as "42.5 %", and makes the bar
     * visible on the first update.
     */
    @Override
    public void updateProgress(float progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        tvProgress.setText(progress + " %");
    }

    @Override
    public void showVersionAndAddress(String version, String address) {
        tvVersion.setText(version);
        tvAddress.setText(address);
    }

    @Override
    public void setFirmwarePath(String path) {
        this.address = path;
    }

    @Override
    public void showFirmwareFoundDialog() {
        String message = String.format(ResourceUtils.getString(R.string.dialog_ota_update), "");
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(R.string.dialog_find_firmware);
        ad.setMessage(message);
        ad.setNegativeButton(ResourceUtils.getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        // The loader is shown before startFirmwareUpgrade so the user sees activity while the
        // upgrade starts.
        ad.setPositiveButton(ResourceUtils.getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            showDefaultLoading();
            presenter.startFirmwareUpgrade();
        });
        Dialog d = ad.create();
        // Not cancelable, so back or an outside tap cannot close it; the user must pick a button.
        d.setCancelable(false);
        d.show();
    }

    @Override
    public void showUpgradeDialog() {
        // Showing a dialog on a finishing activity can fail, so the request is dropped instead.
        if (activity.isFinishing())
            return;
        // An update type of 0 selects the first title; every other value selects the alternative
        // title.
        String title = presenter.getUpdateType() == 0 ? ResourceUtils.getString(R.string.update_title) : ResourceUtils.getString(R.string.update_title1);
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(title);
        ad.setMessage(ResourceUtils.getString(R.string.update_new));
        ad.setNegativeButton(ResourceUtils.getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        // Disabling the check button stops the user from starting another check while this upgrade
        // runs.
        ad.setPositiveButton(ResourceUtils.getString(R.string.update_upgrade), (dialog, which) -> {
            presenter.startUpgrade();
            btCheck.setEnabled(false);
        });
        Dialog d = ad.create();
        d.setCancelable(false);
        d.show();
    }

    @Override
    public void showUpgradeSuccessDialog() {
        String title = presenter.getUpdateType() == 0 ? ResourceUtils.getString(R.string.update_title) : ResourceUtils.getString(R.string.update_title1);
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(title);
        ad.setMessage(ResourceUtils.getString(R.string.update_success));
        ad.setPositiveButton(ResourceUtils.getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            // Confirming success also closes the host activity.
            activity.finish();
        });
        Dialog d = ad.create();
        d.setCancelable(false);
        d.show();
    }

    @Override
    public void showUpgradeFailDialog() {
        String title = presenter.getUpdateType() == 0 ? ResourceUtils.getString(R.string.update_title) : ResourceUtils.getString(R.string.update_title1);
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(title);
        ad.setMessage(ResourceUtils.getString(R.string.update_fail));
        // The only button is cancel, and it closes the host activity as well.
        ad.setNegativeButton(ResourceUtils.getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
        });
        Dialog d = ad.create();
        d.setCancelable(false);
        d.show();
    }

    public void setJlUpdateVisible(boolean visible) {
        this.btJLUpdate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the presenter test whether the host is closing before it touches the UI.
     */
    @Override
    public boolean isHostFinishing() {
        return activity.isFinishing();
    }

    /**
     * The loader is hidden first; the project mode prompt appears only when the check reports dev
     * mode.
     */
    @Override
    public void onCheckResult(boolean isDevMode) {
        hideLoading();
        if (isDevMode) {
            showProjectModeDialog();
        }
    }

    @Override
    public void initView(View view) {
        loadingDialog = new LoadingDialog();
        // The forced-upgrade flag controls whether the alternative update button is shown; it is
        // cleared after a successful OTA.
        boolean flag = SettingsStore.getInstance().isForcedUpgradeFlag();
        setJlUpdateVisible(flag);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
        }

        // One non-cancelable OTA dialog is created here and reused for every OTA state below.
        otaDialog = new DialogOTA();
        otaDialog.setCancelable(false);

        // Needed for onEvent to receive events; it is paired with the unregister call in
        // onDestroy.
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public void initEvents() {
        presenter.start();
    }

    /**
     * One-button prompt; its callback receives a boolean, and only true opens the device add page.
     */
    public final void showProjectModeDialog() {
        AlertDialogText alertDialogText = new AlertDialogText(activity);
        alertDialogText.setTitle(ResourceUtils.getString(R.string.update_title));
        alertDialogText.setMessage(ResourceUtils.getString(R.string.update_enter_project_mode));
        alertDialogText.setButtons(ResourceUtils.getString(R.string.ok), "", this::openDeviceAddPage);
        alertDialogText.setCancelable2(false);
        alertDialogText.show();
    }

    private void openDeviceAddPage(boolean isOpen) {
        if (isOpen) {
            ContentActivity.startContentActivity(activity, AddDeviceFragment.class.getCanonicalName());
        }
    }

    public final void showDefaultLoading() {
        Logger.debug(TAG, "执行显示加载框");
        String message = ResourceUtils.getString(R.string.loading);
        loadingDialog.show(activity, message);
    }

    public final void hideLoading() {
        Logger.debug(TAG, "执行关闭加载框");
        loadingDialog.dismiss();
    }

    /**
     * Unlike showDefaultLoading, this skips showing when the activity is finishing.
     */
    @Override
    public void showLoading(String message) {
        if (!activity.isFinishing()) {
            loadingDialog.show(activity, message);
        }
    }

    @Override
    public void showLoadingWithText(String text) {
        if (!activity.isFinishing()) {
            loadingDialog.show(activity, text);
        }
    }

    @Override
    public void dismissLoadingOnStop() {
        if (!activity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void dismissLoadingOnError() {
        if (!activity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToast(activity, message);
    }

    @OnClick({R.id.bt_update_check, R.id.bt_update_jl, R.id.tv_update_version})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_update_check:
                // An update check is started only when a network is available; otherwise the user
                // sees a network error toast.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    presenter.checkUpdate();
                } else {
                    showMessage(ResourceUtils.getString(R.string.network_error));
                }
                break;
            case R.id.bt_update_jl:
                // Posts the enter event before opening the device add page; onDestroy posts the
                // matching quit event.
                EventMainService serviceEvent = new EventMainService("action_jl_update_enter");
                EventDispatcher.getDefault().post(serviceEvent);

                ContentActivity.startContentActivity(activity, AddDeviceFragment.class.getCanonicalName());
                break;
            case R.id.tv_update_version:
                // Only a third tap within 1500 ms opens the developer password dialog.
                if (isRapidClick(1500L)) {
                    showDevModeDialog();
                }
                break;
        }
    }

    public void showDevModeDialog() {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_dev);
        final EditText editText = view.findViewById(R.id.et_dialog_dev_password);

        AlertDialogView alertDialogView = new AlertDialogView(activity);
        alertDialogView.setTitle(ResourceUtils.getString(R.string.dev_mode_pwd));
        alertDialogView.setInflateVeiw(view);
        alertDialogView.setButtons(ResourceUtils.getString(R.string.ok), ResourceUtils.getString(R.string.cancel), status -> {
            if (status) {
                // The state is read before the input is checked. Empty input returns silently, and
                // a wrong password leaves the dev mode flag unchanged.
                boolean isDevMode = presenter.isDevMode();
                String str = editText.getText().toString();
                if (TextUtils.isEmpty(str)) return;
                if (str.equals("qx123456")) {
                    // A matching password flips the flag and stores it through the presenter.
                    isDevMode = !isDevMode;
                    presenter.setDevMode(isDevMode);
                    Toast.makeText(activity, isDevMode ? "开发者模式已关闭" : "开发者模式已打开", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertDialogView.show();
    }

    /**
     * Holds the three most recent click times, oldest at index 0, all starting at zero.
     */
    public long[] clickTimes = new long[3];

    // True when the last three clicks happened within the given time span
    public final boolean isRapidClick(long delay) {
        // Drops the oldest time by shifting left, which leaves the last slot free for the current
        // click.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Taps at 1000, 1800 and 2400 ms with a 1500 ms delay give 1000 >= 900, so the result is
        // true.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - delay)) {
            // Clearing the history means the next trigger needs three fresh taps.
            clickTimes = new long[3];
            return true;
        }
        return false;
    }

    public DialogOTA otaDialog;
    public MyUpdateViewModel viewModel;

    /**
     * Observers are bound to the view lifecycle, so they are removed when the view is destroyed.
     * This must run only once, after viewModel is set, as onEvent ensures.
     */
    public final void observeCallback() {
        viewModel.initStatus.observe(this.getViewLifecycleOwner(), this::onInitChanged);

        viewModel.prepareStatus.observe(this.getViewLifecycleOwner(), this::handleOtaStatus);

        viewModel.otaState.observe(this.getViewLifecycleOwner(), this::postOtaState);
    }

    private void onInitChanged(Boolean isInit) {
        Logger.info(TAG, "-isInit- " + isInit);
        // Only logs when init succeeds and the device is not already in an OTA.
        if (isInit && !viewModel.isDevOta()) {   // 设备是否正处于升级状态
            Logger.info(TAG, "升级未开始");
        }
    }

    private void handleOtaStatus(Integer type) {
        // Status 0 shows the dialog with a preparing tip. Status -1 closes it, shows a toast and
        // finishes the activity. Other values are ignored.
        switch (type) {
            case 0:    //准备开始升级
                if (!otaDialog.isShow()) {
                    otaDialog.show(getParentFragmentManager(), "ota");
                }
                otaDialog.setTips("正在准备中");

                break;
            case -1:
                if (otaDialog.isShow()) {
                    otaDialog.dismiss();
                }
                ToastUtil.showToastShort("升级失败请重试！");
                requireActivity().finish();
                break;
        }
    }

    private void postOtaState(OtaState otaState) {
        // The state may be posted from another thread, so the dialog updates are moved to the UI
        // thread.
        requireActivity().runOnUiThread(() -> handleOtaState(otaState));
    }

    private void handleOtaState(OtaState otaState) {
        // State 1 only logs, state 4 updates progress and state 5 ends the flow; other states are
        // ignored.
        switch (otaState.getState()) {
            case 1: {   //准备结束，可以开始升级
                Logger.info(TAG, "OTA准备完毕！！！");
            }
            break;
            case 4: {    //OTA中
                Logger.verbose(TAG, "OTA正在升级！");
                if (!otaDialog.isShow()) {
                    otaDialog.show(getParentFragmentManager(), "ota");
                }

                // Progress is rounded, and any value of 100 or more is capped at 100; for example
                // 99.6 becomes 100 and 42.3 becomes 42.
                int curProgress = Math.round(otaState.getOtaProgress()) >= 100 ? 100 : (Math.round(otaState.getOtaProgress()) % 100);
                String log;
                // Type 3 shows the resource index and total, type 2 shows an upgrading message,
                // and any other type shows a file-check message.
                if (otaState.getOtaType() == 3) {
                    log = getString(R.string.update_resource_tips, otaState.getOtaIndex(), otaState.getOtaTotal());
                    Logger.verbose(TAG, getString(R.string.update_resource_tips, otaState.getOtaIndex(), otaState.getOtaTotal()));
                } else if (otaState.getOtaType() == 2) {
                    log = getString(R.string.ota_upgrading);
                    Logger.verbose(TAG, getString(R.string.ota_upgrading));
                } else {
                    log = getString(R.string.ota_check_file);
                    Logger.verbose(TAG, getString(R.string.ota_check_file));
                }
                Logger.verbose(TAG, "Type -> " + otaState.getOtaType() + " progress：" + curProgress);
                Logger.verbose(TAG, "OTA进度：" + curProgress);
                // When type 1 reaches 100, a transition tip is shown instead of a percentage.
                if (otaState.getOtaType() == 1 && curProgress == 100) {
                    otaDialog.setTips("准备进入升级");
                    otaDialog.setProgress(curProgress);
                } else {
                    otaDialog.setTips(log + " " + curProgress + "%");
                    otaDialog.setProgress(curProgress);
                }
            }
            break;
            case 5: {    //OTA结束
                // Result 2 logs the error message, result 1 clears the forced-upgrade flag so the
                // alternative button is hidden next time, and result 3 only logs. Every result
                // then reaches the dialog close and finish below.
                switch (otaState.getStopResult()) {
                    case 2:
                        String errorMsg = otaState.getError().getMessage();
                        Logger.info(TAG, "OTA升级异常：" + errorMsg);
                        ToastUtil.showToastLong("固件更新失败，请重试!");
                        break;
                    case 1:
                        Logger.info(TAG, "OTA升级完成！");
                        SettingsStore.getInstance().setForcedUpgradeFlag(false);
                        ToastUtil.showToastLong("固件更新成功!");
                        break;
                    case 3:
                        Logger.info(TAG, "OTA升级已取消！");
                        break;
                }
                if (otaDialog.isShow()) {
                    // Progress is reset to zero before dismissing, so a reused dialog starts
                    // empty.
                    otaDialog.setProgress(0);
                    otaDialog.dismiss();
                }
                requireActivity().finish();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, so later callbacks do not reach this destroyed view.
        if (presenter != null) {
            presenter.detach();
        }
        if (otaDialog != null && otaDialog.isShow()) {
            otaDialog.dismiss();
        }

        EventMainService serviceEvent = new EventMainService("action_jl_update_quit");
        EventDispatcher.getDefault().post(serviceEvent);

        // The view model exists only if a disconnect event arrived, hence the null check before
        // release.
        if (viewModel != null) {
            viewModel.release();
        }
        EventDispatcher.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The loader is dismissed before the view is torn down so it does not outlive its window.
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMainService serviceEvent) {
        // Only the disconnect message is handled here. The null check means the view model setup,
        // observation and connection happen once per fragment.
        if (serviceEvent.getMessage().equals("action_ble_disconnected")) {
            Logger.info(TAG, "杰里蓝牙断开..");
            if (viewModel == null) {
                viewModel = new ViewModelProvider(requireActivity(), new MyUpdateViewModel.UpdateViewModelFactory(getContext()))
                        .get(MyUpdateViewModel.class);

                viewModel.setUpgradeFilePath(address);
                observeCallback();
                // The device MAC saved in settings is used as the connection target.
                String mutableLiveData = SettingsStore.getInstance().getDeviceMac();
                viewModel.connectDevice(mutableLiveData);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter refreshes on every resume, including the first one after initEvents.
        presenter.refresh();
    }
}
