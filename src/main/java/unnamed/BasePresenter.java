package unnamed;

/**
 * Drives the sleep detail: week or month period, period stepping and the selected night.
 */
public interface BasePresenter {
    void loadData();

    void refreshWeek();

    void refreshMonth();

    void previousPeriod();

    void nextPeriod();

    void selectDay(int pos);

    void onDestroy();
}
