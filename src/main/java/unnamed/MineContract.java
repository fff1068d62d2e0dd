package unnamed;

/**
 * The mine tab's presenter: the profile, the watch settings it sends and the firmware entries.
 */
public interface MineContract {
    void loadData();

    void refreshState();

    void detach();

    boolean isConnected();

    boolean isNeedUpgrade();

    void toggleRaiseHand(boolean on);

    void setGoogleFitOpen(boolean isOpen);

    void selectTimeMode();

    void setTimeMode(boolean is12Mode);

    void selectMetric();

    void setMetricMode(boolean isMetric);

    void selectDormant();

    void setDormantTime(int dormantIndex);

    void restoreFactory();
}
