package unnamed;

import android.content.Context;

/** Readies the link for the JieLi OTA: the context the OTA reads its files with, and the manager. */
public class BleConnectionManager {

    public static BleConnectionManager instance;
    public Context context;

    public static synchronized BleConnectionManager getInstance() {
        if (instance == null) {
            instance = new BleConnectionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager.Holder.getInstance();
    }
}
