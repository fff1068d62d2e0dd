package unnamed;

import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.SleepEntityInfo;

import java.util.List;

/**
 * Sleep segments of the bound watch for a week or a month. Segments stay in the order the watch
 * sent them: a night crosses midnight, so ordering by minute would break it apart.
 */
public class SleepDataModel {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    public List<Sleep> getWeekSleeps(int year, int week) {
        return store.getSleepQuery()
                .equal(SleepEntityInfo.dateYear, year)
                .equal(SleepEntityInfo.dateWeek, week)
                .equal(SleepEntityInfo.bleAddress, settings.getDeviceAddress())
                .build()
                .find();
    }

    public List<Sleep> getMonthSleeps(int year, int month) {
        return store.getSleepQuery()
                .equal(SleepEntityInfo.dateYear, year)
                .equal(SleepEntityInfo.dateMonth, month)
                .equal(SleepEntityInfo.bleAddress, settings.getDeviceAddress())
                .build()
                .find();
    }
}
