package unnamed;

import com.ixrinex.data.bean.BloodSugar;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood-sugar day detail screen, driven by IBSDetailPresenter.
 */
public interface IBSDetailView extends BaseView2<IBSDetailPresenter> {
    void showBloodSugarList(List<BloodSugar> bloodSugarList);

    void showDate(String date);

    void showValue(String value, String describe);

    void showMaxMin(String max, String min, String avg);

    void showChart(ArrayList<BSChartPoint> dataList);

    void showMessage(String text);
}
