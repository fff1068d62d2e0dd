/*
 * Builds and keeps up to date the home screen list of health summary cards: steps, sport, sleep,
 * heart rate, blood pressure, oxygen, temperature, blood sugar, uric acid, blood fat and menstrual
 * status. onInit reads a bitmask from SettingsStore to choose which cards exist and sends them to
 * the HomeView, then starts one background query per metric for the date in userId. Each query,
 * and each change pushed in through the on*Changed methods, ends in a shared Observer on the main
 * thread, which rewrites the matching HomeItem and tells the view its position. The show* flags,
 * homeItems and userId are shared state that every update path reads.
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
import com.ixrinex.running.function.menstrualcycle.CycleCalculator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the home screen; it holds no data of its own beyond the card map, the visibility
 * flags and the current date key, and gets all readings from HealthDataQuery.
 */
public class HomePresenterImpl implements HomePresenter {
    private HomeView view;
    private HealthDataQuery dataRepository;
    private SettingsStore settings;

    /**
     * 1440 minutes, added to a sleep segment end time that is lower than its start, so a segment
     * running past midnight still gets a positive length.
     */
    private final int minutesPerDay = 24 * 60;

    /**
     * Despite its name this holds the date string from DateUtils2.getToday(); it is compared with
     * each bean's getDate() and parsed back into a timestamp for every card.
     */
    private String userId;

    /**
     * Cards keyed by their type number 0 to 9. Keys are put in ascending order, the same order the
     * cards go into the list sent to the view, so indexOfKey(type) equals the card's position in
     * that list.
     */
    private SparseArray<HomeItem> homeItems;
    /**
     * Visibility flags, written only by buildHomeItems. The observers test them before updating a
     * card, because a hidden card has no entry in homeItems and get() would return null.
     */
    private boolean showSport = false;
    private boolean showSleep = false;
    private boolean showHeartRate = false;
    private boolean showPressure = false;
    private boolean showOxygen = false;
    private boolean showTemperature = false;
    private boolean showBloodSugar = false;
    private boolean showUricAcid = false;
    private boolean showBloodFat = false;
    private boolean showMenstrual = false;

    /**
     * Wires the presenter into the view at once, so the view can call back before onInit runs; the
     * query helper is created here and the settings singleton is fetched once and kept.
     */
    public HomePresenterImpl(HomeView view) {
        this.view = view;
        view.setPresenter(this);
        dataRepository = new HealthDataQuery();
        settings = SettingsStore.getInstance();
    }

    @Override
    public void onInit() {
        // userId must be set before refreshAll, because every update method parses it into the
        // card timestamp.
        userId = DateUtils2.getToday();
        // Cards must exist before refreshAll, since the loaders' observers look them up in
        // homeItems by type.
        buildHomeItems();
        refreshAll();

        // Posts a sync event built with 511 and true after the first local load has been started.
        EventFrontSynch eventSynch = new EventFrontSynch(511, true);
        EventDispatcher.getDefault().post(eventSynch);
    }

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so a user change reloads the cards only
        // while the screen is started.
        ListenerRegistry.getInstance().register(userChangeListener);
    }

    @Override
    public void onStop() {
        ListenerRegistry.getInstance().unregister(userChangeListener);
    }

    @Override
    public void requestFrontSynch() {
        // Posts a sync event built with 0 through the same dispatcher as onInit, for callers that
        // want a sync on demand.
        EventFrontSynch eventSynch = new EventFrontSynch(0);
        EventDispatcher.getDefault().post(eventSynch);
    }

    /**
     * Rebuilds the card list from scratch: each enabled metric gets a card showing the default
     * value, today's timestamp and a unit chosen from the metric setting, then a spacer card goes
     * last. The flags it sets decide which later updates are applied.
     */
    private void buildHomeItems() {
        boolean isSi = settings.isBleMetricSystem();
        boolean isBinding = settings.isDeviceBind();

        ArrayList<HomeItem> items = new ArrayList<>();
        homeItems = new SparseArray<>();

        // Each bit enables one card. For example 0x0B sets bits 0x01, 0x02 and 0x08, so only heart
        // rate, pressure and sleep show; 0x200 alone shows only the menstrual card.
        int install = settings.getHomeModule();
        showHeartRate = (install & 0x01) != 0;
        showPressure = (install & 0x02) != 0;
        showOxygen = (install & 0x04) != 0;
        showSleep = (install & 0x08) != 0;
        showSport = (install & 0x10) != 0;
        showTemperature = (install & 0x20) != 0;
        // Blood sugar, uric acid and blood fat cards need a bound device; without one they stay
        // hidden even when their bits are set.
        if (isBinding) {
            showBloodSugar = (install & 0x40) != 0;
            showUricAcid = (install & 0x80) != 0;
            showBloodFat = (install & 0x100) != 0;
        } else {
            showBloodSugar = false;
            showUricAcid = false;
            showBloodFat = false;
        }
        showMenstrual = (install & 0x200) != 0;

        // Placeholder text every card shows until a non-zero reading arrives; the update methods
        // fall back to it for zero values.
        String defaultValue = ResourceUtils.getString(R.string.home_default_value);

        // The sport card's unit is km or mile by the metric setting; updateSportItem writes the
        // unit again on each update, so a later change of the setting is picked up there.
        if (showSport) {
            String unit = isSi ?
                    ResourceUtils.getString(R.string.unit_km) : ResourceUtils.getString(R.string.unit_mile);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(0);
            item.setName(ResourceUtils.getString(R.string.home_sport));
            item.setImgResId(R.mipmap.home_item_sport);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            // The key matches the card's type, which is how the update methods find it again.
            homeItems.put(0, item);
        }

        if (showSleep) {
            String unit = ResourceUtils.getString(R.string.home_sleep_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(1);
            item.setName(ResourceUtils.getString(R.string.home_sleep));
            item.setImgResId(R.mipmap.home_item_sleep);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(1, item);
        }

        if (showHeartRate) {
            String unit = ResourceUtils.getString(R.string.home_hr_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(2);
            item.setName(ResourceUtils.getString(R.string.home_hr));
            item.setImgResId(R.mipmap.home_item_hr);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(2, item);
        }

        if (showPressure) {
            String unit = ResourceUtils.getString(R.string.home_bp_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(3);
            item.setName(ResourceUtils.getString(R.string.home_bp));
            item.setImgResId(R.mipmap.home_item_bp);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(3, item);
        }

        // The oxygen card gets no unit; updateOxygenItem puts a percent sign into the value text
        // instead.
        if (showOxygen) {
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(4);
            item.setName(ResourceUtils.getString(R.string.home_bo));
            item.setImgResId(R.mipmap.home_item_bo);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            items.add(item);
            homeItems.put(4, item);
        }

        // Both the unit text and the icon depend on the metric setting, so Celsius and Fahrenheit
        // cards use different images.
        if (showTemperature) {
            String unit;
            int imgResId;
            if (isSi) {
                unit = ResourceUtils.getString(R.string.unit_celsius);
                imgResId = R.mipmap.home_item_temp_c;
            } else {
                unit = ResourceUtils.getString(R.string.unit_fahrenheit);
                imgResId = R.mipmap.home_item_temp_f;
            }

            // The card title depends on the device function config: home_temp when
            // TemperatureUtils reports the default type, home_temp1 otherwise.
            boolean isDefaultType = TemperatureUtils.isDefaultType(settings.getBleFunctionConfig1());
            String name1 = ResourceUtils.getString(R.string.home_temp);
            String name = isDefaultType ? name1 : ResourceUtils.getString(R.string.home_temp1);

            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(5);
            item.setName(name);
            item.setImgResId(imgResId);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(5, item);
        }

        if (showBloodSugar) {
            String unit = ResourceUtils.getString(R.string.home_bs_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(6);
            item.setName(ResourceUtils.getString(R.string.home_blood_sugar));
            item.setImgResId(R.mipmap.home_item_bs);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(6, item);
        }

        if (showUricAcid) {
            String unit = ResourceUtils.getString(R.string.home_ua_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(7);
            item.setName(ResourceUtils.getString(R.string.home_uric_acid));
            item.setImgResId(R.mipmap.home_item_ua);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(7, item);
        }

        if (showBloodFat) {
            String unit = ResourceUtils.getString(R.string.home_bf_unit);
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(8);
            item.setName(ResourceUtils.getString(R.string.home_blood_fat));
            item.setImgResId(R.mipmap.home_item_bf);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue(defaultValue);
            item.setUnit(unit);
            items.add(item);
            homeItems.put(8, item);
        }

        // The menstrual card shows no value; its status goes into the unit, built from the
        // detail_mens_at label followed by CycleCalculator's text for today.
        if (showMenstrual) {
            String unit = ResourceUtils.getString(R.string.detail_mens_at) + CycleCalculator.getTodayStatusText();
            HomeItem item = new HomeItem();
            item.setHomeType(0);
            item.setType(9);
            item.setName(ResourceUtils.getString(R.string.home_mens));
            item.setImgResId(R.mipmap.home_item_mens);
            item.setTimestamp(CalendarUtil.getTodayMillis());
            item.setValue("");
            item.setUnit(unit);
            items.add(item);
            homeItems.put(9, item);
        }

        // trailing spacer entry
        HomeItem spaceItem = new HomeItem();
        // homeType 1 marks a spacer for the view. It is added only to the list and not to
        // homeItems, so it is always last and shifts no card index.
        spaceItem.setHomeType(1);
        items.add(spaceItem);

        // The view gets the whole list once; later updates change these same HomeItem objects and
        // only report the one card and its index.
        view.showHomeItems(items);
    }

    /**
     * Reloads every metric for the current userId. It does not rebuild the cards, so the
     * visibility flags from the last buildHomeItems still apply and loads for hidden cards are
     * dropped by the observers.
     */
    private void refreshAll() {
        // Goal and title are read synchronously from settings, before the async loads, so they
        // show even if a query fails.
        updateGoalAndUnit();

        loadStepsAsync(userId);
        loadSleepAsync(userId);
        loadHeartRateAsync(userId);
        loadPressureAsync(userId);
        loadOxygenAsync(userId);
        loadTemperatureAsync(userId);
        loadSportAsync(userId);
        loadBloodSugarAsync(userId);
        loadUricAcidAsync(userId);
        loadBloodFatAsync(userId);
        // The menstrual card needs no query; it is recomputed on the calling thread from
        // CycleCalculator.
        refreshMenstrual(userId);
    }

    /**
     * Shows the step goal as the progress target and the distance unit (km or mile by the metric
     * setting) as the title.
     */
    private void updateGoalAndUnit() {
        int goal = settings.getBleGoalStep();
        view.showProgress(goal);

        boolean isSi = settings.isBleMetricSystem();
        String unit = isSi ?
                ResourceUtils.getString(R.string.unit_km) : ResourceUtils.getString(R.string.unit_mile);
        view.showTitle(unit);
    }

    @Override
    public void onStepsChanged(Steps mSteps) {
        // Readings for any date other than the one in userId are ignored, so pushes about past
        // days leave the cards untouched.
        if (!mSteps.getDate().equals(userId)) {
            return;
        }
        // The pushed bean is emitted as is on a new thread and delivered on the main thread to the
        // same observer the loaders use, so pushed and loaded data update the card the same way.
        Observable.<Steps>create(emitter -> emitSteps(mSteps, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    @Override
    public void onSportChanged(Sport sport) {
        // The pushed Sport is not used; the whole day's list is queried again, because the card
        // shows the sum over all entries.
        loadSportAsync(userId);
    }

    @Override
    public void onHeartRateChanged(HeartRate hr) {
        if (!hr.getDate().equals(userId)) {
            return;
        }
        Observable.<HeartRate>create(emitter -> emitHeartRate(hr, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(heartRateObserver);
    }

    @Override
    public void onPressureChanged(Pressure pressure) {
        if (!pressure.getDate().equals(userId)) {
            return;
        }
        Observable.<Pressure>create(emitter -> emitPressure(pressure, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    @Override
    public void onOxygenChanged(Oxygen oxygen) {
        if (!oxygen.getDate().equals(userId)) {
            return;
        }
        Observable.<Oxygen>create(emitter -> emitOxygen(oxygen, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    @Override
    public void onTemperatureChanged(Temperature temperature) {
        if (!temperature.getDate().equals(userId)) {
            return;
        }
        Observable.<Temperature>create(emitter -> emitTemperature(temperature, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    @Override
    public void onBloodSugarChanged(BloodSugar bloodSugar) {
        if (!bloodSugar.getDate().equals(userId)) {
            return;
        }
        Observable.<BloodSugar>create(emitter -> emitBloodSugar(bloodSugar, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodSugarObserver);
    }

    @Override
    public void onUricAcidChanged(UricAcid uricAcid) {
        if (!uricAcid.getDate().equals(userId)) {
            return;
        }
        Observable.<UricAcid>create(emitter -> emitUricAcid(uricAcid, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uricAcidObserver);
    }

    @Override
    public void onBloodFatChanged(BloodFat bloodFat) {
        if (!bloodFat.getDate().equals(userId)) {
            return;
        }
        Observable.<BloodFat>create(emitter -> emitBloodFat(bloodFat, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodFatObserver);
    }

    /**
     * The date argument is not read; updateMenstrualItem uses userId and CycleCalculator's view of
     * today.
     */
    private void refreshMenstrual(String date) {
        updateMenstrualItem();
    }

    /**
     * Formats the steps summary and hands it to the view's share area; it touches no card in
     * homeItems, so it runs whether or not the sport card is shown.
     */
    private void updateStepsItem(Steps steps) {
        int progress = steps.getProgress();
        int distance = steps.getDistance();
        int calorie = steps.getCalorie();
        int duration = steps.getTime();

        boolean isSi = settings.isBleMetricSystem();
        String distanceStr;
        if (isSi) {
            // Metres to kilometres with two decimals: 2500 gives 2.5. The imperial path converts
            // the same metres to miles.
            distanceStr = "" + MathUtil.divide(distance, 1000.0, 2);
        } else {
            distanceStr = "" + WeatherUtils.metersToMiles(distance);
        }
        // Calorie is divided by 1000 with no decimals and then cast to int, so 123456 shows as
        // 123.
        String calorieStr = "" + (int) MathUtil.divide(calorie, 1000.0, 0);
        // Splits the duration into quotient and remainder of 60: 125 gives 2 and 5, each passed
        // through formatTwoDigits and joined by a colon.
        String durationStr = WeatherUtils.formatTwoDigits((int) Math.floor(duration / 60.0f)) + ":" + WeatherUtils.formatTwoDigits(duration % 60);

        view.showShareInfo(progress, distanceStr, durationStr, calorieStr);
    }

    /**
     * Sums distance over every sport entry of the day, then shows it in miles or kilometres. With
     * an empty list the sum is 0, and the card shows that converted zero rather than the default
     * text.
     */
    private void updateSportItem(List<Sport> sportList) {
        int distance = 0;
        for (Sport sport : sportList) {
            distance += sport.getDistance();
        }

        String val;
        String unit;

        boolean isSi = settings.isBleMetricSystem();
        if (!isSi) {
            val = "" + WeatherUtils.metersToMiles(distance);
            unit = ResourceUtils.getString(R.string.unit_mile);
        } else {
            val = "" + MathUtil.divide(distance, 1000.0, 2);
            unit = ResourceUtils.getString(R.string.unit_km);
        }

        String date = userId;
        // Position among the present keys, which matches the card's list position; see homeItems.
        int index = homeItems.indexOfKey(0);

        HomeItem item = homeItems.get(0);
        // The card timestamp comes from the date in userId, not from any sport entry.
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(val);
        item.setUnit(unit);

        view.showItemBadge(item, index);
    }

    /**
     * Totals sleep minutes from consecutive records: each record lasts until the next record's
     * timestamp, and only modes 1 and 2 are counted. The last record only closes the one before
     * it, so a single record yields 0.
     */
    private void updateSleepItem(List<Sleep> sleepList) {
        int minutes = 0;
        if (!sleepList.isEmpty()) {
            int minute1 = 0;
            int minute2 = 0;
            // Stops one short of the end so that i + 1 is always a valid index.
            for (int i = 0, size = sleepList.size() - 1; i < size; i++) {
                Sleep sleep = sleepList.get(i);
                Sleep nextSleep = sleepList.get(i + 1);
                int type = sleep.getMode();
                int time = sleep.getTimestamp();
                int nextTime = nextSleep.getTimestamp();
                // segment crosses midnight
                nextTime = nextTime < time ? nextTime + minutesPerDay : nextTime;
                int duration = nextTime - time;
                // Records of any other mode still end the previous segment but add nothing to the
                // total.
                if (type == 1) {
                    minute1 += duration;
                }
                if (type == 2) {
                    minute2 += duration;
                }
            }
            minutes = minute1 + minute2;
        }

        String str;
        // Minutes to hours with one decimal: 150 gives 2.5. A total of 0 shows the default text
        // instead of 0.0.
        double val = MathUtil.divide(minutes, 60.0, 1);
        if (val <= 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            str = val + "";
        }

        String date = userId;
        String unit = ResourceUtils.getString(R.string.home_sleep_unit);
        int index = homeItems.indexOfKey(1);

        HomeItem item = homeItems.get(1);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);
        item.setUnit(unit);

        view.showItemImage(item, index);
    }

    /**
     * Shows the heart-rate value as an integer; 0, which is also what a freshly created bean from
     * loadHeartRate carries if its field is unset, falls back to the default text.
     */
    private void updateHeartRateItem(HeartRate heartRate) {
        int value = heartRate.getValue();
        String str;
        if (value == 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            str = value + "";
        }

        String date = userId;
        String unit = ResourceUtils.getString(R.string.home_hr_unit);
        int index = homeItems.indexOfKey(2);

        HomeItem item = homeItems.get(2);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);
        item.setUnit(unit);

        view.showItemHint(item, index);
    }

    /**
     * Shows pressure as low, a dash, then high, so 80 and 120 give 80-120.
     */
    private void updatePressureItem(Pressure pressure) {
        int high = pressure.getHighValue();
        int low = pressure.getLowValue();

        String str;
        // Either reading at zero is treated as no data, so a half-filled record never shows a 0 in
        // the range.
        if (high == 0 || low == 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            str = low + "-" + high;
        }

        String date = userId;
        String unit = ResourceUtils.getString(R.string.home_bp_unit);
        int index = homeItems.indexOfKey(3);

        HomeItem item = homeItems.get(3);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);
        item.setUnit(unit);

        view.showItemAction(item, index);
    }

    private void updateOxygenItem(Oxygen oxygen) {
        int value = oxygen.getValue();
        String str;
        if (value == 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            // The percent sign is part of the value text because this card has no unit set.
            str = value + " %";
        }

        String date = userId;
        int index = homeItems.indexOfKey(4);

        HomeItem item = homeItems.get(4);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);

        view.showItemIcon(item, index);
    }

    /**
     * A zero reading shows the default text; any other reading is converted through WeatherUtils
     * by the metric setting and followed by a space.
     */
    private void updateTemperatureItem(Temperature temperature) {
        int temp = temperature.getValue();

        boolean isSi = settings.isBleMetricSystem();
        String unit;
        // The local named unit holds the value text here; the card's unit stays as buildHomeItems
        // set it.
        if (temp == 0) {
            unit = ResourceUtils.getString(R.string.home_default_value);
        } else {
            if (isSi) {
                unit = WeatherUtils.centimetersToMeters(temp) + " ";
            } else {
                unit = WeatherUtils.celsiusToFahrenheit(temp) + " ";
            }
        }

        String date = userId;
        int index = homeItems.indexOfKey(5);

        HomeItem item = homeItems.get(5);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(unit);

        view.showItemLabel(item, index);
    }

    private void updateBloodSugarItem(BloodSugar bloodSugar) {
        int value = bloodSugar.getValue();
        String str;
        if (value == 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            // The stored integer is divided by 10 with one decimal, so 56 shows as 5.6.
            str = String.valueOf(MathUtil.divide(value, 10.0, 1));
        }

        String date = userId;
        String unit = ResourceUtils.getString(R.string.home_bs_unit);
        int index = homeItems.indexOfKey(6);

        HomeItem item = homeItems.get(6);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);
        item.setUnit(unit);

        view.showItemColor(item, index);
    }

    /**
     * Shows the uric acid reading as a plain integer, or the default text when it is 0.
     */
    private void updateUricAcidItem(UricAcid uricAcid) {
        int uricVal = uricAcid.getValue();
        String str;
        if (uricVal == 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            str = uricVal + "";
        }

        String date = userId;
        String unit = ResourceUtils.getString(R.string.home_ua_unit);
        int index = homeItems.indexOfKey(7);

        HomeItem item = homeItems.get(7);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);
        item.setUnit(unit);

        view.showItemSummary(item, index);
    }

    /**
     * Only the cholesterol field of the blood-fat record drives the card.
     */
    private void updateBloodFatItem(BloodFat bloodFat) {
        int cha = bloodFat.getCholesterol();
        String str;
        if (cha == 0) {
            str = ResourceUtils.getString(R.string.home_default_value);
        } else {
            // Divided by 100 with two decimals: 520 shows as 5.2.
            str = String.valueOf(MathUtil.divide(cha, 100.0, 2));
        }

        String date = userId;
        String unit = ResourceUtils.getString(R.string.home_bf_unit);
        int index = homeItems.indexOfKey(8);

        HomeItem item = homeItems.get(8);
        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue(str);
        item.setUnit(unit);

        view.showItemDetail(item, index);
    }

    /**
     * Rewrites the menstrual status text for today and reports the card to the view.
     */
    private void updateMenstrualItem() {
        // Returns early when the card is hidden, because refreshAll calls this without checking
        // the flag.
        if (!showMenstrual) {
            return;
        }

        String unit = ResourceUtils.getString(R.string.detail_mens_at) + CycleCalculator.getTodayStatusText();

        String date = userId;
        int index = homeItems.indexOfKey(9);

        HomeItem item = homeItems.get(9);
        // A second guard against a missing card, since get() returns null for an absent key.
        if (item == null) {
            return;
        }

        item.setTimestamp(DateUtils2.parseDate(date).getTime());
        item.setValue("");
        item.setUnit(unit);

        view.showItemStatus(item, index);
    }

    /**
     * Each loadXAsync runs its query on the io scheduler and delivers on the main thread, so card
     * and view updates always happen on the UI thread; all of them share their metric's observer
     * with the push handlers.
     */
    private void loadStepsAsync(String date) {
        Observable.<Steps>create(emitter -> loadSteps(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    private void loadSportAsync(String date) {
        Observable.<List<Sport>>create(emitter -> loadSport(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sportObserver);
    }

    private void loadSleepAsync(String date) {
        Observable.<List<Sleep>>create(emitter -> loadSleep(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sleepObserver);
    }

    private void loadHeartRateAsync(String date) {
        Observable.<HeartRate>create(emitter -> loadHeartRate(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(heartRateObserver);
    }

    private void loadPressureAsync(String date) {
        Observable.<Pressure>create(emitter -> loadPressure(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    private void loadOxygenAsync(String date) {
        Observable.<Oxygen>create(emitter -> loadOxygen(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    private void loadTemperatureAsync(String date) {
        Observable.<Temperature>create(emitter -> loadTemperature(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    private void loadBloodSugarAsync(String date) {
        Observable.<BloodSugar>create(emitter -> loadBloodSugar(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodSugarObserver);
    }

    private void loadUricAcidAsync(String date) {
        Observable.<UricAcid>create(emitter -> loadUricAcid(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uricAcidObserver);
    }

    private void loadBloodFatAsync(String date) {
        Observable.<BloodFat>create(emitter -> loadBloodFat(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodFatObserver);
    }

    /**
     * A missing row is replaced by a new bean carrying the requested date, so the observer always
     * receives exactly one item and the card is reset to its empty state rather than keeping older
     * values.
     */
    private void loadSteps(String date, ObservableEmitter<Steps> emitter) throws Exception {
        Steps steps = dataRepository.querySteps(date);
        if (steps == null) {
            steps = new Steps();
            steps.setDate(date);
        }
        emitter.onNext(steps);
        emitter.onComplete();
    }

    /**
     * The list is emitted as the repository returns it, with no substitute for a missing result.
     */
    private void loadSport(String date, ObservableEmitter<List<Sport>> emitter) throws Exception {
        List<Sport> sportList = dataRepository.querySport(date);
        emitter.onNext(sportList);
        emitter.onComplete();
    }

    /**
     * Sleep records are emitted in the order the repository returns them; updateSleepItem relies
     * on that order when it pairs each record with the next one.
     */
    private void loadSleep(String date, ObservableEmitter<List<Sleep>> emitter) throws Exception {
        List<Sleep> sleepList = dataRepository.querySleep(date);
        emitter.onNext(sleepList);
        emitter.onComplete();
    }

    private void loadHeartRate(String date, ObservableEmitter<HeartRate> emitter) throws Exception {
        HeartRate heartRate = dataRepository.queryHeartRate(date);
        if (heartRate == null) {
            heartRate = new HeartRate();
            heartRate.setDate(date);
        }
        emitter.onNext(heartRate);
        emitter.onComplete();
    }

    private void loadPressure(String date, ObservableEmitter<Pressure> emitter) throws Exception {
        Pressure pressure = dataRepository.queryPressure(date);
        if (pressure == null) {
            pressure = new Pressure();
            pressure.setDate(date);
        }
        emitter.onNext(pressure);
        emitter.onComplete();
    }

    private void loadOxygen(String date, ObservableEmitter<Oxygen> emitter) throws Exception {
        Oxygen oxygen = dataRepository.queryOxygen(date);
        if (oxygen == null) {
            oxygen = new Oxygen();
            oxygen.setDate(date);
        }
        emitter.onNext(oxygen);
        emitter.onComplete();
    }

    private void loadTemperature(String date, ObservableEmitter<Temperature> emitter) throws Exception {
        Temperature temperature = dataRepository.queryTemperature(date);
        if (temperature == null) {
            temperature = new Temperature();
            temperature.setDate(date);
        }
        emitter.onNext(temperature);
        emitter.onComplete();
    }

    private void loadBloodSugar(String date, ObservableEmitter<BloodSugar> emitter) throws Exception {
        BloodSugar bloodSugar = dataRepository.queryBloodSugar(date);
        if (bloodSugar == null) {
            bloodSugar = new BloodSugar();
            bloodSugar.setDate(date);
        }
        emitter.onNext(bloodSugar);
        emitter.onComplete();
    }

    private void loadUricAcid(String date, ObservableEmitter<UricAcid> emitter) throws Exception {
        UricAcid uricAcid = dataRepository.queryUricAcid(date);
        if (uricAcid == null) {
            uricAcid = new UricAcid();
            uricAcid.setDate(date);
        }
        emitter.onNext(uricAcid);
        emitter.onComplete();
    }

    private void loadBloodFat(String date, ObservableEmitter<BloodFat> emitter) throws Exception {
        BloodFat bloodFat = dataRepository.queryBloodFat(date);
        if (bloodFat == null) {
            bloodFat = new BloodFat();
            bloodFat.setDate(date);
        }
        emitter.onNext(bloodFat);
        emitter.onComplete();
    }

    /**
     * On a change event the date key is taken from today again and every card is reloaded; the
     * cards themselves are not rebuilt, so module settings changed meanwhile do not add or remove
     * cards.
     */
    private UserChangeListener userChangeListener = new UserChangeListener() {
        @Override
        public void onChange() {
            userId = DateUtils2.getToday();
            refreshAll();
        }
    };

    /**
     * The emitX helpers wrap an already known bean into a one-item stream so pushed data can reach
     * the same observers as queried data.
     */
    private static void emitSteps(Steps mSteps, ObservableEmitter<Steps> emitter) throws Exception {
        emitter.onNext(mSteps);
        emitter.onComplete();
    }

    private static void emitHeartRate(HeartRate heartRate, ObservableEmitter<HeartRate> emitter) throws Exception {
        emitter.onNext(heartRate);
        emitter.onComplete();
    }

    private static void emitOxygen(Oxygen oxygen, ObservableEmitter<Oxygen> emitter) throws Exception {
        emitter.onNext(oxygen);
        emitter.onComplete();
    }

    private static void emitPressure(Pressure pressure, ObservableEmitter<Pressure> emitter) throws Exception {
        emitter.onNext(pressure);
        emitter.onComplete();
    }

    private static void emitTemperature(Temperature temperature, ObservableEmitter<Temperature> emitter) throws Exception {
        emitter.onNext(temperature);
        emitter.onComplete();
    }

    private static void emitBloodSugar(BloodSugar bloodSugar, ObservableEmitter<BloodSugar> emitter) throws Exception {
        emitter.onNext(bloodSugar);
        emitter.onComplete();
    }

    private static void emitUricAcid(UricAcid uricAcid, ObservableEmitter<UricAcid> emitter) throws Exception {
        emitter.onNext(uricAcid);
        emitter.onComplete();
    }

    private static void emitBloodFat(BloodFat bloodFat, ObservableEmitter<BloodFat> emitter) throws Exception {
        emitter.onNext(bloodFat);
        emitter.onComplete();
    }

    /**
     * One instance serves every steps subscription. onSubscribe keeps only the latest Disposable,
     * and onError and onComplete clear the reference to it.
     */
    private Observer<Steps> stepsObserver = new Observer<Steps>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(Steps steps) {
            updateStepsItem(steps);
        }

        @Override
        public void onError(Throwable e) {
            disposable = null;
        }

        @Override
        public void onComplete() {
            disposable = null;
        }
    };

    /**
     * Shared by every sport load. Each subscription overwrites the stored Disposable, and on
     * completion or error it is disposed only if not already disposed.
     */
    private Observer<List<Sport>> sportObserver = new Observer<List<Sport>>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(List<Sport> sportList) {
            // Skipped when the sport card is hidden, because updateSportItem reads
            // homeItems.get(0) without a null check.
            if (showSport) {
                updateSportItem(sportList);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Checking isDisposed first makes a repeat call or an already finished subscription a
            // no-op.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Same shared-instance pattern as sportObserver, for the sleep list.
     */
    private Observer<List<Sleep>> sleepObserver = new Observer<List<Sleep>>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(List<Sleep> sleepList) {
            // The sleep card exists only when showSleep is true; updateSleepItem would otherwise
            // get null from homeItems.
            if (showSleep) {
                updateSleepItem(sleepList);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives both loaded and pushed heart-rate beans.
     */
    private Observer<HeartRate> heartRateObserver = new Observer<HeartRate>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(HeartRate heartRate) {
            // Guards the homeItems lookup in updateHeartRateItem, as in the other observers.
            if (showHeartRate) {
                updateHeartRateItem(heartRate);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives both loaded and pushed pressure beans.
     */
    private Observer<Pressure> pressureObserver = new Observer<Pressure>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(Pressure pressure) {
            if (showPressure) {
                updatePressureItem(pressure);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives both loaded and pushed oxygen beans.
     */
    private Observer<Oxygen> oxygenObserver = new Observer<Oxygen>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(Oxygen oxygen) {
            if (showOxygen) {
                updateOxygenItem(oxygen);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives both loaded and pushed temperature beans.
     */
    private Observer<Temperature> temperatureObserver = new Observer<Temperature>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(Temperature temperature) {
            if (showTemperature) {
                updateTemperatureItem(temperature);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives blood-sugar beans; its flag is false whenever no device is bound, so updates are
     * dropped then.
     */
    private Observer<BloodSugar> bloodSugarObserver = new Observer<BloodSugar>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(BloodSugar bloodSugar) {
            if (showBloodSugar) {
                updateBloodSugarItem(bloodSugar);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives uric-acid beans; like blood sugar, it is active only with a bound device and its
     * module bit set.
     */
    private Observer<UricAcid> uricAcidObserver = new Observer<UricAcid>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(UricAcid uricAcid) {
            if (showUricAcid) {
                updateUricAcidItem(uricAcid);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * Receives blood-fat beans; it is active only with a bound device and bit 0x100 set.
     */
    private Observer<BloodFat> bloodFatObserver = new Observer<BloodFat>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(BloodFat bloodFat) {
            if (showBloodFat) {
                updateBloodFatItem(bloodFat);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };
}
