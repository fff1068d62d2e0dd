/*
 * Presenter contract for the home tab: the lifecycle calls load, start and stop, a sync request,
 * and one callback for each kind of reading the watch pushes, each carrying a single record.
 */
package unnamed;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.UricAcid;

/**
 * The home tab's presenter: loads today's cards and takes the readings the watch pushes.
 */
public interface HomePresenter2 {
    void load();

    void start();

    void stop();

    void syncFront();

    /**
     * The blood fat, blood sugar and uric acid callbacks take the same record types that
     * EventBusHelper passes to its listeners.
     */
    void onBloodFat(BloodFat bloodFat);

    void onBloodSugar(BloodSugar bloodSugar);

    void onHeartRate(HeartRate heartRate);

    void onOxygen(Oxygen oxygen);

    void onPressure(Pressure pressure);

    void onSport(Sport sport);

    void onSteps(Steps steps);

    void onTemperature(Temperature temperature);

    void onUricAcid(UricAcid uricAcid);
}
