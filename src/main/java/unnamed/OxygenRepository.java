/*
 * Reads one day's blood-oxygen rows from the local store, limited to the bound watch's address,
 * newest timestamp first.
 */
package unnamed;

import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.OxygenEntityInfo;

import java.util.List;

/**
 * Blood-oxygen readings of one day from the bound watch, newest minute first.
 */
public class OxygenRepository {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    public List<Oxygen> queryByDate(String date) {
        // The device address is read on each call, so after a switch to another watch the same
        // repository returns that watch's rows.
        return store.getOxygenQuery()
                .equal(OxygenEntityInfo.date, date)
                .equal(OxygenEntityInfo.bleAddress, settings.getDeviceAddress())
                .orderDesc(OxygenEntityInfo.timestamp)
                .build()
                .find();
    }
}
