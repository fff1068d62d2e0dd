package unnamed;

/**
 * Drives the blood-pressure day detail: the day shown, its latest reading, syncs and a measurement on the watch.
 */
public interface BPDetailPresenter {
    void start();

    void destroy();

    void resume();

    void stop();

    void previousDate();

    void nextDate();

    void refreshData();

    void setMeasuring(boolean measuring);
}
