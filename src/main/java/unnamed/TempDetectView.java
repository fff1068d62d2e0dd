package unnamed;

/**
 * The temperature-detect screen as its presenter drives it.
 */
public interface TempDetectView {

    void setPresenter(TempDetectPresenter presenter);

    void setSwitch(boolean enabled);

    void showInterval(String interval);

    void showIntervalPicker(String[] strings, int currentValue);
}
