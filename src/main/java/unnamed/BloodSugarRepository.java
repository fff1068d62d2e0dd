/*
 * Queries the store for one date's blood-sugar rows from the device address now in settings,
 * sorted by timestamp.
 */
package unnamed;

import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.BloodSugarEntityInfo;

import java.util.List;

/**
 * Blood-sugar readings of one day from the bound watch, earliest minute first.
 */
public class BloodSugarRepository {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    public List<BloodSugar> queryByDate(String date) {
        // The address is read on each call, so rows from a watch bound earlier are left out.
        return store.getBloodSugarQuery()
                .equal(BloodSugarEntityInfo.date, date)
                .equal(BloodSugarEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(BloodSugarEntityInfo.timestamp)
                .build()
                .find();
    }
}
