/*
 * Drives a settings screen for a bound Bluetooth device: it shows connection, battery, name,
 * address and state, and turns each tap into either a presenter call or the start of a feature
 * activity. initData creates an InstallPresenterImpl, which comes back through setPresenter. From
 * then on lazyLoadData, visibility changes and the dialogs call into that presenter. The
 * InstallView callbacks further down only set texts, icons and row visibility. Almost every action
 * first passes ensureConnected, which shows a toast and refuses when the presenter reports no
 * connection. A separate ad frame is filled once per view creation, after its first layout, and
 * only if two remote config values and the stored serial number allow it.
 */
package com.ixrinex.running.function.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.NumberPickerView;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.lanmelor.interfaces.OnNativeExpressAdListener;
import com.lanmelor.sdk.LanmeLorSDK;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseLazyFragment;
import com.ixrinex.running.function.aiDial.AiDialActivity;
import com.ixrinex.running.function.alarm.AlarmActivity;
import com.ixrinex.running.function.album.AlbumActivity;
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
import com.ixrinex.running.function.music.MusicActivity;
import com.ixrinex.running.function.notify.NotifyActivity;
import com.ixrinex.running.function.page.PageActivity;
import com.ixrinex.running.function.record.RecordActivity;
import com.ixrinex.running.function.sedentary.SedentaryActivity;
import com.ixrinex.running.function.stock.StockActivity;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.AlertDialogView;

import java.util.Arrays;

import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.DensityUtils;
import unnamed.SettingsStore;
import unnamed.Logger;
import unnamed.InstallPresenter;
import unnamed.ClickFeedback;
import unnamed.AdConfig;
import unnamed.InstallView;
import unnamed.InstallPresenterImpl;

public class InstallFragment extends BaseLazyFragment implements InstallView {
    @BindView(R.id.toolbar_main_title)
    public TextView titleName;
    @BindView(R.id.img_install_battery)
    public ImageView imgBattery;
    @BindView(R.id.img_install_connect_icon)
    public ImageView imgConnectIcon;
    @BindView(R.id.tv_install_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_install_unbind)
    public TextView tvUnbind;
    @BindView(R.id.tv_install_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_install_ble_address)
    public TextView tvAddress;
    @BindView(R.id.tv_install_device_state)
    public TextView tvDeviceState;
    @BindView(R.id.tv_install_find_device)
    public TextView tvFindDevice;
    @BindView(R.id.tv_install_alarm)
    public TextView tvAlarm;
    @BindView(R.id.tv_install_take_photo)
    public TextView tvTakePhoto;
    @BindView(R.id.tv_install_temp)
    public TextView tvTemp;

    @BindView(R.id.ll_install_battery)
    public LinearLayout llBattery;
    @BindView(R.id.ll_install_dial)
    public LinearLayout llDial;
    @BindView(R.id.ll_install_ai_dial)
    public LinearLayout llAiDial;
    @BindView(R.id.ll_install_goal)
    public LinearLayout llGoal;
    @BindView(R.id.ll_install_page_show)
    public LinearLayout llPageShow;
    @BindView(R.id.ll_install_sedentary)
    public LinearLayout llSedentary;
    @BindView(R.id.ll_install_disturb)
    public LinearLayout llDisturb;
    @BindView(R.id.ll_install_notify)
    public LinearLayout llNotify;
    @BindView(R.id.ll_install_drink)
    public LinearLayout llDrink;
    @BindView(R.id.ll_install_stock)
    public LinearLayout llStock;
    @BindView(R.id.ll_install_contacts)
    public LinearLayout llContacts;
    @BindView(R.id.ll_install_music)
    public LinearLayout llMusic;
    @BindView(R.id.ll_install_album)
    public LinearLayout llAlbum;
    @BindView(R.id.ll_install_ebook)
    public LinearLayout llEBook;
    @BindView(R.id.ll_install_record)
    public LinearLayout llRecord;
    @BindView(R.id.ll_install_hr_detection)
    public LinearLayout llHRDetection;
    @BindView(R.id.ll_install_temp_detection)
    public LinearLayout llTemp;
    @BindView(R.id.ll_install_bp_detection)
    public LinearLayout llBPDetection;
    @BindView(R.id.ll_install_baidnavi)
    public LinearLayout llBaiduNavi;
    /**
     * This divider is shown and hidden together with the AI dial row in showAiDial, not together
     * with llBaiduNavi.
     */
    @BindView(R.id.ll_install_baidnavi_line)
    public View baiduLine;
    /**
     * Container for the ad template; loadAd reads its pixel width, which is only meaningful after
     * a layout pass.
     */
    @BindView(R.id.install_ad_fl)
    public FrameLayout installAdFl;
    /**
     * Set only through setPresenter. lazyLoadData, onViewClick and ensureConnected use it without
     * a null check, so they depend on initData having run first.
     */
    public InstallPresenter presenter;
    /**
     * Filled from the "param1" argument in initData; nothing else in this class reads it.
     */
    public String mParam;

    /**
     * Stores the value under "param1", the same key initData reads back. A fragment created
     * without this factory has no arguments, so mParam stays null.
     */
    public static InstallFragment newInstance(String param) {
        InstallFragment fragment = new InstallFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_install;
    }

    @Override
    public void initView(View view) {
        initTitle();
    }

    @Override
    public void setPresenter(InstallPresenter checkPresenter) {
        presenter = checkPresenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is null when the fragment was not built through newInstance, and then
        // mParam keeps its default null.
        if (getArguments() != null) {
            mParam = getArguments().getString("param1");
        }
        if (presenter == null) {
            // the presenter registers itself through setPresenter
            new InstallPresenterImpl(this);
        }

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The frame has zero width until it is laid out, so loadAd waits for the first global
        // layout. The listener removes itself before loading; without that, every later relayout
        // would request another ad.
        installAdFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                installAdFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadAd();
            }
        });
    }

    @Override
    public void lazyLoadData() {
        // Needs a non-null presenter, which only exists once initData has created one.
        presenter.loadData();
    }

    /**
     * Shows an ad only when the remote "device_ad_switch" is on and the bound device's serial
     * number is not one of the numbers in the remote "limit_device_add_array" string. In every other case
     * the frame is hidden and nothing is requested. Both remote values are read before either
     * check.
     */
    public final void loadAd() {
        AGConnectConfig instance = AGConnectConfig.getInstance();
        Boolean device_ad_switch = instance.getValueAsBoolean("device_ad_switch");
        int serialNumber = SettingsStore.getInstance().getBleSerialNumber();
        String limit_device_add_array = instance.getValueAsString("limit_device_add_array");
        // The string is split on every run of characters that are neither digits nor '-'. For
        // example, "12, 40;-3" becomes ["12","40","-3"], so serial 40 matches as "40" and the
        // frame is hidden. A leading separator produces an empty first token, which can never
        // equal a number's string form.
        boolean b = Arrays.asList(limit_device_add_array.split("[^\\d-]+")).contains(String.valueOf(serialNumber));
        if (!device_ad_switch) {
            installAdFl.setVisibility(View.GONE);
            return;
        }
        if (b) {
            installAdFl.setVisibility(View.GONE);
            return;
        }

        installAdFl.setVisibility(View.VISIBLE);
        String placementId = AdConfig.getInstance().getPlacementId(requireContext());
        // The width is converted from pixels to dp, and the (int) casts below truncate it, e.g.
        // 360.7 becomes 360. The height is fixed at 140 rather than measured.
        float screenWidth = DensityUtils.pxToDp(installAdFl.getWidth(), requireContext());
        float screenHeight = (float) 140;
        // Of all these callbacks, only onError and onClose change the UI: both hide the frame so
        // that no empty space is left. The others only log.
        LanmeLorSDK.getInstance().onTemplate(requireContext(), placementId, installAdFl, (int) screenWidth, (int) screenHeight, new OnNativeExpressAdListener() {
            @Override
            public void onLoad() {
                Logger.log("InstallFragment", "onLoad: ");
            }

            @Override
            public void onError(String errorMessage) {
                Logger.log("InstallFragment", "onError: " + errorMessage);
                installAdFl.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view) {
                Logger.log("InstallFragment", "onRenderSuccess: ");
            }

            @Override
            public void onRenderFail() {
                Logger.log("InstallFragment", "onRenderFail: ");
            }

            @Override
            public void onClick() {
                Logger.log("InstallFragment", "onClick: ");
            }

            @Override
            public void onShow() {
                Logger.log("InstallFragment", "onShow: ");
            }

            @Override
            public void onClose() {
                Logger.log("InstallFragment", "onClose: ");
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
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read into a local before the null check; destroy runs only if a presenter
        // was ever set.
        InstallPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showConnectState(boolean isShow) {
        // When disconnected, the whole battery row is removed from the layout (GONE), not just
        // emptied, and the icon switches to the disconnected image.
        llBattery.setVisibility(isShow ? View.VISIBLE : View.GONE);
        imgConnectIcon.setImageResource(isShow ? R.mipmap.install_connect : R.mipmap.install_disconnect);
    }

    @Override
    public void showBattery(int res, String batt) {
        // res is a drawable resource id, and batt is shown unchanged as the label.
        imgBattery.setImageResource(res);
        tvBattery.setText(batt);
    }

    @Override
    public void showDeviceName(String nameInfo) {
        tvDeviceName.setText(nameInfo);
    }

    @Override
    public void showAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void showDeviceState(String state) {
        tvDeviceState.setText(state);
    }

    @Override
    public void showTemp(String temp) {
        tvTemp.setText(temp);
    }

    @OnClick({R.id.tv_install_unbind, R.id.tv_install_find_device, R.id.tv_install_alarm, R.id.tv_install_take_photo
            , R.id.ll_install_dial, R.id.ll_install_goal, R.id.ll_install_page_show, R.id.ll_install_sedentary
            , R.id.ll_install_disturb, R.id.ll_install_notify, R.id.ll_install_drink, R.id.ll_install_contacts
            , R.id.ll_install_music, R.id.ll_install_album, R.id.ll_install_ebook, R.id.ll_install_record
            , R.id.ll_install_hr_detection, R.id.ll_install_temp_detection, R.id.ll_install_stock, R.id.ll_install_ai_dial, R.id.ll_install_baidnavi, R.id.ll_install_bp_detection})
    public void onViewClick(View view) {
        // Feedback plays before any check, so even a tap that ensureConnected refuses still
        // produces it.
        ClickFeedback.getInstance().play();
        int id = view.getId();
        switch (id) {
            // The same label acts as "unbind" or "connect device" depending on showBindState. When
            // no device is bound, the tap goes straight to ConnectActivity without a connection
            // check.
            case R.id.tv_install_unbind:
                if (presenter.isBound()) {
                    // only warns when disconnected; the unbind dialog is shown either way
                    ensureConnected();
                    showUnbindDialog();
                } else {
                    startActivity(new Intent(activity, ConnectActivity.class));
                }

                break;
            case R.id.tv_install_find_device:
                // The find command goes to the device before the dialog appears; the dialog only
                // informs and has no action of its own.
                if (ensureConnected()) {
                    presenter.findDevice();
                    showFindDeviceDialog();
                }
                break;
            case R.id.tv_install_alarm:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, AlarmActivity.class));
                }
                break;
            case R.id.tv_install_take_photo:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, CameraActivity1.class));
                }
                break;
            case R.id.ll_install_dial:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, DialActivity.class));
                }
                break;
            case R.id.ll_install_ai_dial:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, AiDialActivity.class));
                }
                break;
            case R.id.ll_install_goal:
                if (ensureConnected()) {
                    // Unlike the other rows, goal starts no activity; it asks the presenter to
                    // load the goal, and showGoalPicker builds the picker for it.
                    presenter.loadGoal();
                }
                break;
            case R.id.ll_install_page_show:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, PageActivity.class));
                }
                break;
            case R.id.ll_install_sedentary:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, SedentaryActivity.class));
                }
                break;
            case R.id.ll_install_disturb:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, DisturbActivity.class));
                }
                break;
            case R.id.ll_install_notify:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, NotifyActivity.class));
                }
                break;
            case R.id.ll_install_drink:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, DrinkActivity.class));
                }
                break;
            case R.id.ll_install_stock:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, StockActivity.class));
                }
                break;
            case R.id.ll_install_contacts:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, ContactsActivity.class));
                }
                break;
            case R.id.ll_install_music:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, MusicActivity.class));
                }
                break;

            case R.id.ll_install_album:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, AlbumActivity.class));
                }
                break;
            case R.id.ll_install_ebook:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, BookActivity.class));
                }
                break;
            case R.id.ll_install_record:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, RecordActivity.class));
                }
                break;
            case R.id.ll_install_hr_detection:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, HRDetectActivity.class));
                }
                break;
            case R.id.ll_install_temp_detection:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, TempDetectActivity.class));
                }
                break;
            case R.id.ll_install_baidnavi:
                // This row does nothing beyond the check: when disconnected the user sees the
                // toast, and when connected there is no visible effect.
                ensureConnected();
                break;
            case R.id.ll_install_bp_detection:
                if (ensureConnected()) {
                    startActivity(new Intent(activity, BPDetectActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the presenter reports a connection. A false result always comes with
     * a toast, so callers that ignore the result still warn the user.
     */
    public final boolean ensureConnected() {
        if (!presenter.isConnected()) {
            ToastUtils2.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.device_not_connect));
            return false;
        }
        return true;
    }

    public final void initTitle() {
        // The color comes from the ad SDK's resource class (com.lanmelor.R), not from this app's
        // R.
        titleName.setTextColor(ResourceUtils.getColor(com.lanmelor.R.color.black));
        titleName.setText(R.string.main_title_install);

    }

    /**
     * Purely informational: the second button label is the empty string and the listener does
     * nothing for either result.
     */
    public final void showFindDeviceDialog() {
        AlertDialogText dialog = new AlertDialogText(activity);
        dialog.setTitle(ResourceUtils.getString(R.string.install_find_device));
        dialog.setMessage(ResourceUtils.getString(R.string.install_find_device_prompt));
        dialog.setButtons(ResourceUtils.getString(R.string.ok), "", new AlertDialogText.TextDialogListener() {
            @Override
            public void onResult(boolean yesno) {

            }
        });
        dialog.show();
    }

    public final void showUnbindDialog() {
        AlertDialogText dialog = new AlertDialogText(activity);
        dialog.setTitle(ResourceUtils.getString(R.string.install_unbind_prompt_title));
        dialog.setMessage(ResourceUtils.getString(R.string.install_unbind_prompt_text));
        // The listener receives yesno true for the OK button and false for cancel; only true leads
        // to the unbind call.
        dialog.setButtons(ResourceUtils.getString(R.string.ok), ResourceUtils.getString(R.string.cancel), new AlertDialogText.TextDialogListener() {
            @Override
            public void onResult(boolean yesno) {
                if (yesno) {
                    // The result is ignored here, so presenter.unbind runs on confirm whether or
                    // not the device is connected; this call only adds the warning toast.
                    ensureConnected();
                    presenter.unbind();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showStock(boolean isAppear) {
        // Like every show* toggle below, this maps true to VISIBLE and false to GONE, so a hidden
        // row also gives up its space in the layout.
        if (isAppear) {
            llStock.setVisibility(View.VISIBLE);
        } else {
            llStock.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDrink(boolean isAppear) {
        if (isAppear) {
            llDrink.setVisibility(View.VISIBLE);
        } else {
            llDrink.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPageShow(boolean isAppear) {
        if (isAppear) {
            llPageShow.setVisibility(View.VISIBLE);
        } else {
            llPageShow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContacts(boolean isAppear) {
        if (isAppear) {
            llContacts.setVisibility(View.VISIBLE);
        } else {
            llContacts.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTempDetection(boolean isAppear) {
        if (isAppear) {
            llTemp.setVisibility(View.VISIBLE);
        } else {
            llTemp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDial(boolean isAppear) {
        if (isAppear) {
            llDial.setVisibility(View.VISIBLE);
        } else {
            llDial.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecord(boolean isAppear) {
        if (isAppear) {
            llRecord.setVisibility(View.VISIBLE);
        } else {
            llRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBpDetection(boolean isAppear) {
        if (isAppear) {
            llBPDetection.setVisibility(View.VISIBLE);
        } else {
            llBPDetection.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlbum(boolean isAppear) {
        if (isAppear) {
            llAlbum.setVisibility(View.VISIBLE);
        } else {
            llAlbum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEBook(boolean isAppear) {
        if (isAppear) {
            llEBook.setVisibility(View.VISIBLE);
        } else {
            llEBook.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAiDial(boolean isAppear) {
        // Besides its own row, this method also toggles baiduLine, so the divider follows the AI
        // dial entry.
        if (isAppear) {
            llAiDial.setVisibility(View.VISIBLE);
            baiduLine.setVisibility(View.VISIBLE);
        } else {
            llAiDial.setVisibility(View.GONE);
            baiduLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMusic(boolean isAppear) {
        if (isAppear) {
            llMusic.setVisibility(View.VISIBLE);
        } else {
            llMusic.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideUnsupportedFunctions() {
        tvFindDevice.setVisibility(View.GONE);
        tvAlarm.setVisibility(View.GONE);
        llDial.setVisibility(View.GONE);
        llGoal.setVisibility(View.GONE);
        llPageShow.setVisibility(View.GONE);
        llSedentary.setVisibility(View.GONE);
        llDisturb.setVisibility(View.GONE);
        llNotify.setVisibility(View.GONE);
        llDrink.setVisibility(View.GONE);
        llContacts.setVisibility(View.GONE);
        llMusic.setVisibility(View.GONE);
        llAlbum.setVisibility(View.GONE);
        llEBook.setVisibility(View.GONE);
        llRecord.setVisibility(View.GONE);
        llBaiduNavi.setVisibility(View.GONE);
    }

    @Override
    public void showBindState(boolean isUnbind) {
        // true means a device is bound, so the label offers unbinding; false turns the same view
        // into a connect entry, which matches the branch taken in onViewClick.
        if (isUnbind) {
            tvUnbind.setText(R.string.install_unbind);
        } else {
            tvUnbind.setText(R.string.install_connect_device);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        Log.d("InstallFragment", "onFragmentVisibleChange: EventFrontSynch isVisible = " + isVisible);
        // Only becoming visible triggers a refresh; being hidden is logged and nothing else
        // happens.
        if (isVisible) {
            presenter.refreshDeviceInfo();
        }
    }

    /**
     * value is used as an index into goals, both for setValue here and for getValue on confirm.
     * With goals {"5000","8000"} and value 1, the picker starts on "8000".
     */
    @Override
    public void showGoalPicker(String[] goals, int value) {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        NumberPickerView pickerView = view.findViewById(R.id.picker_dialog_single);
        pickerView.setFocusable(true);
        pickerView.setFocusableInTouchMode(true);
        pickerView.updateDisplayedValues(goals);
        pickerView.setValue(value);
        AlertDialogView dialog = new AlertDialogView(activity);
        dialog.setTitle(ResourceUtils.getString(R.string.install_goal_step));
        dialog.setInflateVeiw(view);
        dialog.setUnit(ResourceUtils.getString(R.string.install_step_unit));
        dialog.setPositiveColor(ResourceUtils.getColor(R.color.textPrimary));
        dialog.setButtons(ResourceUtils.getString(R.string.ok), ResourceUtils.getString(R.string.cancel)
                , new AlertDialogView.ViewDialogListener() {
                    @Override
                    public void onResult(boolean yesno) {
                        if (yesno) {
                            // The connection is checked again at confirm time, because the device
                            // may have dropped while the dialog was open.
                            if (ensureConnected()) {
                                int indexSelect = pickerView.getValue();
                                // trim allows surrounding spaces in a goal string, e.g. " 8000 "
                                // gives 8000; an entry that is not a number makes Integer.valueOf
                                // throw NumberFormatException.
                                int goal = Integer.valueOf(goals[indexSelect].trim());
                                presenter.setStepGoal(goal);
                            }
                        }
                    }
                });
        dialog.show();
    }
}
