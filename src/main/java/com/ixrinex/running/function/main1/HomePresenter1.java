/*
 * Drives a home screen of health cards. It builds the list of cards from a bitmask preference,
 * then fills a step summary and each card with the current day's steps, sleep, heart rate, blood
 * pressure, oxygen, temperature and sport records. Each record is read from HomeModel1 on an
 * RxJava io thread and delivered on the main thread to an observer, which formats it and passes it
 * to the view. The shared SparseArray maps each card type to its HomeItem, and onVisibleChange
 * must rebuild it before any card setter runs. Live updates for the displayed date reuse the same
 * observers, and a system-time listener registered in onLoadData reloads everything until
 * detachView removes it.
 */
package com.ixrinex.running.function.main1;

import android.util.SparseArray;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.bean.HomeItem;
import com.ixrinex.running.callback.CallbackTimeChange;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.ISystemTimeListener;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.ConfigUtils;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;
import com.tool.library.DateTools;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter1 implements HomeContract1.Presenter {
    private final static String TAG = "HomePresenter";

    /**
     * Minutes in a day (1440). setSleepData adds it to an end timestamp that is smaller than its
     * start, so a segment that crosses midnight still gets a positive length.
     */
    private final int CHART_TOTAL = 24 * 60;

    private HomeContract1.View homeView;
    private HomeModel1 homeMode;
    private PreferencesHelper preferencesHelper;

    /**
     * Maps each card type (0 sport, 1 sleep, 2 heart rate, 3 blood pressure, 4 oxygen, 5
     * temperature) to the HomeItem shown for it. Only visible cards are present, so a lookup for a
     * hidden card would return null; that is why the observers check the matching show flag first.
     */
    private SparseArray<HomeItem> sparseArray;
    /**
     * These visibility flags are decoded from the home-module preference in initListData. The
     * observers read them and drop data meant for a hidden card.
     */
    private boolean showSport = false;
    private boolean showSleep = false;
    private boolean showHR = false;
    private boolean showBP = false;
    private boolean showBO = false;
    private boolean showTemp = false;

    /**
     * Holds the date string of the day on screen, set on each visibility change and on each system
     * time change. Incoming records with a different date are ignored, and every card timestamp is
     * derived from this value.
     */
    private String currentDate;

    public HomePresenter1(HomeContract1.View view) {
        homeView = view;
        homeView.setPresenter(this);

        homeMode = new HomeModel1();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        // Only the time listener is registered here; data loading waits for onVisibleChange.
        // detachView is the matching call that unregisters the listener.
        CallbackTimeChange.getInstance().registerListener(iSystemTimeListener);
    }

    @Override
    public void onVisibleChange() {
        // The order matters: the date is fixed first, then the card list and sparseArray are
        // rebuilt, and only then do the loads start, because every load result writes into
        // sparseArray entries keyed by card type.
        currentDate = BtPactUtil.getCurDateStr();
        initListData();
        loadData();
        //初始化同步数据
        EventFrontSynch eventFrontSynch = new EventFrontSynch(511, true);
        EventBus.getDefault().post(eventFrontSynch);
    }

    @Override
    public void onInvisibleChange() {
        //清楚同步标志
        EventFrontSynch eventFrontSynch = new EventFrontSynch(0);
        EventBus.getDefault().post(eventFrontSynch);
    }

    @Override
    public void updateSteps(final Steps steps) {
        // Records for any day other than the displayed one are dropped before the thread hop, so a
        // late upload for another date cannot overwrite the cards on screen.
        if (!steps.getDate().equals(currentDate))
            return;
        // This only moves the value onto the main thread, where the view and sparseArray are
        // touched. It uses its own subscriber, apart from the database load's observer.
        Observable.create((ObservableOnSubscribe<Steps>) emitter -> {
            emitter.onNext(steps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setStepsData, throwable -> { });
    }

    @Override
    public void updateHeartRate(HeartRate heartRate) {
        if (!heartRate.getDate().equals(currentDate))
            return;
        // The value goes through the same hrObserver that the database load uses, so the showHR
        // check and the formatting in setHeartRateData also apply to live values. Each new
        // subscription replaces the Disposable that the observer stores.
        Observable.create((ObservableOnSubscribe<HeartRate>) emitter -> {
            emitter.onNext(heartRate);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hrObserver);
    }

    @Override
    public void updatePressure(Pressure pressure) {
        if (!pressure.getDate().equals(currentDate))
            return;
        // This follows the same path as updateHeartRate: a date filter, a hop to the main thread,
        // then delivery to the shared pressureObserver and its showBP guard.
        Observable.create((ObservableOnSubscribe<Pressure>) emitter -> {
            emitter.onNext(pressure);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    @Override
    public void updateOxygen(Oxygen oxygen) {
        if (!oxygen.getDate().equals(currentDate))
            return;
        Observable.create((ObservableOnSubscribe<Oxygen>) emitter -> {
            emitter.onNext(oxygen);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    @Override
    public void updateTemperature(Temperature temperature) {
        if (!temperature.getDate().equals(currentDate))
            return;
        Observable.create((ObservableOnSubscribe<Temperature>) emitter -> {
            emitter.onNext(temperature);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    @Override
    public void updateSport(Sport sport) {
        // The incoming Sport is not used. The whole day's sport list is read from the model again,
        // so the card total always covers every stored session for currentDate.
        getSport(currentDate);
    }

    @Override
    public String getDateStr() {
        // Returns null until onVisibleChange has run once.
        return currentDate;
    }

    @Override
    public void detachView() {
        // Only the time listener is removed here; loads that have already started are not
        // disposed.
        CallbackTimeChange.getInstance().unregisterListener(iSystemTimeListener);
    }

    //******************************以下为内部私有方法******************************************
    private void loadData() {
        // The goal and the distance unit are pushed synchronously, before any asynchronous load
        // result can reach the progress view.
        initGoalSteps();
        // Each getter starts its own asynchronous read, so the cards can fill in any order.
        getSteps(currentDate);
        getSleep(currentDate);
        getHeartRate(currentDate);
        getPressure(currentDate);
        getOxygen(currentDate);
        getTemp(currentDate);
        getSport(currentDate);
    }

    private void initListData() {
        // Reads the bitmask. For example, 0x19 (25) sets showSport, showSleep and showHR, and
        // leaves blood pressure, oxygen and temperature hidden.
        boolean isMetric = preferencesHelper.isMetricSystem();
        ArrayList<HomeItem> data = new ArrayList<>();
        // A new SparseArray replaces the old one on each call, so items from an earlier bitmask
        // cannot stay after the set of visible cards changes.
        sparseArray = new SparseArray<>();
        int homeModule = preferencesHelper.getHomeModule();
        showHR = (homeModule & 1) != 0;
        showBP = (homeModule & 2) != 0;
        showBO = (homeModule & 4) != 0;
        showSleep = (homeModule & 8) != 0;
        showSport = (homeModule & 0x10) != 0;
        showTemp = (homeModule & 0x20) != 0;
        // Every card starts with this placeholder value until its own load finishes.
        final String DEFAULT_VALUE = UIUtils.getString(R.string.home_default_value);
        // Cards are added in key order 0 to 5, so SparseArray.indexOfKey, which ranks keys in
        // ascending order, matches the card's index in data. For example, with only sleep and
        // blood pressure shown, keys 1 and 3 give indexOfKey(3) = 1, which is its list position.
        if (showSport) {
            String unit = isMetric ? UIUtils.getString(R.string.unit_km)
                    : UIUtils.getString(R.string.unit_mile);
            HomeItem sportItem = new HomeItem();
            sportItem.setHomeType(0);
            sportItem.setType(0);
            sportItem.setName(UIUtils.getString(R.string.home_sport));
            sportItem.setImgResId(R.mipmap.home_item_sport);
            sportItem.setTimestamp(DateTools.millis());
            sportItem.setValue(DEFAULT_VALUE);
            sportItem.setUnit(unit);
            data.add(sportItem);
            sparseArray.put(0, sportItem);
        }
        if (showSleep) {
            String unit = UIUtils.getString(R.string.home_sleep_unit);
            HomeItem sleepItem = new HomeItem();
            sleepItem.setHomeType(0);
            sleepItem.setType(1);
            sleepItem.setName(UIUtils.getString(R.string.home_sleep));
            sleepItem.setImgResId(R.mipmap.home_item_sleep);
            sleepItem.setTimestamp(DateTools.millis());
            sleepItem.setValue(DEFAULT_VALUE);
            sleepItem.setUnit(unit);
            data.add(sleepItem);
            sparseArray.put(1, sleepItem);
        }
        if (showHR) {
            String unit = UIUtils.getString(R.string.home_hr_unit);
            HomeItem hrItem = new HomeItem();
            hrItem.setHomeType(0);
            hrItem.setType(2);
            hrItem.setName(UIUtils.getString(R.string.home_hr));
            hrItem.setImgResId(R.mipmap.home_item_hr);
            hrItem.setTimestamp(DateTools.millis());
            hrItem.setValue(DEFAULT_VALUE);
            hrItem.setUnit(unit);
            data.add(hrItem);
            sparseArray.put(2, hrItem);
        }
        if (showBP) {
            String unit = UIUtils.getString(R.string.home_bp_unit);
            HomeItem bpItem = new HomeItem();
            bpItem.setHomeType(0);
            bpItem.setType(3);
            bpItem.setName(UIUtils.getString(R.string.home_bp));
            bpItem.setImgResId(R.mipmap.home_item_bp);
            bpItem.setTimestamp(DateTools.millis());
            bpItem.setValue(DEFAULT_VALUE);
            bpItem.setUnit(unit);
            data.add(bpItem);
            sparseArray.put(3, bpItem);
        }
        if (showBO) {
            // The oxygen card gets no unit; setOxygenData puts the percent sign into the value
            // instead.
            HomeItem oxygenItem = new HomeItem();
            oxygenItem.setHomeType(0);
            oxygenItem.setType(4);
            oxygenItem.setName(UIUtils.getString(R.string.home_bo));
            oxygenItem.setImgResId(R.mipmap.home_item_bo);
            oxygenItem.setTimestamp(DateTools.millis());
            oxygenItem.setValue(DEFAULT_VALUE);
            data.add(oxygenItem);
            sparseArray.put(4, oxygenItem);
        }
        if (showTemp) {
            String unit;
            int id;
            if (isMetric) {
                unit = UIUtils.getString(R.string.unit_celsius);
                id = R.mipmap.home_item_temp_c;
            } else {
                unit = UIUtils.getString(R.string.unit_fahrenheit);
                id = R.mipmap.home_item_temp_f;
            }
            // Only the card title depends on this device check. When deviceNotIsRing returns
            // false, the home_temp1 string is used instead of home_temp.
            boolean notRing = DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1());
            String name = UIUtils.getString(R.string.home_temp);
            if (!notRing) {
                name = UIUtils.getString(R.string.home_temp1);
            }
            HomeItem tempItem = new HomeItem();
            tempItem.setHomeType(0);
            tempItem.setType(5);
            tempItem.setName(name);
            tempItem.setImgResId(id);
            tempItem.setTimestamp(DateTools.millis());
            tempItem.setValue(DEFAULT_VALUE);
            tempItem.setUnit(unit);
            data.add(tempItem);
            sparseArray.put(5, tempItem);
        }
        // The module-management entry has homeType 1 and is appended after all data cards, so it
        // never shifts the positions computed from sparseArray.
        if (ConfigUtils.getConfigModuleManage()) {
            // 模块管理入口，作为最后一个item
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(1);
            data.add(homeItem);
        }
        homeView.showHomeList(data);
    }

    private void initGoalSteps() {
        int goalSteps = preferencesHelper.getGoalSteps();
        homeView.showStepsGoal(goalSteps);
        // 距离单位
        String distanceUnit;
        if (preferencesHelper.isMetricSystem()) {
            distanceUnit = UIUtils.getString(R.string.unit_km);
        } else {
            distanceUnit = UIUtils.getString(R.string.unit_mile);
        }
        homeView.showDistanceUnit(distanceUnit);
    }

    //**********************************加载数据***********************************************
    private Observer<Steps> stepsObserver = new Observer<Steps>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(Steps steps) {
            setStepsData(steps);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private Observer<List<Sleep>> sleepObserver = new Observer<List<Sleep>>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(List<Sleep> sleepList) {
            // setSleepData reads sparseArray key 1, which exists only when showSleep is set, so
            // this guard keeps it from getting a null item.
            if (showSleep)
                setSleepData(sleepList);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private Observer<HeartRate> hrObserver = new Observer<HeartRate>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(HeartRate heartRate) {
            // Key 2 is present only when the heart-rate card is shown, and updateHeartRate also
            // relies on this same check.
            if (showHR)
                setHeartRateData(heartRate);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private Observer<Pressure> pressureObserver = new Observer<Pressure>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(Pressure pressure) {
            if (showBP)
                setPressureData(pressure);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private Observer<Oxygen> oxygenObserver = new Observer<Oxygen>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(Oxygen oxygen) {
            if (showBO)
                setOxygenData(oxygen);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private Observer<Temperature> temperatureObserver = new Observer<Temperature>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(Temperature temperature) {
            if (showTemp)
                setTempData(temperature);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private Observer<List<Sport>> sportObserver = new Observer<List<Sport>>() {
        private Disposable dis;

        @Override
        public void onSubscribe(Disposable d) {
            dis = d;
        }

        @Override
        public void onNext(List<Sport> sports) {
            // setSportData writes into key 0, which initListData adds only when showSport is set.
            if (showSport)
                setSportData(sports);
        }

        @Override
        public void onError(Throwable e) {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dis != null && !dis.isDisposed()) {
                dis.dispose();
            }
        }
    };

    private void getSteps(String date) {
        // The model is read on an io thread and the result is observed on the main thread. A
        // missing row becomes an empty Steps carrying only the date, so an emission still reaches
        // the observer and the view is reset from an empty record rather than left showing old
        // numbers.
        Observable.create((ObservableOnSubscribe<Steps>) emitter -> {
            Steps steps = homeMode.getSteps(date);
            if (steps == null) {
                steps = new Steps();
                steps.setDate(date);
            }
            emitter.onNext(steps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    private void getSleep(String date) {
        Observable.create((ObservableOnSubscribe<List<Sleep>>) emitter -> {
            // Unlike the single-record loads, no substitute is built here. The list is emitted as
            // the model returns it, and setSleepData treats an empty list as no sleep.
            List<Sleep> sleepList = homeMode.getSleepList(date);
            emitter.onNext(sleepList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sleepObserver);
    }

    private void getHeartRate(String date) {
        Observable.create((ObservableOnSubscribe<HeartRate>) emitter -> {
            HeartRate heartRate = homeMode.getHeartRate(date);
            if (heartRate == null) {
                heartRate = new HeartRate();
                heartRate.setDate(date);
            }
            emitter.onNext(heartRate);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hrObserver);
    }

    private void getPressure(String date) {
        Observable.create((ObservableOnSubscribe<Pressure>) emitter -> {
            Pressure pressure = homeMode.getPressure(date);
            if (pressure == null) {
                pressure = new Pressure();
                pressure.setDate(date);
            }
            emitter.onNext(pressure);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    private void getOxygen(String date) {
        Observable.create((ObservableOnSubscribe<Oxygen>) emitter -> {
            Oxygen oxygen = homeMode.getOxygen(date);
            if (oxygen == null) {
                oxygen = new Oxygen();
                oxygen.setDate(date);
            }
            emitter.onNext(oxygen);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    private void getTemp(String date) {
        Observable.create((ObservableOnSubscribe<Temperature>) emitter -> {
            Temperature temperature = homeMode.getTemperature(date);
            if (temperature == null) {
                temperature = new Temperature();
                temperature.setDate(date);
            }
            emitter.onNext(temperature);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    private void getSport(String date) {
        Observable.create((ObservableOnSubscribe<List<Sport>>) emitter -> {
            // The list goes out unchanged, as in getSleep. setSportData sums it, so an empty list
            // gives a total of 0.
            List<Sport> sportList = homeMode.getSport(date);
            emitter.onNext(sportList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sportObserver);
    }

    private void setStepsData(Steps steps) {
        int step = steps.getSteps();
        int m = steps.getDistance();
        int cal = steps.getCalorie();
        int sportDuration = steps.getTime();
        // The progress view gets the raw integers, and the text view below gets formatted strings.
        // Calories are divided by 1000 with no decimals (125000 gives 125). The duration is split
        // into floor(d / 60) and d % 60, joined by a colon (75 gives the parts 1 and 15).
        homeView.showProgressView(step, m, sportDuration, cal);

        // 距离
        String distance;
        // In metric, metres are divided by 1000 to two decimals (3250 m gives 3.25); otherwise
        // Utils.m2mile converts the metres.
        if (preferencesHelper.isMetricSystem()) {
            distance = "" + Arith.divRoundDown(m, 1000, 2);
        } else {
            distance = "" + Utils.m2mile(m);
        }

        // 卡路里
        String calorie = "" + (int) Arith.divRoundDown(cal, 1000, 0);

        // 时间
        String time = Utils.formatTimeString((int) Math.floor((float) sportDuration / 60)) + ":" + Utils.formatTimeString(sportDuration % 60);

        //更新一级页面的数据
        homeView.showStepsView(step, distance, time, calorie);
    }

    private void setSportData(List<Sport> sportList) {
        // Sums the distance of every session of the day. An empty list leaves 0, which is still
        // formatted and shown instead of the placeholder.
        int totalDistance = 0;
        for (Sport sport : sportList) {
            totalDistance = totalDistance + sport.getDistance();
        }
        String value;
        String unit;
        if (!preferencesHelper.isMetricSystem()) {
            value = "" + Utils.m2mile(totalDistance);
            unit = UIUtils.getString(R.string.unit_mile);
        } else {
            value = "" + Arith.divRoundDown(totalDistance, 1000, 2);
            unit = UIUtils.getString(R.string.unit_km);
        }

        String currentDate = this.currentDate;
        // indexOfKey gives the card's list position (see initListData), and get returns the same
        // HomeItem object that was added to the list, so the view can refresh one row in place.
        int position = sparseArray.indexOfKey(0);
        HomeItem item = sparseArray.get(0);
        // The timestamp comes from the displayed date, not from the sport records.
        item.setTimestamp(BtPactUtil.str2Date(currentDate).getTime());
        item.setValue(value);
        item.setUnit(unit);
        homeView.showSportView(item, position);
    }

    private void setSleepData(List<Sleep> sleeps) {
        int total = 0;
        if (!sleeps.isEmpty()) {
            int totalLight = 0;
            int totalDeep = 0;
            // Each entry starts a segment in its own mode, and the next entry's timestamp ends it.
            // The loop therefore stops one short, the last entry only closes the previous segment,
            // and a single-entry list adds nothing.
            for (int i = 0, size = sleeps.size(); i < size - 1; i++) {
                Sleep result1 = sleeps.get(i);
                Sleep result2 = sleeps.get(i + 1);
                int sleepMode = result1.getMode();
                int startTime = result1.getTimestamp();
                int endTime = result2.getTimestamp();
                // Timestamps are minutes within a day. A start of 1380 followed by an entry at 60
                // crosses midnight, so the end becomes 60 + 1440 = 1500 and the segment lasts 120
                // minutes.
                if (endTime < startTime)
                    endTime = endTime + CHART_TOTAL;
                int diff = endTime - startTime;
                // Mode 1 adds to the light total and mode 2 to the deep total; segments in any
                // other mode are left out of the sum.
                if (sleepMode == 1)
                    totalLight += diff;
                if (sleepMode == 2)
                    totalDeep += diff;
            }

            total = totalLight + totalDeep;
        }

        String value;
        // Minutes become hours to one decimal place, so 450 minutes gives 7.5. A result of 0 or
        // less shows the placeholder instead.
        double sleepDuration = Arith.divRoundDown(total, 60, 1);
        if (sleepDuration <= 0) {
            value = UIUtils.getString(R.string.home_default_value);
        } else {
            value = sleepDuration + "";
        }

        String currentDate = this.currentDate;
        String unit = UIUtils.getString(R.string.home_sleep_unit);
        int position = sparseArray.indexOfKey(1);
        HomeItem item = sparseArray.get(1);
        item.setTimestamp(BtPactUtil.str2Date(currentDate).getTime());
        item.setValue(value);
        item.setUnit(unit);
        homeView.showSleepView(item, position);
    }

    private void setHeartRateData(HeartRate heartRate) {
        int heart = heartRate.getValue();
        String value;
        // A reading of 0, such as the empty HeartRate substituted in getHeartRate, shows the
        // placeholder.
        if (heart != 0) {
            value = heart + "";
        } else {
            value = UIUtils.getString(R.string.home_default_value);
        }

        String currentDate = this.currentDate;
        String unit = UIUtils.getString(R.string.home_hr_unit);
        int position = sparseArray.indexOfKey(2);
        HomeItem item = sparseArray.get(2);
        item.setTimestamp(BtPactUtil.str2Date(currentDate).getTime());
        item.setValue(value);
        item.setUnit(unit);
        homeView.showHeartRateView(item, position);
    }

    private void setPressureData(Pressure pressure) {
        int low = pressure.getLowValue();
        int high = pressure.getHighValue();
        String value;
        // Both readings must be nonzero. High 120 and low 80 display as "120-80"; if either is 0,
        // the placeholder is shown.
        if (low != 0 && high != 0) {
            value = high + "-" + low;
        } else {
            value = UIUtils.getString(R.string.home_default_value);
        }

        //根据当前时间刷新数据
        long currentTime = BtPactUtil.str2Date(currentDate).getTime();
        String unit = UIUtils.getString(R.string.home_bp_unit);
        int position = sparseArray.indexOfKey(3);
        HomeItem item = sparseArray.get(3);
        item.setTimestamp(currentTime);
        item.setValue(value);
        item.setUnit(unit);
        homeView.showPressureView(item, position);
    }

    private void setOxygenData(Oxygen oxygen) {
        int o2 = oxygen.getValue();
        String value;
        if (o2 != 0) {
            // A value such as "98 %" carries its own unit because the oxygen card has none.
            value = o2 + " %";
        } else {
            value = UIUtils.getString(R.string.home_default_value);
        }

        String currentDate = this.currentDate;
        int position = sparseArray.indexOfKey(4);
        HomeItem item = sparseArray.get(4);
        item.setTimestamp(BtPactUtil.str2Date(currentDate).getTime());
        item.setValue(value);
        homeView.showOxygenView(item, position);
    }

    private void setTempData(Temperature temp) {
        int temperature = temp.getValue();
        String temperatureStr;
        boolean isMetric = preferencesHelper.isMetricSystem();
        // A value of 0 shows the placeholder. Otherwise the value is formatted by
        // Utils.celsiusForm in metric or converted by Utils.celsius2Fahrenheit; the unit set in
        // initListData is not changed here.
        if (temperature != 0) {
            if (isMetric) {
                temperatureStr = Utils.celsiusForm(temperature) + " ";
            } else {
                temperatureStr = Utils.celsius2Fahrenheit(temperature) + " ";
            }
        } else {
            temperatureStr = UIUtils.getString(R.string.home_default_value);
        }

        String currentDate = this.currentDate;
        int position = sparseArray.indexOfKey(5);
        HomeItem item = sparseArray.get(5);
        item.setTimestamp(BtPactUtil.str2Date(currentDate).getTime());
        item.setValue(temperatureStr);
        homeView.showTemperatureView(item, position);
    }

    /**
     * On a system time change this refreshes currentDate and reloads every card, but it does not
     * rebuild the card list. The visible cards stay as onVisibleChange last built them.
     */
    private ISystemTimeListener iSystemTimeListener = new ISystemTimeListener() {
        @Override
        public void onChange() {
            currentDate = BtPactUtil.getCurDateStr();
            loadData();
        }
    };
}
