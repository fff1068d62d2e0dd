package unnamed;

/**
 * Drives the temperature day detail: the day shown, its half-hour slots, the unit and a measurement on the watch.
 */
public interface TemperatureContract {
    void init();

    void detach();

    boolean isCelsius();

    void refreshIfToday();

    void onPreviousDay();

    void onNextDay();

    void requestSync();

    void requestSyncAll();

    void showHalfHour(int index);

    void setMeasuring(boolean measuring);
}
