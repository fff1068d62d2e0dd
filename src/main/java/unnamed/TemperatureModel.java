/*
 * Reads one day's temperature records for the bound device from the health store. They are
 * filtered on both the date string and the device address, then sorted by timestamp.
 */
package unnamed;

import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.TemperatureEntityInfo;

import java.util.List;

/**
 * Body-temperature readings of one day from the bound watch, earliest first.
 */
public class TemperatureModel {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    public List<Temperature> queryByDate(String date) {
        // The address is read again on each call, so after another watch is bound the same date
        // gives only that watch's records.
        return store.getTemperatureQuery()
                .equal(TemperatureEntityInfo.date, date)
                .equal(TemperatureEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(TemperatureEntityInfo.timestamp)
                .build()
                .find();
    }
}
