/*
 * Builds the home screen's card list from a stored bitmask of enabled modules, then fills each
 * card and the steps summary with the current day's readings. Each metric has a loader that reads
 * from HomeModel on the io scheduler and an update method that re-emits a pushed reading, and both
 * feed one shared Observer per metric. That Observer formats the value on the main thread and
 * hands the card and its list position to the view. currentDate is shared by every path: loads
 * query it, updates drop readings from other days, and a system time change refreshes it and
 * reloads. Listener registration in onLoadData is paired with removal in detachView.
 */
package com.ixrinex.running.function.main;

import android.util.SparseArray;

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
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.bean.HomeItem;
import com.ixrinex.running.callback.CallbackTimeChange;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.ISystemTimeListener;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;
import com.tool.library.DateTools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter half of the home contract; all view calls happen in the set*Data formatters, which the
 * observers run on the Android main thread.
 */
public class HomePresenter implements HomeContract.Presenter {
    private static final String TAG = "HomePresenter";
    private HomeContract.View homeView;
    private HomeModel homeMode;
    private PreferencesHelper preferencesHelper;

    /**
     * Day being shown, taken from BtPactUtil.getCurDateStr(). It is null until onVisibleChange or
     * a time change sets it, so getDateStr can return null before the first show.
     */
    private String currentDate;
    /**
     * Maps a metric key to its card: 0 sport, 1 sleep, 2 heart rate, 3 blood pressure, 4 oxygen, 5
     * temperature, 6 blood sugar, 7 uric acid, 8 blood fat. A key is present only when its card is
     * shown. The formatters use indexOfKey as the card's position in the list passed to the view.
     */
    private SparseArray<HomeItem> sparseArray;

    /**
     * Minutes in a day. setSleepData adds it when a sleep segment's end time is lower than its
     * start, treating the segment as crossing midnight.
     */
    private final int CHART_TOTAL = 24 * 60;//24小时
    //首页控制模块
    private boolean showSport = false;
    /**
     * Each show flag mirrors one bit of the home module mask, set in initListData. The observers
     * check it before formatting, because a card whose flag is false has no entry in sparseArray.
     */
    private boolean showSleep = false;
    private boolean showHR = false;
    private boolean showBP = false;
    private boolean showBO = false;
    private boolean showTemp = false;
    private boolean showBloodSugar = false;
    private boolean showUricAcid = false;
    private boolean showBloodFat = false;

    /**
     * Registers itself with the view straight away. Nothing is loaded here; data arrives only
     * after onVisibleChange or a time change.
     */
    public HomePresenter(HomeContract.View view) {
        homeView = view;
        view.setPresenter(this);
        homeMode = new HomeModel();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    /**
     * Starts listening for system time changes. Every call must be matched by detachView, which
     * removes the same listener instance.
     */
    @Override
    public void onLoadData() {
        CallbackTimeChange.getInstance().registerListener(iSystemTimeListener);
    }

    /**
     * Order matters: currentDate must be set before loadData queries it. initListData must rebuild
     * sparseArray before any observer calls a formatter that reads it.
     */
    @Override
    public void onVisibleChange() {
        currentDate = BtPactUtil.getCurDateStr();
        initListData();
        loadData();

        // Posts an EventFrontSynch built from 511 and true to the default EventBus once the screen
        // is shown. onInvisibleChange posts a counterpart built from 0.
        EventFrontSynch eventFrontSynch = new EventFrontSynch(511, true);
        EventBus.getDefault().post(eventFrontSynch);
    }

    /**
     * Posted on each hide, mirroring the event sent when the screen is shown.
     */
    @Override
    public void onInvisibleChange() {
        EventFrontSynch eventFrontSynch = new EventFrontSynch(0);
        EventBus.getDefault().post(eventFrontSynch);
    }

    /**
     * Entry point for a steps record pushed from outside the database load. It reuses
     * stepsObserver, so a pushed record is rendered exactly like a loaded one.
     */
    @Override
    public void updateSteps(final Steps steps) {
        // Records for any day other than currentDate are ignored, so pushed data never overwrites
        // the day on screen.
        if (!steps.getDate().equals(currentDate)) return;
        // The Observable only re-emits the given object. subscribeOn a new thread and observeOn
        // the main thread make the view update run on the main thread whatever thread called in.
        Observable.create(new ObservableOnSubscribe<Steps>() {
            @Override
            public void subscribe(ObservableEmitter<Steps> emitter) throws Exception {
                emitter.onNext(steps);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * Same pattern as updateSteps: drop other days' readings, then deliver through hrObserver on
     * the main thread. The showHR check happens there.
     */
    @Override
    public void updateHeartRate(HeartRate heartRate) {
        if (!heartRate.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<HeartRate>() {
            @Override
            public void subscribe(ObservableEmitter<HeartRate> emitter) throws Exception {
                emitter.onNext(heartRate);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hrObserver);
    }

    /**
     * Pushed blood pressure reading. It is filtered by currentDate and rendered through
     * pressureObserver, which skips it when the card is hidden.
     */
    @Override
    public void updatePressure(Pressure pressure) {
        if (!pressure.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<Pressure>() {
            @Override
            public void subscribe(ObservableEmitter<Pressure> emitter) throws Exception {
                emitter.onNext(pressure);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    /**
     * Pushed oxygen reading. Same date filter and main-thread delivery, via oxygenObserver.
     */
    @Override
    public void updateOxygen(Oxygen oxygen) {
        if (!oxygen.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<Oxygen>() {
            @Override
            public void subscribe(ObservableEmitter<Oxygen> emitter) throws Exception {
                emitter.onNext(oxygen);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    /**
     * Pushed temperature reading, routed through temperatureObserver after the date check.
     */
    @Override
    public void updateTemperature(Temperature temperature) {
        if (!temperature.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<Temperature>() {
            @Override
            public void subscribe(ObservableEmitter<Temperature> emitter) throws Exception {
                emitter.onNext(temperature);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }


    /**
     * The passed record is not used and no date check is done. The whole day's sport list is
     * reread for currentDate, so the card shows the sum over all sessions.
     */
    @Override
    public void updateSport(Sport sport) {
        getSport(currentDate);
    }

    /**
     * Pushed blood sugar reading, delivered to bloodSugarObserver after the same-day check.
     */
    @Override
    public void updateBloodSugar(BloodSugar bloodSugar) {
        if (!bloodSugar.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<BloodSugar>() {
            @Override
            public void subscribe(ObservableEmitter<BloodSugar> emitter) throws Exception {
                emitter.onNext(bloodSugar);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodSugarObserver);
    }

    /**
     * Pushed uric acid reading, delivered to uricAcidObserver after the same-day check.
     */
    @Override
    public void updateUricAcid(UricAcid uricAcid) {
        if (!uricAcid.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<UricAcid>() {
            @Override
            public void subscribe(ObservableEmitter<UricAcid> emitter) throws Exception {
                emitter.onNext(uricAcid);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uricAcidObserver);
    }

    /**
     * Pushed blood fat reading, delivered to bloodFatObserver after the same-day check.
     */
    @Override
    public void updateBloodFat(BloodFat bloodFat) {
        if (!bloodFat.getDate().equals(currentDate)) return;
        Observable.create(new ObservableOnSubscribe<BloodFat>() {
            @Override
            public void subscribe(ObservableEmitter<BloodFat> emitter) throws Exception {
                emitter.onNext(bloodFat);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodFatObserver);
    }

    @Override
    public String getDateStr() {
        return currentDate;
    }

    /**
     * Removes the time-change listener added in onLoadData, so the singleton CallbackTimeChange
     * stops calling back into this presenter.
     */
    @Override
    public void detachView() {
        CallbackTimeChange.getInstance().unregisterListener(iSystemTimeListener);
    }

    /**
     * Starts one independent load per metric for currentDate. The loads run on the io scheduler
     * and can finish in any order, since each writes only to its own card. Loads for hidden cards
     * still run; their observers discard the result.
     */
    private void loadData() {
        // Goal steps and distance unit are read from preferences synchronously, before the async
        // loads start.
        initGoalSteps();
        getSteps(currentDate);
        getSleep(currentDate);
        getHeartRate(currentDate);
        getPressure(currentDate);
        getOxygen(currentDate);
        getTemp(currentDate);
        getSport(currentDate);
        getBloodSugar(currentDate);
        getUricAcid(currentDate);
        getBloodFat(currentDate);
    }

    /**
     * Rebuilds the card list and sparseArray from preferences and shows it with placeholder
     * values. Cards are added in ascending key order, 0 to 8, so the position that
     * SparseArray.indexOfKey returns equals the card's position in homeItems.
     */
    private void initListData() {
        boolean isMetrical = preferencesHelper.isMetricSystem();
        boolean isBind = preferencesHelper.isDeviceBind();
        ArrayList<HomeItem> homeItems = new ArrayList<>();
        sparseArray = new SparseArray<>();
        // Bit layout: 0x01 heart rate, 0x02 blood pressure, 0x04 oxygen, 0x08 sleep, 0x10 sport,
        // 0x20 temperature, 0x40 blood sugar, 0x80 uric acid, 0x100 blood fat. For example, a mask
        // of 0x0B (1 + 2 + 8) shows heart rate, blood pressure and sleep only.
        int homeModule = preferencesHelper.getHomeModule();
        showHR = (homeModule & 0x01) != 0;
        showBP = (homeModule & 0x02) != 0;
        showBO = (homeModule & 0x04) != 0;
        showSleep = (homeModule & 0x08) != 0;
        showSport = (homeModule & 0x10) != 0;
        showTemp = (homeModule & 0x20) != 0;
        // Blood sugar, uric acid and blood fat need both their bit and a bound device. Without a
        // bound device they are forced off whatever the mask says.
        if (isBind) {
            showBloodSugar = (homeModule & 0x40) != 0;
            showUricAcid = (homeModule & 0x80) != 0;
            showBloodFat = (homeModule & 0x100) != 0;
        } else {
            showBloodSugar = false;
            showUricAcid = false;
            showBloodFat = false;
        }
        // Every card starts with this placeholder. The formatters fall back to the same string
        // when a reading is zero, so an empty day looks like a fresh list.
        String defaultValue = UIUtils.getString(R.string.home_default_value);
        //运动
        if (showSport) {
            // The unit follows the metric preference at build time. setSportData sets it again on
            // each load in case the preference changed.
            String distanceUnit;
            if (isMetrical) {
                distanceUnit = UIUtils.getString(R.string.unit_km);
            } else {
                distanceUnit = UIUtils.getString(R.string.unit_mile);
            }
            // Each card uses home type 0, and its type matches its sparseArray key.
            HomeItem sportItem = new HomeItem();
            sportItem.setHomeType(0);
            sportItem.setType(0);
            sportItem.setName(UIUtils.getString(R.string.home_sport));
            sportItem.setImgResId(R.mipmap.home_item_sport);
            sportItem.setTimestamp(DateTools.millis());
            sportItem.setValue(defaultValue);
            sportItem.setUnit(distanceUnit);
            homeItems.add(sportItem);
            sparseArray.put(0, sportItem);
        }
        //睡眠
        if (showSleep) {
            String sleepUnit = UIUtils.getString(R.string.home_sleep_unit);
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(1);
            homeItem.setName(UIUtils.getString(R.string.home_sleep));
            homeItem.setImgResId(R.mipmap.home_item_sleep);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(sleepUnit);
            homeItems.add(homeItem);
            sparseArray.put(1, homeItem);
        }
        //心率
        if (showHR) {
            String hrUnit = UIUtils.getString(R.string.home_hr_unit);
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(2);
            homeItem.setName(UIUtils.getString(R.string.home_hr));
            homeItem.setImgResId(R.mipmap.home_item_hr);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(hrUnit);
            homeItems.add(homeItem);
            sparseArray.put(2, homeItem);
        }
        //血压
        if (showBP) {
            String bpUnit = UIUtils.getString(R.string.home_bp_unit);
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(3);
            homeItem.setName(UIUtils.getString(R.string.home_bp));
            homeItem.setImgResId(R.mipmap.home_item_bp);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(bpUnit);
            homeItems.add(homeItem);
            sparseArray.put(3, homeItem);
        }
        //血氧
        if (showBO) {
            // The oxygen card gets no unit. setOxygenData appends " %" to the value instead.
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(4);
            homeItem.setName(UIUtils.getString(R.string.home_bo));
            homeItem.setImgResId(R.mipmap.home_item_bo);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItems.add(homeItem);
            sparseArray.put(4, homeItem);
        }
        //体温
        if (showTemp) {
            // Unit and icon both switch on the metric preference. setTempData converts the reading
            // to match.
            String tempUnit;
            int imgID;
            if (isMetrical) {
                tempUnit = UIUtils.getString(R.string.unit_celsius);
                imgID = R.mipmap.home_item_temp_c;
            } else {
                tempUnit = UIUtils.getString(R.string.unit_fahrenheit);
                imgID = R.mipmap.home_item_temp_f;
            }

            // The card title depends on the device kind read from function config 1: home_temp
            // normally, and home_temp1 when deviceNotIsRing reports false.
            int config1 = preferencesHelper.getFunctionConfig1();
            boolean notRing = DeviceFunctionUtils.deviceNotIsRing(config1);

            String test = UIUtils.getString(R.string.home_temp);
            if (!notRing) {
                test = UIUtils.getString(R.string.home_temp1);
            }

            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(5);
            homeItem.setName(test);
            homeItem.setImgResId(imgID);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(tempUnit);
            homeItems.add(homeItem);
            sparseArray.put(5, homeItem);
        }
        //血糖
        if (showBloodSugar) {
            // This card and the next two exist only when the device is bound, as set above.
            String bsUnit = UIUtils.getString(R.string.home_bs_unit);
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(6);
            homeItem.setName(UIUtils.getString(R.string.home_blood_sugar));
            homeItem.setImgResId(R.mipmap.home_item_bs);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(bsUnit);
            homeItems.add(homeItem);
            sparseArray.put(6, homeItem);
        }
        //尿酸
        if (showUricAcid) {
            String uaUnit = UIUtils.getString(R.string.home_ua_unit);
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(7);
            homeItem.setName(UIUtils.getString(R.string.home_uric_acid));
            homeItem.setImgResId(R.mipmap.home_item_ua);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(uaUnit);
            homeItems.add(homeItem);
            sparseArray.put(7, homeItem);
        }

        //血脂
        if (showBloodFat) {
            String bfUnit = UIUtils.getString(R.string.home_bf_unit);
            HomeItem homeItem = new HomeItem();
            homeItem.setHomeType(0);
            homeItem.setType(8);
            homeItem.setName(UIUtils.getString(R.string.home_blood_fat));
            homeItem.setImgResId(R.mipmap.home_item_bf);
            homeItem.setTimestamp(DateTools.millis());
            homeItem.setValue(defaultValue);
            homeItem.setUnit(bfUnit);
            homeItems.add(homeItem);
            sparseArray.put(8, homeItem);
        }

        //header 运动目标
        HomeItem headerItem = new HomeItem();
        // Header item of home type 1, added last so it does not shift the positions of the metric
        // cards that precede it.
        headerItem.setHomeType(1);
        homeItems.add(headerItem);
        homeView.showHomeList(homeItems);
    }

    /**
     * Pushes the step goal and distance unit to the view. loadData calls it on every reload, so a
     * changed goal or unit system shows after a time change too.
     */
    private void initGoalSteps() {
        int goalSteps = preferencesHelper.getGoalSteps();
        homeView.showStepsGoal(goalSteps);
        String distanceUnit;
        if (preferencesHelper.isMetricSystem()) {
            distanceUnit = UIUtils.getString(R.string.unit_km);
        } else {
            distanceUnit = UIUtils.getString(R.string.unit_mile);
        }
        homeView.showDistanceUnit(distanceUnit);
    }

    /**
     * Loads the day's steps on the io scheduler. When no record exists, an empty Steps dated
     * dateStr is emitted instead, so the view is reset to zeros rather than left showing old
     * numbers.
     */
    private void getSteps(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<Steps>() {
            @Override
            public void subscribe(ObservableEmitter<Steps> emitter) throws Exception {
                Steps steps = homeMode.getSteps(dateStr);
                if (steps == null) {
                    steps = new Steps();
                    steps.setDate(dateStr);
                }
                emitter.onNext(steps);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * Emits whatever list HomeModel returns for the day. setSleepData calls isEmpty on it, so an
     * empty day must come back as an empty list.
     */
    private void getSleep(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<List<Sleep>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Sleep>> emitter) throws Exception {
                emitter.onNext(homeMode.getSleepList(dateStr));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sleepObserver);
    }

    /**
     * Loads the day's heart rate; a missing record becomes an empty HeartRate so the card falls
     * back to the placeholder.
     */
    private void getHeartRate(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<HeartRate>() {
            @Override
            public void subscribe(ObservableEmitter<HeartRate> emitter) throws Exception {
                HeartRate heartRate = homeMode.getHeartRate(dateStr);
                if (heartRate == null) {
                    heartRate = new HeartRate();
                    heartRate.setDate(dateStr);
                }
                emitter.onNext(heartRate);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hrObserver);
    }

    /**
     * Loads the day's blood pressure, with an empty Pressure standing in when none is stored.
     */
    private void getPressure(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<Pressure>() {
            @Override
            public void subscribe(ObservableEmitter<Pressure> emitter) throws Exception {
                Pressure pressure = homeMode.getPressure(dateStr);
                if (pressure == null) {
                    pressure = new Pressure();
                    pressure.setDate(dateStr);
                }
                emitter.onNext(pressure);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pressureObserver);
    }

    /**
     * Loads the day's oxygen, with an empty Oxygen standing in when none is stored.
     */
    private void getOxygen(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<Oxygen>() {
            @Override
            public void subscribe(ObservableEmitter<Oxygen> emitter) throws Exception {
                Oxygen oxygen = homeMode.getOxygen(dateStr);
                if (oxygen == null) {
                    oxygen = new Oxygen();
                    oxygen.setDate(dateStr);
                }
                emitter.onNext(oxygen);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oxygenObserver);
    }

    /**
     * Loads the day's temperature, with an empty Temperature standing in when none is stored.
     */
    private void getTemp(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<Temperature>() {
            @Override
            public void subscribe(ObservableEmitter<Temperature> emitter) throws Exception {
                Temperature temperature = homeMode.getTemperature(dateStr);
                if (temperature == null) {
                    temperature = new Temperature();
                    temperature.setDate(dateStr);
                }
                emitter.onNext(temperature);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    /**
     * Emits the day's sport sessions as a list. setSportData iterates it directly, so an empty day
     * must come back as an empty list.
     */
    private void getSport(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<List<Sport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Sport>> emitter) throws Exception {
                emitter.onNext(homeMode.getSport(dateStr));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sportObserver);
    }

    /**
     * Loads the day's blood sugar, with an empty BloodSugar standing in when none is stored.
     */
    private void getBloodSugar(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<BloodSugar>() {
            @Override
            public void subscribe(ObservableEmitter<BloodSugar> emitter) throws Exception {
                BloodSugar bloodSugar = homeMode.getBloodSugar(dateStr);
                if (bloodSugar == null) {
                    bloodSugar = new BloodSugar();
                    bloodSugar.setDate(dateStr);
                }
                emitter.onNext(bloodSugar);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodSugarObserver);
    }

    /**
     * Loads the day's uric acid, with an empty UricAcid standing in when none is stored.
     */
    private void getUricAcid(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<UricAcid>() {
            @Override
            public void subscribe(ObservableEmitter<UricAcid> emitter) throws Exception {
                UricAcid uricAcid = homeMode.getUricAcid(dateStr);
                if (uricAcid == null) {
                    uricAcid = new UricAcid();
                    uricAcid.setDate(dateStr);
                }
                emitter.onNext(uricAcid);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uricAcidObserver);
    }

    /**
     * Loads the day's blood fat, with an empty BloodFat standing in when none is stored.
     */
    private void getBloodFat(final String dateStr) {
        Observable.create(new ObservableOnSubscribe<BloodFat>() {
            @Override
            public void subscribe(ObservableEmitter<BloodFat> emitter) throws Exception {
                BloodFat bloodFat = homeMode.getBloodFat(dateStr);
                if (bloodFat == null) {
                    bloodFat = new BloodFat();
                    bloodFat.setDate(dateStr);
                }
                emitter.onNext(bloodFat);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bloodFatObserver);
    }

    /**
     * Formats the day's totals for the steps summary rather than a card, which is why
     * stepsObserver has no show-flag check.
     */
    private void setStepsData(Steps steps) {
        int steps1 = steps.getSteps();
        int distance1 = steps.getDistance();
        int calorie1 = steps.getCalorie();
        int time1 = steps.getTime();
        String distance;
        String sports, calorie;
        // Distance is stored as a whole number. Imperial mode converts it with Utils.m2mile.
        // Metric mode divides it by 1000 to two decimals, so 12340 shows as 12.34.
        if (!preferencesHelper.isMetricSystem()) {
            distance = "" + Utils.m2mile(distance1);
        } else {
            double km = Arith.divRoundDown(distance1, 1000.0, 2);
            distance = "" + km;

        }
        // Calorie is divided by 1000 with no decimals before display, so 25000 becomes 25.
        calorie = "" + (int) Arith.divRoundDown(calorie1, 1000.0, 0);
        // time1 is split into hours and the remainder. For example, 135 gives hour 2 and minute
        // 15, and each part goes through Utils.formatTimeString before being joined with a colon.
        int hour = (int) Math.floor(time1 / 60f);
        int minute = time1 % 60;
        sports = Utils.formatTimeString(hour) + ":" + Utils.formatTimeString(minute);
        homeView.showStepsView(steps1, distance, sports, calorie);
    }

    /**
     * Sums the distance of every session of the day, so the card shows a day total. An empty list
     * gives 0, shown in the current unit.
     */
    private void setSportData(List<Sport> list) {
        int totalDis = 0;
        for (Sport sport : list) {
            totalDis += sport.getDistance();
        }

        String distance;
        String distanceUnit;
        // Unit and value are recomputed together, so the card stays consistent if the metric
        // preference changed after initListData.
        if (!preferencesHelper.isMetricSystem()) {
            distance = "" + Utils.m2mile(totalDis);
            distanceUnit = UIUtils.getString(R.string.unit_mile);
        } else {
            double km = Arith.divRoundDown(totalDis, 1000.0, 2);
            distance = "" + km;
            distanceUnit = UIUtils.getString(R.string.unit_km);
        }
        String dateStr = this.currentDate;
        // The card's position in the list. It is valid only because sportObserver calls this
        // method only when showSport is set, which guarantees key 0 exists.
        int index = sparseArray.indexOfKey(0);
        HomeItem homeItem = sparseArray.get(0);
        // The card's timestamp becomes the date parsed from currentDate rather than a reading
        // time, replacing the build-time millis.
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(distance);
        homeItem.setUnit(distanceUnit);
        homeView.showSportView(homeItem, index);
    }

    /**
     * Adds up light and deep sleep from an ordered list of mode-change records. Each record's mode
     * covers the span until the next record's timestamp.
     */
    private void setSleepData(List<Sleep> list) {
        int totalMin = 0;
        // An empty list leaves totalMin at 0, which falls through to the placeholder below.
        if (!list.isEmpty()) {
            int sleepLight = 0;
            int sleepDeep = 0;
            int size = list.size();
            // The loop stops one short of the end because the last record only supplies the end
            // time of the previous span. A single-record list therefore counts nothing.
            for (int i = 0; i < size - 1; i++) {
                Sleep sleep = list.get(i);
                Sleep sleep1 = list.get(i + 1);
                int sleepMode = sleep.getMode();
                int sleepTime = sleep.getTimestamp();
                int wakeTime = sleep1.getTimestamp();
                // Timestamps are treated as minutes within a day. A span from 1380 to 60 crosses
                // midnight and becomes 60 + 1440 - 1380 = 120 minutes.
                if (wakeTime < sleepTime) {
                    wakeTime = wakeTime + CHART_TOTAL;
                }
                int deltaTime = wakeTime - sleepTime;
                // Mode 1 adds to light sleep and mode 2 to deep sleep. Spans with any other mode
                // are left out of the total.
                if (sleepMode == 1)
                    sleepLight += deltaTime;
                if (sleepMode == 2)
                    sleepDeep += deltaTime;
            }
            totalMin = sleepLight + sleepDeep;
        }
        // Minutes are converted to hours with one decimal, so 120 minutes shows as 2.0. A total of
        // zero shows the placeholder instead of 0.0.
        double hour = Arith.divRoundDown(totalMin, 60.0, 1);
        String hourStr;
        if (hour <= 0) {
            hourStr = UIUtils.getString(R.string.home_default_value);
        } else {
            hourStr = "" + hour;
        }
        String dateStr = this.currentDate;
        String sleepUnit = UIUtils.getString(R.string.home_sleep_unit);
        // Key 1 is present whenever this runs, because sleepObserver checks showSleep first.
        int index = sparseArray.indexOfKey(1);
        HomeItem homeItem = sparseArray.get(1);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(hourStr);
        homeItem.setUnit(sleepUnit);
        homeView.showSleepView(homeItem, index);
    }

    /**
     * A heart rate of 0, including the empty record made when nothing is stored, shows the
     * placeholder instead of a number.
     */
    private void setHeartRateData(HeartRate heartRate) {
        int heartRate1 = heartRate.getValue();
        String hrValue;
        if (heartRate1 != 0) {
            hrValue = "" + heartRate1;
        } else {
            hrValue = UIUtils.getString(R.string.home_default_value);
        }
        String dateStr = this.currentDate;
        String unit = UIUtils.getString(R.string.home_hr_unit);

        // Uses key 2, guarded by showHR in hrObserver.
        int index = sparseArray.indexOfKey(2);
        HomeItem homeItem = sparseArray.get(2);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(hrValue);
        homeItem.setUnit(unit);

        homeView.showHeartRateView(homeItem, index);
    }

    /**
     * Shows high before low, so 120 and 80 render as "120-80". If either side is 0, the
     * placeholder is shown.
     */
    private void setPressureData(Pressure pressure) {
        int pressureLow = pressure.getLowValue();
        int pressureHigh = pressure.getHighValue();
        String pressureValue;
        if (pressureLow != 0 && pressureHigh != 0) {
            pressureValue = pressureHigh + "-" + pressureLow;
        } else {
            pressureValue = UIUtils.getString(R.string.home_default_value);
        }
        Date date = BtPactUtil.str2Date(currentDate);
        long time = date.getTime();
        String bpUnit = UIUtils.getString(R.string.home_bp_unit);
        // Uses key 3, guarded by showBP in pressureObserver.
        int index = sparseArray.indexOfKey(3);
        HomeItem homeItem = sparseArray.get(3);
        homeItem.setTimestamp(time);
        homeItem.setValue(pressureValue);
        homeItem.setUnit(bpUnit);
        homeView.showPressureView(homeItem, index);
    }

    /**
     * A nonzero reading gets " %" appended, so 98 renders as "98 %". The unit set at build time is
     * left untouched.
     */
    private void setOxygenData(Oxygen oxygen) {
        int oxygenItem = oxygen.getValue();
        String oxygenValue;
        if (oxygenItem != 0) {
            oxygenValue = oxygenItem + " %";
        } else {
            oxygenValue = UIUtils.getString(R.string.home_default_value);
        }
        String dateStr = this.currentDate;

        int index = sparseArray.indexOfKey(4);
        HomeItem homeItem = sparseArray.get(4);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(oxygenValue);
        homeView.showOxygenView(homeItem, index);
    }

    /**
     * Formats the stored reading for the unit chosen now. Metric mode goes through
     * Utils.celsiusForm and imperial mode through Utils.celsius2Fahrenheit, each followed by a
     * space. A reading of 0 shows the placeholder.
     */
    private void setTempData(Temperature temperature) {
        int temperatureItem = temperature.getValue();
        boolean isMetrical = preferencesHelper.isMetricSystem();
        String temperatureValue;
        if (temperatureItem != 0) {
            if (isMetrical) {
                temperatureValue = Utils.celsiusForm(temperatureItem) + " ";
            } else {
                temperatureValue = Utils.celsius2Fahrenheit(temperatureItem) + " ";
            }
        } else {
            temperatureValue = UIUtils.getString(R.string.home_default_value);
        }
        String dateStr = this.currentDate;

        int index = sparseArray.indexOfKey(5);
        HomeItem homeItem = sparseArray.get(5);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(temperatureValue);
        homeView.showTemperatureView(homeItem, index);
    }

    /**
     * The stored integer is divided by 10 to one decimal for display, so 56 renders as 5.6.
     */
    private void setBloodSugarData(BloodSugar bloodSugar) {
        int bloodSugarData = bloodSugar.getValue();
        String bloodSugarValue;
        if (bloodSugarData != 0) {
            double mmol = Arith.divRoundDown(bloodSugarData, 10.0, 1);
            bloodSugarValue = String.valueOf(mmol);
        } else {
            bloodSugarValue = UIUtils.getString(R.string.home_default_value);
        }
        String dateStr = this.currentDate;
        String bsUnit = UIUtils.getString(R.string.home_bs_unit);
        int index = sparseArray.indexOfKey(6);
        HomeItem homeItem = sparseArray.get(6);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(bloodSugarValue);
        homeItem.setUnit(bsUnit);
        homeView.showBloodSugarView(homeItem, index);
    }

    /**
     * Shown as the raw integer with no scaling; 0 shows the placeholder.
     */
    private void setUricAcidData(UricAcid uricAcid) {
        int uricAcidData = uricAcid.getValue();
        String uricAcidValue;
        if (uricAcidData != 0) {
            uricAcidValue = "" + uricAcidData;
        } else {
            uricAcidValue = UIUtils.getString(R.string.home_default_value);
        }
        String dateStr = this.currentDate;
        String unit = UIUtils.getString(R.string.home_ua_unit);
        int index = sparseArray.indexOfKey(7);
        HomeItem homeItem = sparseArray.get(7);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(uricAcidValue);
        homeItem.setUnit(unit);
        homeView.showUricAcidView(homeItem, index);
    }

    /**
     * Only the cholesterol field feeds the card. It is divided by 100 to two decimals, so 452
     * renders as 4.52.
     */
    private void setBloodFatData(BloodFat bloodFat) {
        int bloodFatData = bloodFat.getCholesterol();
        String bloodFatValue;
        if (bloodFatData != 0) {
            double mmol = Arith.divRoundDown(bloodFatData, 100.0, 2);
            bloodFatValue = String.valueOf(mmol);
        } else {
            bloodFatValue = UIUtils.getString(R.string.home_default_value);
        }
        String dateStr = this.currentDate;
        String bfUnit = UIUtils.getString(R.string.home_bf_unit);
        int index = sparseArray.indexOfKey(8);
        HomeItem homeItem = sparseArray.get(8);
        Date date = BtPactUtil.str2Date(dateStr);
        homeItem.setTimestamp(date.getTime());
        homeItem.setValue(bloodFatValue);
        homeItem.setUnit(bfUnit);
        homeView.showBloodFatView(homeItem, index);
    }

    /**
     * One instance serves both getSteps and updateSteps. It keeps the Disposable of its latest
     * subscription and disposes it when that stream ends.
     */
    private Observer<Steps> stepsObserver = new Observer<Steps>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Steps steps) {
            // Runs on the main thread because of observeOn. The steps summary is always updated,
            // with no module flag.
            HomePresenter.this.setStepsData(steps);
        }

        @Override
        public void onError(Throwable e) {
            // Errors from a load are only disposed of. Nothing is shown to the user, and the view
            // keeps whatever it last displayed.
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
     * Receives the sleep list from getSleep; the sleep record count and order come from HomeModel.
     */
    private Observer<List<Sleep>> sleepObserver = new Observer<List<Sleep>>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(List<Sleep> sleeps) {
            // Skips formatting when the sleep card is hidden, since sparseArray has no key 1 in
            // that case.
            if (showSleep) {
                HomePresenter.this.setSleepData(sleeps);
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
     * Shared by getHeartRate and updateHeartRate; loaded and pushed readings both pass the showHR
     * check.
     */
    private Observer<HeartRate> hrObserver = new Observer<HeartRate>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(HeartRate heartRate) {
            if (showHR) {
                HomePresenter.this.setHeartRateData(heartRate);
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
     * Shared by getPressure and updatePressure, gated by showBP.
     */
    private Observer<Pressure> pressureObserver = new Observer<Pressure>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Pressure pressure) {
            if (showBP) {
                HomePresenter.this.setPressureData(pressure);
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
     * Shared by getOxygen and updateOxygen, gated by showBO.
     */
    private Observer<Oxygen> oxygenObserver = new Observer<Oxygen>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Oxygen oxygen) {
            if (showBO) {
                HomePresenter.this.setOxygenData(oxygen);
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
     * Shared by getTemp and updateTemperature, gated by showTemp.
     */
    private Observer<Temperature> temperatureObserver = new Observer<Temperature>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Temperature temperature) {
            if (showTemp) {
                HomePresenter.this.setTempData(temperature);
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
     * Shared by getBloodSugar and updateBloodSugar, gated by showBloodSugar. That flag is false
     * whenever no device is bound.
     */
    private Observer<BloodSugar> bloodSugarObserver = new Observer<BloodSugar>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(BloodSugar bloodSugar) {
            if (showBloodSugar) {
                HomePresenter.this.setBloodSugarData(bloodSugar);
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
     * Shared by getUricAcid and updateUricAcid, gated by showUricAcid. That flag is false whenever
     * no device is bound.
     */
    private Observer<UricAcid> uricAcidObserver = new Observer<UricAcid>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(UricAcid uricAcid) {
            if (showUricAcid) {
                HomePresenter.this.setUricAcidData(uricAcid);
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
     * Shared by getBloodFat and updateBloodFat, gated by showBloodFat. That flag is false whenever
     * no device is bound.
     */
    private Observer<BloodFat> bloodFatObserver = new Observer<BloodFat>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(BloodFat bloodFat) {
            if (showBloodFat) {
                HomePresenter.this.setBloodFatData(bloodFat);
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
     * Fed only by getSport, which runs both on a full load and on each updateSport call.
     */
    private Observer<List<Sport>> sportObserver = new Observer<List<Sport>>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(List<Sport> sports) {
            // Skips formatting when the sport card is hidden, since key 0 is then absent from
            // sparseArray.
            if (showSport) {
                HomePresenter.this.setSportData(sports);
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
     * Called through CallbackTimeChange while registered. It moves to the new current day and
     * reloads every metric into the existing cards. initListData is not rerun, so module and bind
     * changes apply only on the next onVisibleChange.
     */
    private ISystemTimeListener iSystemTimeListener = new ISystemTimeListener() {
        @Override
        public void onChange() {
            // Must be refreshed before loadData, because every loader and every update date check
            // reads currentDate.
            currentDate = BtPactUtil.getCurDateStr();
            loadData();
        }
    };
}
