/*
 * Gives the app a single access point to its ObjectBox store for health, sport, reminder and dial
 * records. The BoxStore is taken from the App singleton when the helper is first created. Each
 * entity's Box is opened lazily by its getter and cached in a field, and a matching method starts
 * a fresh query on it. clearDayData() combines these on a pooled background thread: it looks up
 * today's records for six measurement types by their date string and deletes them, then empties
 * the sport, reminder and dial boxes entirely.
 */
package com.ixrinex.running.data;

import android.util.Log;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.HeartRate_;
import com.ixrinex.data.bean.MassiveDial;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Oxygen_;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Pressure_;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sleep_;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportHeartRate;
import com.ixrinex.data.bean.SportSpeed;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Steps_;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.Temperature_;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.running.main.App;
import com.ixrinex.running.thread.ThreadPoolProxyFactory;
import com.ixrinex.running.utils.BtPactUtil;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class DBHelper {

    private static final String TAG = "DBHelper";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile DBHelper instance;
    /**
     * Fetched from App, so App must have built its store before the first getInstance call; a null
     * store would throw at the first box access.
     */
    private BoxStore boxStore;
    /**
     * Each per-entity box starts null and is filled on first use by its getter.
     */
    private Box<Steps> stepsBox;
    private Box<Sleep> sleepBox;
    private Box<HeartRate> heartRateBox;
    private Box<Pressure> pressureBox;
    private Box<Oxygen> oxygenBox;
    private Box<BloodSugar> bloodSugarBox;
    private Box<UricAcid> uricAcidBox;
    private Box<BloodFat> bloodFatBox;
    private Box<Temperature> tempBox;
    private Box<Remind> remindBox;
    private Box<Sport> sportBox;
    private Box<SportHeartRate> sportHeartRateBox;
    private Box<SportSpeed> sportSpeedBox;
    private Box<MassiveDial> massiveDialBox;

    private DBHelper() {
        boxStore = App.getInstance().getBoxStore();
    }

    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the runnable inside one ObjectBox write transaction, so the puts and removes it makes
     * are committed together or, if it throws, not at all.
     */
    public void runInTx(Runnable runnable) {
        boxStore.runInTx(runnable);
    }

    public Box<Steps> getStepsBox() {
        // Opened on the first call and then reused; the same pattern holds for every box getter
        // below.
        if (stepsBox == null) {
            stepsBox = boxStore.boxFor(Steps.class);
        }
        return stepsBox;
    }

    /**
     * Each call returns a new QueryBuilder; callers add conditions and call build() before find(),
     * as clearDayData does.
     */
    public QueryBuilder<Steps> getStepsQuery() {
        return getStepsBox().query();
    }

    public Box<Sleep> getSleepBox() {
        if (sleepBox == null) {
            sleepBox = boxStore.boxFor(Sleep.class);
        }
        return sleepBox;
    }

    public QueryBuilder<Sleep> getSleepQuery() {
        return getSleepBox().query();
    }

    public Box<HeartRate> getHeartRateBox() {
        if (heartRateBox == null) {
            heartRateBox = boxStore.boxFor(HeartRate.class);
        }
        return heartRateBox;
    }

    public QueryBuilder<HeartRate> getHeartRateQuery() {
        return getHeartRateBox().query();
    }

    public Box<Pressure> getPressureBox() {
        if (pressureBox == null) {
            pressureBox = boxStore.boxFor(Pressure.class);
        }
        return pressureBox;
    }

    public QueryBuilder<Pressure> getPressureQuery() {
        return getPressureBox().query();
    }

    public Box<Oxygen> getOxygenBox() {
        if (oxygenBox == null) {
            oxygenBox = boxStore.boxFor(Oxygen.class);
        }
        return oxygenBox;
    }

    public QueryBuilder<Oxygen> getOxygenQuery() {
        return getOxygenBox().query();
    }

    public Box<BloodSugar> getBloodSugarBox() {
        if (bloodSugarBox == null) {
            bloodSugarBox = boxStore.boxFor(BloodSugar.class);
        }
        return bloodSugarBox;
    }

    public QueryBuilder<BloodSugar> getBloodSugarQuery() {
        return getBloodSugarBox().query();
    }

    public Box<UricAcid> getUricAcidBox() {
        if (uricAcidBox == null) {
            uricAcidBox = boxStore.boxFor(UricAcid.class);
        }
        return uricAcidBox;
    }

    public QueryBuilder<UricAcid> getUricAcidQuery() {
        return getUricAcidBox().query();
    }

    public Box<BloodFat> getBloodFatBox() {
        if (bloodFatBox == null) {
            bloodFatBox = boxStore.boxFor(BloodFat.class);
        }
        return bloodFatBox;
    }

    public QueryBuilder<BloodFat> getBloodFatQuery() {
        return getBloodFatBox().query();
    }

    public Box<Temperature> getTemperatureBox() {
        if (tempBox == null) {
            tempBox = boxStore.boxFor(Temperature.class);
        }
        return tempBox;
    }

    public QueryBuilder<Temperature> getTemperatureQuery() {
        return getTemperatureBox().query();
    }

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
     * clearDayData wipes sport records wholesale, unlike the date-filtered measurement boxes.
     */
    public Box<Sport> getSportBox() {
        if (sportBox == null) {
            sportBox = boxStore.boxFor(Sport.class);
        }
        return sportBox;
    }

    public QueryBuilder<Sport> getSportQuery() {
        return getSportBox().query();
    }

    /**
     * clearDayData leaves SportHeartRate and SportSpeed untouched, as it does BloodSugar, UricAcid
     * and BloodFat.
     */
    public Box<SportHeartRate> getSportHeartRateBox() {
        if (sportHeartRateBox == null) {
            sportHeartRateBox = boxStore.boxFor(SportHeartRate.class);
        }
        return sportHeartRateBox;
    }

    public QueryBuilder<SportHeartRate> getSportHeartRateQuery() {
        return getSportHeartRateBox().query();
    }

    public Box<SportSpeed> getSportSpeedBox() {
        if (sportSpeedBox == null) {
            sportSpeedBox = boxStore.boxFor(SportSpeed.class);
        }
        return sportSpeedBox;
    }

    public QueryBuilder<SportSpeed> getSportSpeedQuery() {
        return getSportSpeedBox().query();
    }

    /**
     * clearDayData also removes dial records in full.
     */
    public Box<MassiveDial> getMassiveDialBox() {
        if (massiveDialBox == null) {
            massiveDialBox = boxStore.boxFor(MassiveDial.class);
        }
        return massiveDialBox;
    }

    public QueryBuilder<MassiveDial> getMassiveDialQuery() {
        return getMassiveDialBox().query();
    }

    /**
     * Returns at once and the deletion runs later on the normal thread pool, so a read made right
     * after this call can still see today's records.
     */
    public void clearDayData() {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Today's date string from BtPactUtil is the key. Only records whose date field
                // equals it exactly are matched, so records for other days stay.
                String curDate = BtPactUtil.getCurDateStr();
                // All six lookups finish before any delete starts, gathering each type's matching
                // entities so they can be removed as objects.
                List<Steps> steps = DBHelper.getInstance().getStepsQuery().equal(Steps_.date,curDate).build().find();
                List<Sleep> sleeps = DBHelper.getInstance().getSleepQuery().equal(Sleep_.date,curDate).build().find();
                List<HeartRate> heartRates = DBHelper.getInstance().getHeartRateQuery().equal(HeartRate_.date,curDate).build().find();
                List<Pressure> pressures = DBHelper.getInstance().getPressureQuery().equal(Pressure_.date,curDate).build().find();
                List<Oxygen> oxygens = DBHelper.getInstance().getOxygenQuery().equal(Oxygen_.date,curDate).build().find();
                List<Temperature> temperatures = DBHelper.getInstance().getTemperatureQuery().equal(Temperature_.date,curDate).build().find();

                // 删除当天数据，并清空运动、提醒和表盘数据
                DBHelper.getInstance().getStepsBox().remove(steps);
                // An empty result list for a type removes nothing for that type.
                DBHelper.getInstance().getSleepBox().remove(sleeps);
                DBHelper.getInstance().getHeartRateBox().remove(heartRates);
                DBHelper.getInstance().getPressureBox().remove(pressures);
                DBHelper.getInstance().getOxygenBox().remove(oxygens);
                DBHelper.getInstance().getTemperatureBox().remove(temperatures);

                // removeAll clears these three boxes regardless of date, so reminders and dials
                // from every day are gone after this runs.
                DBHelper.getInstance().getSportBox().removeAll();
                DBHelper.getInstance().getRemindBox().removeAll();
                DBHelper.getInstance().getMassiveDialBox().removeAll();
                // The log line carries the pool thread's name, confirming the work ran off the
                // caller's thread.
                Log.d(TAG, Thread.currentThread().getName()+":清除当天数据.");
            }
        });

    }

}
