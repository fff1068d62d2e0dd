/*
 * Reads one day's uric-acid records for the bound device from the health store. They are filtered
 * on both the date string and the device address, then sorted by timestamp.
 */
package unnamed;

import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.data.bean.UricAcidEntityInfo;

import java.util.List;

/**
 * Uric-acid readings of one day from the bound watch, earliest first.
 */
public class UricAcidRepository {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    public List<UricAcid> queryByDate(String date) {
        // The address is read again on each call, so after another watch is bound the same date
        // gives only that watch's records.
        return store.getUricAcidQuery()
                .equal(UricAcidEntityInfo.date, date)
                .equal(UricAcidEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(UricAcidEntityInfo.timestamp)
                .build()
                .find();
    }
}
