package unnamed;

import com.ixrinex.running.bean.InstallItem;

import java.util.ArrayList;

/**
 * The device tab's view.
 */
public interface InstallView extends BaseView2<Presenter> {
    void setDeviceAddress(String address);

    void setDeviceName(String name);

    void setDeviceStateText(String text);

    void setBatteryConnected(boolean connected);

    void setBattery(int level, String text);

    void setUnbindState(boolean bound);

    void hideActions();

    void setItems(ArrayList<InstallItem> data);

    void showGoalStepPicker(String[] values, int currentValue);
}
