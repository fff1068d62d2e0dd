/*
 * Builds ObjectBox queries over Steps rows for the bound watch's address. The day query returns
 * every row of that date, ordered by timestamp. The week and month queries keep only the rows
 * flagged dayData and order them by the date string.
 */
package unnamed;

import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.StepsEntityInfo;

import java.util.List;

/**
 * Step records of the bound watch: a day's hourly rows with its total row, or the daily totals of
 * a week or month, earliest day first.
 */
public class StepsRepository {
    /**
     * The address is read at every query, so after a watch change the results follow the new
     * device.
     */
    public HealthDataStore store = HealthDataStore.getInstance();
    public SettingsStore settings = SettingsStore.getInstance();

    /**
     * The day's total row comes back with the hourly rows, so callers that sum the list must leave
     * it out.
     */
    public List<Steps> queryDaySteps(String date) {
        return store.getStepsQuery()
                .equal(StepsEntityInfo.date, date)
                .equal(StepsEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(StepsEntityInfo.timestamp)
                .build()
                .find();
    }

    public List<Steps> queryWeekSteps(int year, int week) {
        return store.getStepsQuery()
                .equal(StepsEntityInfo.dateYear, year)
                .equal(StepsEntityInfo.dateWeek, week)
                .equal(StepsEntityInfo.dayData, true)
                .equal(StepsEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(StepsEntityInfo.date)
                .build()
                .find();
    }

    public List<Steps> queryMonthSteps(int year, int month) {
        return store.getStepsQuery()
                .equal(StepsEntityInfo.dateYear, year)
                .equal(StepsEntityInfo.dateMonth, month)
                .equal(StepsEntityInfo.dayData, true)
                .equal(StepsEntityInfo.bleAddress, settings.getDeviceAddress())
                .order(StepsEntityInfo.date)
                .build()
                .find();
    }
}
