/*
 * Gets weather for the device's current position and hands it as a JSON string to one registered
 * listener, caching the string in a private file with a timestamp. Location callbacks convert the
 * coordinates, store them and schedule fetchAddress, which reverse-geocodes the position and
 * decides whether to look up a new city id or call requestWeather. requestWeather serves the
 * cached string for three hours and otherwise asks the app server for weather by city id, falling
 * back to the OpenWeather forecast, whose result is reformatted, cached, delivered and posted back
 * to the server. init must run before any location arrives, and registerListener before results
 * are wanted.
 */
package com.ixrinex.running.single;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.ixrinex.library.bean.Weather;
import com.ixrinex.running.R;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.net.ApiConstant;
import com.ixrinex.running.net.ApiRetrofit;
import com.ixrinex.running.net.api.ApiServiceWeather;
import com.ixrinex.running.net.bean.HeGeoEntity;
import com.ixrinex.running.net.bean.HeWeather3d;
import com.ixrinex.running.net.bean.HeWeatherNow;
import com.ixrinex.running.net.bean.OpenWeatherCurrent;
import com.ixrinex.running.net.bean.OpenWeatherDay;
import com.ixrinex.running.net.bean.OpenWeatherFormat;
import com.ixrinex.running.net.bean.ServerWeatherGet;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;
import com.tool.library.DateTools;
import com.tool.library.GpsExtension;
import com.tool.library.LocationUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the last location, the listener, the OpenWeather key and the retry
 * count, so every callback and request in this class reads and changes the same fields.
 */
public class WeatherData {

    private static final String TAG = "WeatherData";
    private static WeatherData instance;
    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms; requestWeather reuses the cached file only while the
     * stored timestamp is younger than this.
     */
    private final long REQUEST_INTERVAL = 3 * 60 * 60 * 1000;// 3小时
    /**
     * Stays empty until initOpenWeatherAppid derives it from the stored device address; a 429
     * reply replaces it with the spare key, and requestOpenWeatherCurrent does nothing while it is
     * empty.
     */
    private String openWeatherAppid = "";
    /**
     * Shared by requestOpenWeatherCurrent and requestOpenWeatherDay, so 429 replies from either
     * call add to the same count.
     */
    private int openWeatherRequesterCount = 0;

    // 回调接口
    public interface IWeatherListener {
        //Yahoo 天气返回
        void onYahooWeather(String weather);

        //和风天气返回
        void onHeFengWeather(String weather);

        //OpenWeather 返回
        void onOpenWeather(String weather);
    }

    /**
     * Both location callbacks do the same work: convert the point, keep it as mLastLocation and
     * schedule fetchAddress, so every geocoding and weather request starts from one of them.
     */
    private final LocationUtil.OnLocationChangeListener onLocationChangeListener = new LocationUtil.OnLocationChangeListener() {
        /**
         * 获取最后一次保存的(默认位置)
         */
        @Override
        public void getLastKnownLocation(Location location) {
            // The returned array is read as latitude first and longitude second, and the Location
            // object is changed in place before it is stored.
            double[] wgs84Location = GpsExtension.gcj02towgs84(location.getLatitude(), location.getLongitude());
            location.setLatitude(wgs84Location[0]);
            location.setLongitude(wgs84Location[1]);
            mLastLocation = location;
            // Scheduling happens only after mLastLocation is set, because fetchAddress returns at
            // once when no location is stored.
            startTimerTask();
            ALog.d(TAG, "getLastKnownLocation:  拿到最后位置    " + location.getLatitude() + "  " + location.getLongitude());
        }

        /**
         * 位置信息变化时触发
         */
        @Override
        public void onLocationChanged(Location location) {
            double[] wgs84Location = GpsExtension.gcj02towgs84(location.getLatitude(), location.getLongitude());
            location.setLatitude(wgs84Location[0]);
            location.setLongitude(wgs84Location[1]);
            mLastLocation = location;
            startTimerTask();
            ALog.d(TAG, "onLocationChanged: " + "获取到gps定位    " + location.getLatitude() + "  " + location.getLongitude());
        }

        /**
         * gps 状态
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * The first check returns without locking once the instance exists; the second check inside
     * the lock makes sure only one instance is created when two threads arrive together.
     */
    public static WeatherData getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (WeatherData.class) {
            if (instance == null) {
                instance = new WeatherData();
            }
        }
        return instance;
    }

    /**
     * Reads the HeFeng key and app id from string resources, so the UIUtils context must be ready
     * before the first getInstance call.
     */
    private WeatherData() {
        preferencesHelper = PreferencesHelper.getInstance();
        appIdHeFeng = UIUtils.getString(R.string.api_he_pro_id);
        keyHeFeng = UIUtils.getString(R.string.api_he_pro_key);
    }

    /**
     * Every successful result, whatever its source, is written to weatherFileHe by
     * getWeatherSuccess; openWeatherFile is only ever emptied, by deleteWeatherData.
     */
    private String weatherFileHe = "heWeather.txt";
    private String openWeatherFile = "OpenWeather.txt";
    private String appIdHeFeng; // 和风天气
    private String keyHeFeng;  // 和风天气

    /**
     * 上一次位置缓存
     */
    private Location mLastLocation;
    /**
     * Only one listener is held; results that arrive while it is null are still cached but not
     * delivered.
     */
    private IWeatherListener weatherListener = null;
    /**
     * Shared timer: location callbacks start it and getWeatherSuccess stops it once a result is
     * delivered.
     */
    private TimerTools timerTools = new TimerTools();
    private PreferencesHelper preferencesHelper;

    /**
     * Location updates are registered only when coarse location permission is granted; without it
     * no location arrives, fetchAddress never runs, and only explicit requestWeather calls can
     * produce weather.
     */
    public void init(Context context) {
        if (checkPermissions(context)) {
            // 10800000 ms is three hours, the same span as REQUEST_INTERVAL.
            LocationUtil.register(context, 10800000L, 0L, onLocationChangeListener);
        }
        initOpenWeatherAppid();
    }

    /**
     * 使用定时器开始执行获取地址任务
     */
    private void startTimerTask() {
        // Passes 5000 ms and fetchAddress to TimerTools; each location callback calls this again,
        // so the latest stored location is the one geocoded.
        timerTools.startTimerTask(5000L, this::fetchAddress);
    }

    /**
     * 结束获取地址任务
     */
    private void stopTimerTask() {
        timerTools.stopTimerTask();
    }

    /**
     * 获取逆地址
     */
    private void fetchAddress() {
        // The device locale is kept when its language is zh or its country is CN; otherwise
        // English is used. Example: en_US becomes English, zh_TW and en_CN keep their own locale.
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage();
        String country = defaultLocale.getCountry();
        if (!language.equals("zh") && !country.equals("CN")) {
            defaultLocale = Locale.ENGLISH;
        }
        Geocoder geocoder = new Geocoder(UIUtils.getContext(), defaultLocale);
        try {
            // Checked inside the try so the Geocoder is built first; with no stored location
            // nothing is requested.
            if (mLastLocation == null) {
                return;
            }
            // Asks for at most one address; an empty or null list ends the method without any
            // weather request.
            List<Address> addressList = geocoder.getFromLocation(mLastLocation.getLatitude(),
                    mLastLocation.getLongitude(), 1);
            if (addressList != null && addressList.size() != 0) {
                Address address = addressList.get(0);
                String city = address.getLocality();
                // Some addresses have no locality, so the sub-admin area is used as the city name
                // instead.
                if (TextUtils.isEmpty(city)) {
                    city = address.getSubAdminArea();
                }
                String locationCity = preferencesHelper.getLocationCity();
                ALog.d(TAG, "fetchAddress: address = " + address.toString() + ", city = " + city + ", locationCity = " + locationCity);
                // A missing city compares as the empty string. Example: stored "Paris" and
                // geocoded "Lyon" store "Lyon" and fetch a fresh city id from OpenWeather; stored
                // and geocoded both "Lyon" go through requestWeather and may use the cache.
                if (!locationCity.equals(TextUtils.isEmpty(city) ? "" : city)) {
                    preferencesHelper.setLocationCity(city);
                    requestOpenWeatherCurrent();
                } else {
                    requestWeather();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除天气数据
     */
    public void deleteWeatherData (){
        // Writing empty strings leaves the files in place but empty, so the next requestWeather
        // finds no cached text and requests again even inside the three-hour window.
        writeFile("", weatherFileHe);
        writeFile("", openWeatherFile);
    }

    /**
     * 请求天气
     */
    public void requestWeather() {
        // Weather is requested only for a bound device whose function config has bit 0x20 set.
        // Example: 0x25 passes, 0x1F returns early.
        int functionConfig = preferencesHelper.getFunctionConfig();
        if (!preferencesHelper.isDeviceBind() || (functionConfig & 0x20) == 0) {
            ALog.d(TAG, "设备不支持天气推送");
            return;
        }
        long preWeatherTime = preferencesHelper.getWeatherTimestamp();
        long nowTime = DateTools.millis();
        // Example: a timestamp of 0 (never fetched) always counts as stale, since the difference
        // is at least 10,800,000 ms.
        if (nowTime - preWeatherTime >= REQUEST_INTERVAL) {// 超过 3 小时重新计算
            ALog.d(TAG, "requestWeather: 数据过时");
            startRequestWeather();
        } else {// 使用缓存数据
            // readFile returns an empty string when the file is missing or empty, so that case
            // also triggers a network request.
            String weatherJson = readFile(weatherFileHe);
            if (TextUtils.isEmpty(weatherJson)) {
                ALog.d(TAG, "requestWeather: 数据为空 ");
                startRequestWeather();
            } else {
                ALog.d(TAG, "requestWeather: 发送数据");
                if (weatherListener != null) {
                    weatherListener.onOpenWeather(weatherJson);
                }
            }
        }
    }

    /**
     * 开始请求天气
     */
    private void startRequestWeather(){
        // With no stored city id, requestOpenWeatherCurrent looks one up by coordinates and, on
        // success, stores it and calls this method again, which then takes the server branch.
        initOpenWeatherAppid();
        String cityId = preferencesHelper.getCityId();
        if (TextUtils.isEmpty(cityId)) {
            requestOpenWeatherCurrent();
        } else {
            requestServiceWeather(cityId);
        }
    }

    /**
     * 格式化经纬度数据
     */
    private String formatLocationString() {
        // Builds "longitude,latitude" with each value passed through Arith.roundDown at scale 2;
        // returns an empty string when no location is stored.
        if (mLastLocation != null) {
            double longitude = mLastLocation.getLongitude();
            double latitude = mLastLocation.getLatitude();
            String lonFt = String.valueOf(Arith.roundDown(longitude, 2));
            String latFt = String.valueOf(Arith.roundDown(latitude, 2));
            return lonFt + "," + latFt;
        } else {
            return "";
        }
    }

    /**
     * 根据经纬度查询城市
     * */
    private void requestHeCityId(){
        // Without a location string the stored city name is sent as the location; a 200 reply
        // stores the first match's id and re-enters requestWeather.
        String location = formatLocationString();
        if (location.isEmpty()) {
            location = preferencesHelper.getLocationCity();
        }
        ApiRetrofit.getInstance().getRetrofit("https://geoapi.qweather.com/v2/city/").create(ApiServiceWeather.class)
                .getCityId(location, keyHeFeng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeGeoEntity>() {
                    private Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HeGeoEntity entity) {
                        new Gson().toJson(entity);
                        // The id is taken only when the reply code is "200" and the location list
                        // has at least one entry.
                        if (entity.getCode().equals("200")) {
                            List<HeGeoEntity.LocationDTO> locationList = entity.getLocation();
                            if (!locationList.isEmpty()){
                                String cityId = locationList.get(0).getId();
                                preferencesHelper.setCityId(cityId);
                                requestWeather();
                            }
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
                });
    }

    /**
     * 根据城市id 查询天气
     * */
    private void requestHeWeather(String cityId){
        // Reads the current temperature and icon from the now endpoint and hands them to
        // requestHeWeather3d, which builds the delivered result.
        ApiRetrofit.getInstance().getRetrofit("https://api.qweather.com/v7/weather/").create(ApiServiceWeather.class)
                .getHeWeatherNow(cityId, keyHeFeng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeWeatherNow>() {
                    private Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HeWeatherNow entity) {
                        new Gson().toJson(entity);
                        if (entity.getCode().equals("200")) {
                            HeWeatherNow.NowDTO nowDTO = entity.getNow();
                            String temp = nowDTO.getTemp();
                            String iconCode = nowDTO.getIcon();
                            requestHeWeather3d(cityId, temp, iconCode);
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
                });
    }

    /**
     * Fetches the three-day forecast and, on a "200" reply with at least one day, writes the
     * current temperature and icon into the first day before serializing the whole entity.
     */
    private void requestHeWeather3d(String cityId, String temp, String iconCode){
        ApiRetrofit.getInstance().getRetrofit("https://api.qweather.com/v7/weather/").create(ApiServiceWeather.class)
                .getHeWeather3d(cityId, keyHeFeng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeWeather3d>() {
                    private Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HeWeather3d entity) {
                        if (entity.getCode().equals("200")) {
                            List<HeWeather3d.DailyDTO> dailyList = entity.getDaily();
                            if (!dailyList.isEmpty()) {
                                dailyList.get(0).setIconDay(iconCode);
                                dailyList.get(0).setTemp(temp);
                                String heWeather3dStr = new Gson().toJson(entity);
                                getWeatherSuccess(heWeather3dStr);
                                // The same string is cached and delivered by getWeatherSuccess and
                                // posted to the server under this city id, so a later
                                // requestServiceWeather can return it.
                                updateServiceWeather(cityId, heWeather3dStr);
                            }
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
                });
    }

    /**
     * 初始化获取 OpenWeather 的 key
     */
    public void initOpenWeatherAppid() {
        // Runs only while the key is empty, so a spare key set after a 429 reply is kept rather
        // than replaced by the device-derived one.
        if (TextUtils.isEmpty(openWeatherAppid)) {
            openWeatherAppid = Utils.getOpenWeatherAppId(preferencesHelper.getDeviceAddress());
        }
    }
    /**
     * 根据 经纬度 请求 city id
     */
    private void requestOpenWeatherCurrent() {
        if(TextUtils.isEmpty(openWeatherAppid)) {
            return;
        }
        if (mLastLocation != null) {
            double longitude = mLastLocation.getLongitude();
            double latitude = mLastLocation.getLatitude();
            // A zero latitude or longitude is treated as no fix, and no request is sent.
            if (longitude == 0  || latitude == 0) {
                ALog.d(TAG, "requestOpenWeatherCurrent : 经纬度数据为空 ");
                return;
            }
            String lonFt = String.valueOf(Arith.roundDown(longitude, 2));
            String latFt = String.valueOf(Arith.roundDown(latitude, 2));
            ApiRetrofit.getInstance().getRetrofit("https://api.openweathermap.org/data/").create(ApiServiceWeather.class)
                    .getOpenWeatherCurrentByLocation(latFt, lonFt, openWeatherAppid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OpenWeatherCurrent>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(OpenWeatherCurrent entity) {
                            String entityStr = new Gson().toJson(entity);
                            ALog.d(TAG, "requestOpenWeatherCurrent : entityStr = " + entityStr);
                            // getCod is compared with boxed Integer values here, while
                            // requestOpenWeatherDay compares its code with strings.
                            if (entity.getCod().equals(429)) {
                                openWeatherRequesterCount ++;
                                openWeatherAppid = Utils.getOpenWeatherAppIdSpare();
                                // Switches to the spare key and retries; after the fourth 429 in a
                                // row the count is reset and this observer's onError is called
                                // directly, which disposes the subscription without retrying.
                                if (openWeatherRequesterCount<=3){
                                    requestOpenWeatherCurrent();
                                } else {
                                    openWeatherRequesterCount = 0;
                                    onError(new Throwable("Key blocked, invalid retry !! "));
                                }
                            } else if (entity.getCod().equals(200)) {
                                // The numeric OpenWeather city id is stored as a string, and
                                // startRequestWeather then finds it and moves on to the server
                                // lookup.
                                String cityId = entity.getId() + "";
                                preferencesHelper.setCityId(cityId);
                                startRequestWeather();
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
                    });
        } else {
            ALog.d(TAG, "requestOpenWeatherCurrent : mLastLocation is null ");
        }
    }

    /**
     * 根据 城市 id 请求 天气信息
     */
    private void requestOpenWeatherDay(final String cityId) {
            // Reads the raw body and parses it with Gson so the code field can be checked as a
            // string before formatting.
            ApiRetrofit.getInstance().getRetrofit("https://api.openweathermap.org/data/").create(ApiServiceWeather.class)
                    .getOpenWeatherDay(cityId, openWeatherAppid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(ResponseBody entity) {
                            try {
                                String entityStr = entity.string();
                                // A "200" reply is formatted, cached, delivered and posted to the
                                // server; a "429" reply switches keys and retries up to the shared
                                // limit; any other code is ignored.
                                OpenWeatherDay weatherDay = new Gson().fromJson(entityStr, OpenWeatherDay.class);
                                String code = weatherDay.getCod();
                                if ("200".equals(code)) {
                                    String weatherStr = formatDayWeather(weatherDay);
                                    getWeatherSuccess(weatherStr);
                                    updateServiceWeather(cityId, weatherStr);
                                } else if ("429".equals(code)){
                                    openWeatherRequesterCount ++;
                                    openWeatherAppid = Utils.getOpenWeatherAppIdSpare();
                                    if (openWeatherRequesterCount<=3){
                                        requestOpenWeatherDay(cityId);
                                    } else {
                                        openWeatherRequesterCount = 0;
                                        onError(new Throwable("Key blocked, invalid retry !! "));
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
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
                    });
    }

    /**
     * 格式化为协议所需的天气数据
     */
    private String formatDayWeather (OpenWeatherDay openWeatherDay){
        // Groups the forecast entries by calendar day, then reduces each day to one Weather with
        // state, high, low and current temperature, and wraps the list with today's date as JSON.
        Log.e(TAG, "formatDayWeather: openWeatherDay = " + openWeatherDay);
        OpenWeatherFormat openWeatherFormat = new OpenWeatherFormat();
        String currentDate = DateTools.currentDate();
        openWeatherFormat.setCurrentDate(currentDate);
        List<OpenWeatherDay.ListDTO> daysDtoList = openWeatherDay.getList();
        SparseArray<List<OpenWeatherDay.ListDTO>> dayArray = new SparseArray<>();
        List<OpenWeatherDay.ListDTO> dayList = new ArrayList<>();
        String date = currentDate;
        int k = 0;
        // Items are skipped until the first one dated today or later. After that, every later item
        // is kept. If no item is dated today or later, the weather list stays empty.
        boolean flag = true;
        for (int j = 0; j < daysDtoList.size(); j ++) {
            String dt_txt = daysDtoList.get(j).getDt_txt();// 时间
            Date dt_date = DateTools.str2Datetime(dt_txt); // 核对是否是可用日期
            if (flag && (j == 0)) {
                flag = DateTools.date2Str(dt_date, "yyyy-MM-dd").compareTo(currentDate) >= 0;
            } else if(!flag) {
                flag = DateTools.date2Str(dt_date, "yyyy-MM-dd").compareTo(currentDate) >= 0;
            }
            if (!flag) {
                continue;
            }
            String day = DateTools.date2Str(dt_date, "yyyy-MM-dd");
            // A finished group is stored under index k only when an entry starts a new date and
            // the current group holds something, so k counts stored days from 0 upward.
            if (!date.equals(day) && !dayList.isEmpty()) {
                dayArray.put(k, dayList);
                k++;
                dayList = new ArrayList<>();
            }
            dayList.add(daysDtoList.get(j));
            date = day;
        }
        ArrayList<Weather> weathers = new ArrayList<>();
        for (int m = 0; m < dayArray.size(); m++){
            List<OpenWeatherDay.ListDTO> dayDTOList = dayArray.valueAt(m);
            // Days after the first keep a current temperature of 0, because temp is set only when
            // m is 0.
            Double temp = 0.0;
            Double temp_max = 0.0;
            Double temp_min = 0.0;
            int icon = 0;
            for (int i = 0; i < dayDTOList.size(); i ++) {
                OpenWeatherDay.ListDTO listDTO = dayDTOList.get(i);
                new Gson().toJson(listDTO);
                String txt = listDTO.getDt_txt();
                // The first entry of a day sets the icon and the starting high and low; later
                // entries only widen the high and low.
                if (i == 0) {
                    if (m == 0) {
                        temp = listDTO.getMain().getTemp();
                    }
                    icon = listDTO.getWeather().get(0).getId();
                    temp_max = listDTO.getMain().getTemp_max();
                    temp_min = listDTO.getMain().getTemp_min();
                } else {
                    // 取全天最高和最低温度
                    temp_max = Math.max(listDTO.getMain().getTemp_max(), temp_max);
                    temp_min = Math.min(listDTO.getMain().getTemp_min(), temp_min);
                }
                // For the first day, the entry whose three-hour slot holds the current hour
                // supplies the current temperature and icon. Example: at 14:00 an entry starting
                // at 12:00 matches, since 12 <= 14 < 15.
                if (m == 0) {
                    int startH = DateTools.getHour(DateTools.str2Datetime(txt)); // 获取3小时段的起始时间 0,3,6,9
                    int currentH = DateTools.getHour(DateTools.now());// 获取当前的小时
                    if (currentH >= startH  &&  currentH < startH + 3 ){
                        temp = listDTO.getMain().getTemp();
                        icon = listDTO.getWeather().get(0).getId();
                    }
                }
            }
            Weather weather = new Weather();
            // The OpenWeather condition id is mapped through Utils.codeOpenWeather2Pact; the high
            // goes through Arith.roundUp, the low through Arith.roundDown and the current
            // temperature through Arith.round, each at scale 0.
            weather.setState(Utils.codeOpenWeather2Pact(icon));
            weather.setHighTemp((int) Arith.roundUp(temp_max, 0));
            weather.setLowTemp((int) Arith.roundDown(temp_min, 0));
            weather.setTemp((int) Arith.round(temp, 0));
            weathers.add(weather);
            ALog.d(TAG, "formatDayWeather: weather = " + weather);
        }
        openWeatherFormat.setWeather(weathers);
        return new Gson().toJson(openWeatherFormat);
    }

    /**
     * 请求缓存数据
     */
    private void requestServiceWeather(final String cityId) {
        // Asks the app server for weather stored under this city id; code 0 delivers the "arg"
        // field of the data JSON, and any other code falls back to requestOpenWeatherDay.
        ApiRetrofit.getInstance().getRetrofit(ApiConstant.BASE_SERVICE_URL).create(ApiServiceWeather.class)
                .getServiceWeather(cityId, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody entity) {
                        try {
                            String entityStr = entity.string();
                            ServerWeatherGet serverWeatherGet = new Gson().fromJson(entityStr, ServerWeatherGet.class);
                            int code = serverWeatherGet.getCode();
                            if (code == 0) {
                                String dataStr = ((String) serverWeatherGet.getData()).replaceAll("\"", "\"");
                                ALog.d(TAG, "getServiceWeather: = " + dataStr);
                                try {
                                    JSONObject jsonObject = new JSONObject(dataStr);
                                    String weatherStr = jsonObject.getString("arg");
                                    // A server result is cached and delivered but not posted back,
                                    // since it already came from the server.
                                    getWeatherSuccess(weatherStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                requestOpenWeatherDay(cityId);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && !disposable.isDisposed()) {
                            // On a network error the OpenWeather forecast is requested instead, as
                            // long as this subscription has not been disposed yet.
                            requestOpenWeatherDay(cityId);
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }
    /**
     * 更新缓存数据
     */
    private void updateServiceWeather(final String cityId, final String weatherStr) {
        // Posts the formatted weather string under the city id; the reply is only logged and does
        // not change any state here.
        ApiRetrofit.getInstance().getRetrofit(ApiConstant.BASE_SERVICE_URL).create(ApiServiceWeather.class)
                .updateServiceWeather(cityId, "android", weatherStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody entity) {
                        try {
                            String entityStr = entity.string();
                            ALog.d(TAG, "updateServiceWeather: entityStr = "+ entityStr);
                        } catch (IOException e) {
                            e.printStackTrace();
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
                });

    }

    /**
     * 成功则写入到本地
     */
    private void getWeatherSuccess(String newEntity) {
        // 写入到本地
        writeFile(newEntity, weatherFileHe);
        // The timestamp is set on every success, so requestWeather serves this cached text for the
        // next three hours.
        long currentTime = DateTools.millis();
        preferencesHelper.setWeatherTimestamp(currentTime);
        // The timer is stopped only when a listener is registered; without one the result is
        // cached but the timer keeps its schedule.
        if (weatherListener != null) {
            stopTimerTask();
            weatherListener.onOpenWeather(newEntity);
        }
    }

    /**
     * 写入数据
     */
    private void writeFile(String inputText, String fileName) {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces the file's previous contents each time; the writer is closed
            // in finally so the text is flushed to the file.
            FileOutputStream outputStream = UIUtils.getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            writer.write(inputText);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取数据
     */
    private String readFile(String fileName) {
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            // A missing file throws FileNotFoundException, an IOException, which is caught, so the
            // method then returns an empty string.
            FileInputStream inputStream = UIUtils.getContext().openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined without separators; the stored JSON is written as a single string,
            // so nothing it needs is lost.
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }

    private boolean checkPermissions(Context context) {
        // Only coarse location permission is checked before registering for updates.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void registerListener(IWeatherListener listener) {
        // Replaces any previous listener; only the latest one receives results.
        weatherListener = listener;
    }

    public void unregisterListener() {
        // Also stops location updates, so no further fetchAddress runs are scheduled until init
        // registers again.
        LocationUtil.unregister();
        weatherListener = null;
    }
}
