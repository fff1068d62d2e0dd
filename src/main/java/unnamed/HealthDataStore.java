/*
 * Gives one shared access point to the app's ObjectBox store of health, sport and device records.
 * A single lazily built instance takes the BoxStore from the App object. It then hands out one
 * cached Box per entity type and, for most of them, a fresh QueryBuilder. The getters are the
 * building blocks for clearToday. That method works on a background pool thread: it deletes only
 * today's rows for six measurement types and empties the sport, remind and dial boxes completely.
 */
package unnamed;

import android.util.Log;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.HeartRateEntityInfo;
import com.ixrinex.data.bean.MassiveDial;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.OxygenEntityInfo;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.PressureEntityInfo;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.SleepEntityInfo;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportHeartRate;
import com.ixrinex.data.bean.SportSpeed;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.StepsEntityInfo;
import com.ixrinex.data.bean.Stock;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.TemperatureEntityInfo;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.running.main.App;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class HealthDataStore {

    /**
     * Log tag used by clearToday and exposed through getTag.
     */
    public static final String TAG = "zd0";
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance, not a partly initialised one.
     */
    public static volatile HealthDataStore INSTANCE;
    public BoxStore boxStore;


    /**
     * Reads the BoxStore from App at construction, so the App instance and its store must already
     * exist before the first getInstance call.
     */
    public HealthDataStore() {
        boxStore = App.getInstance().getBoxStore();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static HealthDataStore getInstance() {
        if (INSTANCE == null) {
            synchronized (HealthDataStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HealthDataStore();
                }
            }
        }
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Cached box for Steps; the getter below fills it on first use, and every later call returns
     * that same reference.
     */
    public Box<Steps> stepsBox;

    public Box<Steps> getStepsBox() {
        if (stepsBox == null) {
            stepsBox = boxStore.boxFor(Steps.class);
        }
        return stepsBox;
    }

    /**
     * Each call starts a new builder, so conditions added by one caller never leak into another
     * query.
     */
    public QueryBuilder<Steps> getStepsQuery() {
        return getStepsBox().query();
    }


    public Box<Sleep> sleepBox;

    public Box<Sleep> getSleepBox() {
        if (sleepBox == null) {
            sleepBox = boxStore.boxFor(Sleep.class);
        }
        return sleepBox;
    }

    public QueryBuilder<Sleep> getSleepQuery() {
        return getSleepBox().query();
    }


    public Box<HeartRate> heartRateBox;

    public Box<HeartRate> getHeartRateBox() {
        if (heartRateBox == null) {
            heartRateBox = boxStore.boxFor(HeartRate.class);
        }
        return heartRateBox;
    }

    public QueryBuilder<HeartRate> getHeartRateQuery() {
        return getHeartRateBox().query();
    }

    public Box<Pressure> pressureBox;

    public Box<Pressure> getPressureBox() {
        if (pressureBox == null) {
            pressureBox = boxStore.boxFor(Pressure.class);
        }
        return pressureBox;
    }

    public QueryBuilder<Pressure> getPressureQuery() {
        return getPressureBox().query();
    }

    public Box<Oxygen> oxygenBox;

    public Box<Oxygen> getOxygenBox() {
        if (oxygenBox == null) {
            oxygenBox = boxStore.boxFor(Oxygen.class);
        }
        return oxygenBox;
    }

    public QueryBuilder<Oxygen> getOxygenQuery() {
        return getOxygenBox().query();
    }


    public Box<BloodSugar> bloodSugarBox;

    public Box<BloodSugar> getBloodSugarBox() {
        if (bloodSugarBox == null) {
            bloodSugarBox = boxStore.boxFor(BloodSugar.class);
        }
        return bloodSugarBox;
    }

    public QueryBuilder<BloodSugar> getBloodSugarQuery() {
        return getBloodSugarBox().query();
    }

    public Box<UricAcid> uricAcidBox;

    public Box<UricAcid> getUricAcidBox() {
        if (uricAcidBox == null) {
            uricAcidBox = boxStore.boxFor(UricAcid.class);
        }
        return uricAcidBox;
    }

    public QueryBuilder<UricAcid> getUricAcidQuery() {
        return getUricAcidBox().query();
    }

    public Box<BloodFat> bloodFatBox;

    public Box<BloodFat> getBloodFatBox() {
        if (bloodFatBox == null) {
            bloodFatBox = boxStore.boxFor(BloodFat.class);
        }
        return bloodFatBox;
    }

    public QueryBuilder<BloodFat> getBloodFatQuery() {
        return getBloodFatBox().query();
    }


    public Box<Temperature> temperatureBox;

    public Box<Temperature> getTemperatureBox() {
        if (temperatureBox == null) {
            temperatureBox = boxStore.boxFor(Temperature.class);
        }
        return temperatureBox;
    }

    public QueryBuilder<Temperature> getTemperatureQuery() {
        return getTemperatureBox().query();
    }


    public Box<Remind> remindBox;

    public Box<Remind> getRemindBox() {
        if (remindBox == null) {
            remindBox = boxStore.boxFor(Remind.class);
        }
        return remindBox;
    }

    public QueryBuilder<Remind> getRemindQuery() {
        return getRemindBox().query();
    }


    /**
     * Sport, SportHeartRate, MassiveDial and Stock boxes, like the others, are only built when
     * their getter is first called.
     */
    public Box<Sport> sportBox;

    public Box<Sport> getSportBox() {
        if (sportBox == null) {
            sportBox = boxStore.boxFor(Sport.class);
        }
        return sportBox;
    }

    /**
     * SportHeartRate and Stock are not touched by clearToday, so their rows survive it.
     */
    public Box<SportHeartRate> sportHeartRateBox;

    public Box<SportHeartRate> getSportHeartRateBox() {
        if (sportHeartRateBox == null) {
            sportHeartRateBox = boxStore.boxFor(SportHeartRate.class);
        }
        return sportHeartRateBox;
    }


    public QueryBuilder<Sport> getSportQuery() {
        return getSportBox().query();
    }

    public Box<SportSpeed> sportSpeedBox;

    public Box<SportSpeed> getSportSpeedBox() {
        if (sportSpeedBox == null) {
            sportSpeedBox = boxStore.boxFor(SportSpeed.class);
        }
        return sportSpeedBox;
    }

    public QueryBuilder<SportSpeed> getSportSpeedQuery() {
        return getSportSpeedBox().query();
    }

    public Box<MassiveDial> massiveDialBox;

    public Box<MassiveDial> getMassiveDialBox() {
        if (massiveDialBox == null) {
            massiveDialBox = boxStore.boxFor(MassiveDial.class);
        }
        return massiveDialBox;
    }


    public Box<Stock> stockBox;

    public Box<Stock> getStockBox() {
        if (stockBox == null) {
            stockBox = boxStore.boxFor(Stock.class);
        }
        return stockBox;
    }


    /**
     * Returns at once; the deletes run later on a pool thread, so a caller reading the boxes right
     * after this call may still see today's rows.
     */
    public void clearToday() {

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Matching is an exact string comparison on each entity's date property, so rows
                // only count as today's when their stored date uses the same format as this
                // string.
                String today = TimeUtil.getCurrentDate();

                // All six lookups finish before any removal starts; each removal then takes
                // exactly the entities its query found.
                List<Steps> stepsToday = getStepsQuery().equal(StepsEntityInfo.date, today).build().find();
                List<Sleep> sleepToday = getSleepQuery().equal(SleepEntityInfo.date, today).build().find();
                List<HeartRate> heartToday = getHeartRateQuery().equal(HeartRateEntityInfo.date, today).build().find();
                List<Pressure> pressureToday = getPressureQuery().equal(PressureEntityInfo.date, today).build().find();
                List<Oxygen> oxygenToday = getOxygenQuery().equal(OxygenEntityInfo.date, today).build().find();
                List<Temperature> tempToday = getTemperatureQuery().equal(TemperatureEntityInfo.date, today).build().find();
                // Rows with any other date stay. For example, yesterday's Steps rows remain, while
                // every Sport row goes below.
                getStepsBox().remove(stepsToday);
                getSleepBox().remove(sleepToday);
                getHeartRateBox().remove(heartToday);
                getPressureBox().remove(pressureToday);
                getOxygenBox().remove(oxygenToday);
                getTemperatureBox().remove(tempToday);

                // These three boxes are cleared with no date filter, losing all stored sport,
                // remind and dial records, not just today's.
                getSportBox().removeAll();
                getRemindBox().removeAll();
                getMassiveDialBox().removeAll();
                // The thread name in the log shows which pool worker ran the clear.
                Log.d(TAG, Thread.currentThread().getName() + ":清除当天数据.");
            }
        });
    }

}
