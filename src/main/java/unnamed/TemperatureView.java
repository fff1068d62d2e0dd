/*
 * Declares the updates the temperature presenter sends to the screen: unit, date, chart slots,
 * extremes, current value with description, records and a failed measurement.
 */
package unnamed;

import com.ixrinex.data.bean.Temperature;

import java.util.ArrayList;
import java.util.List;

/**
 * The temperature day detail screen, driven by TemperatureContract.
 */
public interface TemperatureView extends BaseView2<TemperatureContract> {
    void setUnit(String unit);

    void showToast(String msg);

    void setDate(String date);

    void showChart(ArrayList<TemperatureItem> temperatureList);

    void onMeasureFailed();

    void setMaxMin(String max, String min);

    void setValueDescribe(String value, String describe);

    void setTemperatureList(List<Temperature> temperatureList);
}
