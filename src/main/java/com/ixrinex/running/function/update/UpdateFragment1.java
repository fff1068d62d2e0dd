/*
 * Drives a firmware-update screen that shows the presenter's callbacks (version, progress, loading
 * and result dialogs) in the views set by the companion binding class. A second update path uses a
 * NewOTAViewModel shared with the activity, whose LiveData streams pass through handleUpgradeCode
 * and handleOtaState into a non-cancelable DialogOTA. setPresenter must run before initEvents,
 * onResume or any click, because those calls use the presenter without a null check. The view
 * model is created lazily, either by the watch-update button or by an EventBus disconnect event
 * that follows a user check. onDestroy detaches the presenter, releases the view model, posts a
 * quit event and unregisters from EventBus.
 */
package com.ixrinex.running.function.update;

import android.content.DialogInterface;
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
import com.jieli.otasdk.model.ota.OTAEnd;
import com.jieli.otasdk.model.ota.OTAState;
import com.jieli.otasdk.model.ota.OTAWorking;
import com.jieli.watchtool.ui.ContentActivity;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.function.update.dialog.DialogOTA;
import com.ixrinex.running.function.updateJL.AddDeviceFragment;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.AlertDialogView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BleConnectionManager;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.OtaPresenter;
import unnamed.OtaView;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtils2;

public class UpdateFragment1 extends BaseFragment implements OtaView {
    public static final String TAG = UpdateFragment1.class.getSimpleName();
    public final int statePreparing = 0;
    public final int stateReady = 1;
    public final int stateFailed = -1;
    @BindView(R.id.tv_update_version)
    public TextView tvVersion;
    @BindView(R.id.tv_update_address)
    public TextView tvAddress;
    @BindView(R.id.tv_update_progress)
    public TextView tvProgress;
    @BindView(R.id.bt_update_check)
    public TextView btCheck;
    @BindView(R.id.bt_update_jl)
    public TextView btJLUpdate;
    @BindView(R.id.progress_update_data)
    public RoundCornerProgressBar progressBar;
    /**
     * Value read from the "param1" argument in initData.
     */
    public String argParam;
    /**
     * Created in initView and dismissed in onDestroyView; the loading callbacks reuse this one
     * instance.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Time of the last accepted check click, in whole seconds, used for the 5-second throttle.
     */
    public long lastCheckTime = 0;

    public OtaPresenter presenter;
    /**
     * Set only when the user taps the check button; onEvent acts on a disconnect only after it is
     * true.
     */
    public boolean checkRequested = false;
    /**
     * Holds the last string passed to setDefaultVersion.
     */
    public String pendingVersion = "";
    /**
     * Uptime stamps of the three most recent version-label taps, oldest first, used by isRapidTap.
     */
    public long[] clickTimes = new long[3];
    public NewOTAViewModel viewModel;
    public DialogOTA otaDialog;
    /**
     * Time of the last disconnect that was handled, in seconds, used for the 20-second window in
     * onEvent.
     */
    public long lastDisconnectTime = 0;

    /**
     * Stores the parameter under "param1", the key that initData reads back.
     */
    public static UpdateFragment1 newInstance(String param1) {
        UpdateFragment1 fragment = new UpdateFragment1();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    public void initView(View view) {
        progressDialog = new LoadingDialog();
        // The watch-update button is shown only while the stored forced-upgrade flag is set;
        // handleOtaState clears that flag after a successful update.
        setJlUpdateVisible(SettingsStore.getInstance().isForcedUpgradeFlag());
    }

    // 显示手表升级按钮
    public void setJlUpdateVisible(boolean z) {
        btJLUpdate.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            argParam = getArguments().getString("param1");
        }
        // Created here, before any LiveData observer can ask it to show; with setCancelable(false)
        // the user cannot close it during an update.
        otaDialog = new DialogOTA();
        otaDialog.setCancelable(false);
        // Paired with the unregister in onDestroy; until then onEvent receives posts on the main
        // thread.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initEvents() {
        // Needs the presenter from setPresenter already in place.
        presenter.loadData();
    }

    @OnClick({R.id.bt_update_check, R.id.bt_update_jl, R.id.tv_update_version})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_update_check:
                // Time is kept in whole seconds, and a click acts only when more than 5 seconds
                // have passed, e.g. last accepted at 100: a click at 105 is ignored (5 is not >
                // 5), one at 106 is accepted. Ignored clicks leave lastCheckTime unchanged.
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                if (currentTimeMillis - lastCheckTime > 5) {
                    lastCheckTime = currentTimeMillis;
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        // Marks that the user started a check, which onEvent needs before it
                        // reconnects after a disconnect.
                        checkRequested = true;
                        presenter.checkUpdate();
                    } else {
                        showToast(ResourceUtils.getString(R.string.network_error));
                    }
                }
                break;
            case R.id.bt_update_jl:
                //  jl升级。观察其变化。
                if (viewModel == null) {
                    // The connection manager is set up before the view model, which is scoped to
                    // the activity, so later fragments of that activity get the same instance;
                    // observers are attached only on this first creation.
                    BleConnectionManager.getInstance().init(ResourceUtils.getContext());
                    viewModel = new ViewModelProvider(requireActivity(),
                            new NewOTAViewModel.UpdateViewModelFactory(getContext()))
                            .get(NewOTAViewModel.class);
                    observeCallback();
                }
                String mark1 = SettingsStore.getInstance().getDeviceMac();
                // Uses the device address saved in settings.
                viewModel.reconnectNext(mark1, true);
                break;
            case R.id.tv_update_version:
                // 开发者选项。
                if (isRapidTap(1500)) {
                    showDevModeDialog();
                }
                break;
        }
    }

    // 连续快速点击
    public final boolean isRapidTap(long j) {
        // Shifts the window left and appends the current time. With j = 1500 and taps at 1000,
        // 1600 and 2200, slot 0 holds 1000, which is at least 2200 - 1500 = 700, so the method
        // returns true. The array is then reset, so the next trigger needs three fresh taps; the
        // zeros never pass once uptime exceeds j.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);// 把第二个元素 和以后的元素 往前移动
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();  // 添加新的元素
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - j)) {
            clickTimes = new long[3];
            return true;
        }
        return false;
    }

    //显示开发模式dialog
    public void showDevModeDialog() {
        //1 添加一个输入框
        View inflateView = ResourceUtils.inflateView(R.layout.dialog_item_dev);// 对话框内的布局。
        EditText editText = (EditText) inflateView.findViewById(R.id.et_dialog_dev_password);
        //2 创建一个dialog。
        AlertDialogView alertDialogView = new AlertDialogView(activity);
        final String string2 = ResourceUtils.getString(R.string.cancel);
        final String string3 = ResourceUtils.getString(R.string.ok);
        alertDialogView.setTitle(ResourceUtils.getString(R.string.dev_mode_pwd));
        alertDialogView.setInflateVeiw(inflateView);
        alertDialogView.setButtons(string3, string2, new AlertDialogView.ViewDialogListener() {
            @Override
            public void onResult(boolean z) {
                if (z) {
                    boolean A = presenter.getDevModeFlag();
                    String obj = editText.getText().toString();
                    // 开发者选项密码是否正确。
                    if (!TextUtils.isEmpty(obj) && obj.equals("qx123456")) {
                        // The new flag value is the inverse of the one read before the change.
                        boolean z2 = !A;
                        presenter.setDevModeFlag(z2);
                        String str = z2 ? "开发者模式已关闭" : "开发者模式已打开";
                        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        alertDialogView.show();
    }

    //弹出提示语
    @Override
    public void showToast(String str) {
        ToastUtils2.show(activity, str);
    }

    //加载框
    @Override
    public void showLoading(String str) {
        // Each loading callback returns early while the activity is finishing, so no dialog is
        // attached to a window that is closing.
        if (activity.isFinishing()) return;
        progressDialog.show(activity, str);
    }

    @Override
    public void hideLoading() {
        if (activity.isFinishing()) return;
        progressDialog.dismiss();
    }

    @Override
    public void updateLoading(String str) {
        if (activity.isFinishing()) return;
        // Updating the text reuses show on the same dialog instance.
        progressDialog.show(activity, str);
    }

    @Override
    public void dismissLoading() {
        if (activity.isFinishing()) return;
        progressDialog.dismiss();
    }

    @Override
    public boolean isActivityFinishing() {
        return activity.isFinishing();
    }

    //显示升级进度
    @Override
    public void showProgress(float i) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(i);
        // The raw float is shown, e.g. 42.5 gives "42.5 %".
        String str = i + " %";
        tvProgress.setText(str);
    }

    //设置版本显示
    @Override
    public void showVersion(String version, String address) {
        tvVersion.setText(version);
        tvAddress.setText(address);
    }

    //默认版本显示
    @Override
    public void setDefaultVersion(String str) {
        pendingVersion = str;
    }

    //升级提示弹框
    @Override
    public void showUpdateDialog() {
        if (activity.isFinishing()) return;
        // Update type 0 selects update_title and any other type selects update_title1; the failure
        // and success dialogs use the same rule.
        int i = presenter.getUpdateType() == 0 ? R.string.update_title : R.string.update_title1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtils.getString(i));
        builder.setMessage(ResourceUtils.getString(R.string.update_new));
        builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(ResourceUtils.getString(R.string.update_upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                presenter.startUpdate();
                // Disables the check button once the update starts so that no new check starts
                // during it.
                btCheck.setEnabled(false);
            }
        });
        AlertDialog create = builder.create();
        create.setCancelable(false);
        create.show();
    }

    //升级异常弹框
    @Override
    public void showUpdateFailDialog() {
        // title
        int i1 = presenter.getUpdateType() == 0 ? R.string.update_title : R.string.update_title1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtils.getString(i1));
        // 内容
        builder.setMessage(ResourceUtils.getString(R.string.update_fail));
        // button
        builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                dialogInterface.dismiss();
                // The failure dialog has only a cancel button, which also closes the hosting
                // activity.
                activity.finish();
            }
        });
        AlertDialog create = builder.create();
        create.setCancelable(false);
        create.show();
    }

    //升级成功弹框
    @Override
    public void showUpdateSuccessDialog() {
        // title
        int i1 = R.string.update_title;
        if (presenter.getUpdateType() != 0) {
            i1 = R.string.update_title1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtils.getString(i1));
        // 内容
        builder.setMessage(ResourceUtils.getString(R.string.update_success));
        // button
        builder.setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                dialogInterface.dismiss();
                // Confirming success closes the hosting activity.
                activity.finish();
            }
        });
        AlertDialog create = builder.create();
        create.setCancelable(false);
        create.show();
    }

    //发现固件弹框
    @Override
    public void showFirmwareDialog() {
        String str = String.format(ResourceUtils.getString(R.string.dialog_ota_update), "");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_find_firmware);
        builder.setMessage(str);
        builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                dialogInterface.dismiss();
                // The loading dialog shown here is closed by onProjectModeResult when the
                // presenter reports back.
                showLoadingDialog();
                presenter.requestFirmwareUpdate();
            }
        });
        AlertDialog create = builder.create();
        create.setCancelable(false);
        create.show();
    }

    /*手表开发者模式回调*/
    @Override
    public void onProjectModeResult(boolean z) {
        // Closes the loading dialog whether or not the device entered project mode; only a true
        // result leads on to the prompt.
        dismissLoadingDialog();
        if (z) {
            showProjectModeDialog();
        }
    }

    // 监听对应连接事件。
    public final void observeCallback() {
        //升级状态
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), integer -> {
            handleUpgradeCode(integer);
        });
        //升级类型事件
        viewModel.otaStateLiveData.observe(getViewLifecycleOwner(), otaState -> {
            handleOtaState(otaState);
        });
    }

    //ota固件升级回调
    private void handleOtaState(OTAState oTAState) {
        // State 2 is progress, 3 is reconnecting and 0 is the end of the update; other states are
        // ignored.
        switch (oTAState.getState()) {
            case 2:
                OTAWorking oTAWorking = (OTAWorking) oTAState;
                String str = getString(oTAWorking.getType() == 0 ? R.string.ota_check_file : R.string.ota_upgrading);
                // Progress is rounded for display, e.g. 37.6 shows as "... 38%" and moves the bar
                // to 38.
                int round = Math.round(oTAWorking.getProgress());
                otaDialog.updateMessage(str + " " + round + "%");
                otaDialog.updateProgress(round);
                return;
            case 3:
                if (!otaDialog.isShow()) {
                    // The dialog is shown only if it is not already visible, so repeated reconnect
                    // states do not stack copies.
                    otaDialog.show(getParentFragmentManager(), "ota");
                }
                otaDialog.updateMessage("正在重连中");
                return;
            case 0:
                OTAEnd oTAEnd = (OTAEnd) oTAState;
                String format = String.format(Locale.getDefault(), "code:%d, %s", Integer.valueOf(oTAEnd.getCode()), oTAEnd.getMessage());
                int code = oTAEnd.getCode();
                // A nonzero code other than 1048575 is logged and reported as a failure; 1048575
                // ends the update without a toast.
                if (code != 0) {
                    if (code != 1048575) {
                        Logger.i(TAG, "OTA升级异常：" + format);
                        ToastUtil.showToastLong("固件更新失败，请重试!");
                    }
                } else {
                    //更新成功去除标签。
                    SettingsStore.getInstance().setForcedUpgradeFlag(false);
                    ToastUtil.showToastLong("固件更新成功!");
                    requireActivity().finish();
                }
                // Every end state resets and closes the dialog and then finishes the activity.
                if (otaDialog.isShow()) {
                    otaDialog.updateProgress(0);
                    otaDialog.dismiss();
                }
                requireActivity().finish();
                return;
            default:
        }
    }

    public final void showLoadingDialog() {
        // Unlike showLoading, these helpers do not check whether the activity is finishing.
        Logger.d(TAG, "执行显示加载框");
        String msg = ResourceUtils.getString(R.string.loading);
        progressDialog.show(activity, msg);
    }

    public final void dismissLoadingDialog() {
        Logger.d(TAG, "执行关闭加载框");
        progressDialog.dismiss();
    }

    // 显示进入工程模式弹窗
    public final void showProjectModeDialog() {
        AlertDialogText alertDialogText = new AlertDialogText(activity);
        alertDialogText.setTitle(ResourceUtils.getString(R.string.update_title));
        alertDialogText.setMessage(ResourceUtils.getString(R.string.update_enter_project_mode));

        final String string2 = ResourceUtils.getString(R.string.ok);
        final String string3 = "";
        // The second button label is empty; the result goes to openAddDeviceScreen.
        alertDialogText.setButtons(string2, string3, z -> {
            openAddDeviceScreen(z);
        });
        alertDialogText.setCancelable2(false);
        alertDialogText.show();
    }

    //加入设备。
    private void openAddDeviceScreen(boolean z) {
        if (z) {
            // Opens AddDeviceFragment inside ContentActivity only when the user confirmed.
            ContentActivity.startContentActivity(activity, AddDeviceFragment.class.getCanonicalName());
        }
    }

    // ota 固件升级回调
    private void handleUpgradeCode(Integer num) {
        /* 升级开始，结束监听模块 */
        switch (num) {
            // Codes 0 and -1 match statePreparing and stateFailed; any other code is ignored.
            case 0://准备升级
                if (!otaDialog.isShow()) {
                    otaDialog.show(getParentFragmentManager(), "ota");
                }
                otaDialog.updateMessage("正在准备中");
                return;
            case -1://升级失败
                if (otaDialog.isShow()) {
                    otaDialog.dismiss();
                }
                ToastUtil.showToastShort("升级失败请重试！");
                // On failure the dialog closes, a toast is shown and the activity finishes.
                requireActivity().finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to refresh each time the screen returns to the foreground.
        presenter.refresh();
    }

    // 事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMainService eventMainService) {
        // Whole seconds, compared against lastDisconnectTime.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // service 服务断开蓝牙连接。
        if (eventMainService.getMessage().equals("action_ble_disconnected")) {
            // 如果需要ota升级。
            if (presenter.isOtaRequired() && checkRequested) {
                Logger.i(TAG, "杰里蓝牙断开..");
                // 20 秒内不重复处理。
                if (currentTimeMillis - lastDisconnectTime > 20) {
                    lastDisconnectTime = currentTimeMillis;
                    if (viewModel == null) {
                        BleConnectionManager.getInstance().init(ResourceUtils.getContext());
                        viewModel = new ViewModelProvider(requireActivity(),
                                new NewOTAViewModel.UpdateViewModelFactory(getContext()))
                                .get(NewOTAViewModel.class);
                        observeCallback();
                    }
                    String mark1 = SettingsStore.getInstance().getDeviceMac();
                    // Unlike the watch-update button, which calls reconnectNext, this path calls
                    // connect with the saved address.
                    viewModel.connect(mark1);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses the loading dialog before the view is torn down.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (otaDialog != null && otaDialog.isShow()) {
            otaDialog.dismiss();
        }
        if (viewModel != null) {
            // The view model is released only if it was ever created.
            viewModel.release();
        }

        EventMainService eventMainService = new EventMainService("action_jl_update_quit");
        // Posts the quit event to other subscribers before unregistering; this fragment's own
        // onEvent reacts only to disconnect messages.
        EventBus.getDefault().post(eventMainService);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(OtaPresenter otaPresenter) {
        // Must be called before initEvents, which calls loadData on this presenter.
        presenter = otaPresenter;
    }
}
