/*
 * Runs the settings page of the app as a lazily loaded fragment. It shows the user's profile,
 * device options and version text, and it sends taps to a MineContract presenter. initData builds
 * a MainPresenter when none is attached, and lazyLoadData and each visible transition then ask it
 * to load or refresh. The SettingsView overrides below are the view side: they fill texts, show or
 * hide device rows, swap switch images and open choice dialogs whose confirmations go back to
 * presenter setters. Most taps first pass checkDeviceConnected, which shows a toast when the
 * presenter reports no connection.
 */
package com.ixrinex.running.function.main1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseLazyFragment;
import com.ixrinex.running.function.about.PrivacyPolicyActivity;
import com.ixrinex.running.function.personal.PersonalActivity;
import com.ixrinex.running.function.qr_code.QRCodeActivity;
import com.ixrinex.running.function.update.UpdateActivity;
import com.ixrinex.running.function.wechat.WeChatActivity;
import com.ixrinex.running.view.AlertDialogAbout;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.AlertDialogView;

import unnamed.LoadingDialog;
import unnamed.MainPresenter;
import unnamed.MineContract;
import unnamed.ObjectUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SettingsView;
import unnamed.ToastUtils2;

/**
 * Fields marked with BindView start as null and are filled when Butterknife binds them to the
 * inflated fragment_mine1 layout. Every SettingsView override below dereferences them without a
 * check, so those calls must come after binding.
 */
public class MineFragment1 extends  BaseLazyFragment implements SettingsView {

    @BindView(R.id.toolbar_main_title)
    public TextView titleName;
    @BindView(R.id.tv_mine_user_info)
    public TextView tvUserInfo;
    @BindView(R.id.img_mine_portrait)
    public ImageView imgPortrait;
    @BindView(R.id.img_mine_gender)
    public ImageView imgGender;
    @BindView(R.id.tv_mine_user_name)
    public TextView tvName;
    @BindView(R.id.tv_mine_dormant)
    public TextView tvDormant;
    @BindView(R.id.tv_mine_time_mode)
    public TextView tvTimeMode;
    @BindView(R.id.tv_mine_metric_mode)
    public TextView tvMetricMode;
    @BindView(R.id.tv_mine_firmware)
    public TextView tvFirmware;
    @BindView(R.id.tv_mine_ui)
    public TextView tvUI;

    @BindView(R.id.bt_mine_raise_hand)
    public Button btRaiseHand;
    @BindView(R.id.bt_mine_googlefit)
    public Button btGooglefit;

    @BindView(R.id.ll_mine_qr_code)
    public LinearLayout llQRCode;
    @BindView(R.id.ll_mine_time)
    public LinearLayout llTime;
    @BindView(R.id.ll_mine_dormant)
    public LinearLayout llDormant;
    @BindView(R.id.ll_mine_metric)
    public LinearLayout llMetric;
    @BindView(R.id.ll_mine_raise_hand)
    public LinearLayout llRaiseHand;
    @BindView(R.id.ll_mine_about)
    public LinearLayout llAbout;
    @BindView(R.id.ll_mine_firmware)
    public LinearLayout llFirmware;
    @BindView(R.id.ll_mine_ui)
    public LinearLayout llUI;
    @BindView(R.id.ll_mine_restore)
    public LinearLayout llRestore;
    @BindView(R.id.ll_mine_wechat)
    public LinearLayout llWeChat;
    @BindView(R.id.ll_mine_googlefit)
    public LinearLayout llGoogleFit;


    /**
     * Holds the "param1" argument written by newInstance. It stays null when the fragment was
     * created without arguments.
     */
    public String param;
    /**
     * Assigned only in setPresenter. Click handlers, lazyLoadData and onFragmentVisibleChange
     * dereference it without a null check, so they rely on initData having created a presenter
     * first.
     */
    public MineContract presenter;
    public LoadingDialog helper = null;
    /**
     * Mirrors the raise-hand switch image. setScrollable is its only writer, and onViewClick
     * negates it to get the value it sends to the presenter.
     */
    public boolean raiseHandOn = false;//第一次进入时 是没有打开的
    /**
     * Mirrors the Google Fit switch image the same way. setInteractive is its only writer.
     */
    public boolean googleFitOn = false;

    /**
     * Stores the value in the fragment's arguments Bundle under "param1", the same key initData
     * reads back. Arguments survive the fragment being recreated by the system, unlike a plain
     * field.
     */
    public static MineFragment1 newInstance(String param) {
        MineFragment1 fragment = new MineFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine1;
    }

    @Override
    public void initView(View view) {
        initTitleBar();
        helper = new LoadingDialog();
    }

    @Override
    public void initEvents() {

    }

    /**
     * Only a change to visible triggers presenter.refreshState. Hiding is just logged, so state
     * shown on screen is refreshed on every return to this page.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        Log.d("MineFragment", "onFragmentVisibleChange: EventFrontSynch isVisible = " + isVisible);
        if (isVisible) {
            presenter.refreshState();
        }
    }

    /**
     * Changes gravity on the title's existing layout params in place. The cast requires the
     * title's parent to be a LinearLayout, otherwise it throws ClassCastException.
     */
    public final void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleName.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        titleName.setTextColor(ResourceUtils.getColor(R.color.textMainToolbar));
        titleName.setText(R.string.main_title_mine);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is null when the fragment was built with a plain constructor instead of
        // newInstance. The presenter check after this keeps a second presenter from being created
        // if initData runs again while one is attached.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
        // the presenter registers itself through setPresenter
        if (presenter == null)
            new MainPresenter(this);
    }

    /**
     * Loads page data through the presenter. This depends on initData having already set
     * presenter.
     */
    @Override
    public void lazyLoadData() {
        presenter.loadData();
    }

    /**
     * The null check covers a fragment destroyed before any presenter registered itself through
     * setPresenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
    }

    @Override
    public void setPresenter(MineContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Binds one handler to all tappable rows, buttons and the portrait. The id decides which
     * branch runs, and ids not listed here never reach onViewClick.
     */
    @OnClick({R.id.bt_mine_raise_hand, R.id.img_mine_portrait, R.id.tv_mine_user_info, R.id.ll_mine_about,
              R.id.bt_mine_googlefit, R.id.ll_mine_time, R.id.ll_mine_qr_code,
              R.id.ll_mine_wechat, R.id.ll_mine_firmware, R.id.ll_mine_restore, R.id.ll_mine_dormant,
              R.id.ll_mine_metric, R.id.ll_mine_ui})
    public void onViewClick(View view) {
        // A tap that isFastDoubleClick reports as a repeat is dropped before any branch runs. This
        // keeps dialogs and activities from opening twice.
        if (isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.bt_mine_raise_hand:
                if (checkDeviceConnected()) {
                    // Flips the switch first, so the presenter receives the new state. For
                    // example, if raiseHandOn was false, setScrollable(true) stores true and
                    // toggleRaiseHand gets true.
                    setScrollable(!raiseHandOn);
                    presenter.toggleRaiseHand(raiseHandOn);
                }

                break;
            case R.id.bt_mine_googlefit:
                // Google Fit is the phone's own setting, so it flips without a device.
                setInteractive(!googleFitOn);
                // This reads googleFitOn after setInteractive has already flipped it, so the value
                // sent is the new state.
                presenter.setGoogleFitOpen(googleFitOn);
                break;
            case R.id.ll_mine_time:
                if (checkDeviceConnected()) {
                    presenter.selectTimeMode();
                }
                break;
            case R.id.ll_mine_metric:
                if (checkDeviceConnected()) {
                    presenter.selectMetric();
                }
                break;
            // A connected device that needs an upgrade opens UpdateActivity with ota_update_type
            // 0. A connected device that does not need one gets the upgrade_low_power prompt. With
            // no device, the toast is shown and the update screen still opens with type 0.
            case R.id.ll_mine_firmware:
                if (checkDeviceConnected()) {
                    if (presenter.isNeedUpgrade()) {
                        Intent intent = new Intent(activity, UpdateActivity.class);
                        intent.putExtra("ota_update_type", 0);
                        startActivity(intent);
                    } else {
                        showUpgradePrompt();
                    }
                }else{
                    Intent intent = new Intent(activity, UpdateActivity.class);
                    intent.putExtra("ota_update_type", 0);
                    startActivity(intent);
                }
                break;
            // Works like the firmware row but sends ota_update_type 1. When no device is
            // connected, only the toast appears.
            case R.id.ll_mine_ui:
                if (checkDeviceConnected()) {
                    if (presenter.isNeedUpgrade()) {
                        Intent intent = new Intent(activity, UpdateActivity.class);
                        intent.putExtra("ota_update_type", 1);
                        startActivity(intent);
                    } else {
                        showUpgradePrompt();
                    }
                }
                break;
            // The profile text and the portrait both open PersonalActivity. Neither needs a
            // connected device.
            case R.id.tv_mine_user_info:
            case R.id.img_mine_portrait:
                startActivity(new Intent(activity, PersonalActivity.class));
                break;
            case R.id.ll_mine_dormant:
                if (checkDeviceConnected()) {
                    presenter.selectDormant();
                }
                break;
            case R.id.ll_mine_restore:
                if (checkDeviceConnected()) {
                    showRestoreDialog();
                }
                break;
            case R.id.ll_mine_qr_code:
                if (checkDeviceConnected()) {
                    startActivity(new Intent(activity, QRCodeActivity.class));
                }
                break;
            case R.id.ll_mine_wechat:
                if (checkDeviceConnected()) {
                    startActivity(new Intent(activity, WeChatActivity.class));
                }
                break;
            // The about dialog needs no device.
            case R.id.ll_mine_about:
                showAboutDialog();
                break;
        }
    }

    @Override
    public void setTitle(String name) {
        tvName.setText(name);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        imgPortrait.setImageBitmap(bitmap);
    }

    /**
     * Gender 1 selects the female icon, and any other value, including 0 or unknown, selects the
     * male icon. The icon is drawn at the right side of tvUserInfo.
     */
    @Override
    public void setCurrentIndex(int gender) {
        tvUserInfo.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ResourceUtils.getDrawable(gender == 1 ? R.mipmap.mine_female : R.mipmap.mine_male), null);
    }

    /**
     * Turns a dormant index into a label: 1→6, 2→10, 3→15, 4→20, 5→30, each followed by the
     * unit_second string. Any other index keeps the initial 10-second text. For example, 4 gives
     * "20" plus the unit.
     */
    @Override
    public void setLevel(int dormantIndex) {
        String s = "10" + ResourceUtils.getString(R.string.unit_second);
        switch (dormantIndex) {
            case 1:
                s = "6 " + ResourceUtils.getString(R.string.unit_second);
                break;
            case 2:
                s = "10" + ResourceUtils.getString(R.string.unit_second);
                break;
            case 3:
                s = "15" + ResourceUtils.getString(R.string.unit_second);
                break;
            case 4:
                s = "20" + ResourceUtils.getString(R.string.unit_second);
                break;
            case 5:
                s = "30" + ResourceUtils.getString(R.string.unit_second);
                break;
        }
        tvDormant.setText(s);
    }

    /**
     * Shows or hides the Google Fit row.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            llGoogleFit.setVisibility(View.VISIBLE);
        } else {
            llGoogleFit.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the metric row text to metric when the flag is true and imperial otherwise.
     */
    @Override
    public void setEnabled(boolean isMetric) {
        if (isMetric) {
            tvMetricMode.setText(R.string.mine_metric);
        } else {
            tvMetricMode.setText(R.string.mine_imperial);
        }
    }

    /**
     * Besides choosing the 12 or 24 hour label, this makes the time and UI rows visible again
     * after reset has hidden them.
     */
    @Override
    public void setFocusable(boolean is12Mode) {
        llTime.setVisibility(View.VISIBLE);
        llUI.setVisibility(View.VISIBLE);
        if (is12Mode) {
            tvTimeMode.setText(R.string.mine_time_mode12);
        } else {
            tvTimeMode.setText(R.string.mine_time_mode24);
        }
    }

    /**
     * Sets raiseHandOn before picking the image, so the field and the switch background always
     * agree.
     */
    @Override
    public void setScrollable(boolean on) {
        this.raiseHandOn = on;
        if (on) {
            btRaiseHand.setBackgroundResource(R.mipmap.switch_bg_on);
        } else {
            btRaiseHand.setBackgroundResource(R.mipmap.switch_bg_off);
        }
    }

    /**
     * Does the same as setScrollable for the Google Fit switch and googleFitOn.
     */
    @Override
    public void setInteractive(boolean on) {
        this.googleFitOn = on;
        if (on) {
            btGooglefit.setBackgroundResource(R.mipmap.switch_bg_on);
        } else {
            btGooglefit.setBackgroundResource(R.mipmap.switch_bg_off);
        }
    }

    /**
     * Fills the firmware and UI version texts from the two strings given.
     */
    @Override
    public void showMessage(String firwareStr, String uiStr) {
        tvFirmware.setText(firwareStr);
        tvUI.setText(uiStr);
    }

    /**
     * Shows or hides the WeChat row.
     */
    @Override
    public void setClickable(boolean visible) {
        if (visible) {
            llWeChat.setVisibility(View.VISIBLE);
        } else {
            llWeChat.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the QR code row.
     */
    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            llQRCode.setVisibility(View.VISIBLE);
        } else {
            llQRCode.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a two-choice dialog with metric as item0 and imperial as item1, preselected from the
     * flag. The callback acts only when isLeft is true, and the first button text passed is OK.
     */
    @Override
    public void setExpanded(boolean visible) {
        final View view = ResourceUtils.inflate(R.layout.dialog_item_radio);
        RadioGroup rgItem = view.findViewById(R.id.rg_dialog_item);
        RadioButton rbItem0 = view.findViewById(R.id.rb_dialog_item0);
        RadioButton rbItem1 = view.findViewById(R.id.rb_dialog_item1);
        rbItem0.setText(R.string.mine_metric);
        rbItem1.setText(R.string.mine_imperial);
        if (visible) {
            rgItem.check(R.id.rb_dialog_item0);
        } else {
            rgItem.check(R.id.rb_dialog_item1);
        }

        final AlertDialogView listener = new AlertDialogView(activity);
        listener.setTitle(ResourceUtils.getString(R.string.mine_metric_mode));
        listener.setInflateVeiw(view);
        final String cancel = ResourceUtils.getString(R.string.cancel);
        listener.setButtons(ResourceUtils.getString(R.string.ok), cancel,
                isLeft -> applyMetricSelection(rgItem, isLeft));
        listener.show();
    }

    /**
     * Anything but item1 counts as metric. If no button is checked, the id is -1 and metric mode
     * is sent.
     */
    private void applyMetricSelection(RadioGroup rgItem, boolean isLeft) {
        if (isLeft) {
            final boolean isMetric = rgItem.getCheckedRadioButtonId() != R.id.rb_dialog_item1;
            presenter.setMetricMode(isMetric);
        }
    }

    /**
     * Opens the time-mode dialog with 24h as item0 and 12h as item1, the reverse of the metric
     * dialog's order. The flag preselects item1 for 12-hour mode.
     */
    @Override
    public void setMuted(boolean is12Mode) {
        final View view = ResourceUtils.inflate(R.layout.dialog_item_radio);
        RadioGroup rgItem = view.findViewById(R.id.rg_dialog_item);
        RadioButton rbItem0 = view.findViewById(R.id.rb_dialog_item0);
        RadioButton rbItem1 = view.findViewById(R.id.rb_dialog_item1);
        rbItem0.setText(R.string.mine_time_mode24);
        rbItem1.setText(R.string.mine_time_mode12);

        if (is12Mode) {
            rgItem.check(R.id.rb_dialog_item1);
        } else {
            rgItem.check(R.id.rb_dialog_item0);
        }

        final AlertDialogView listener = new AlertDialogView(activity);
        listener.setTitle(ResourceUtils.getString(R.string.mine_time_mode));
        listener.setInflateVeiw(view);
        final String cancel = ResourceUtils.getString(R.string.cancel);
        listener.setButtons(ResourceUtils.getString(R.string.ok), cancel,
                isLeft -> applyTimeModeSelection(rgItem, isLeft));
        listener.show();
    }

    /**
     * Sends true, meaning 12-hour mode, only when item1 is checked. With nothing checked this
     * sends false, unlike the metric fallback.
     */
    private void applyTimeModeSelection(RadioGroup rgItem, boolean isLeft) {
        if (isLeft) {
            final boolean mode = rgItem.getCheckedRadioButtonId() == R.id.rb_dialog_item1;
            presenter.setTimeMode(mode);
        }
    }

    /**
     * Shows or hides the dormant row.
     */
    @Override
    public void setSelected(boolean visible) {
        if (visible) {
            llDormant.setVisibility(View.VISIBLE);
        } else {
            llDormant.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the metric row.
     */
    @Override
    public void setPressed(boolean visible) {
        if (visible) {
            llMetric.setVisibility(View.VISIBLE);
        } else {
            llMetric.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the raise-hand row.
     */
    @Override
    public void setDark(boolean visible) {
        if (visible) {
            llRaiseHand.setVisibility(View.VISIBLE);
        } else {
            llRaiseHand.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the dormant dialog with five options for 6, 10, 15, 20 and 30 seconds. Indexes 1 to 5
     * check buttons 0 to 4. Any other index leaves the check state as the layout inflates it.
     */
    @Override
    public void setColor(int dormantIndex) {
        final View view = ResourceUtils.inflate(R.layout.dialog_item_dormant);
        RadioGroup rgItem = view.findViewById(R.id.rg_dialog_dormant);
        RadioButton rbItem0 = view.findViewById(R.id.rb_dialog_dormant0);
        RadioButton rbItem1 = view.findViewById(R.id.rb_dialog_dormant1);
        RadioButton rbItem2 = view.findViewById(R.id.rb_dialog_dormant2);
        RadioButton rbItem3 = view.findViewById(R.id.rb_dialog_dormant3);
        RadioButton rbItem4 = view.findViewById(R.id.rb_dialog_dormant4);
        rbItem0.setText("6 " + ResourceUtils.getString(R.string.unit_second));
        rbItem1.setText("10" + ResourceUtils.getString(R.string.unit_second));
        rbItem2.setText("15" + ResourceUtils.getString(R.string.unit_second));
        rbItem3.setText("20" + ResourceUtils.getString(R.string.unit_second));
        rbItem4.setText("30" + ResourceUtils.getString(R.string.unit_second));
        switch (dormantIndex) {
            case 1:
                rgItem.check(R.id.rb_dialog_dormant0);
                break;
            case 2:
                rgItem.check(R.id.rb_dialog_dormant1);
                break;
            case 3:
                rgItem.check(R.id.rb_dialog_dormant2);
                break;
            case 4:
                rgItem.check(R.id.rb_dialog_dormant3);
                break;
            case 5:
                rgItem.check(R.id.rb_dialog_dormant4);
                break;
        }

        final AlertDialogView listener = new AlertDialogView(activity);
        listener.setTitle(ResourceUtils.getString(R.string.mine_time_mode));
        listener.setInflateVeiw(view);
        final String cancel = ResourceUtils.getString(R.string.cancel);
        listener.setButtons(ResourceUtils.getString(R.string.ok), cancel,
                isLeft -> applyDormantSelection(rgItem, isLeft));
        listener.show();
    }

    private void applyDormantSelection(RadioGroup rgItem, boolean isLeft) {
        if (isLeft) {
            // falls back to index 2 (10 seconds) when nothing matches
            int keepValue = 2;
            switch (rgItem.getCheckedRadioButtonId()) {
                case R.id.rb_dialog_dormant0:
                    keepValue = 1;
                    break;
                case R.id.rb_dialog_dormant1:
                    keepValue = 2;
                    break;
                case R.id.rb_dialog_dormant2:
                    keepValue = 3;
                    break;
                case R.id.rb_dialog_dormant3:
                    keepValue = 4;
                    break;
                case R.id.rb_dialog_dormant4:
                    keepValue = 5;
                    break;
            }
            // The presenter always receives an index from 1 to 5. For example, choosing the third
            // button (15 s) sends 3.
            presenter.setDormantTime(keepValue);
            // Indexes 3 to 5 (15, 20 and 30 seconds) show an extra prompt after the value is sent.
            // For example, 20 s is index 4 and shows the prompt, while 10 s is index 2 and does
            // not.
            if (keepValue >= 3) {
                showDormantPrompt();
            }
        }
    }

    @Override
    public void reset() {
        // Hides every device-dependent row. Firmware, about, restore and Google Fit stay as they
        // are. setFocusable makes llTime and llUI visible again.
        llRaiseHand.setVisibility(View.GONE);
        llDormant.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llMetric.setVisibility(View.GONE);
        llUI.setVisibility(View.GONE);
        llWeChat.setVisibility(View.GONE);
        llQRCode.setVisibility(View.GONE);
    }

    /**
     * Each disconnected call shows the device_not_connect toast, so callers only need to branch on
     * the result. It uses the application context from ResourceUtils rather than the activity.
     */
    public final boolean checkDeviceConnected() {
        if (presenter.isConnected()) {
            return true;
        } else {
            ToastUtils2.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.device_not_connect));
            return false;
        }
    }

    /**
     * presenter.restoreFactory runs only when the dialog callback reports true. Cancelling does
     * nothing.
     */
    public final void showRestoreDialog() {
        final AlertDialogText listener = new AlertDialogText(activity);
        listener.setTitle(ResourceUtils.getString(R.string.mine_restore_prompt_title));
        listener.setMessage(ResourceUtils.getString(R.string.mine_restore_prompt_text));
        final String cancel = ResourceUtils.getString(R.string.cancel);
        listener.setButtons(ResourceUtils.getString(R.string.ok), cancel, checked -> {
            if (checked) {
                presenter.restoreFactory();
            }
        });
        listener.show();
    }

    /**
     * This is a single-button notice: an empty second label and a callback that does nothing. It
     * only informs the user.
     */
    public final void showDormantPrompt() {
        final AlertDialogText listener = new AlertDialogText(activity);
        listener.setTitle(ResourceUtils.getString(R.string.prompt));
        listener.setMessage(ResourceUtils.getString(R.string.mine_dormant_prompt));
        listener.setButtons(ResourceUtils.getString(R.string.ok), "",
                isLeft -> { });
        listener.show();
    }

    /**
     * Uses the same one-button notice pattern, with the upgrade_low_power message.
     */
    public final void showUpgradePrompt() {
        final AlertDialogText listener = new AlertDialogText(activity);
        listener.setTitle(ResourceUtils.getString(R.string.prompt));
        listener.setMessage(ResourceUtils.getString(R.string.upgrade_low_power));
        listener.setButtons(ResourceUtils.getString(R.string.ok), "",
                isLeft -> { });
        listener.show();
    }

    /**
     * In prod mode the message ends with the app's version name, otherwise with the fixed
     * about_version string. Extra links are shown unless the channel equals "google".
     */
    public final void showAboutDialog() {
        final String channel = ObjectUtils.getChannel(ResourceUtils.getContext());
        final AlertDialogAbout listener = new AlertDialogAbout(activity);
        listener.setTitle(ResourceUtils.getString(R.string.about_title));
        final String about;
        if (SettingsStore.getInstance().isProdMode()) {
            about = ResourceUtils.getString(R.string.about_text) + ObjectUtils.getVersionName(activity);
        } else {
            about = ResourceUtils.getString(R.string.about_text) +
                    ResourceUtils.getString(R.string.about_version);
        }
        listener.setMessage(about);
        listener.setShowExtraLinks(!channel.equals("google"));
        listener.setOnDialogClickListener(new AlertDialogAbout.AboutDialogListener() {
            @Override
            public void onPositiveClick() { }

            @Override
            public void onLinkClick(int type) {
                final Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listener.show();
    }
}
