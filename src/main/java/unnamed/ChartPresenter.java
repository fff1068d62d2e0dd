package unnamed;

/**
 * Drives the sport chart: week or month period, period stepping and the selected bar.
 */
public interface ChartPresenter {
    void initialize();

    void onDetach();

    void loadWeek();

    void loadMonth();

    void goPreviousDate();

    void goNextDate();

    void showItemDetail(int index);
}
