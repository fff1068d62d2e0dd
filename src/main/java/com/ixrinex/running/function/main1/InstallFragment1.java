/*
 * Shows the paired watch's name, address, connection state and battery, plus a two-column grid of
 * feature tiles that open per-feature screens. It is the view half of a presenter pair: initData
 * builds an InstallPresenter with this fragment, and the fragment keeps only the Presenter handed
 * to setPresenter, which every other method then uses. lazyLoadData registers that presenter and
 * onDestroy unregisters it; in between, the presenter pushes state back through the InstallView
 * setters. Device actions are gated by checkConnected. After the ad container's first layout,
 * loadAd uses remote config to decide whether to show a native ad.
 */
package com.ixrinex.running.function.main1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.NumberPickerView;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.lanmelor.interfaces.OnNativeExpressAdListener;
import com.lanmelor.sdk.LanmeLorSDK;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.InstallAdapter;
import com.ixrinex.running.base.BaseLazyFragment;
import com.ixrinex.running.bean.InstallItem;
import com.ixrinex.running.function.aiDial.AiDialActivity;
import com.ixrinex.running.function.alarm.AlarmActivity;
import com.ixrinex.running.function.album.AlbumActivity;
import com.ixrinex.running.function.bootAni.BootAnimationActivity;
import com.ixrinex.running.function.camera.CameraActivity1;
import com.ixrinex.running.function.connect.ConnectActivity;
import com.ixrinex.running.function.contacts.ContactsActivity;
import com.ixrinex.running.function.detectbp.BPDetectActivity;
import com.ixrinex.running.function.detecthr.HRDetectActivity;
import com.ixrinex.running.function.detecttemp.TempDetectActivity;
import com.ixrinex.running.function.dial.DialActivity;
import com.ixrinex.running.function.disturb.DisturbActivity;
import com.ixrinex.running.function.drink.DrinkActivity;
import com.ixrinex.running.function.e_book.BookActivity;
import com.ixrinex.running.function.menstrualcycle.Activity0_Menstruation;
import com.ixrinex.running.function.music.MusicActivity;
import com.ixrinex.running.function.notify.NotifyActivity;
import com.ixrinex.running.function.page.PageActivity;
import com.ixrinex.running.function.qrcode.QRCodeListActivity;
import com.ixrinex.running.function.record.RecordActivity;
import com.ixrinex.running.function.sedentary.SedentaryActivity;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.AlertDialogView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.InstallPresenter;
import unnamed.InstallView;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.Presenter;
import unnamed.ScreenUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtils2;

public class InstallFragment1 extends BaseLazyFragment implements InstallView {

    @BindView(R.id.toolbar_main_title)
    TextView titleName;
    @BindView(R.id.ll_install_battery)
    LinearLayout llBattery;
    @BindView(R.id.img_install_battery)
    ImageView imgBattery;
    @BindView(R.id.tv_install_battery)
    TextView tvBattery;
    @BindView(R.id.img_install_connect_icon)
    ImageView imgConnectIcon;
    @BindView(R.id.tv_install_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_install_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_install_find_device)
    TextView tvFindDevice;
    @BindView(R.id.tv_install_take_photo)
    TextView tvTakePhoto;
    @BindView(R.id.tv_install_alarm)
    TextView tvAlarm;
    @BindView(R.id.tv_install_ble_address)
    TextView tvAddress;
    @BindView(R.id.tv_install_unbind)
    TextView tvUnbind;
    @BindView(R.id.rv_main_install)
    RecyclerView rvInstall;
    @BindView(R.id.install_ad_fl)
    FrameLayout installAdFl;

    /**
     * Built in initView around the same items list, so it exists only after initView has run.
     */
    private InstallAdapter adapter;
    private String param;
    /**
     * The list the click listener indexes by adapter position; setItems refills it so a tapped
     * position maps to the tile the adapter shows.
     */
    private ArrayList<InstallItem> items;
    /**
     * Filled only by setPresenter and null until then; lazyLoadData, the click handlers and
     * onFragmentVisibleChange dereference it without a check.
     */
    private Presenter presenter;

    /**
     * The value goes into the fragment arguments rather than a field so that initData can read it
     * back after the system recreates the fragment.
     */
    public static InstallFragment1 newInstance(String param1) {
        InstallFragment1 fragment = new InstallFragment1();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setDeviceAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void setDeviceName(String name) {
        tvDeviceName.setText(name);
    }

    @Override
    public void setDeviceStateText(String text) {
        tvDeviceState.setText(text);
    }

    /**
     * A disconnected device hides the whole battery row and swaps the connect icon to its
     * disconnected image.
     */
    @Override
    public void setBatteryConnected(boolean connected) {
        llBattery.setVisibility(connected ? View.VISIBLE : View.GONE);
        imgConnectIcon.setImageResource(connected ? R.mipmap.install1_connect : R.mipmap.install1_disconnect);
    }

    /**
     * level is passed straight to setImageResource, so it is a drawable resource id chosen by the
     * caller, not a percentage.
     */
    @Override
    public void setBattery(int level, String text) {
        imgBattery.setImageResource(level);
        tvBattery.setText(text);
    }

    /**
     * The same button serves two roles: with a bound device it is the unbind button; otherwise it
     * reads as a connect prompt, and onViewClick sends that tap to ConnectActivity.
     */
    @Override
    public void setUnbindState(boolean bound) {
        if (bound) {
            tvUnbind.setText(R.string.install_unbind);
            tvUnbind.setBackground(AppUtils.getDrawable(R.drawable.bt_install_disconnect));
        } else {
            tvUnbind.setText(R.string.install_connect_device);
            tvUnbind.setBackground(AppUtils.getDrawable(R.drawable.bt_install_connect));
        }
    }

    @Override
    public void hideActions() {
        tvFindDevice.setVisibility(View.GONE);
        tvAlarm.setVisibility(View.GONE);
    }

    /**
     * Both the local list and the adapter are updated so the click lookup by position stays in
     * step with what is on screen.
     */
    @Override
    public void setItems(ArrayList<InstallItem> data) {
        items.clear();
        items.addAll(data);
        adapter.setNewData(data);
    }

    /**
     * values are the display strings and currentValue is an index into them. On OK with a
     * connected device, the selected index is mapped back to its string and parsed, e.g. values
     * {"5000","6000"} with index 1 sends 6000 to presenter.setDialStyle. trim allows padded
     * entries, but Integer.valueOf throws NumberFormatException if the chosen entry is not a plain
     * integer. Cancel, or no connection, sends nothing.
     */
    @Override
    public void showGoalStepPicker(String[] values, int currentValue) {
        View view = AppUtils.inflateView(R.layout.dialog_item_prcker);
        NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.updateDisplayedValues(values);
        picker.setValue(currentValue);
        AlertDialogView dialog = new AlertDialogView(activity);
        dialog.setTitle(AppUtils.getString(R.string.install_goal_step));
        dialog.setInflateVeiw(view);
        dialog.setUnit(AppUtils.getString(R.string.install_step_unit));
        dialog.setPositiveColor(AppUtils.getColor(R.color.textPrimary));
        dialog.setButtons(AppUtils.getString(R.string.ok), AppUtils.getString(R.string.cancel), b -> {
            if (b && checkConnected()) {
                int newValue = picker.getValue();
                int sportGoal = Integer.valueOf(values[newValue].trim());
                presenter.setDialStyle(sportGoal);
            }
        });
        dialog.show();
    }

    /**
     * The cast requires the title's parent to be a LinearLayout; START gravity left-aligns the
     * title in the main toolbar.
     */
    private void setupToolbar() {
        ((LinearLayout.LayoutParams) titleName.getLayoutParams()).gravity = Gravity.START;
        titleName.setTextColor(AppUtils.getColor(R.color.textMainToolbar));
        titleName.setText(R.string.main_title_install);
    }

    /**
     * Returns the presenter's connection state and, when it is false, also shows the "not
     * connected" toast, so callers get both the gate and the user message from one call.
     */
    public boolean checkConnected() {
        if (!presenter.isConnected()) {
            ToastUtils2.showToast(AppUtils.getContext(), AppUtils.getString(R.string.device_not_connect));
            return false;
        }
        return true;
    }

    /**
     * Information only: there is one button and the callback ignores its result. onViewClick calls
     * presenter.refreshData just before showing it.
     */
    private void showFindDeviceDialog() {
        AlertDialogText dialog = new AlertDialogText(activity);
        dialog.setTitle(AppUtils.getString(R.string.install_find_device));
        dialog.setMessage(AppUtils.getString(R.string.install_find_device_prompt));
        dialog.setButtons(AppUtils.getString(R.string.ok), "", b -> {

        });
        dialog.show();
    }

    private void showUnbindDialog() {
        AlertDialogText dialog = new AlertDialogText(activity);
        dialog.setTitle(AppUtils.getString(R.string.install_unbind_prompt_title));
        dialog.setMessage(AppUtils.getString(R.string.install_unbind_prompt_text));
        dialog.setButtons(AppUtils.getString(R.string.ok), AppUtils.getString(R.string.cancel), b -> {
            if (b) {
                // Only shows the "not connected" toast; the disconnect goes ahead either way
                checkConnected();
                presenter.onDisconnect();
            }
        });
        dialog.show();
    }

    /**
     * Each time the fragment becomes visible it asks the presenter to refresh the battery state;
     * becoming hidden does nothing.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        Log.d("InstallFragment", "onFragmentVisibleChange: EventFrontSynch isVisible = " + isVisible);

        if (isVisible) {
            presenter.onBatteryUpdated();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_install1;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
        // The new presenter is not stored here. The field is filled only when setPresenter is
        // called, so once that has happened, later initData calls do not build a second presenter.
        if (presenter == null) {
            new InstallPresenter(this);
        }

    }


    @Override
    public void initEvents() {

    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets up the title and a two-column grid. A tap maps the tile's type code, not its position,
     * to a screen.
     */
    @Override
    public void initView(View view) {
        setupToolbar();
        rvInstall.setLayoutManager(new GridLayoutManager(activity, 2));

        items = new ArrayList<>();
        adapter = new InstallAdapter(activity, items);
        rvInstall.setAdapter(adapter);
        adapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // Type 6 asks the presenter for a time selector instead of opening an activity.
                // Types 19 and 20 open the same QR list screen with extra_type "wallet" or
                // "business card". Any type without a case, such as 15, does nothing.
                switch (items.get(position).getType()) {
                    case 0:
                        startActivity(new Intent(activity, PageActivity.class));
                        return;
                    case 1:
                        startActivity(new Intent(activity, DialActivity.class));
                        return;
                    case 2:
                        startActivity(new Intent(activity, NotifyActivity.class));
                        return;
                    case 3:
                        startActivity(new Intent(activity, HRDetectActivity.class));
                        return;
                    case 4:
                        startActivity(new Intent(activity, BPDetectActivity.class));
                        return;
                    case 5:
                        startActivity(new Intent(activity, TempDetectActivity.class));
                        return;
                    case 6:
                        presenter.showTimeSelector();
                        return;
                    case 7:
                        startActivity(new Intent(activity, MusicActivity.class));
                        return;
                    case 8:
                        startActivity(new Intent(activity, AlbumActivity.class));
                        return;
                    case 9:
                        startActivity(new Intent(activity, RecordActivity.class));
                        return;
                    case 10:
                        startActivity(new Intent(activity, BookActivity.class));
                        return;
                    case 11:
                        startActivity(new Intent(activity, SedentaryActivity.class));
                        return;
                    case 12:
                        startActivity(new Intent(activity, DrinkActivity.class));
                        return;
                    case 13:
                        startActivity(new Intent(activity, DisturbActivity.class));
                        return;
                    case 14:
                        startActivity(new Intent(activity, ContactsActivity.class));
                        return;
                    case 19: {
                        Intent intent = new Intent(activity, QRCodeListActivity.class);
                        intent.putExtra("extra_type", "wallet");
                        startActivity(intent);
                        return;
                    } case 20: {
                        Intent intent = new Intent(activity, QRCodeListActivity.class);
                        intent.putExtra("extra_type", "business card");
                        startActivity(intent);
                        return;
                    }
                    case 16:
                        startActivity(new Intent(activity, Activity0_Menstruation.class));
                        return;
                    case 17:
                        startActivity(new Intent(activity, AiDialActivity.class));
                        return;
                    case 18:
                        startActivity(new Intent(activity, BootAnimationActivity.class));
                        return;
                }
            }
        });
    }

    /**
     * Registration happens on the first lazy load rather than on creation; onDestroy does the
     * matching unregister.
     */
    @Override
    public void lazyLoadData() {
        presenter.register();
    }

    /**
     * Find device, camera and alarm each need a live connection. The unbind button depends on
     * whether a device is bound: if bound, it shows the unbind dialog, with checkConnected used
     * only for its toast; if not, it opens ConnectActivity.
     */
    @OnClick({R.id.tv_install_find_device, R.id.tv_install_take_photo, R.id.tv_install_alarm, R.id.tv_install_unbind})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_install_find_device:
                if (checkConnected()) {
                    presenter.refreshData();
                    showFindDeviceDialog();
                }
                return;
            case R.id.tv_install_take_photo:
                if (checkConnected()) {
                    startActivity(new Intent(activity, CameraActivity1.class));
                }
                return;
            case R.id.tv_install_alarm:
                if (checkConnected()) {
                    startActivity(new Intent(activity, AlarmActivity.class));
                }
                return;
            case R.id.tv_install_unbind:
                if (presenter.isDeviceBound()) {
                    checkConnected();
                    showUnbindDialog();
                    return;
                }
                startActivity(new Intent(activity, ConnectActivity.class));
        }
    }

    /**
     * Guarded because presenter stays null if setPresenter was never called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unregister();
        }
    }

    /**
     * The ad is requested only after the first global layout, because loadAd needs the container's
     * measured width. The listener removes itself first, so loadAd runs once per created view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        installAdFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                installAdFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadAd();
            }
        });
    }

    /**
     * The ad is hidden when the remote "device_ad_switch" is off, or when the device's BLE serial
     * number appears in the remote "limit_device_add_array" text. That text is split on every run
     * of characters other than digits and '-', e.g. "[101, 205]" gives "", "101", "205", so a
     * serial of 205 matches and no ad is shown.
     */
    private void loadAd() {
        AGConnectConfig config = AGConnectConfig.getInstance();
        Boolean adSwitch = config.getValueAsBoolean("device_ad_switch");
        int deviceVersion = SettingsStore.getInstance().getBleSerialNumber();
        String strAddArray = config.getValueAsString("limit_device_add_array");
        boolean isLimit = Arrays.asList(strAddArray.split("[^\\d-]+")).contains(String.valueOf(deviceVersion));

        // No ad when the remote switch is off or this device is on the remote limit list
        if(!adSwitch) {
            installAdFl.setVisibility(View.GONE);
            return;
        } else if(isLimit) {
            installAdFl.setVisibility(View.GONE);
            return;
        } else {
            installAdFl.setVisibility(View.VISIBLE);
        }
        // The container's pixel width is converted to dp for the template request, with a height
        // of 80. Only onClose and onError change the UI, by hiding the container; the other
        // callbacks just log.
        String adId = AdConfig.getInstance().getAdPosition(requireContext());
        float width = ScreenUtils.pxToDp(installAdFl.getWidth(), requireContext());
        LanmeLorSDK.getInstance().onTemplate(requireContext(), adId, installAdFl, (int) width, 80, new OnNativeExpressAdListener() {
            @Override
            public void onShow() {
                Logger.log("InstallFragment", "onShow: ");
            }

            @Override
            public void onClick() {
                Logger.log("InstallFragment", "onClick: ");
            }

            @Override
            public void onClose() {
                Logger.log("InstallFragment", "onClose: ");
                installAdFl.setVisibility(View.GONE);
            }

            @Override
            public void onError(String s) {
                Logger.log("InstallFragment", "onError: " + s);
                installAdFl.setVisibility(View.GONE);
            }

            @Override
            public void onPlayFinished() {
                Logger.log("InstallFragment", "onPlayFinished: ");
            }

            @Override
            public void onLeftApplication() {
                Logger.log("InstallFragment", "onLeftApplication: ");
            }

            @Override
            public void onLoad() {
                Logger.log("InstallFragment", "onLoad: ");
            }

            @Override
            public void onRenderFail() {
                Logger.log("InstallFragment", "onRenderFail: ");
            }

            @Override
            public void onRenderSuccess(View view) {
                Logger.log("InstallFragment", "onRenderSuccess: ");
            }
        });
    }
}
