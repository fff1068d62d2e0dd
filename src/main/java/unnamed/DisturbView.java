/*
 * Screen-side calls for the do-not-disturb settings: the switch state, the start and end times,
 * and an hour and minute picker.
 */
package unnamed;

/**
 * The do-not-disturb screen as DisturbPresenterImpl drives it.
 */
public interface DisturbView {

    void setPresenter(DisturbPresenter presenter);

    void showSwitchState(boolean selected);

    void showStartTime(String startTime);

    void showEndTime(String endTime);

    void showTimePicker(String[] hourTexts, String[] minuteTexts, int hour, int minute);
}
