package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportHeartRate;
import com.ixrinex.data.bean.SportSpeed;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.SportSpeedEntry;
import com.ixrinex.running.function.sportdetail.SportDetailPresenter;
import com.ixrinex.running.main.App;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The day-detail and sport presenters against records in the store, with the screens' view calls
 * recorded (the last call of each name).
 */
@RunWith(ObjectBoxTestRunner.class)
public class DetailScreensTest {
    private static final String WATCH = StandInWatch.DEFAULT_ADDRESS;
    private final Map<String, Object[]> calls = new HashMap<>();
    private HealthDataStore store;
    private String today;

    @Before
    public void setUp() throws Exception {
        App.getInstance().getBoxStore().removeAllObjects();
        SettingsStore.getInstance().setDeviceAddress(WATCH);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StandInWatch.resetLink();
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        store = HealthDataStore.getInstance();
        today = DateUtils2.getToday();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void heartRateDayShowsItsRecordsAndStepsBackButNotPastToday() {
        store.getHeartRateBox().put(heartRate(today, 60, 70), heartRate(today, 600, 95),
                heartRate(WeatherUtils.solarToLunarDate(today), 90, 60));
        HeartRatePresenter2 presenter = new HeartRatePresenter2(view(HeartRateView.class));

        presenter.startAndLoadToday();
        assertEquals(2, ((List<?>) arg("showHeartRates")).size());
        assertEquals(2, ((List<?>) arg("showItems")).size());
        assertEquals("95", calls.get("showSummary")[0]);

        presenter.showNextDay();
        assertEquals(ResourceUtils.getString2(R.string.date_switch_day_prompt), arg("showTitle"));
        presenter.showPreviousDay();
        assertEquals(1, ((List<?>) arg("showHeartRates")).size());
    }

    @Test
    public void measuringAsksTheWatchToMeasure() {
        StandInWatch watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        idleUntil(() -> BleManager.getInstance().getUnitMode() == 2);
        BPDetailPresenterImpl presenter = new BPDetailPresenterImpl(view(BPDetailView.class));
        presenter.start();

        presenter.setMeasuring(true);
        idleUntil(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 42);
        assertEquals(42, watch.lastCommand().opcode);
    }

    @Test
    public void temperatureStepsForwardOnlyUpToToday() {
        Temperature t = new Temperature();
        t.setBleAddress(WATCH);
        t.setDate(today);
        t.setTimestamp(3600);
        t.setValue(3650);
        store.getTemperatureBox().put(t);
        TemperaturePresenter presenter = new TemperaturePresenter(view(TemperatureView.class));

        presenter.init();
        assertEquals(1, ((List<?>) arg("setTemperatureList")).size());
        presenter.onNextDay();
        assertEquals(ResourceUtils.getString2(R.string.date_switch_day_prompt), arg("showToast"));
        presenter.onPreviousDay();
        assertTrue(((List<?>) arg("setTemperatureList")).isEmpty());
    }

    @Test
    public void sportListFiltersOneTypeAndAnEmptyDayShowsTheEmptyState() {
        store.getSportBox().put(sport(1, 1000L), sport(2, 2000L), sport(1, 3000L));
        SportStatisticsPresenter presenter = new SportStatisticsPresenter(view(SportView.class));

        presenter.onLoadData();
        assertEquals(2, ((List<?>) arg("showSportList")).size());
        presenter.switchDataType(2);
        assertEquals(1, ((List<?>) arg("showSportList")).size());
        presenter.onPreviousDay();
        assertEquals(false, arg("showHaveData"));
    }

    @Test
    public void aSportRecordShowsItsSplitsAndHeartRates() {
        Sport sport = sport(1, 5000L);
        sport.setDuration(3725);
        long id = store.getSportBox().put(sport);
        store.getSportSpeedBox().put(speed(5000L, 0, 330), speed(5000L, 0, 345), speed(5000L, 1, 520),
                speed(9000L, 0, 400));
        store.getSportHeartRateBox().put(sportRate(5000L, 100), sportRate(5000L, 140), sportRate(7000L, 180));
        SettingsStore.getInstance().setBleMetricSystem(true);
        SportDetailPresenter presenter = new SportDetailPresenter(view(ISportDetailView.class), id);

        presenter.start();
        List<?> splits = (List<?>) arg("showPaceList");
        assertEquals(2, splits.size());
        assertEquals(345, ((SportSpeedEntry) splits.get(1)).getTimes());
        assertEquals("120", calls.get("showHeartRate")[0]);
        assertEquals("140", calls.get("showHeartRate")[1]);
        assertEquals("01:02:05", arg("showTime"));
    }

    @Test
    public void sportChartShowsAWeekThenAMonthOfOneType() {
        store.getSportBox().put(sport(1, 1000L));
        unnamed.SportDetailPresenter presenter =
                new unnamed.SportDetailPresenter(view(SportChartView.class), "2024-03-05", 1);

        presenter.initialize();
        presenter.loadWeek();
        assertEquals(7, calls.get("showBarChart")[0]);
        presenter.loadMonth();
        assertEquals(31, calls.get("showBarChart")[0]);
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "view";
            }
            calls.put(m.getName(), a == null ? new Object[0] : a);
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }

    private Object arg(String method) {
        assertTrue(method + " was not called", calls.containsKey(method));
        return calls.get(method)[0];
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static HeartRate heartRate(String date, int minute, int value) {
        HeartRate heartRate = new HeartRate();
        heartRate.setBleAddress(WATCH);
        heartRate.setDate(date);
        heartRate.setTimestamp(minute);
        heartRate.setValue(value);
        return heartRate;
    }

    private Sport sport(int kind, long start) {
        Sport sport = new Sport();
        sport.setBleAddress(WATCH);
        sport.setDateStr(kind == 1 && start == 1000L ? "2024-03-05" : today);
        sport.setDateYear(2024);
        sport.setDateMonth(3);
        sport.setDateWeek(10);
        sport.setMode(kind);
        sport.setStartTimestamp(start);
        return sport;
    }

    private static SportSpeed speed(long start, int type, int seconds) {
        SportSpeed speed = new SportSpeed();
        speed.setStartTimestamp(start);
        speed.setType(type);
        speed.setValue(seconds);
        return speed;
    }

    private static SportHeartRate sportRate(long start, int bpm) {
        SportHeartRate rate = new SportHeartRate();
        rate.setStartTimestamp(start);
        rate.setValue(bpm);
        return rate;
    }
}
