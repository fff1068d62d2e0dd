package unnamed;

/**
 * Calls from the temperature-detect screen to its presenter.
 */
public interface TempDetectPresenter {

    void start();

    void onIntervalSelected(int selectedIndex);

    void showIntervalPicker();

    void setEnabled(boolean enabled);

    void onDestroy();
}
