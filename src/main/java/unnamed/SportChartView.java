package unnamed;

/**
 * The sport chart screen (week and month bars of one sport type), driven by ChartPresenter.
 */
public interface SportChartView extends BaseView2<ChartPresenter> {
    void showToast(String msg);

    void setDateText(String time);

    void setDetailVisible(boolean usefulMotion);

    void setDistanceText(String distance);

    void setTimesText(String times);

    void setCalText(String calories);

    void setUnitText(String unitValue);

    void setStepText(String s);

    void setEntryUnit(String unit);

    void showSummary(String describe, String value);

    void showBarChart(int labelLength, float[] xy);
}
