/*
 * Loads each day's health records, turns them into text and units, and shows them as tiles on the
 * home screen through HomeView2. load sets the date to today. It then calls buildHomeItems, which
 * reads a bitmask of enabled tiles into the show flags and the homeItems map, and then refreshAll,
 * which starts one background query per metric. Each query result, and each record pushed in
 * through the onX callbacks, ends at a per-metric Observer on the Android main thread. That
 * observer calls the matching updateXItem only when the tile's flag is set. The update methods
 * change the shared HomeItem objects and tell the view which list position changed, while start
 * and stop add and remove a listener that reloads today.
 */
package unnamed;

import android.util.SparseArray;

import com.ixrinex.bmwear.R;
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
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.bean.HomeItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer-driven updates run on the main thread because every stream ends with
 * observeOn(AndroidSchedulers.mainThread()). updateMenstrualItem and refreshGoals instead run on
 * whatever thread calls refreshAll.
 */
public class HomePresenter3 implements HomePresenter2 {

    /**
     * Minutes in one day, used by updateSleepItem to unwrap a phase whose end minute is smaller
     * than its start minute.
     */
    public final int minutesPerDay = 1440;
    public SettingsStore settings;
    public HomeView2 view;
    /**
     * The single day that every query, push filter and tile timestamp uses, in the form
     * CalendarUtil.getToday returns. Within this class only load and dataChangeListener assign it,
     * and both set it to today.
     */
    public String date;
    /**
     * The flags start false and only buildHomeItems sets them, together with the matching
     * homeItems keys. Each observer checks its flag before calling an update method, so no update
     * method runs for a tile whose key is absent from homeItems.
     */
    public boolean showSport = false;
    public boolean showSleep = false;
    public boolean showHeartRate = false;
    public boolean showPressure = false;
    public boolean showOxygen = false;
    public boolean showTemperature = false;
    public boolean showMenstrual = false;
    public boolean showBloodFat = false;
    public boolean showBloodSugar = false;
    public boolean showUricAcid = false;
    /**
     * Created in the constructor; the loadX methods call it on io threads.
     */
    public HealthDataQuery repository;
    /**
     * Maps a tile key to its HomeItem: 0 sport, 1 sleep, 2 heart rate, 3 pressure, 4 oxygen, 5
     * temperature, 6 blood sugar, 7 uric acid, 8 blood fat, 9 menstrual. It stays null until
     * buildHomeItems runs and is replaced on every later call.
     */
    public SparseArray<HomeItem> homeItems;
    /**
     * This one observer is resubscribed by every fetchSteps and onSteps call, so d holds only the
     * latest subscription. Each observer here only clears d when a stream ends, so one stream's
     * end never cancels another that is still running. Steps have no show flag because
     * updateStepsItem writes to the view directly and never reads homeItems.
     */
    public Observer<Steps> stepsObserver = new Observer<Steps>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(Steps steps) {
            updateStepsItem(steps);
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Receives the list exactly as loadSleep passes it on. updateSleepItem calls isEmpty on it, so
     * the list must be non-null.
     */
    public Observer<List<Sleep>> sleepObserver = new Observer<List<Sleep>>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(List<Sleep> sleeps) {

            if (showSleep) {
                updateSleepItem(sleeps);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Like the other single-record observers below, it keeps the current subscription in d, clears
     * d when the stream ends and forwards onNext only when its tile is enabled. A query error
     * reaches onError and leaves the tile unchanged.
     */
    public Observer<HeartRate> heartRateObserver = new Observer<HeartRate>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(HeartRate heartRate) {
            if (showHeartRate) {
                updateHeartRateItem(heartRate);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Leads to updatePressureItem, which needs both the high and low readings to be nonzero before
     * it shows a number.
     */
    public Observer<Pressure> pressureObserver = new Observer<Pressure>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(Pressure pressure) {
            if (showPressure) {
                updatePressureItem(pressure);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Leads to updateOxygenItem; the oxygen tile has no unit field, because the percent sign is
     * part of the value text.
     */
    public Observer<Oxygen> oxygenObserver = new Observer<Oxygen>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(Oxygen oxygen) {
            if (showOxygen) {
                updateOxygenItem(oxygen);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Leads to updateTemperatureItem, which reads the metric setting again on each call.
     */
    public Observer<Temperature> temperatureObserver = new Observer<Temperature>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(Temperature temperature) {
            if (showTemperature) {
                updateTemperatureItem(temperature);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Resets the day to today and reloads every metric. It does not rebuild homeItems or reread
     * the show flags, so a changed home-module bitmask takes effect only on the next load.
     */
    public UserChangeListener dataChangeListener = new UserChangeListener() {
        @Override
        public void onChange() {
            date = CalendarUtil.getToday();
            refreshAll();
        }
    };
    /**
     * Gets the whole day's list of sports, whether fetchSport or onSport started the stream,
     * because the sport tile shows a sum over all of them.
     */
    public Observer<List<Sport>> sportObserver = new Observer<List<Sport>>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(List<Sport> sports) {
            if (showSport) {
                updateSportItem(sports);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Leads to updateBloodFatItem, the only update that calls showItemMove.
     */
    public Observer<BloodFat> bloodFatObserver = new Observer<BloodFat>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(BloodFat bloodFat) {
            if (showBloodFat) {
                updateBloodFatItem(bloodFat);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Leads to updateUricAcidItem, which shows the raw integer.
     */
    public Observer<UricAcid> uricAcidObserver = new Observer<UricAcid>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(UricAcid uricAcid) {
            if (showUricAcid) {
                updateUricAcidItem(uricAcid);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };
    /**
     * Leads to updateBloodSugarItem, which scales the stored integer by one tenth.
     */
    public Observer<BloodSugar> bloodSugarObserver = new Observer<BloodSugar>() {

        private Disposable d;

        @Override
        public void onComplete() {
            d = null;
        }

        @Override
        public void onError(Throwable e) {
            d = null;
        }

        @Override
        public void onNext(BloodSugar bloodSugar) {
            if (showBloodSugar) {
                updateBloodSugarItem(bloodSugar);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    };

    /**
     * Registers itself with the view before anything else. No data is loaded until load is called.
     */
    public HomePresenter3(HomeView2 view) {
        this.view = view;
        this.view.setPresenter(this);

        this.repository = new HealthDataQuery();
        this.settings = SettingsStore.getInstance();

    }

    /**
     * The emitX helpers wrap a record that arrived through an onX callback into a stream of one
     * item that then completes. The pushed record thus passes through the same observer, flag
     * check and main-thread delivery as data read by the fetchX methods.
     */
    public static void emitBloodFat(BloodFat bloodFat, ObservableEmitter<BloodFat> emitter)
            throws Exception {
        emitter.onNext(bloodFat);
        emitter.onComplete();
    }

    public static void emitBloodSugar(BloodSugar blSugar,
            ObservableEmitter<BloodSugar> emitter)
            throws Exception {
        emitter.onNext(blSugar);
        emitter.onComplete();
    }

    public static void emitHeartRate(HeartRate heartRate,
            ObservableEmitter<HeartRate> emitter)
            throws Exception {
        emitter.onNext(heartRate);
        emitter.onComplete();
    }

    public static void emitOxygen(Oxygen oxygen, ObservableEmitter<Oxygen> emitter)
            throws Exception {
        emitter.onNext(oxygen);
        emitter.onComplete();
    }

    public static void emitPressure(Pressure pressure, ObservableEmitter<Pressure> emitter)
            throws Exception {
        emitter.onNext(pressure);
        emitter.onComplete();
    }

    public static void emitSteps(Steps steps, ObservableEmitter<Steps> emitter)
            throws Exception {
        emitter.onNext(steps);
        emitter.onComplete();
    }

    public static void emitTemperature(Temperature temperature,
            ObservableEmitter<Temperature> emitter)
            throws Exception {
        emitter.onNext(temperature);
        emitter.onComplete();
    }

    public static void emitUricAcid(UricAcid uricAcid, ObservableEmitter<UricAcid> emitter)
            throws Exception {
        emitter.onNext(uricAcid);
        emitter.onComplete();
    }

    /**
     * Runs on an io thread. A null query result is replaced by a fresh record stamped with the
     * requested date, so the observer still receives exactly one item for that day. If the query
     * throws, Observable.create routes the exception to the observer's onError, and nothing is
     * shown.
     */
    private void loadTemperature(String date, ObservableEmitter<Temperature> emitter)
            throws Exception {
        Temperature res = repository.queryTemperature(date);
        if (res == null) {
            res = new Temperature();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    /**
     * Same null handling as loadTemperature; the fresh record carries the requested date, not the
     * current value of the date field.
     */
    private void loadUricAcid(String date, ObservableEmitter<UricAcid> emitter)
            throws Exception {
        UricAcid res = repository.queryUricAcid(date);
        if (res == null) {
            res = new UricAcid();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    private void loadBloodFat(String date,
            ObservableEmitter<BloodFat> emitter)
            throws Exception {
        BloodFat res = repository.queryBloodFat(date);
        if (res == null) {
            res = new BloodFat();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    private void loadBloodSugar(String date,
            ObservableEmitter<BloodSugar> emitter)
            throws Exception {
        BloodSugar res = repository.queryBloodSugar(date);
        if (res == null) {
            res = new BloodSugar();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    private void loadHeartRate(String date,
            ObservableEmitter<HeartRate> emitter)
            throws Exception {
        HeartRate res = repository.queryHeartRate(date);
        if (res == null) {
            res = new HeartRate();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    private void loadOxygen(String date, ObservableEmitter<Oxygen> emitter)
            throws Exception {
        Oxygen res = repository.queryOxygen(date);
        if (res == null) {
            res = new Oxygen();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    private void loadPressure(String date, ObservableEmitter<Pressure> emitter)
            throws Exception {
        Pressure res = repository.queryPressure(date);
        if (res == null) {
            res = new Pressure();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    /**
     * The list goes on exactly as the query returns it, with no substitute record. For an empty
     * list, updateSleepItem shows the placeholder text.
     */
    private void loadSleep(String date, ObservableEmitter<List<Sleep>> emitter)
            throws Exception {
        List<Sleep> res = repository.querySleep(date);
        emitter.onNext(res);
        emitter.onComplete();
    }

    /**
     * Passed on as returned; updateSportItem sums an empty list to a distance of 0.
     */
    private void loadSport(String date, ObservableEmitter<List<Sport>> emitter)
            throws Exception {
        List<Sport> res = repository.querySport(date);
        emitter.onNext(res);
        emitter.onComplete();
    }

    /**
     * Feeds stepsObserver, whose update writes to the view directly, so this load affects the
     * screen whatever the show flags are.
     */
    private void loadSteps(String date, ObservableEmitter<Steps> emitter)
            throws Exception {
        Steps res = repository.querySteps(date);
        if (res == null) {
            res = new Steps();
            res.setDate(date);
        }
        emitter.onNext(res);
        emitter.onComplete();
    }

    /**
     * The onX push methods drop any record whose date differs from the current day, so a record
     * for another day never overwrites a tile. A matching record is emitted on a new thread and
     * delivered on the main thread.
     */
    @Override
    public void onBloodFat(BloodFat bloodFat) {
        if (!bloodFat.getDate().equals(date)) {
            return;
        }

        // Schedulers.newThread starts a separate thread for each push. The record is already in
        // memory, so that thread only emits it and completes.
        Observable.create((ObservableOnSubscribe<BloodFat>) e ->
                emitBloodFat(bloodFat, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodFatObserver);
    }

    @Override
    public void onBloodSugar(BloodSugar bloodSugar) {
        if (!bloodSugar.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<BloodSugar>) e ->
                emitBloodSugar(bloodSugar, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodSugarObserver);
    }

    /**
     * The date filter runs on the caller's thread before any stream is created, so a rejected
     * record costs no thread.
     */
    @Override
    public void onHeartRate(HeartRate heartRate) {
        if (!heartRate.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<HeartRate>) e ->
                emitHeartRate(heartRate, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(heartRateObserver);
    }

    @Override
    public void onOxygen(Oxygen oxygen) {
        if (!oxygen.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<Oxygen>) e ->
                emitOxygen(oxygen, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    @Override
    public void onPressure(Pressure pressure) {
        if (!pressure.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<Pressure>) e ->
                emitPressure(pressure, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    /**
     * The pushed record is ignored. The day's whole list is reloaded for the current date, because
     * the tile shows a sum over all sports and one record alone cannot update that sum.
     */
    @Override
    public void onSport(Sport sport) {
        fetchSport(date);
    }

    /**
     * Same date filter as the other pushes. A matching record always reaches updateStepsItem,
     * because stepsObserver has no flag check.
     */
    @Override
    public void onSteps(Steps steps) {
        if (!steps.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<Steps>) e ->
                emitSteps(steps, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    @Override
    public void onTemperature(Temperature temperature) {
        if (!temperature.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<Temperature>) e ->
                emitTemperature(temperature, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    @Override
    public void onUricAcid(UricAcid uricAcid) {

        // Compared with equals on the record's date, so the two date strings must be in the same
        // format for any push to pass.
        if (!uricAcid.getDate().equals(date)) {
            return;
        }

        Observable.create((ObservableOnSubscribe<UricAcid>) e ->
                emitUricAcid(uricAcid, e)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uricAcidObserver);
    }

    /**
     * Starts every query for the current date. The queries run in parallel on io threads, and
     * their results reach the main thread in no fixed order, so no tile update may depend on
     * another having run first. Before buildHomeItems every flag is false, so only the goals,
     * steps and the menstrual check (which then does nothing) reach the view.
     */
    public final void refreshAll() {
        refreshGoals();

        fetchSteps(date);

        fetchSleep(date);

        fetchHeartRate(date);

        fetchPressure(date);

        fetchOxygen(date);

        fetchTemperature(date);

        fetchSport(date);

        fetchMenstrual(date);

        fetchBloodFat(date);

        fetchBloodSugar(date);

        fetchUricAcid(date);
    }

    /**
     * Sends the step goal and the distance unit label to the view. Both are read from settings on
     * each call, so a change of unit shows after the next refresh.
     */
    public final void refreshGoals() {
        int steps = settings.getBleGoalStep();
        view.showSelectedIndex(steps);
        String paceUnit;

        if (settings.isBleMetricSystem()) {
            paceUnit = ResourceUtils.getString(R.string.unit_km);
        } else {
            paceUnit = ResourceUtils.getString(R.string.unit_mile);
        }

        view.showTitle(paceUnit);
    }

    /**
     * The cholesterol is an integer scaled by 100: a nonzero value is divided by 100 to two
     * decimals through MathUtil.divide, so 452 becomes 4.52. Zero means no reading and shows the
     * placeholder.
     */
    public final void updateBloodFatItem(BloodFat bloodFat) {
        int val = bloodFat.getCholesterol();
        String valText = val == 0 ? ResourceUtils
                .getString(R.string.home_default_value)
                : String.valueOf(MathUtil.divide(val, 100.0, 2));

        String date = this.date;
        String unit = ResourceUtils.getString(R.string.home_bf_unit);

        // The position comes from indexOfKey. Keys are inserted in ascending order while the list
        // is built, so this index equals the item's position in the list given to showHomeItems.
        int position = homeItems.indexOfKey(8);
        final HomeItem item = homeItems.get(8);
        // The timestamp is the current day parsed by CalendarUtil, not a time taken from the
        // record.
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemMove(item, position);
    }

    /**
     * Stored in tenths: a nonzero value is divided by 10 to one decimal, so 56 becomes 5.6. Zero
     * shows the placeholder.
     */
    public final void updateBloodSugarItem(BloodSugar bloodSugar) {
        int val = bloodSugar.getValue();
        String valText = val == 0 ? ResourceUtils
                .getString(R.string.home_default_value)
                : String.valueOf(MathUtil.divide(val, 10.0, 1));
        String date = this.date;
        String unit = ResourceUtils.getString(R.string.home_bs_unit);

        int position = homeItems.indexOfKey(6);
        final HomeItem item = homeItems.get(6);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemAdd(item, position);
    }

    /**
     * The count is shown as a whole number, so 72 becomes "72". Zero shows the placeholder.
     */
    public final void updateHeartRateItem(HeartRate heartRate) {
        int count = heartRate.getValue();
        String valText = count == 0 ?
                ResourceUtils.getString(R.string.home_default_value)
                : "" + count;
        String date = this.date;
        String unit = ResourceUtils.getString(R.string.home_hr_unit);

        int position = homeItems.indexOfKey(2);
        final HomeItem item = homeItems.get(2);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemDelete(item, position);
    }

    /**
     * Runs synchronously rather than through a stream. The label text goes into the unit field and
     * the value becomes an empty string. The status text from CycleCalculator is appended only
     * when the display switch equals 1. Unlike the other update methods, this one checks for a
     * missing item before writing.
     */
    public final void updateMenstrualItem() {
        if (showMenstrual) {
            String value = ResourceUtils.getString(R.string.detail_mens_at);
            if (SettingsStore.getInstance().getMensDevDispSwitch() == 1) {
                String statusText = com.ixrinex.running.function.menstrualcycle.CycleCalculator
                        .getTodayStatusText();
                value += statusText;
            }
            String date = this.date;
            String unit = value;

            int position = homeItems.indexOfKey(9);
            final HomeItem item = homeItems.get(9);
            if (item != null) {
                item.setTimestamp(CalendarUtil.parse(date).getTime());
                item.setValue("");
                item.setUnit(unit);

                view.showItemEdit(item, position);
            }
        }
    }

    /**
     * A reading of 97 becomes "97 %" and zero shows the placeholder. No unit is set, because the
     * percent sign is part of the value.
     */
    public final void updateOxygenItem(Oxygen oxygen) {
        int count = oxygen.getValue();

        String valText = count == 0 ? ResourceUtils
                .getString(R.string.home_default_value)
                : (count + " %");
        String date = this.date;

        int position = homeItems.indexOfKey(4);
        final HomeItem item = homeItems.get(4);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);

        view.showItemRename(item, position);
    }

    /**
     * Both readings must be nonzero: high 120 and low 80 give "120-80", and a zero in either gives
     * the placeholder.
     */
    public final void updatePressureItem(Pressure pressure) {
        int l = pressure.getLowValue();
        int h = pressure.getHighValue();

        String valText = (l == 0 || h == 0) ? ResourceUtils
                .getString(R.string.home_default_value)
                : (h + "-" + l);
        String date = this.date;
        String unit = ResourceUtils.getString(R.string.home_bp_unit);

        int position = homeItems.indexOfKey(3);
        final HomeItem item = homeItems.get(3);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemPin(item, position);
    }

    /**
     * Each entry gives a phase's start as a minute of the day, and the phase lasts until the next
     * entry's timestamp, so the last entry only closes the phase before it. Mode 1 adds to deep,
     * mode 2 adds to light, and other modes are skipped. Example: entries at 1380 (mode 1), 60
     * (mode 2) and 300 give 120 deep minutes (60 unwrapped to 1500) and 240 light minutes, so the
     * sum is 360.
     */
    public final void updateSleepItem(List<Sleep> sleeps) {
        int sum = 0;

        if (!sleeps.isEmpty()) {
            int size = sleeps.size();
            int deep = 0;
            int light = 0;
            // Stops at size - 1 because each phase needs the following entry as its end; a single
            // entry therefore adds nothing.
            for (int i = 0; i < size - 1; i++) {
                Sleep entity = sleeps.get(i);
                Sleep next = sleeps.get(i + 1);
                int sleepType = entity.getMode();

                int b = entity.getTimestamp();
                int e = next.getTimestamp();
                // a segment that crosses midnight continues on the next day
                if (e < b) {
                    e += minutesPerDay;
                }


                int diff = e - b;
                if (sleepType == 1) {
                    deep += diff;
                }

                if (sleepType == 2) {
                    light += diff;
                }
            }

            sum = deep + light;
        }

        // Minutes become hours to one decimal, so 360 gives 6.0.
        double hours = MathUtil.divide(sum, 60.0, 1);
        // Zero hours, including the result for an empty list or for a list with no mode 1 or 2
        // phases, shows the placeholder.
        String valText = hours <= 0 ? ResourceUtils
                .getString(R.string.home_default_value) : ("" + hours);

        String date = this.date;
        String unit = ResourceUtils.getString(R.string.home_sleep_unit);

        int position = homeItems.indexOfKey(1);
        final HomeItem item = homeItems.get(1);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemTop(item, position);
    }

    /**
     * Sums the distance of every sport of the day. With the metric setting, the sum is divided by
     * 1000 to two decimals and labelled km; otherwise WeatherUtils.metersToMiles converts it and
     * it is labelled mile.
     */
    public final void updateSportItem(List<Sport> sports) {
        int distance = 0;

        for (Sport sport : sports) {
            distance += sport.getDistance();
        }

        String valText;
        String unit;
        if (settings.isBleMetricSystem()) {
            valText = "" + (MathUtil.divide(distance, 1000.0, 2));
            unit = ResourceUtils.getString(R.string.unit_km);
        } else {
            valText = "" + (WeatherUtils.metersToMiles(distance));
            unit = ResourceUtils.getString(R.string.unit_mile);
        }

        String date = this.date;

        int position = homeItems.indexOfKey(0);
        final HomeItem item = homeItems.get(0);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemBottom(item, position);
    }

    /**
     * Writes straight to the view instead of to a HomeItem. showRange gets the raw numbers, with
     * minutes before calories, and showSummary gets formatted strings.
     */
    public final void updateStepsItem(Steps steps) {
        int stepNum = steps.getSteps();
        int distance = steps.getDistance();
        int calorie = steps.getCalorie();
        int min = steps.getTime();

        view.showRange(stepNum, distance, min, calorie);

        String steStr = "";
        if (settings.isBleMetricSystem()) {
            // Same conversion as the sport tile: divided by 1000 to two decimals when metric,
            // otherwise converted by WeatherUtils.metersToMiles.
            steStr = "" + (MathUtil.divide(distance, 1000.0, 2));
        } else {
            steStr = "" + (WeatherUtils.metersToMiles(distance));
        }

        // Calories are divided by 1000 with no decimals and then cast to int, so only a whole
        // number reaches the view.
        String calStr = "" + (int) (MathUtil.divide(calorie, 1000.0, 0));

        // For example, 135 active minutes split into 2 hours and 15 minutes before each part goes
        // through formatTwoDigits.
        int runH = (int) Math.floor(min / 60.0F);
        int runM = min % 60;
        String timeStr = (WeatherUtils.formatTwoDigits(runH) + ":" + WeatherUtils.formatTwoDigits(runM));

        view.showSummary(stepNum, steStr, timeStr, calStr);
    }

    /**
     * Zero shows the placeholder. Otherwise the metric setting chooses
     * WeatherUtils.centimetersToMeters or WeatherUtils.celsiusToFahrenheit for the raw value, and
     * a trailing space is added. No unit is written here, so the unit and icon chosen in
     * buildHomeItems stay.
     */
    public final void updateTemperatureItem(Temperature temperature) {
        int o = temperature.getValue();
        boolean metic = settings.isBleMetricSystem();
        String valText;
        if (o == 0) {
            valText = ResourceUtils.getString(R.string.home_default_value);
        } else {
            if (metic) {
                valText = WeatherUtils.centimetersToMeters(o) + "";
            } else {
                valText = WeatherUtils.celsiusToFahrenheit(o) + "";
            }
            valText = valText + " ";
        }

        String date = this.date;

        int position = homeItems.indexOfKey(5);
        final HomeItem item = homeItems.get(5);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);

        view.showItemEnable(item, position);
    }

    /**
     * The stored integer is shown unchanged, and zero shows the placeholder.
     */
    public final void updateUricAcidItem(UricAcid acid) {
        int count = acid.getValue();
        String valText = count == 0 ? ResourceUtils
                .getString(R.string.home_default_value) : ("" + count);
        String date = this.date;
        String unit = ResourceUtils.getString(R.string.home_ua_unit);

        int position = homeItems.indexOfKey(7);
        final HomeItem item = homeItems.get(7);
        item.setTimestamp(CalendarUtil.parse(date).getTime());
        item.setValue(valText);
        item.setUnit(unit);

        view.showItemVisibility(item, position);
    }

    /**
     * Pair with stop. While the listener is registered, each user change resets the date to today
     * and reloads every metric.
     */
    @Override
    public void start() {
        ListenerRegistry.getInstance().register(dataChangeListener);
    }

    /**
     * Only posts an EventFrontSynch built with 0 on the default EventBus; nothing here waits for
     * an answer.
     */
    @Override
    public void syncFront() {
        EventFrontSynch event = new EventFrontSynch(0);
        EventBus.getDefault().post(event);
    }

    /**
     * Removes the same listener instance that start registered, so data-change callbacks stop
     * reaching this presenter.
     */
    @Override
    public void stop() {
        ListenerRegistry.getInstance().unregister(dataChangeListener);
    }

    /**
     * The fetchX methods capture the date they are given, so a later change to the date field does
     * not redirect a query already running. If the field changes before the result arrives, the
     * update method stamps the tile with the new date.
     */
    public final void fetchBloodFat(String date) {
        Observable.create((ObservableOnSubscribe<BloodFat>) e ->
                loadBloodFat(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodFatObserver);
    }

    public final void fetchBloodSugar(String date) {
        Observable.create((ObservableOnSubscribe<BloodSugar>) e ->
                loadBloodSugar(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodSugarObserver);
    }

    public final void fetchHeartRate(String date) {
        Observable.create((ObservableOnSubscribe<HeartRate>) e ->
                loadHeartRate(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(heartRateObserver);
    }

    /**
     * Reads nothing from the repository. updateMenstrualItem builds its text from settings and
     * CycleCalculator, and only when the menstrual tile is enabled.
     */
    public final void fetchMenstrual(String date) {
        updateMenstrualItem();
    }

    public final void fetchOxygen(String date) {
        Observable.create((ObservableOnSubscribe<Oxygen>) e ->
                loadOxygen(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    public final void fetchPressure(String date) {
        Observable.create((ObservableOnSubscribe<Pressure>) e ->
                loadPressure(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    public final void fetchSleep(String date) {
        Observable.create((ObservableOnSubscribe<List<Sleep>>) e ->
                loadSleep(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sleepObserver);
    }

    public final void fetchSport(String date) {
        Observable.create((ObservableOnSubscribe<List<Sport>>) e ->
                loadSport(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sportObserver);
    }

    public final void fetchSteps(String date) {
        Observable.create((ObservableOnSubscribe<Steps>) e ->
                loadSteps(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    public final void fetchTemperature(String date) {
        Observable.create((ObservableOnSubscribe<Temperature>) e ->
                loadTemperature(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    public final void fetchUricAcid(String date) {
        Observable.create((ObservableOnSubscribe<UricAcid>) e ->
                loadUricAcid(date, e)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uricAcidObserver);
    }

    /**
     * Replaces homeItems and every show flag, then sends the full list to the view. Items are
     * added in ascending key order, so list positions and indexOfKey agree. For example, bitmask 9
     * enables heart rate (bit 1) and sleep (bit 8), which gives the list sleep, heart rate, with
     * indexOfKey(1) equal to 0 and indexOfKey(2) equal to 1.
     */
    public final void buildHomeItems() {
        boolean metric = settings.isBleMetricSystem();

        ArrayList<HomeItem> items = new ArrayList<>();
        homeItems = new SparseArray<>();
        // each bit enables one home item
        int showConfig = settings.getHomeModule();
        // Bits above 512 are not read, so at most ten data tiles are possible.
        showHeartRate = (showConfig & 1) != 0;
        showPressure = (showConfig & 2) != 0;
        showOxygen = (showConfig & 4) != 0;
        showSleep = (showConfig & 8) != 0;
        showSport = (showConfig & 16) != 0;
        showTemperature = (showConfig & 32) != 0;
        showBloodSugar = (showConfig & 64) != 0;
        showUricAcid = (showConfig & 128) != 0;
        showBloodFat = (showConfig & 256) != 0;
        showMenstrual = ((showConfig & 512) != 0);


        // Sport, sleep, heart rate, pressure, oxygen and temperature start with this placeholder.
        // Blood sugar, uric acid, blood fat and menstrual start with other text in the value
        // field.
        String defaultTxt = ResourceUtils.getString(R.string.home_default_value);
        if (showSport) {
            final String unit = metric ? ResourceUtils
                    .getString(R.string.unit_km) : ResourceUtils
                    .getString(R.string.unit_mile);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(0);
            item.setName(ResourceUtils.getString(R.string.home_sport));
            item.setImgResId(R.mipmap.home_item_sport);
            // Each item starts with today's timestamp from CalendarUtil.todayMillis; the update
            // methods later replace it with the parsed current date.
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(defaultTxt);
            item.setUnit(unit);

            items.add(item);
            homeItems.put(0, item);
        }

        if (showSleep) {
            final String unit = ResourceUtils.getString(R.string.home_sleep_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(1);
            item.setName(ResourceUtils.getString(R.string.home_sleep));
            item.setImgResId(R.mipmap.home_item_sleep);
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(defaultTxt);
            item.setUnit(unit);

            items.add(item);
            homeItems.put(1, item);
        }

        if (showHeartRate) {
            final String unit = ResourceUtils.getString(R.string.home_hr_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(2);
            item.setName(ResourceUtils.getString(R.string.home_hr));
            item.setImgResId(R.mipmap.home_item_hr);
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(defaultTxt);
            item.setUnit(unit);

            items.add(item);
            homeItems.put(2, item);
        }

        if (showPressure) {
            final String unit = ResourceUtils.getString(R.string.home_bp_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(3);
            item.setName(ResourceUtils.getString(R.string.home_bp));
            item.setImgResId(R.mipmap.home_item_bp);
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(defaultTxt);
            item.setUnit(unit);

            items.add(item);
            homeItems.put(3, item);
        }

        if (showOxygen) {
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(4);
            item.setName(ResourceUtils.getString(R.string.home_bo));
            item.setImgResId(R.mipmap.home_item_bo);
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(defaultTxt);
            items.add(item);
            homeItems.put(4, item);
        }

        if (showTemperature) {
            final String unit;
            final int imgResId;
            if (metric) {
                unit = ResourceUtils.getString(R.string.unit_celsius);
                imgResId = R.mipmap.home_item_temp_c;
            } else {
                unit = ResourceUtils.getString(R.string.unit_fahrenheit);
                imgResId = R.mipmap.home_item_temp_f;
            }
            // The name switches to the home_temp1 string when TemperatureUtils.isSupported rejects
            // the device's function config.
            boolean isSupport = TemperatureUtils.isSupported(settings.getBleFunctionConfig1());
            String name = ResourceUtils.getString(R.string.home_temp);
            if (!isSupport) {
                name = ResourceUtils.getString(R.string.home_temp1);
            }

            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(5);
            item.setName(name);
            item.setImgResId(imgResId);
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(defaultTxt);
            item.setUnit(unit);

            items.add(item);
            homeItems.put(5, item);
        }

        if (showBloodSugar) {
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(6);
            item.setName(ResourceUtils.getString(R.string.home_blood_sugar));
            item.setTimestamp(CalendarUtil.todayMillis());
            final String unit = ResourceUtils.getString(R.string.home_bf_unit);
            item.setValue(unit);

            items.add(item);
            homeItems.put(6, item);
        }

        if (showUricAcid) {
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(7);
            item.setName(ResourceUtils.getString(R.string.home_uric_acid));
            item.setTimestamp(CalendarUtil.todayMillis());
            final String unit = ResourceUtils.getString(R.string.home_bf_unit);
            item.setValue(unit);

            items.add(item);
            homeItems.put(7, item);
        }

        if (showBloodFat) {
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(8);
            item.setName(ResourceUtils.getString(R.string.home_blood_fat));
            item.setTimestamp(CalendarUtil.todayMillis());
            item.setValue(ResourceUtils.getString(R.string.home_bf_unit));

            items.add(item);
            homeItems.put(8, item);
        }

        //Menstrual
        if (showMenstrual) {
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(9);
            item.setName(ResourceUtils.getString(R.string.home_menstrual));
            item.setTimestamp(CalendarUtil.todayMillis());
            String unit = ResourceUtils.getString(R.string.detail_mens_at);
            if (SettingsStore.getInstance().getMensDevDispSwitch() == 1) {
                String statusText = com.ixrinex.running.function.menstrualcycle.CycleCalculator
                        .getTodayStatusText();
                unit += statusText;
            }
            item.setValue(unit);

            items.add(item);
            homeItems.put(9, item);
        }

        // The banner entry has home type 1, carries no data and is not put in homeItems. It is
        // appended last, so it never shifts the positions of the data tiles.
        if (HomeBanner.isEnabled()) {

            HomeItem item = new HomeItem();
            item.setHomeType(1);
            items.add(item);
        }

        // Later show calls refer to positions in this list, so the view must keep the same order.
        view.showHomeItems(items);
    }

    /**
     * The order matters. The date must be set before the items are built and queried, and
     * buildHomeItems must run before refreshAll so that the flags and homeItems exist when results
     * arrive. The EventFrontSynch built with 511 and true is posted only after the local queries
     * have started.
     */
    @Override
    public void load() {
        date = CalendarUtil.getToday();
        buildHomeItems();
        refreshAll();

        EventFrontSynch event = new EventFrontSynch(511, true);
        EventBus.getDefault().post(event);
    }
}
