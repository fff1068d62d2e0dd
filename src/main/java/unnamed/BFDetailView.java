/*
 * Screen contract for one day of blood-fat data: date, latest reading, four lipid value ranges,
 * the record list, a chart and toasts.
 */
package unnamed;

import com.ixrinex.data.bean.BloodFat;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood-fat day detail screen, driven by a BloodFatView.
 */
public interface BFDetailView extends BaseView2<BloodFatView> {
    void setDate(String dateStr);

    void showBloodFat(BloodFat bloodFat, String describe);

    /**
     * max and min come ready-made as text, with a describe line next to them.
     */
    void showCholesterol(String max, String min, String describe);

    void showTriglyceride(String max, String min, String describe);

    void showHighDensityCholesterol(String max, String min, String describe);

    void showLowDensityCholesterol(String max, String min, String describe);

    void showRecords(List<BloodFat> bslList);

    /**
     * maximum gives the chart's upper bound for the items.
     */
    void showChart(ArrayList<BloodFatChartItem> list, int maximum);

    void showToast(String string);
}
