package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Per-app notification switches: one bit per app slot (31 = other apps). Watches with the take-out
 * apps (function config bit 0x800000) keep them in notify_state_1 and take the 4-byte command 0x43;
 * the others keep notify_state and take command 0x40. Changes are stored and sent when the screen
 * closes.
 */
public class NotifyPresenter implements NotifyPresenterInterface {

    public NotifyViewInterface view;
    public SettingsStore settings;
    public boolean extended;
    public int notifyState;

    public NotifyPresenter(NotifyViewInterface view) {
        this.view = view;
        view.setPresenter(this);
        settings = SettingsStore.getInstance();
    }

    @Override
    public void start() {
        int function = settings.getBleFunctionConfig1();
        extended = (function & 0x800000) != 0;
        notifyState = extended ? settings.getNotifyState1() : settings.getNotifyState();
        view.setSocialAppsVisible((function & 0x100000) != 0);
        view.setFenghuangVisible(extended);
        view.setXmlyVisible(extended);
        view.setMeituanVisible(extended);
        view.setDDVisible(extended);
        view.setWesternAppsVisible(isOtherAppSupported());
        ArrayList<Boolean> states = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            states.add((notifyState & (1 << i)) != 0);
        }
        if (extended) {
            view.setExtendedToggleStates(states);
        } else {
            view.setToggleStates(states);
        }
    }

    /**
     * Other apps can be switched from protocol version 2.3 on.
     */
    public final boolean isOtherAppSupported() {
        String pactVersion = settings.getBlePactVersion();
        if (TextUtils.isEmpty(pactVersion)) {
            return false;
        }
        try {
            return Integer.parseInt(pactVersion.replaceAll("\\.", "")) >= 23;
        } catch (NumberFormatException e) {
            Logger.w("NotifyPresenter", "Abnormal parameter. " + e);
            return false;
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setNotifyEnabled(int index, boolean enabled) {
        if (enabled) {
            notifyState |= 1 << index;
        } else {
            notifyState &= ~(1 << index);
        }
    }

    public void destroy() {
        if (extended) {
            settings.setNotifyState1(notifyState);
            BluetoothCommandManager.getInstance().sendExtendedNotifySwitch(notifyState);
        } else {
            settings.setNotifyState(notifyState);
            BluetoothCommandManager.getInstance().sendNotifySwitch(notifyState);
        }
    }
}
