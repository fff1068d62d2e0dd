package unnamed;

/**
 * Calls from the do-not-disturb screen to its presenter.
 */
public interface DisturbPresenter {

    void start();

    void refresh();

    void setDisturbEnabled(boolean enabled);

    void selectTimeType(boolean isStart);

    void setStartTime(int hourPosition, int minutePosition);

    void setEndTime(int hourPosition, int minutePosition);
}
