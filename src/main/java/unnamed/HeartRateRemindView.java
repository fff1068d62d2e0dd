/*
 * Screen-side calls for the heart-rate detect settings: the interval, low and high texts, the
 * switch, the pickers, and closing the page.
 */
package unnamed;

/**
 * The heart-rate detect screen as HeartRateRemindPresenter drives it.
 */
public interface HeartRateRemindView {

    void setPresenter(HeartRatePresenterContract presenter);

    void showRangeFields();

    void setIntervalText(String interval);

    void setLowText(String value);

    void setHighText(String value);

    void setSwitchChecked(boolean isChecked);

    void showIntervalPicker(String[] intervals, int initValue);

    /**
     * One picker serves both limits; isLow tells which field the chosen value is for.
     */
    void showRangePicker(String[] intervals, int initValue, boolean isLow);

    void closePage();
}
