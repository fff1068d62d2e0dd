/*
 * Calls the blood-pressure day presenter makes on its screen: the date and time, a toast, the
 * day's readings, one low and bpHeight pair with a style, and a failed measurement.
 */
package unnamed;

import com.ixrinex.data.bean.Pressure;

import java.util.List;

/**
 * The blood-pressure day detail screen, driven by BPDetailPresenter.
 */
public interface BPDetailView extends BaseView2<BPDetailPresenter> {
    void showDate(String date);

    void showToast(String content);

    void showPressureList(List<Pressure> pressureList);

    void showBloodPressure(int bpLow, int bpHeight, String style);

    void showTime(String time);

    void onMeasureFailed();
}
