package unnamed;

/**
 * The steps detail screen (day, week, month), driven by PresenterContract.
 */
public interface StepsView extends BaseView2<PresenterContract> {
    void setDate(String time);

    void setChartData(int unitsCount, float[] xVals);

    void setTime(String time);

    void setCalories(String calories);

    void setDistance(String distance);

    void setTotalSteps(String totalSteps);

    void showMessage(String msg);

    void setDescription(String des, String msg);

    void setDistanceUnit(String m);
}
