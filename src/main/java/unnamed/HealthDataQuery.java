/*
 * Reads one day's health records from HealthDataStore, limited to the device address held in
 * SettingsStore. Every query method first calls refreshBleAddress, then filters on the given date
 * and that address. Each query that returns a single record sorts by timestamp in descending order
 * and takes findFirst, so the latest record of that day wins. The sleep and sport queries return
 * every match as a list.
 */
package unnamed;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.UricAcid;

import java.util.List;

public class HealthDataQuery {
    /**
     * Starts empty and is overwritten by refreshBleAddress at the start of every query, so a value
     * set from outside lasts only until the next query call.
     */
    public String bleAddress = "";
    public SettingsStore deviceStore;
    public HealthDataStore database;

    /**
     * Both stores come from their getInstance calls once; the device address is read per query,
     * not here.
     */
    public HealthDataQuery() {
        deviceStore = SettingsStore.getInstance();
        database = HealthDataStore.getInstance();
    }

    /**
     * Final, so subclasses cannot override it; because each query calls it first, a changed
     * address in SettingsStore applies from the next query on.
     */
    public final void refreshBleAddress() {
        bleAddress = deviceStore.getDeviceAddress();
    }

    /**
     * Example: two blood-fat records with the same date and address and timestamps 100 and 200
     * give back the one with 200.
     */
    public BloodFat queryBloodFat(String date){
        refreshBleAddress();
        return database.getBloodFatQuery()
                .equal(com.ixrinex.data.bean.BloodFatEntityInfo.date,date)
                .equal(com.ixrinex.data.bean.BloodFatEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.BloodFatEntityInfo.timestamp)
                .build()
                .findFirst();
    }

    public BloodSugar queryBloodSugar(String date){
        refreshBleAddress();
        return database.getBloodSugarQuery()
                .equal(com.ixrinex.data.bean.BloodSugarEntityInfo.date,date)
                .equal(com.ixrinex.data.bean.BloodSugarEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.BloodSugarEntityInfo.timestamp)
                .build()
                .findFirst();
    }

    public HeartRate queryHeartRate(String date){
        refreshBleAddress();
        return database.getHeartRateQuery()
                .equal(com.ixrinex.data.bean.HeartRateEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.HeartRateEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.HeartRateEntityInfo.timestamp)
                .build()
                .findFirst();
    }

    public Oxygen queryOxygen(String date){
        refreshBleAddress();
        return database.getOxygenQuery()
                .equal(com.ixrinex.data.bean.OxygenEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.OxygenEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.OxygenEntityInfo.timestamp)
                .build()
                .findFirst();
    }
    public Pressure queryPressure(String date){
        refreshBleAddress();
        return database.getPressureQuery()
                .equal(com.ixrinex.data.bean.PressureEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.PressureEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.PressureEntityInfo.timestamp)
                .build()
                .findFirst();
    }

    /**
     * No sort order is set, unlike every other query here, so the list comes back in the store's
     * own order.
     */
    public List<Sleep> querySleep(String date){
        refreshBleAddress();
        return database.getSleepQuery()
                .equal(com.ixrinex.data.bean.SleepEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.SleepEntityInfo.bleAddress, bleAddress)
                .build()
                .find();

    }
    /**
     * Filters on dateStr rather than date and sorts by startTimestamp in descending order, so the
     * latest-starting session comes first.
     */
    public List<Sport> querySport(String date){
        refreshBleAddress();
        return database.getSportQuery()
                .equal(com.ixrinex.data.bean.SportEntityInfo.dateStr, date)
                .equal(com.ixrinex.data.bean.SportEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.SportEntityInfo.startTimestamp)
                .build()
                .find();
    }

    /**
     * The extra dayData == true filter keeps only records flagged as day data, so other step
     * records for the same date and address are skipped.
     */
    public Steps querySteps(String date){
        refreshBleAddress();
        return database.getStepsQuery()
                .equal(com.ixrinex.data.bean.StepsEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.StepsEntityInfo.bleAddress, bleAddress)
                .equal(com.ixrinex.data.bean.StepsEntityInfo.dayData, true)
                .orderDesc(com.ixrinex.data.bean.StepsEntityInfo.timestamp)
                .build()
                .findFirst();
    }

    public Temperature queryTemperature(String date){
        refreshBleAddress();
        return database.getTemperatureQuery()
                .equal(com.ixrinex.data.bean.TemperatureEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.TemperatureEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.TemperatureEntityInfo.timestamp)
                .build()
                .findFirst();
    }

    /**
     * Same latest-record pattern as queryBloodFat, applied to uric-acid records.
     */
    public UricAcid queryUricAcid(String date){
        refreshBleAddress();
        return database.getUricAcidQuery()
                .equal(com.ixrinex.data.bean.UricAcidEntityInfo.date, date)
                .equal(com.ixrinex.data.bean.UricAcidEntityInfo.bleAddress, bleAddress)
                .orderDesc(com.ixrinex.data.bean.UricAcidEntityInfo.timestamp)
                .build()
                .findFirst();
    }


}
