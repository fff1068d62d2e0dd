/*
 * Screen contract for one day of blood-oxygen data: date, time, readings, measurement progress or
 * failure, and toasts.
 */
package unnamed;

import com.ixrinex.data.bean.Oxygen;

import java.util.List;

/**
 * The blood-oxygen day detail screen, driven by BOPresenterContract.
 */
public interface BOViewContract extends BaseView2<BOPresenterContract> {
    void setTime(String s);

    void showToast(String str);

    void setDate(String date);

    void onMeasureFailed();

    void showData(List<Oxygen> oxygenList);

    /**
     * value is the progress and hint the text shown with it.
     */
    void updateProgress(int value, String hint);
}
