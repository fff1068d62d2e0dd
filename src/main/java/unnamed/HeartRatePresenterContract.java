package unnamed;

/**
 * Calls from the heart-rate detect screen to its presenter.
 */
public interface HeartRatePresenterContract {

    void start();

    void stop();

    void onSleepSelected(int index);

    void onLowRateSelected(int index);

    void onHighRateSelected(int index);

    void onEnabledChanged(boolean enabled);

    void showIntervalPicker();

    void showLowRatePicker();

    void showHighRatePicker();
}
