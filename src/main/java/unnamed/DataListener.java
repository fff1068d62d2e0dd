package unnamed;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;

/**
 * Receives each health record of today that the watch sent, after it was stored.
 */
public interface DataListener {
    void onSport(Sport sport);

    void onSteps(Steps steps);

    void onHeartRate(HeartRate heartRate);

    void onPressure(Pressure pressure);

    void onTemperature(Temperature temperature);

    void onSleep(Sleep sleep);

    void onOxygen(Oxygen oxygen);
}
