/*
 * Declares what the one-day sport records screen shows: the date, whether any data exists, totals
 * with their distance unit, a cycling-only section and the session list. All values arrive as
 * ready-made strings.
 */
package unnamed;

import com.ixrinex.data.bean.Sport;

import java.util.List;

/**
 * The sport records screen of one day, driven by SportPresenterBase.
 */
public interface SportView extends BaseView2<SportPresenterBase> {
    void showToast(String message);

    void showDate(String dateStr);

    void showHaveData(boolean isHaveData);

    void showTotalDistance(String disStr);

    void showTotalCal(String calStr);

    void showDistanceUnit(String unit);

    void showTotalSteps(String step);

    void showTotalTime(String time);

    void showCyclingCal(String cycleCal);

    void showCyclingTime(String cycleTimes);

    void showCyclingView(boolean isCycling);

    void showSportList(List<Sport> sportList);
}
