/*
 * Declares the updates the uric-acid presenter sends to the screen: records, error text, date,
 * chart points, current value with description, and extremes with their unit.
 */
package unnamed;

import com.ixrinex.data.bean.UricAcid;

import java.util.ArrayList;
import java.util.List;

/**
 * The uric-acid day detail screen, driven by UADetailContract.
 */
public interface UADetailView extends BaseView2<UADetailContract> {
    void showRecords(List<UricAcid> records);

    void showError(String msg);

    void setDate(String value);

    void showChart(ArrayList<ChartPoint> points);

    void showValue(String describe, String value);

    void setMaxMin(String maxStr, String minStr, String unit);
}
