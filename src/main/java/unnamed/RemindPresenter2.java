/*
 * Declares the calls a sedentary-reminder screen makes: loading and teardown, the enable switch,
 * the interval and time pickers, and one setter per weekday for the repeat days.
 */
package unnamed;

/**
 * Calls from the sedentary-reminder screen to its presenter.
 */
public interface RemindPresenter2 {

    void loadData();

    void onDestroy();

    void onEnableChanged(boolean isEnable);

    void showDurationPicker();

    void onDurationChanged(int position);

    /**
     * One picker call serves both ends of the window; the flag picks start or end.
     */
    void showTimePicker(boolean isStartTime);

    void onStartTimeChanged(int hourIndex, int minuteIndex);

    void onEndTimeChanged(int hourIndex, int minuteIndex);

    void setMonday(boolean monday);

    void setTuesday(boolean tuesday);

    void setWednesday(boolean wednesday);

    void setThursday(boolean thursday);

    void setFriday(boolean friday);

    void setSaturday(boolean saturday);

    void setSunday(boolean sunday);
}
