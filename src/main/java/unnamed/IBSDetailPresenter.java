package unnamed;

import com.ixrinex.data.bean.BloodSugar;

/**
 * Drives the blood-sugar day detail: the day shown, its half-hour slots and syncs from the watch.
 */
public interface IBSDetailPresenter {
    void start();

    void onBloodSugarChanged(BloodSugar bloodSugar);

    void showNextDay();

    void showPreviousDay();

    void requestSync();

    void requestBloodSugarSync();

    void selectEntry(int position);
}
