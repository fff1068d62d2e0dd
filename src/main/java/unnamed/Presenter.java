package unnamed;

/**
 * The device tab's presenter: the bound watch, its battery and its settings entries.
 */
public interface Presenter {
    void register();

    void unregister();

    void refreshData();

    void onBatteryUpdated();

    boolean isConnected();

    boolean isDeviceBound();

    void onDisconnect();

    void showTimeSelector();

    void setDialStyle(int type);
}
