package unnamed;

import com.ixrinex.running.bean.SportSpeedEntry;

import java.util.List;

/**
 * The screen of one sport record, driven by ISportDetailPresenter.
 */
public interface ISportDetailView extends BaseView2<ISportDetailPresenter> {
    void showTime(String time);

    void showPaceList(List<SportSpeedEntry> speedEntries);

    void showSportType(int sportType);

    void showValue(String speed);

    void showDistance(String distance);

    void showStep(String step);

    void showCalories(String calories);

    void showHeartRate(String minHr, String maxHr);

    void showDistanceUnit(boolean kilometer);
}
