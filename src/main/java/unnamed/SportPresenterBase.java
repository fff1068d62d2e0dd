package unnamed;

/**
 * Drives the sport records screen: the day shown, its totals and the sport type filter.
 */
public interface SportPresenterBase {
    void onStart();

    void onLoadData();

    void onPreviousDay();

    void onNextDay();

    void switchDataType(int type);

    String getDate();

    int getDataType();
}
