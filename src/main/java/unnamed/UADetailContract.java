package unnamed;

import com.ixrinex.data.bean.UricAcid;

/**
 * Drives the uric-acid day detail: the day shown, its half-hour slots and syncs from the watch.
 */
public interface UADetailContract {
    void loadToday();

    void nextDay();

    void previousDay();

    void showHourDetail(int index);

    void requestSync();

    void requestFullSync();

    void onRecordChanged(UricAcid record);
}
