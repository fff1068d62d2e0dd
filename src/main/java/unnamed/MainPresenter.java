package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;

import java.util.Locale;

/**
 * Drives the mine tab: reads the profile and the watch settings from SettingsStore, shows the rows
 * the bound watch supports, and sends changed settings to the watch.
 */
public class MainPresenter implements MineContract {
    public SettingsView view;
    public SettingsStore settings;
    public BluetoothCommandManager commandManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The watch answered the device-info request (39): its versions and functions may have changed. */
    public final CommandListener commandListener = new CommandListener() {
        @Override
        public void onResponse(byte type) {
        }

        @Override
        public void onReceive(byte type, Object data) {
            if (type == CommandCode.COMMAND_RET_BATTERY_DATA) {
                handler.post(() -> showDeviceInfo());
            }
        }
    };

    public MainPresenter(SettingsView view) {
        this.view = view;
        this.view.setPresenter(this);
        settings = SettingsStore.getInstance();
        commandManager = BluetoothCommandManager.getInstance();
    }

    @Override
    public void loadData() {
        BleEventRegistry.getInstance().register(commandListener);
    }

    @Override
    public void refreshState() {
        showDeviceInfo();
        showPortrait();
        // Google Fit is not offered in mainland China.
        boolean isChina = isChinese();
        if (isChina) {
            settings.setGooglefitOpen(false);
        }
        view.setVisible(!isChina);
    }

    @Override
    public void detach() {
        BleEventRegistry.getInstance().unregister(commandListener);
    }

    public final boolean isChinese() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().equals("zh") && locale.getCountry().equals("CN");
    }

    public final void showPortrait() {
        String path = settings.getUserPortraitPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImage(bitmap);
        }
    }

    public final void showDeviceInfo() {
        String name = settings.getUserName();
        if (TextUtils.isEmpty(name)) {
            name = ResourceUtils.getString(R.string.personal_name);
        }
        view.setTitle(name);
        int gender = settings.getUserGender();
        view.setCurrentIndex(gender < 0 || gender > 1 ? 0 : gender);
        view.setInteractive(settings.isGooglefitOpen());
        if (!TemperatureUtils.supportsHr(settings.getBleFunctionConfig1())) {
            // A ring has no screen: no screen settings.
            view.reset();
        } else {
            int config = settings.getBleFunctionConfig();
            view.setDark((config & (1 << 30)) == 0);
            view.setPressed((config & (1 << 9)) != 0);
            view.setSelected((config & (1 << 17)) != 0);
            boolean isChina = isChinese();
            view.setClickable(isChina && (config & (1 << 6)) != 0);
            view.setLoading(isChina && (config & (1 << 27)) != 0);
            view.setScrollable(settings.isBleRaiseHand());
            view.setLevel(settings.getBleDormant());
            view.setFocusable(settings.isBleHourSystem());
            view.setEnabled(settings.isBleMetricSystem());
        }
        view.showMessage(settings.getBleFirmwaVersion(), settings.getBleUiVersion());
    }

    @Override
    public boolean isConnected() {
        MainService service = App.getInstance().getMainService();
        return service != null && service.getConnectState() == 2;
    }

    /** The firmware may be updated only with at least 30 % battery. */
    @Override
    public boolean isNeedUpgrade() {
        return settings.getBleDeviceBattery() >= 30;
    }

    @Override
    public void toggleRaiseHand(boolean on) {
        if (on != settings.isBleRaiseHand()) {
            commandManager.sendRaiseHand(on);
            settings.setBleRaiseHand(on);
        }
    }

    @Override
    public void setGoogleFitOpen(boolean isOpen) {
        settings.setGooglefitOpen(isOpen);
    }

    @Override
    public void selectTimeMode() {
        view.setMuted(settings.isBleHourSystem());
    }

    @Override
    public void setTimeMode(boolean is12Mode) {
        if (is12Mode != settings.isBleHourSystem()) {
            // The watch takes "24 hour on".
            commandManager.sendHourSystem(!is12Mode);
            settings.setBleHourSystem(is12Mode);
            view.setFocusable(is12Mode);
        }
    }

    @Override
    public void selectMetric() {
        view.setExpanded(settings.isBleMetricSystem());
    }

    @Override
    public void setMetricMode(boolean isMetric) {
        if (isMetric != settings.isBleMetricSystem()) {
            commandManager.sendMetricSystem(isMetric);
            settings.setBleMetricSystem(isMetric);
            view.setEnabled(isMetric);
        }
    }

    @Override
    public void selectDormant() {
        view.setColor(settings.getBleDormant());
    }

    @Override
    public void setDormantTime(int dormantIndex) {
        commandManager.sendDormantTime(dormantIndex);
        settings.setBleDormant(dormantIndex);
        view.setLevel(dormantIndex);
    }

    /** Puts the watch back to factory settings (system command 0) and forgets what it reported. */
    @Override
    public void restoreFactory() {
        FileUtils3.deleteFile(FileUtils3.getOtaDir(ResourceUtils.getContext()).getPath());
        commandManager.sendVolume(0);
        HealthDataStore.getInstance().clearToday();
        settings.setBleFirmwaVersion("");
        settings.setBleUiVersion("");
        settings.setBlePactVersion("");
        settings.setBleSerialNumber(0);
        settings.setBleFunctionConfig(0x000FFFFF);
        settings.setHomeModule(0x01FF);
        settings.setBleSportModes("");
        settings.setBleSportSupportSteps("");
        settings.setMoreDial(0);
        settings.setBleHourSystem(false);
        settings.setBleRaiseHand(false);
        settings.setBleDeviceBattery(0);
        settings.setFunctionSerial("");
        settings.setFunctionSerial1("");
    }
}
