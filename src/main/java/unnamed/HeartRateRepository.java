/*
 * Looks up one day's stored heart-rate rows for the currently bound watch in the shared store.
 */
package unnamed;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.HeartRateEntityInfo;

import java.util.List;

/**
 * Heart-rate readings of one day from the bound watch, earliest minute first.
 */
public class HeartRateRepository {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    public List<HeartRate> findHeartRatesByDate(String date) {
        // Both conditions must match: the date string exactly, and the watch address read from
        // settings at call time, so rows from another watch are left out. Results are sorted by
        // timestamp in ascending order.
        return store.getHeartRateQuery()
                .equal(HeartRateEntityInfo.date, date)
                .equal(HeartRateEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(HeartRateEntityInfo.timestamp)
                .build()
                .find();
    }
}
