/*
 * Runs an update-check screen: it passes data loading, state refresh and update checks to the
 * presenter, and hides a developer-mode switch behind a fast triple tap on the version text. The
 * generated binding class fills the view fields and wires its click listeners to onViewClick. The
 * presenter is loaded in initEvents, refreshed on every resume and destroyed with the fragment.
 * The loading dialog created in initView is dismissed when the view is torn down.
 */
package com.ixrinex.running.function.updateJL;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.progressbar.RoundCornerProgressBar;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.view.AlertDialogView;

import unnamed.BaseView2;
import unnamed.LoadingDialog;
import unnamed.NetworkUtil;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.UpdatePresenter;

public class NewUpdateFragment extends BaseFragment implements BaseView2 {
    public static final String TAG = NewUpdateFragment.class.getSimpleName();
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

    public UpdatePresenter presenter;
    /**
     * Holds the optional "param1" argument read in initData, and stays null when no arguments
     * bundle was supplied.
     */
    public String paramValue;
    /**
     * Created in initView and dismissed in onDestroyView, so onDestroyView relies on initView
     * having run first.
     */
    public LoadingDialog updater=null;

    public void showToast(String info) {
        ToastUtils2.showToast(activity, info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    public void initView(View rootView) {
        updater=new LoadingDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }


    @Override
    public void onDestroyView() {
        // Dismissed before super.onDestroyView runs, while the fragment's view still exists.
        updater.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the presenter state is refreshed each time
        // the screen comes back to the foreground.
        presenter.refreshState();
    }

    @OnClick({R.id.tv_update_version, R.id.bt_update_check})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_version:
                // Only a third tap within 1.5 seconds opens the dialog; slower taps just record
                // their time in clickTimes.
                if (isFastTripleClick(1500)) {
                    showDevModeDialog();
                }
                break;
            case R.id.bt_update_check:
                // Connectivity is checked first, so without a network the presenter is not called
                // and only an error toast appears.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    presenter.checkUpdate();
                } else {
                    showToast(ResourceUtils.getString(R.string.network_error));
                }
                break;
        }
    }

    /**
     * A sliding window of the three most recent click times from SystemClock.uptimeMillis, with
     * the oldest at index 0; it starts as zeros.
     */
    public long[] clickTimes = new long[3];

    // True when the last three clicks all happened within the given number of milliseconds.
    public final boolean isFastTripleClick(long times) {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // For example, with a window of 1500, taps at 1000, 1600 and 2200 leave clickTimes[0] at
        // 1000, which is at least 2200 minus 1500, so the result is true.
        boolean flag = clickTimes[0] >= (SystemClock.uptimeMillis() - times);
        if (flag) {
            // Clearing the window after a hit means three fresh taps are needed to trigger again,
            // instead of firing on every extra tap.
            clickTimes = new long[3];
        }
        return flag;
    }

    // Asks for the developer password and toggles developer mode when it matches.
    public void showDevModeDialog() {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_dev);
        final EditText etPassword = view.findViewById(R.id.et_dialog_dev_password);

        AlertDialogView alertDialog = new AlertDialogView(activity);
        alertDialog.setTitleText(ResourceUtils.getString(R.string.dev_mode_pwd));
        alertDialog.setInflateVeiw(view);
        String cancel = ResourceUtils.getString(R.string.cancel);
        alertDialog.setButtons(ResourceUtils.getString(R.string.ok), cancel, new AlertDialogView.ViewDialogListener() {

            @Override
            public void onResult(boolean isSure) {
                // Nothing happens on cancel, on an empty field or on a non-matching password, and
                // no message is shown in those cases.
                if (isSure) {
                    String msg;
                    boolean isDevMode = presenter.isDevMode();
                    String password = etPassword.getText().toString();
                    if (!TextUtils.isEmpty(password)) {
                        if (password.equals("qx123456")) {
                            // The presenter's current flag is read and inverted, so each correct
                            // entry flips developer mode rather than only turning it on.
                            isDevMode = !isDevMode;
                            presenter.setDevMode(isDevMode);
                            msg = isDevMode ? "开发者模式已关闭" : "开发者模式已打开";
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        alertDialog.show();
    }
}
