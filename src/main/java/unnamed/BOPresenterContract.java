package unnamed;

/**
 * Drives the blood-oxygen day detail: the day shown, its latest value, syncs and a measurement on the watch.
 */
public interface BOPresenterContract {
    void start();

    void release();

    void refreshToday();

    void nextDay();

    void previousDay();

    void setOxygenDetect(boolean enable);

    void syncData();

    void syncOxygenData();
}
