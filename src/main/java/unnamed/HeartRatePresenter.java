package unnamed;

/**
 * Drives the heart-rate day detail: the day shown, its half-hour slots and a measurement on the watch.
 */
public interface HeartRatePresenter {
    void startAndLoadToday();

    void stopListening();

    void refreshIfToday();

    void showNextDay();

    void showPreviousDay();

    void requestSync();

    void requestBackgroundSync();

    void showHalfHourSlot(int slot);

    void toggleCollection(boolean checked);
}
