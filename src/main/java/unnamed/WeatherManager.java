/*
 * Keeps one shared weather manager that turns location fixes into a JSON weather payload (a
 * current date plus one item per day) and hands it to a WeatherListener. start registers location
 * updates, and each fix stores lastLocation and arms the 5-second timer whose tick runs
 * checkWeatherRequest. That either re-resolves the OpenWeather city id through
 * requestOpenWeatherCurrent, or calls requestWeather, which serves the cached file while it is
 * under two hours old and otherwise asks the app server. OpenWeather failures fall back to the
 * QWeather now-then-7-day chain. lastLocation, cityCode, retryCount, the cache file and the
 * timestamp in settings are shared by all of these paths.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.net.bean.AllWeatherDataEntity;
import com.ixrinex.running.net.bean.OpenWeatherCurrent;
import com.ixrinex.running.net.bean.OpenWeatherDay;
import com.ixrinex.running.net.bean.OpenWeatherFormat;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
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
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class WeatherManager {
    public static final String TAG = "gi4";

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    public static volatile WeatherManager instance;

    /**
     * Null until the first fix arrives, and every request method returns early while it is null;
     * once set, it holds WGS-84 coordinates converted by locationListener.
     */
    public Location lastLocation;
    /**
     * Two hours, or 7,200,000 ms. It is both the minimum time between location updates passed to
     * LocationUtil.register and the cache age limit in requestWeather, where it is compared in
     * seconds as 7,200.
     */
    public final long updateIntervalMillis = 2 * 60 * 60 * 1000;
    /**
     * App id sent with every OpenWeather call. It stays empty until initCityCode runs, and it is
     * replaced with a random spare id whenever a 429 reply arrives.
     */
    public String cityCode = "";
    /**
     * Shared by the current and day requests, so 429 replies from both add to the same count. It
     * is reset to 0 only after the limit is passed, not on success.
     */
    public int retryCount = 0;
    /**
     * Both location callbacks convert the coordinates in place before storing them, so
     * lastLocation never keeps the raw GCJ-02 values, and both arm the weather check timer.
     */
    public final LocationUtil.OnLocationChangeListener locationListener = new LocationUtil.OnLocationChangeListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void getLastKnownLocation(Location location) {
            // The returned array is ordered latitude first, then longitude, matching the setters
            // below.
            double[] points = GpsExtension.gcj02towgs84(location.getLatitude(), location.getLongitude());
            location.setLatitude(points[0]);
            location.setLongitude(points[1]);
            lastLocation = location;
            scheduleLocationCheck();
            Logger.info(TAG, "getLastKnownLocation:  拿到最后位置    " + location.getLatitude() + "  " + location.getLongitude());
        }

        @Override
        public void onLocationChanged(Location location) {
            double[] points = GpsExtension.gcj02towgs84(location.getLatitude(), location.getLongitude());
            location.setLatitude(points[0]);
            location.setLongitude(points[1]);

            lastLocation = location;
            scheduleLocationCheck();
            Logger.info(TAG, "onLocationChanged: 获取到gps定位    " + location.getLatitude() + "  " + location.getLongitude());

        }
    };

    /**
     * The cache read by requestWeather and written by saveWeatherCache, whichever source produced
     * the payload; openWeatherFileName is only ever cleared.
     */
    public String heWeatherFileName = "heWeather.txt";
    public String openWeatherFileName = "OpenWeather.txt";

    public WeatherListener weatherListener = null;

    /**
     * Timer armed by scheduleLocationCheck with a 5,000 ms delay and checkWeather as the callback,
     * and cancelled by saveWeatherCache when a listener is present.
     */
    public CountDownTimer weatherCache = new CountDownTimer();

    public SettingsStore settings = SettingsStore.getInstance();

    /**
     * 和风天气
     */
    public String heProId = ResourceUtils.getString(R.string.api_he_pro_id);
    public String heProKey = ResourceUtils.getString(R.string.api_he_pro_key);

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static WeatherManager getInstance() {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }


    public WeatherManager() {

    }

    /**
     * A null or empty string becomes 0.0, and a non-numeric string throws NumberFormatException.
     * String.format uses Locale.US, so the decimal separator is always a dot. For example,
     * "116.404" and "39.915" give "116.40,39.92".
     */
    public static String formatCoordinates(String lngStr, String latStr) {
        double lng = (lngStr != null && !lngStr.isEmpty()) ? Double.parseDouble(lngStr) : 0.0;
        double lat = (latStr != null && !latStr.isEmpty()) ? Double.parseDouble(latStr) : 0.0;
        return String.format(Locale.US, "%.2f", lng) + "," + String.format(Locale.US, "%.2f", lat);
    }

    /**
     * Target of the location timer; it only forwards to checkWeatherRequest.
     */
    private void checkWeather() {
        checkWeatherRequest();
    }


    /**
     * Reads a file from app-private storage and joins its lines with the line breaks dropped,
     * which suits the single-line JSON stored here. A missing or unreadable file is logged and
     * yields an empty string, which requestWeather treats as no cache.
     */
    public final String readFile(String fileName) {
        StringBuilder data = new StringBuilder();
        FileInputStream in;
        BufferedReader reader = null;
        try {
            in = ResourceUtils.getContext().openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data.toString();
    }

    public void setWeatherListener(WeatherListener listener) {
        this.weatherListener = listener;
    }


    //和风天气
    public final void requestQWeatherNow() {
        // First step of the QWeather path, reached on its own or as the fallback from either
        // OpenWeather request's onError. It reads the current conditions, then chains into
        // requestQWeather7D.
        if (null == lastLocation) {
            Logger.info(TAG, "requestOpenWeatherCurrent : mLastLocation is null ");
            return;
        }
        double lng = lastLocation.getLongitude();
        double lat = lastLocation.getLatitude();
        // An exact zero on either axis counts as no fix, so the request is skipped.
        if (lng == 0 || lat == 0) {
            Logger.info(TAG, "requestOpenWeatherCurrent : 经纬度数据为空 ");
            return;
        }
        // Coordinates are rounded to two places and then formatted by formatCoordinates, giving
        // QWeather the longitude-comma-latitude string.
        String location = formatCoordinates(String.valueOf(MathUtil.round(lng, 2)), String.valueOf(MathUtil.round(lat, 2)));
        QWeather.getWeatherNow(ResourceUtils.getContext(), location, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                Logger.info(TAG, "和风当前天气：" + weatherBean.getNow().getTemp());
                Logger.info(TAG, "和风当前天气：" + weatherBean.getNow().getIcon());
                Logger.info(TAG, "和风当前天气：" + weatherBean.getNow().getObsTime());
                Logger.info(TAG, "和风当前天气：" + weatherBean.getBasic());
                // The same location string is reused for the 7-day forecast, and the current
                // temperature and icon strings are carried along so the first day can be
                // overwritten with them.
                requestQWeather7D(location,weatherBean.getNow().getTemp(),weatherBean.getNow().getIcon());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    //openWeather官网
    public final void requestOpenWeatherCurrent() {
        // Needs the app id from initCityCode; until start or fetchWeather has run, this returns
        // without a request.
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        if (null == lastLocation) {
            Logger.info(TAG, "requestOpenWeatherCurrent : mLastLocation is null ");
            return;
        }
        double lng = lastLocation.getLongitude();
        double lat = lastLocation.getLatitude();
        if (lng == 0 || lat == 0) {
            Logger.info(TAG, "requestOpenWeatherCurrent : 经纬度数据为空 ");
            return;
        }
        // location ends up holding the rounded longitude and wtype the rounded latitude, and
        // getOpenWeatherCurrent receives wtype first, then location, then the app id.
        String location = String.valueOf(MathUtil.round(lng, 2));
        String wtype = String.valueOf(MathUtil.round(lat, 2));
        // A new service is created for each call; the Retrofit instance comes from RetrofitClient
        // keyed by this base URL.
        WeatherApi openWeather = RetrofitClient.getInstance().getRetrofit("https://api.openweathermap.org/data/").create(WeatherApi.class);
        openWeather.getOpenWeatherCurrent(wtype, location, cityCode).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OpenWeatherCurrent>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(OpenWeatherCurrent entity) {
                        String entityStr = new Gson().toJson(entity);
                        Logger.info(TAG, "requestOpenWeatherCurrent : entityStr = " + entityStr);
                        // On 429 the app id is swapped and the call repeated. Example: successive
                        // 429 replies raise retryCount to 1, 2 and 3, each retrying; a fourth
                        // makes it 4, resets it to 0 and calls onError, which falls back to
                        // QWeather with the newest spare id kept in cityCode.
                        if (entity.getCod().equals(429)) {
                            retryCount++;
                            cityCode = WeatherUtils.randomSpareAppId();
                            if (retryCount <= 3) {
                                requestOpenWeatherCurrent();
                            } else {
                                retryCount = 0;
                                onError(new Throwable("Key blocked, invalid retry !! "));
                            }
                        } else if (entity.getCod().equals(200)) {
                            // Storing the returned city id first means fetchWeather now finds it
                            // and goes on to the day forecast instead of asking for the current
                            // weather again.
                            String cityIdStr = "" + entity.getId();
                            //存储当前地点ID
                            settings.setSharedLocationCityId(cityIdStr);
                            fetchWeather();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposes the subscription, then falls back to the QWeather chain, so a
                        // network failure still yields a payload through requestQWeather7D.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        requestQWeatherNow();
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
     * Fetches the OpenWeather forecast for a stored city id. The body is read as a raw string and
     * parsed here, and the code field is compared as a string. On "200" the payload is built,
     * cached (which notifies the listener) and uploaded; replies other than 200 and 429 are
     * ignored.
     */
    public final void requestOpenWeatherDay(String cityIdStr) {
        WeatherApi openWeather = RetrofitClient.getInstance().getRetrofit("https://api.openweathermap.org/data/").create(WeatherApi.class);
        openWeather.getOpenWeatherDay(cityIdStr, cityCode).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String entityStr = responseBody.string();
                            OpenWeatherDay entity = new Gson().fromJson(entityStr, OpenWeatherDay.class);

                            String code = entity.getCod();
                            if ("200".equals(code)) {
                                String openWeatherFormatStr = buildDayForecast(entity);
                                saveWeatherCache(openWeatherFormatStr);
                                updateServiceWeather(cityIdStr, openWeatherFormatStr);
                            } else if ("429".equals(code)) {
                                // Same retry rule as requestOpenWeatherCurrent, sharing
                                // retryCount, so earlier 429s from the current request shorten the
                                // retries left here.
                                retryCount++;
                                cityCode = WeatherUtils.randomSpareAppId();
                                if (retryCount <= 3) {
                                    requestOpenWeatherDay(cityIdStr);
                                } else {
                                    retryCount = 0;
                                    onError(new Throwable("Key blocked, invalid retry !! "));
                                }
                            }
                        } catch (IOException e) {
                            // A failure to read the body is only logged; no fallback or retry
                            // follows.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        requestQWeatherNow();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    //新接口
    public void requestAllWeatherData() {
        // Asks the app server for per-day data. The result goes through saveWeatherCache, so it
        // refreshes the timestamp and notifies the listener, while errors are only logged.
        if (null == lastLocation) {
            Logger.info(TAG, "requestOpenWeatherCurrent : mLastLocation is null ");
            return;
        }
        double lng = lastLocation.getLongitude();
        double lat = lastLocation.getLatitude();
        if (lng == 0 || lat == 0) {
            Logger.info(TAG, "requestOpenWeatherCurrent : 经纬度数据为空 ");
            return;
        }
        String location = String.valueOf(MathUtil.round(lng, 2));
        String wtype = String.valueOf(MathUtil.round(lat, 2));
        WeatherApi weatherService = RetrofitClient.getInstance().getRetrofit(ApiConfig.BASE_URL).create(WeatherApi.class);
        weatherService.getAllWeatherData(wtype, location).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllWeatherDataEntity>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllWeatherDataEntity entity) {
                        Logger.info(TAG, "服务器天气数据：" + entity);
                        OpenWeatherFormat openWeatherFormat = new OpenWeatherFormat();
                        List<AllWeatherDataEntity.DataDTO> data = entity.getData();
                        List<WeatherItem> weather = new ArrayList<>();

                        for (AllWeatherDataEntity.DataDTO dataDT : data) {
                            WeatherItem weatherItem = new WeatherItem();
                            // The icon comes from the response-level code, so every day gets the
                            // same icon. The conversion is chosen by the source field:
                            // toWeatherIconType for QWeather and toWeatherCategory otherwise.
                            int icon = WeatherUtils.toWeatherCategory(Integer.parseInt(entity.getCode()));
                            if (entity.getSource().equals("QWeather")) {
                                icon = WeatherUtils.toWeatherIconType(Integer.parseInt(entity.getCode()));
                            }
                            weatherItem.setIcon(icon);
                            weatherItem.setTempMax((int) dataDT.getTemp_max());
                            weatherItem.setTempCur((int) dataDT.getTemp_cur());
                            weatherItem.setTempMin((int) dataDT.getTemp_min());
                            weather.add(weatherItem);
                        }
                        // An empty data list leaves the current date unset, and an empty weather
                        // list is still cached and sent.
                        if (!data.isEmpty()) {
                            openWeatherFormat.setCurrentDate(data.get(0).getDate());
                        }
                        openWeatherFormat.setWeather(weather);
                        String entityStr = new Gson().toJson(openWeatherFormat);
                        saveWeatherCache(entityStr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(TAG, "：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //主动请求天气接口
    public void requestWeather() {
        //设备是否支持或是否开启天气推送
        boolean weatherPushOpen = false;
        int function = settings.getBleFunctionConfig();
        // Weather is pushed only when bit 0x10 of the device function config is set and a device
        // is bound.
        if ((function & 0x10) != 0) {
            weatherPushOpen = true;
        }
        if (!settings.isDeviceBind() || !weatherPushOpen) {
            Logger.info(TAG, "设备不支持天气推送");
            return;
        }
        // Both times are cut to whole seconds before the comparison. Example: a cache stamped at
        // 10,000,000 ms gives 10,000 s, and now at 17,300,000 ms gives 17,300 s; the difference of
        // 7,300 s is at least 7,200 s, so fresh data is requested.
        long cacheWeatherTimestamp = settings.getWeatherTimestamp() / 1000;
        long currentTimeSeconds = CalendarUtil.currentTimeMillis() / 1000;
        if (currentTimeSeconds - cacheWeatherTimestamp >= updateIntervalMillis / 1000) {
            Logger.info(TAG, "requestWeather: 数据过时");
            requestAllWeatherData();
        } else {
            String weatherCacheStr = readFile(heWeatherFileName);
            if (TextUtils.isEmpty(weatherCacheStr)) {
                Logger.info(TAG, "requestWeather: 数据为空 ");
                requestAllWeatherData();
            } else {
                Logger.info(TAG, "requestWeather: 发送数据");
                // Serving from the cache neither updates the timestamp nor cancels the timer, so
                // the file stays valid only until the original two hours run out.
                if (weatherListener != null) {
                    weatherListener.onWeather(weatherCacheStr);
                }
            }
        }
    }

    /**
     * Makes sure an app id exists, then resolves the city id first if none is stored, or goes
     * straight to the day forecast with the stored one.
     */
    public final void fetchWeather() {
        initCityCode();
        String cityIdStr = settings.getSharedLocationCityId();
        if (TextUtils.isEmpty(cityIdStr)) {
            requestOpenWeatherCurrent();
        } else {
            requestOpenWeatherDay(cityIdStr);
        }
    }

    public final void scheduleLocationCheck() {
        weatherCache.start(5000, this::checkWeather);
    }

    public final void cancelScheduledCheck() {
        weatherCache.cancel();
    }


    /**
     * Stops location updates and drops the listener. Later saveWeatherCache calls still write the
     * file but neither notify anyone nor cancel the timer.
     */
    public void release() {
        // 移除位置监听器
        LocationUtil.unregister();
        weatherListener = null;
    }

    /**
     * Uploads the city id, the platform string "android" and the formatted payload to the app
     * server; the reply is only logged, and failures only dispose the subscription.
     */
    public final void updateServiceWeather(String cityIdStr, String openWeatherFormatStr) {
        WeatherApi weatherService = RetrofitClient.getInstance().getRetrofit(ApiConfig.BASE_URL).create(WeatherApi.class);
        weatherService.updateWeatherService(cityIdStr, "android", openWeatherFormatStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String entityStr = responseBody.string();
                    Logger.info(TAG, "updateServiceWeather: entityStr = " + entityStr);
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
     * MODE_PRIVATE replaces the whole file on each write. Open or write errors are logged and
     * swallowed, so callers cannot tell whether the cache was saved.
     */
    public final void writeFile(String data, String fileName) {
        FileOutputStream out;
        BufferedWriter writer = null;
        try {
            out = ResourceUtils.getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(data);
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

    //权限
    public final boolean hasLocationPermission(Context context) {
        // Only coarse location is checked; start skips registering location updates when it is
        // denied.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    // 清理天气数据
    public void clearCacheFiles() {
        // Writing empty strings makes requestWeather see an empty cache and request fresh data
        // even when the stored timestamp is still recent.
        writeFile("", heWeatherFileName);
        writeFile("", openWeatherFileName);
    }

    public final void checkWeatherRequest() {

        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();


        if (!lang.equals("zh") && !country.equals("CN")) {
            locale = Locale.ENGLISH;
        }
        // Nothing happens until a fix exists. A non-empty stored location city is cleared before
        // requestOpenWeatherCurrent, so the re-resolve runs once and later ticks go through
        // requestWeather.
        if (lastLocation != null) {
            String locationCityStr = settings.getLocationCity();
            if (locationCityStr != null) {
                if (TextUtils.isEmpty("")) {
                }
                if (!locationCityStr.equals("")) {
                    settings.setLocationCity("");
                    requestOpenWeatherCurrent();
                    return;
                }
            }
            requestWeather();
        }
    }


    /**
     * 格式化OpenWeather文件
     *
     * @param openWeatherDay
     * @return
     */
    public final String buildDayForecast(OpenWeatherDay openWeatherDay) {
        // Turns an OpenWeather forecast list into per-day items. The first loop groups entries by
        // yyyy-MM-dd date, from today or the first later date; the second reduces each group to an
        // icon, a min, a max and, for the first group, a current temperature.
        Log.e(TAG, "formatDayWeather: openWeatherDay = " + openWeatherDay);
        OpenWeatherFormat openWeatherFormat = new OpenWeatherFormat();
        String dateCurrent = CalendarUtil.getCurrentDate();
        openWeatherFormat.setCurrentDate(dateCurrent);
        String date = "";
        // Starting at today's date means the first stored group is today, or the first later date
        // when the forecast holds no item for today.
        String dateLast = dateCurrent;
        boolean isCurrentDate = true;
        List<OpenWeatherDay.ListDTO> openWeatherDayList = openWeatherDay.getList();
        SparseArray<List<OpenWeatherDay.ListDTO>> openWeatherDayListSparseArray = new SparseArray<>();

        int index = 0;
        List<OpenWeatherDay.ListDTO> openWeatherDayFormatList = new ArrayList<>();

        for (int i = 0; i < openWeatherDayList.size(); i++) {
            OpenWeatherDay.ListDTO bean = openWeatherDayList.get(i);
            String dt_txt = bean.getDt_txt();
            date = CalendarUtil.formatDate(CalendarUtil.parseDate(dt_txt), "yyyy-MM-dd");
            // Entries dated before today are skipped until one reaches today or later, and from
            // then on isCurrentDate stays true. With dates D-1, D, D, D+1 and today D, the first
            // entry is dropped and grouping starts at the second.
            if (isCurrentDate && i == 0) {
                //第一次 判断
                isCurrentDate = date.compareTo(dateCurrent) >= 0;
            } else if (!isCurrentDate) {
                //非首次 如果当前日期又相等了 则更新
                isCurrentDate = date.compareTo(dateCurrent) >= 0;
            }
            if (isCurrentDate) {
                //如果是当前日期 则对传入的数据做处理
                if (!dateLast.equals(date) && !openWeatherDayFormatList.isEmpty()) {
                    //如果不相等 则置为空 并且加1
                    openWeatherDayListSparseArray.put(index, openWeatherDayFormatList);
                    openWeatherDayFormatList = new ArrayList<>();//置空
                    index++;
                }
                openWeatherDayFormatList.add(bean);
                dateLast = date;
            }
        }
        List<WeatherItem> weather = new ArrayList<>();
        // Group 0 is today, or the first later date. Within each day, the first entry seeds the icon and min/max, and later
        // entries only widen min/max.
        for (int j = 0; j < openWeatherDayListSparseArray.size(); j++) {
            List<OpenWeatherDay.ListDTO> formatList = openWeatherDayListSparseArray.valueAt(j);
            // tcur is set only in group 0; other days keep 0.0 as their current temperature.
            Double tmax = 0.0d, tmin = 0.0d, tcur = 0.0d;
            int w_icon = 0;
            for (int i = 0; i < formatList.size(); i++) {
                OpenWeatherDay.ListDTO bean = formatList.get(i);
                String beanJson = new Gson().toJson(bean);
                String dt_txt = bean.getDt_txt();
                if (i == 0) {
                    //当天第一条数据的封装
                    if (j == 0) {
                        //如果是当天 则先设置当前温度
                        tcur = bean.getMain().getTemp();
                    }
                    w_icon = bean.getWeather().get(0).getId();
                    tmax = bean.getMain().getTemp_max();
                    tmin = bean.getMain().getTemp_min();
                } else {
                    Double temp_max = bean.getMain().getTemp_max();
                    Double temp_min = bean.getMain().getTemp_min();

                    tmin = Math.min(temp_min, tmin);
                    tmax = Math.max(temp_max, tmax);
                }
                if (j == 0) {
                    //第一个封装内容，判断当前真实时间是否和 当前数据的时间是否接近，就是暂定3小时 判断这3小时内的数据
                    int curTs = CalendarUtil.getHourOfDay(CalendarUtil.parseDate(dt_txt));
                    int newTimestamp = CalendarUtil.getHourOfDay(CalendarUtil.getNow());
                    if (newTimestamp >= curTs && newTimestamp < curTs + 3) {
                        tcur = bean.getMain().getTemp();
                        w_icon = bean.getWeather().get(0).getId();
                    }
                }

            }
            WeatherItem dataItemDT = new WeatherItem();
            // The max is ceiled, the min rounded and the current temperature floored, each to 0
            // places, before the cast to int.
            dataItemDT.setIcon(WeatherUtils.toWeatherCategory(w_icon));
            dataItemDT.setTempMax((int) MathUtil.ceil(tmax, 0));
            dataItemDT.setTempMin((int) MathUtil.round(tmin, 0));
            dataItemDT.setTempCur((int) MathUtil.floor(tcur, 0));
            weather.add(dataItemDT);
            Logger.info(TAG, "formatDayWeather: weather = " + dataItemDT);
        }
        openWeatherFormat.setWeather(weather);
        return new Gson().toJson(openWeatherFormat);
    }

    /**
     * Builds the QWeather payload and sends it straight to the listener. It is neither written to
     * the cache file nor timestamped, and the timer is not cancelled, so requestWeather still sees
     * old or no cache afterwards. temp and icon must be integer strings for Integer.parseInt.
     */
    public final void requestQWeather7D( String location,String temp,String icon) {
        QWeather.getWeather7D(ResourceUtils.getContext(), location, new QWeather.OnResultWeatherDailyListener() {
            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                OpenWeatherFormat openWeatherFormat = new OpenWeatherFormat();
                // The current-conditions icon is converted once, before the loop, for use on the
                // first day.
                int _icon = Integer.parseInt(icon);
                int icon_current = WeatherUtils.toWeatherIconType(_icon);
                List<WeatherItem> weather = new ArrayList<>();
                int n = 0;
                for (WeatherDailyBean.DailyBean weatherDailyBeanDaily : weatherDailyBean.getDaily()) {
                    WeatherItem weatherItem = new WeatherItem();
                    int iconDay = Integer.parseInt(weatherDailyBeanDaily.getIconDay());
                    weatherItem.setIcon(WeatherUtils.toWeatherIconType(iconDay));
                    weatherItem.setTempMax(Integer.parseInt(weatherDailyBeanDaily.getTempMax()));
                    weatherItem.setTempMin(Integer.parseInt(weatherDailyBeanDaily.getTempMin()));

                    // Only the first day is overwritten with the now-icon, the current temperature
                    // and the forecast date. The other days keep the converted iconDay and have
                    // no current temperature.
                    if (n == 0) {
                        weatherItem.setIcon(icon_current);
                        openWeatherFormat.setCurrentDate(weatherDailyBeanDaily.getFxDate());
                        weatherItem.setTempCur(Integer.parseInt(temp));
                        n++;
                    }
                    weather.add(weatherItem);
                }
                openWeatherFormat.setWeather(weather);
                Logger.info(TAG, "和风天气封装数据：" + openWeatherFormat);
                String openWeatherFormatStr = new Gson().toJson(openWeatherFormat);
                if (weatherListener != null) {
                    weatherListener.onWeather(openWeatherFormatStr);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Caches the payload and its time; the timer is cancelled only when a listener is present,
     * just before that listener gets the payload.
     */
    public final void saveWeatherCache(String weatherStr) {
        writeFile(weatherStr, heWeatherFileName);
        long currentTime = CalendarUtil.currentTimeMillis();
        settings.setWeatherTimestamp(currentTime);
        if (weatherListener != null) {
            cancelScheduledCheck();
            weatherListener.onWeather(weatherStr);
        }
    }

    /**
     * Location updates are requested at most every two hours with no minimum distance, and only
     * when coarse permission is granted; the app id is initialised either way.
     */
    public void start(Context context) {
        // 启动位置更新
        if (hasLocationPermission(context)) {
            LocationUtil.register(context,
                    updateIntervalMillis, 0, locationListener);
        }
        // 确保cityCode被初始化
        initCityCode();
    }

    public void initCityCode() {
        // The id is derived from the device address only while cityCode is empty, so a spare id
        // chosen after a 429 stays in use.
        if (TextUtils.isEmpty(cityCode)) {
            String deviceAddress = settings.getDeviceAddress();
            cityCode = WeatherUtils.pickWeatherAppId(deviceAddress);
        }
    }

    /**
     * Receives the payload as a JSON string, whether it comes from the cache file, a fresh save or
     * the QWeather chain.
     */
    public interface WeatherListener {
        void onWeather(String weather);
    }
}
