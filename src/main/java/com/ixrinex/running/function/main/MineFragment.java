/*
 * Shows the device settings page: a profile header plus rows for wrist-raise wake, screen sleep
 * time, 12/24-hour clock, metric/imperial units, UI and firmware updates, WeChat, QR code, Google
 * Fit, factory reset and an about box. The fragment is the passive view of a presenter. It
 * forwards lazy loading, visibility changes and clicks to the presenter, and the presenter pushes
 * state back through the MineView setters. Most row clicks first require a connected device
 * through checkConnected, which shows a toast otherwise. Each choice dialog has two parts: a show
 * method builds radio buttons and preselects the current value, and an apply method maps the
 * checked button back to a value for the presenter.
 */
package com.ixrinex.running.function.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import unnamed.ClickFeedback;
import unnamed.Logger;
import unnamed.MinePresenter;
import unnamed.MinePresenterImpl;
import unnamed.MineView;
import unnamed.ObjectUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtils2;

public class MineFragment extends BaseLazyFragment implements MineView {

    private static final String TAG = "MineFragment";

    /**
     * Bundle key that newInstance writes and initData reads back into param.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Holds the string passed to newInstance, or stays null when the fragment was created without
     * arguments; nothing else in this class reads it.
     */
    public String param;

    @BindView(R.id.toolbar_main_title)
    public TextView titleName;

    @BindView(R.id.img_mine_portrait)
    public ImageView imgPortrait;

    @BindView(R.id.tv_mine_user_name)
    public TextView tvName;

    @BindView(R.id.img_mine_gender)
    public ImageView imgGender;

    @BindView(R.id.tv_mine_user_info)
    public TextView tvUserInfo;

    @BindView(R.id.ll_mine_raise_hand)
    public LinearLayout llRaiseHand;

    @BindView(R.id.bt_mine_raise_hand)
    public Button btRaiseHand;

    @BindView(R.id.ll_mine_dormant)
    public LinearLayout llDormant;

    @BindView(R.id.tv_mine_dormant)
    public TextView tvDormant;

    @BindView(R.id.ll_mine_time)
    public LinearLayout llTime;

    @BindView(R.id.tv_mine_time_mode)
    public TextView tvTimeMode;

    @BindView(R.id.ll_mine_metric)
    public LinearLayout llMetric;

    @BindView(R.id.tv_mine_metric_mode)
    public TextView tvMetricMode;

    @BindView(R.id.ll_mine_ui)
    public LinearLayout llUI;

    @BindView(R.id.tv_mine_ui)
    public TextView tvUI;

    @BindView(R.id.ll_mine_firmware)
    public LinearLayout llFirmware;

    @BindView(R.id.tv_mine_firmware)
    public TextView tvFirmware;

    @BindView(R.id.ll_mine_wechat)
    public LinearLayout llWeChat;

    @BindView(R.id.ll_mine_qr_code)
    public LinearLayout llQRCode;

    @BindView(R.id.ll_mine_googlefit)
    public LinearLayout llGoogleFit;

    @BindView(R.id.bt_mine_googlefit)
    public Button btGooglefit;

    @BindView(R.id.ll_mine_restore)
    public LinearLayout llRestore;

    @BindView(R.id.ll_mine_about)
    public LinearLayout llAbout;

    /**
     * Set only by setPresenter; almost every click path and lazyLoadData dereference it without a
     * null check, so it must be assigned before the page is used.
     */
    public MinePresenter presenter;
    /**
     * Mirrors the switch picture shown on btRaiseHand; only setRaiseHandChecked changes it, so the
     * image and this flag always change together.
     */
    public boolean raiseHandOn = false;
    /**
     * Mirrors the switch picture on btGooglefit and is kept in step by setGoogleFitChecked in the
     * same way as raiseHandOn.
     */
    public boolean googleFitOn = false;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1) {
        // The argument is stored in the fragment's arguments bundle rather than a field, so it can
        // be read back in initData.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View v) {
        // Only the toolbar title is set up here; every other row gets its content later from the
        // presenter through the MineView setters.
        initTitle();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void lazyLoadData() {
        // Loading is fully delegated; the presenter answers by calling the setters below, such as
        // setVersions and setDormantText.
        presenter.loadData();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        Log.d(TAG, "onFragmentVisibleChange: EventFrontSynch isVisible = " + isVisible);

        // Only the change to visible is forwarded; becoming hidden is logged but triggers nothing.
        if (isVisible) {
            presenter.onVisible();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Arguments are absent when the fragment was built with the empty constructor instead of
        // newInstance; param then stays null.
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }

        // The new presenter instance is not kept in this method; the presenter field is filled
        // only through setPresenter, and the null check keeps a second presenter from being
        // created once one is set.
        if (presenter == null) {
            new MinePresenterImpl(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where no presenter was ever assigned, so teardown does not throw.
        if(presenter != null) {
            presenter.destroy();
        }
    }

    @OnClick({R.id.bt_mine_raise_hand, R.id.img_mine_portrait, R.id.tv_mine_user_info,
            R.id.ll_mine_dormant, R.id.ll_mine_time,
            R.id.ll_mine_metric, R.id.ll_mine_wechat, R.id.ll_mine_qr_code, R.id.bt_mine_googlefit,
            R.id.ll_mine_ui, R.id.ll_mine_firmware, R.id.ll_mine_restore, R.id.ll_mine_about})
    public void onViewClick(View v) {
        // Click feedback plays for every bound view before any connection check, so it is heard
        // even when the action is refused.
        ClickFeedback.getInstance().play();
        switch (v.getId()) {
            case R.id.img_mine_portrait:
            case R.id.tv_mine_user_info:
                startActivity(new Intent(activity, PersonalActivity.class));
                break;
            case R.id.ll_mine_about:
                showAboutDialog();
                break;
            // Factory reset asks for confirmation only after a connection is confirmed; the reset
            // itself runs in the dialog's OK handler.
            case R.id.ll_mine_restore:
                //恢复出厂设置前还是要判断下手环是否已连接
                if (checkConnected()) {
                    showRestoreDialog();
                }
                break;
            case R.id.ll_mine_wechat:
                if (checkConnected()) {
                    startActivity(new Intent(activity, WeChatActivity.class));
                }
                break;
            case R.id.ll_mine_qr_code:
                if (checkConnected()) {
                    startActivity(new Intent(activity, QRCodeActivity.class));
                }
                break;

            // The local flag and switch image flip first, then the new value is sent, so the
            // presenter receives the already toggled state; for example off becomes on and
            // setRaiseHand(true) is called.
            case R.id.bt_mine_raise_hand:
                if (checkConnected()) {
                    setRaiseHandChecked(!raiseHandOn);
                    presenter.setRaiseHand(raiseHandOn);
                }
                break;

            // Unlike the device rows, Google Fit toggles without a connection check.
            case R.id.bt_mine_googlefit:
                setGoogleFitChecked(!googleFitOn);
                presenter.setGoogleFitOpen(googleFitOn);
                break;

            case R.id.ll_mine_metric:
                if (checkConnected()) {
                    presenter.onMetricClick();
                }
                break;

            case R.id.ll_mine_time:
                if (checkConnected()) {
                    presenter.onTimeModeClick();
                }
                break;

            case R.id.ll_mine_dormant:
                if (checkConnected()) {
                    presenter.onDormantClick();
                }
                break;

            // The UI row opens the update page with ota_update_type 1 only when connected and the
            // presenter reports enough battery; low battery shows a prompt instead.
            case R.id.ll_mine_ui: {
                if (checkConnected()) {
                    //检查低电量
                    if (presenter.isBatteryEnough()) {
                        Intent intent = new Intent(activity, UpdateActivity.class);
                        intent.putExtra("ota_update_type", 1);
                        startActivity(intent);
                    } else {
                        showUpgradeLowPowerDialog();
                    }
                }
            }
            break;

            // Firmware uses ota_update_type 0. When connected, the battery check applies as for
            // UI; when disconnected, the update page opens directly with no battery check, and the
            // toast from checkConnected is still shown first.
            case R.id.ll_mine_firmware: {
                //未连接时也可以进入 OTA 升级页面
                if (checkConnected()) {
                    //检查低电量
                    if (presenter.isBatteryEnough()) {
                        Intent intent = new Intent(activity, UpdateActivity.class);
                        intent.putExtra("ota_update_type", 0);
                        startActivity(intent);
                    } else {
                        showUpgradeLowPowerDialog();
                    }
                } else {
                    Intent intent = new Intent(activity, UpdateActivity.class);
                    intent.putExtra("ota_update_type", 0);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    /**
     * 是否显示抬腕亮屏开关
     *
     * @param isVisible true 显示开关, false 隐藏开关
     */
    @Override
    public void setRaiseHandVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden row takes no space in the list.
        if (isVisible) {
            llRaiseHand.setVisibility(View.VISIBLE);
        } else {
            llRaiseHand.setVisibility(View.GONE);
        }
    }

    /**
     * 显示抬腕亮屏开关的 ON/OFF 状态
     * @param isChecked true 开启, false 关闭
     */
    @Override
    public void setRaiseHandChecked(boolean isChecked) {
        // The flag is stored before the image changes, so a click that reads raiseHandOn right
        // after always sees the value just shown.
        this.raiseHandOn = isChecked;
        if(isChecked) {
            btRaiseHand.setBackgroundResource(R.mipmap.switch_bg_on);
        } else {
            btRaiseHand.setBackgroundResource(R.mipmap.switch_bg_off);
        }
    }

    /**
     * 是否显示 Google-Fit 连接选项
     *
     * @param isVisible true 显示 Google-Fit 连接选项, false 隐藏 Google-Fit 连接选项
     */
    @Override
    public void setGoogleFitVisible(boolean isVisible) {
        if (isVisible) {
            llGoogleFit.setVisibility(View.VISIBLE);
        } else {
            llGoogleFit.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示二维码选项
     *
     * @param isVisible true 显示二维码连接选项, false 隐藏二维码连接选项
     */
    @Override
    public void setQRCodeVisible(boolean isVisible) {
        if (isVisible) {
            llQRCode.setVisibility(View.VISIBLE);
        } else {
            llQRCode.setVisibility(View.GONE);
        }
    }

    /**
     * 显示 Google-Fit 连接开关的 ON/OFF 状态
     * @param isChecked true 开启, false 关闭
     */
    @Override
    public void setGoogleFitChecked(boolean isChecked) {
        // Same pattern as setRaiseHandChecked: the stored flag and the switch image change
        // together.
        this.googleFitOn = isChecked;
        if(isChecked) {
            btGooglefit.setBackgroundResource(R.mipmap.switch_bg_on);
        } else {
            btGooglefit.setBackgroundResource(R.mipmap.switch_bg_off);
        }
    }

    /**
     * 是否显示休眠时间选项
     *
     * @param isVisible true 显示休眠时间选项, false 隐藏休眠时间选项
     */
    @Override
    public void setDormantVisible(boolean isVisible) {
        if (isVisible) {
            llDormant.setVisibility(View.VISIBLE);
        } else {
            llDormant.setVisibility(View.GONE);
        }
    }

    /**
     * 显示当前的休眠时间
     * @param index 休眠时间档位 (1~5)
     */
    @Override
    public void setDormantText(int index) {
        // Maps a level to a seconds label: 1 to 6, 2 to 10, 3 to 15, 4 to 20 and 5 to 30. Any
        // other value, for example 0, falls back to the 10 second label, which matches the default
        // level 2 used in applyDormantSelection.
        String str;
        switch (index) {
            case 1:
                str = "6 " + ResourceUtils.getString(R.string.unit_second);
                break;

            case 2:
                str = "10" + ResourceUtils.getString(R.string.unit_second);
                break;

            case 3:
                str = "15" + ResourceUtils.getString(R.string.unit_second);
                break;

            case 4:
                str = "20" + ResourceUtils.getString(R.string.unit_second);
                break;

            case 5:
                str = "30" + ResourceUtils.getString(R.string.unit_second);
                break;

            default:
                str = "10" + ResourceUtils.getString(R.string.unit_second);
                break;
        }
        tvDormant.setText(str);
    }

    /**
     * 显示当前的时间格式
     * @param is12Mode true 表示是12小时制，false 表示24小时制
     */
    @Override
    public void setTimeModeText(boolean is12Mode) {
        // Only the label changes here; the stored mode is changed by the presenter after
        // saveTimeMode.
        if (is12Mode) {
            tvTimeMode.setText(R.string.mine_time_mode12);
        } else {
            tvTimeMode.setText(R.string.mine_time_mode24);
        }
    }

    /**
     * 是否显示公英制显示格式选项
     *
     * @param isVisible true 显示公英制显示格式选项, false 隐藏公英制显示格式选项
     */
    @Override
    public void setMetricVisible(boolean isVisible) {
        if (isVisible) {
            llMetric.setVisibility(View.VISIBLE);
        } else {
            llMetric.setVisibility(View.GONE);
        }

    }

    /**
     * 显示当前的公英制显示格式
     * @param isMetric true 表示公制, false 表示英制
     */
    @Override
    public void setMetricMode(boolean isMetric) {
        if (isMetric) {
            tvMetricMode.setText(R.string.mine_metric);
        } else {
            tvMetricMode.setText(R.string.mine_imperial);
        }
    }

    /**
     * 是否显示微信选项
     *
     * @param isVisible true 显示微信选项, false 隐藏微信选项
     */
    @Override
    public void setWeChatVisible(boolean isVisible) {
        if (isVisible) {
            llWeChat.setVisibility(View.VISIBLE);
        } else {
            llWeChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTimeModeDialog(boolean is12Mode) {
        // Item 0 is the 24-hour choice and item 1 the 12-hour choice; applyTimeModeSelection
        // relies on this order.
        View contentView = ResourceUtils.inflateView(R.layout.dialog_item_radio);
        RadioGroup rgItem = (RadioGroup) contentView.findViewById(R.id.rg_dialog_item);
        RadioButton rbItem0 = (RadioButton) contentView.findViewById(R.id.rb_dialog_item0);
        RadioButton rbItem1 = (RadioButton) contentView.findViewById(R.id.rb_dialog_item1);
        rbItem0.setText(R.string.mine_time_mode24);
        rbItem1.setText(R.string.mine_time_mode12);

        if (is12Mode) {
            rgItem.check(R.id.rb_dialog_item1);
        } else {
            rgItem.check(R.id.rb_dialog_item0);
        }

        AlertDialogView avcd = new AlertDialogView(activity);
        avcd.setTitle(ResourceUtils.getString(R.string.mine_time_mode));
        avcd.setInflateVeiw(contentView);
        String str = ResourceUtils.getString(R.string.cancel);
        // The dialog reports OK or cancel as a boolean; the lambda captures rgItem so the apply
        // method can read the checked button after the user closes the dialog.
        avcd.setButtons(ResourceUtils.getString(R.string.ok), str, ok -> applyTimeModeSelection(rgItem, ok));
        avcd.show();
    }

    @Override
    public void showMetricDialog(boolean isMetric) {
        // Here item 0 is metric and item 1 imperial, the reverse of the index-to-meaning pairing
        // in the time dialog.
        View contentView = ResourceUtils.inflateView(R.layout.dialog_item_radio);
        RadioGroup rgItem = (RadioGroup) contentView.findViewById(R.id.rg_dialog_item);
        RadioButton rbItem0 = (RadioButton) contentView.findViewById(R.id.rb_dialog_item0);
        RadioButton rbItem1 = (RadioButton) contentView.findViewById(R.id.rb_dialog_item1);
        rbItem0.setText(R.string.mine_metric);
        rbItem1.setText(R.string.mine_imperial);

        if (isMetric) {
            rgItem.check(R.id.rb_dialog_item0);
        } else {
            rgItem.check(R.id.rb_dialog_item1);
        }

        AlertDialogView avcd = new AlertDialogView(activity);
        avcd.setTitle(ResourceUtils.getString(R.string.mine_metric_mode));
        avcd.setInflateVeiw(contentView);
        String str = ResourceUtils.getString(R.string.cancel);
        avcd.setButtons(ResourceUtils.getString(R.string.ok), str, ok -> applyMetricSelection(rgItem, ok));
        avcd.show();
    }

    @Override
    public void showDormantDialog(int index) {
        // The five buttons are labelled in the same order and with the same texts as
        // setDormantText, so button n corresponds to level n+1.
        View contentView = ResourceUtils.inflateView(R.layout.dialog_item_dormant);
        RadioGroup rgItem = (RadioGroup) contentView.findViewById(R.id.rg_dialog_dormant);
        RadioButton rbItem0 = (RadioButton) contentView.findViewById(R.id.rb_dialog_dormant0);
        RadioButton rbItem1 = (RadioButton) contentView.findViewById(R.id.rb_dialog_dormant1);
        RadioButton rbItem2 = (RadioButton) contentView.findViewById(R.id.rb_dialog_dormant2);
        RadioButton rbItem3 = (RadioButton) contentView.findViewById(R.id.rb_dialog_dormant3);
        RadioButton rbItem4 = (RadioButton) contentView.findViewById(R.id.rb_dialog_dormant4);
        rbItem0.setText("6 " + ResourceUtils.getString(R.string.unit_second));
        rbItem1.setText("10" + ResourceUtils.getString(R.string.unit_second));
        rbItem2.setText("15" + ResourceUtils.getString(R.string.unit_second));
        rbItem3.setText("20" + ResourceUtils.getString(R.string.unit_second));
        rbItem4.setText("30" + ResourceUtils.getString(R.string.unit_second));

        // A level outside 1 to 5 leaves no button checked; if the user then presses OK,
        // applyDormantSelection falls back to level 2.
        switch (index) {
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

        AlertDialogView avcd = new AlertDialogView(activity);
        avcd.setTitle(ResourceUtils.getString(R.string.mine_time_mode));
        avcd.setInflateVeiw(contentView);
        String str = ResourceUtils.getString(R.string.cancel);
        avcd.setButtons(ResourceUtils.getString(R.string.ok), str, ok -> applyDormantSelection(rgItem, ok));
        avcd.show();
    }

    /**
     * 显示固件版本和 UI 版本
     *
     * @param fwVers 固件版本字符串
     * @param uiVers UI版本字符串
     */
    @Override
    public void setVersions(String fwVers, String uiVers) {
        // Both strings are shown as given, with no formatting or null handling here.
        tvFirmware.setText(fwVers);
        tvUI.setText(uiVers);
    }

    /**
     * 设置用户的性别图标
     * @param gender 1 表示女性, 其他值表示男性
     */
    @Override
    public void setGender(int gender) {
        // Only 1 selects the female icon; 0, 2 or any other value shows the male icon.
        if (gender == 1) {
            imgGender.setImageResource(R.mipmap.mine_female);
        } else {
            imgGender.setImageResource(R.mipmap.mine_male);
        }
    }

    /**
     * 设置用户的头像
     * @param bmp 用户头像
     */
    @Override
    public void setPortrait(Bitmap bmp) {
        imgPortrait.setImageBitmap(bmp);
    }

    /**
     * 设置用户名
     * @param userName 用户名
     */
    @Override
    public void setUserName(String userName) {
        tvName.setText(userName);
    }

    /**
     * Hides only the device-dependent rows; the Google Fit, firmware, restore and about rows keep
     * their current visibility.
     */
    @Override
    public void hideAllItems() {
        llRaiseHand.setVisibility(View.GONE);
        llDormant.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llMetric.setVisibility(View.GONE);
        llUI.setVisibility(View.GONE);
        llWeChat.setVisibility(View.GONE);
        llQRCode.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(MinePresenter p) {
        // This is the only place that assigns the presenter used by every click handler.
        presenter = p;
    }

    public final void initTitle() {
        // The colour comes from another module's resource class, while the title text comes from
        // this app's R.
        titleName.setTextColor(ResourceUtils.getColor(com.lanmelor.R.color.black));
        titleName.setText(R.string.main_title_mine);
    }

    public final void showRestoreDialog() {
        AlertDialogText adt = new AlertDialogText(activity);
        adt.setTitle(ResourceUtils.getString(R.string.mine_restore_prompt_title));
        adt.setMessage(ResourceUtils.getString(R.string.mine_restore_prompt_text));
        String str = ResourceUtils.getString(R.string.cancel);
        adt.setButtons(ResourceUtils.getString(R.string.ok), str, new AlertDialogText.OnButtonClickListener() {
            @Override
            public void onClick(boolean ok) {
                if (ok) {
                    // Only the OK button triggers the reset; cancel does nothing.
                    presenter.restoreFactory();
                }
            }
        });
        adt.show();
    }

    public final void showAboutDialog() {
        // The channel decides whether the extra links are shown; only the exact value "google"
        // hides them.
        String channel = ObjectUtils.getChannel(ResourceUtils.getContext());
        AlertDialogAbout ada = new AlertDialogAbout(activity);
        ada.setTitle(ResourceUtils.getString(R.string.about_title));
        String versionName;
        // In production mode the installed version name is appended to the about text; otherwise a
        // fixed version string is shown.
        if (SettingsStore.getInstance().isProdMode()) {
            versionName = ResourceUtils.getString(R.string.about_text) + ObjectUtils.getVersionName(activity);
        } else {
            versionName = ResourceUtils.getString(R.string.about_text) + "V1.1.0";
        }
        ada.setMessage(versionName);
        //非 google 渠道才显示备案号和隐私政策等链接
        ada.setShowExtraLinks(!channel.equals("google"));
        ada.setOnDialogClickListener(new AlertDialogAbout.OnDialogClickListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onItemClick(int index) {
                Logger.log(TAG, "position = " + index);
                // Item 2 opens a fixed web address in a browser. Every other index opens the
                // privacy policy page, with the index passed as "type"; for example index 0 and
                // index 1 open that page with type 0 and type 1.
                if (index == 2) {
                    openUrl("https://beian.miit.gov.cn/");
                } else {
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", index);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        ada.show();
    }

    /**
     * 电量过低，无法升级的提示
     */
    public final void showUpgradeLowPowerDialog() {
        AlertDialogText adt = new AlertDialogText(activity);
        adt.setTitle(ResourceUtils.getString(R.string.prompt));
        adt.setMessage(ResourceUtils.getString(R.string.upgrade_low_power));
        String str = ResourceUtils.getString(R.string.ok);
        // Passing an empty second label gives a one-button notice; the listener ignores the result
        // because there is nothing to act on.
        adt.setButtons(str, "", new AlertDialogText.OnButtonClickListener() {
            @Override
            public void onClick(boolean ok) {

            }
        });
        adt.show();
    }

    /**
     * Informational notice with the same one-button pattern, shown after a long sleep time is
     * chosen.
     */
    public final void showDormantPrompt() {
        AlertDialogText adt = new AlertDialogText(activity);
        adt.setTitle(ResourceUtils.getString(R.string.prompt));
        adt.setMessage(ResourceUtils.getString(R.string.mine_dormant_prompt));
        String str = ResourceUtils.getString(R.string.ok);
        adt.setButtons(str, "", new AlertDialogText.OnButtonClickListener() {
            @Override
            public void onClick(boolean ok) {

            }
        });
        adt.show();
    }

    private void applyDormantSelection(RadioGroup rgItem, boolean ok) {
        // Starts at level 2 so that a confirm with no button checked still sends a valid level,
        // the 10 second one.
        int index = 2;
        if (ok) {
            switch (rgItem.getCheckedRadioButtonId()) {
                case R.id.rb_dialog_dormant0:
                    index = 1;
                    break;
                case R.id.rb_dialog_dormant1:
                    index = 2;
                    break;
                case R.id.rb_dialog_dormant2:
                    index = 3;
                    break;
                case R.id.rb_dialog_dormant3:
                    index = 4;
                    break;
                case R.id.rb_dialog_dormant4:
                    index = 5;
                    break;
            }
            // Cancel skips this whole block, so neither the presenter nor the prompt is involved.
            // For example, choosing the 15 second button gives index 3, which is sent and then
            // triggers the prompt because it is at least 3; choosing 10 seconds gives 2 and no
            // prompt.
            presenter.setDormant(index);
            if (index >= 3) {
                //15 秒及以上时显示提示信息
                showDormantPrompt();
            }
        }
    }

    private void applyTimeModeSelection(RadioGroup rgItem, boolean ok) {
        if (ok) {
            // True means 12-hour. If no button is checked, the id is not item 1, so 24-hour is
            // saved.
            presenter.saveTimeMode(rgItem.getCheckedRadioButtonId() == R.id.rb_dialog_item1);
        }
    }

    private void applyMetricSelection(RadioGroup rgItem, boolean ok) {
        if (ok) {
            // Written as not equal to item 1, so imperial is saved only when item 1 is checked; a
            // confirm with nothing checked saves metric.
            presenter.saveMetricMode(rgItem.getCheckedRadioButtonId() != R.id.rb_dialog_item1);
        }
    }

    public final boolean checkConnected() {
        // Callers use the return value as a gate; the toast is the only feedback the user gets
        // when a click is refused.
        if (presenter.isConnected()) {
            return true;
        } else {
            ToastUtils2.show(ResourceUtils.getContext(), ResourceUtils.getString(R.string.device_not_connect));
            return false;
        }
    }

    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Logger.log(TAG, "打开网页 getPackageManager = " + intent.resolveActivity(activity.getPackageManager()));
        // Starting an implicit intent with no matching app would throw ActivityNotFoundException,
        // so the page is opened only when some activity can handle it; otherwise the click does
        // nothing visible.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            Logger.log(TAG, "打开网页 url = " + url);
            startActivity(intent);
        }
    }
}
