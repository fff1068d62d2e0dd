package unnamed;

/**
 * Calls from the blood-pressure detect screen to its presenter.
 */
public interface BPDetectFragmentPresenter {

    void start();

    void stop();

    void onIntervalSelected(int index);

    void onEnabledChanged(boolean enabled);

    void showIntervalPicker();
}
