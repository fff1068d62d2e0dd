package unnamed;

/**
 * The sleep detail screen (week and month bars, one night's stages), driven by BasePresenter.
 */
public interface SleepChartView extends BaseView2<BasePresenter> {
    void showSleepStats(String awake, String light, String deep, String total);

    void showDateInfo(String date, String count);

    void showDayChart(DayChartData dayChartData);

    void showLog(String msg);

    void setDate(String date);

    void showWeekChart(int days, float[] sleepDate);
}
