package unnamed;

/**
 * Drives the steps detail: day, week or month view, period stepping and the selected bar.
 */
public interface PresenterContract {
    void init();

    void stop();

    void goToToday();

    void showWeek();

    void showMonth();

    void onPreviousPeriod();

    void onNextPeriod();

    void showItemDetail(int position);
}
