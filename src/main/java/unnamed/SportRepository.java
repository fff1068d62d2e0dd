/*
 * Builds ObjectBox queries over Sport rows, always restricted to the bound watch's address from
 * SettingsStore. Day queries match the date string and sort by start time, newest first. Week and
 * month queries match the year, the week or month number and one mode, and sort by start time,
 * oldest first. The day filter lives in dayQuery, so the all-types and one-type day lists keep the
 * same date and device rules.
 */
package unnamed;

import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportEntityInfo;

import java.util.List;

import io.objectbox.query.QueryBuilder;

/**
 * Sport sessions of the bound watch: a day's sessions, latest start first (all kinds, or one
 * kind), or one kind's sessions of a week or month, earliest first.
 */
public class SportRepository {
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    /**
     * Returns an empty list when no row matches the date and device.
     */
    public List<Sport> getDayData(String date) {
        return dayQuery(date).orderDesc(SportEntityInfo.startTimestamp).build().find();
    }

    public List<Sport> getTypedData(String date, int type) {
        return dayQuery(date)
                .equal(SportEntityInfo.mode, type)
                .orderDesc(SportEntityInfo.startTimestamp)
                .build()
                .find();
    }

    public List<Sport> getWeekSports(int year, int week, int type) {
        return store.getSportQuery()
                .equal(SportEntityInfo.dateYear, year)
                .equal(SportEntityInfo.dateWeek, week)
                .equal(SportEntityInfo.mode, type)
                .equal(SportEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(SportEntityInfo.startTimestamp)
                .build()
                .find();
    }

    public List<Sport> getMonthSports(int year, int month, int type) {
        return store.getSportQuery()
                .equal(SportEntityInfo.dateYear, year)
                .equal(SportEntityInfo.dateMonth, month)
                .equal(SportEntityInfo.mode, type)
                .equal(SportEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(SportEntityInfo.startTimestamp)
                .build()
                .find();
    }

    /**
     * The address is read on each call, so switching watches changes the results without
     * rebuilding this object.
     */
    private QueryBuilder<Sport> dayQuery(String date) {
        return store.getSportQuery()
                .equal(SportEntityInfo.dateStr, date)
                .equal(SportEntityInfo.bleAddress, settings.getDeviceAddress());
    }
}
