/*
 * Saves records straight into HealthDataStore's boxes and reads them back through the repositories
 * and SleepDataModel. setUp empties the ObjectBox store and stores WATCH as the device address,
 * and the helpers build records with fixed calendar fields. The tests cover filtering and ordering
 * by day, week and month queries on the stored year, month and week fields, sport ordering and
 * filtering by kind, and clearToday.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Stock;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.main.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Records saved the way the device parser saves them, read back through the classes the screens
 * read through.
 */
@RunWith(ObjectBoxTestRunner.class)
public class HealthRecordsTest {
    /**
     * Rows saved under OTHER_WATCH must not come back from the day queries.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:01";
    private static final String OTHER_WATCH = "AA:BB:CC:DD:EE:02";

    private HealthDataStore store;

    @Before
    public void setUp() {
        // One store per process: empty it, as an earlier test may have filled it.
        App.getInstance().getBoxStore().removeAllObjects();
        // The heart-rate test expects only WATCH's rows after this address is stored as the device
        // address.
        SettingsStore.getInstance().setDeviceAddress(WATCH);
        store = HealthDataStore.getInstance();
    }

    @Test
    public void aDayGivesTheBoundWatchsReadingsInMinuteOrder() {
        // Of four rates, only the two for WATCH on 2024-03-05 must return, in minute order: minute
        // 90 first, then minute 600 with value 80.
        store.getHeartRateBox().put(heartRate(WATCH, "2024-03-05", 600, 80), heartRate(WATCH, "2024-03-05", 90, 62),
                heartRate(WATCH, "2024-03-04", 100, 70), heartRate(OTHER_WATCH, "2024-03-05", 300, 99));
        Oxygen oxygen = new Oxygen();
        oxygen.setBleAddress(WATCH);
        oxygen.setDate("2024-03-05");
        oxygen.setTimestamp(545);
        oxygen.setValue(97);
        store.getOxygenBox().put(oxygen);

        List<HeartRate> rates = new HeartRateRepository().findHeartRatesByDate("2024-03-05");
        assertEquals(2, rates.size());
        assertEquals(90, rates.get(0).getTimestamp());
        assertEquals(80, rates.get(1).getValue());

        List<Oxygen> oxygens = new OxygenRepository().queryByDate("2024-03-05");
        assertEquals(1, oxygens.size());
        assertEquals(545, oxygens.get(0).getTimestamp());
    }

    @Test
    public void weeksAndMonthsFollowTheStoredCalendarFields() {
        // The day query returns both 2024-03-05 rows. The week-10 and month-3 queries return 2 and
        // 3 rows, leaving out the row with dayData false. The week result starts with 2024-03-04.
        store.getStepsBox().put(steps("2024-03-05", 10, false, 400), steps("2024-03-05", 10, true, 5000),
                steps("2024-03-04", 10, true, 3000), steps("2024-03-11", 11, true, 7000));
        Sleep sleep = new Sleep();
        sleep.setBleAddress(WATCH);
        sleep.setDate("2024-03-05");
        sleep.setDateYear(2024);
        sleep.setDateMonth(3);
        sleep.setDateWeek(10);
        store.getSleepBox().put(sleep);

        StepsRepository steps = new StepsRepository();
        assertEquals(2, steps.queryDaySteps("2024-03-05").size());
        List<Steps> week = steps.queryWeekSteps(2024, 10);
        assertEquals(2, week.size());
        assertEquals("2024-03-04", week.get(0).getDate());
        assertEquals(3, steps.queryMonthSteps(2024, 3).size());
        // The one sleep row is stored with week 10 and month 3, so week 10 finds it and month 4
        // finds nothing.
        assertEquals(1, new SleepDataModel().getWeekSleeps(2024, 10).size());
        assertEquals(0, new SleepDataModel().getMonthSleeps(2024, 4).size());
    }

    @Test
    public void aDaysSportsComeLatestFirstAndFilterByKind() {
        // Kinds 1, 2, 1 start at 1000, 3000 and 2000. The day list must start with 3000. Kind 1
        // gives two rows starting with 2000, and week 10 with kind 1 also gives two.
        store.getSportBox().put(sport(1, 1000L), sport(2, 3000L), sport(1, 2000L));

        SportRepository repository = new SportRepository();
        List<Sport> day = repository.getDayData("2024-03-05");
        assertEquals(3, day.size());
        assertEquals(3000L, day.get(0).getStartTimestamp());
        List<Sport> walks = repository.getTypedData("2024-03-05", 1);
        assertEquals(2, walks.size());
        assertEquals(2000L, walks.get(0).getStartTimestamp());
        assertEquals(2, repository.getWeekSports(2024, 10, 1).size());
    }

    @Test
    public void clearTodayDropsTodaysReadingsAndEmptiesSportsAndReminds() throws InterruptedException {
        // Only the heart rate dated today must be removed. The 2024-03-05 rate stays, sports and
        // reminds are emptied, and the stock row is untouched.
        String today = TimeUtil.getCurrentDate();
        store.getHeartRateBox().put(heartRate(WATCH, today, 60, 70), heartRate(WATCH, "2024-03-05", 60, 71));
        store.getSportBox().put(sport(1, 1000L));
        store.getRemindBox().put(new Remind());
        Stock stock = new Stock();
        store.getStockBox().put(stock);

        store.clearToday();
        // The remind box may still hold rows when clearToday returns, so the test polls it for up
        // to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && store.getRemindBox().count() > 0; i++) {
            Thread.sleep(50);
        }

        List<HeartRate> left = store.getHeartRateBox().getAll();
        assertEquals(1, left.size());
        assertEquals("2024-03-05", left.get(0).getDate());
        assertEquals(0, store.getSportBox().count());
        assertEquals(0, store.getRemindBox().count());
        assertEquals(1, store.getStockBox().count());
    }

    /**
     * The minute goes into the timestamp field, which the day query sorts on.
     */
    private static HeartRate heartRate(String address, String date, int minute, int value) {
        HeartRate heartRate = new HeartRate();
        heartRate.setBleAddress(address);
        heartRate.setDate(date);
        heartRate.setTimestamp(minute);
        heartRate.setValue(value);
        return heartRate;
    }

    /**
     * Every row belongs to WATCH in March 2024. Only the date, week, day flag and count vary.
     */
    private static Steps steps(String date, int week, boolean dayData, int count) {
        Steps steps = new Steps();
        steps.setBleAddress(WATCH);
        steps.setDate(date);
        steps.setDateYear(2024);
        steps.setDateMonth(3);
        steps.setDateWeek(week);
        steps.setDayData(dayData);
        steps.setSteps(count);
        return steps;
    }

    /**
     * Every sport is dated 2024-03-05 in week 10 of March 2024. Only the kind and start time vary.
     */
    private static Sport sport(int kind, long start) {
        Sport sport = new Sport();
        sport.setBleAddress(WATCH);
        sport.setDateStr("2024-03-05");
        sport.setDateYear(2024);
        sport.setDateMonth(3);
        sport.setDateWeek(10);
        sport.setMode(kind);
        sport.setStartTimestamp(start);
        return sport;
    }
}
