package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.ItemDial;

import java.util.ArrayList;

/**
 * Lists the watch's dials with the selected one marked, sends a new selection to the watch and
 * reloads the list when the watch reports its dials (25), custom dials (26) or pushed dials (28).
 */
public class DialListPresenter {
    public final DialListView view;
    public final SettingsStore prefs = SettingsStore.getInstance();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int dialIndex;
    public int dialCount;

    public final CommandListener listener = new CommandListener() {
        @Override
        public void onResponse(byte cmd) {
        }

        @Override
        public void onReceive(byte cmd, Object obj) {
            if (cmd == CommandCode.COMMAND_SET_THEME) {
                BluetoothCommandManager.getInstance().requestCustomTheme();
            } else if (cmd == CommandCode.COMMAND_SET_CUSTOM_THEME) {
                handler.post(() -> loadDials());
                if (isMoreDial()) BluetoothCommandManager.getInstance().requestPushDial();
            } else if (cmd == CommandCode.COMMAND_SET_PUSH_DIAL) {
                handler.post(() -> { if (isMoreDial()) view.addFootView(); });
            }
        }
    };

    public DialListPresenter(DialListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        BleEventRegistry.getInstance().register(listener);
        loadDials();
    }

    /** Asks the watch for its dials; the answer reloads the list. */
    public void refresh() {
        BluetoothCommandManager.getInstance().requestTheme();
    }

    public void detach() {
        BleEventRegistry.getInstance().unregister(listener);
    }

    /** Bit 18 of the function config: the watch takes dials pushed from the store. */
    public final boolean isMoreDial() {
        return (prefs.getBleFunctionConfig() & 0x40000) != 0;
    }

    public final void loadDials() {
        dialCount = prefs.getDialCount();
        dialIndex = prefs.getDialIndex();
        int supportEdit = prefs.getDialSupportEdit();
        ArrayList<ItemDial> dials = new ArrayList<>();
        for (int i = 0; i < dialCount; i++) {
            ItemDial dial = new ItemDial();
            dial.setSelected(i == dialIndex);
            dial.setDialName(ResourceUtils.getString(R.string.dial_theme) + (i + 1));
            dial.setSupportEdit((supportEdit & (1 << i)) != 0);
            dials.add(dial);
        }
        view.showDialList(dials);
    }

    /** Stores the choice and, while the watch is connected, tells it. */
    public void selectDial(int index) {
        view.showSelectedDial(dialIndex);
        prefs.setDialIndex(index);
        if (WeatherUtils.isDefaultUnitMode()) {
            RangeConfig config = new RangeConfig();
            config.setDialCount(dialCount);
            config.setDialIndex(index);
            BluetoothCommandManager.getInstance().sendTheme(config);
        }
        dialIndex = index;
    }
}
