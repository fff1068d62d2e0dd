/*
 * Static helpers for the running app. They cover a rule for showing the privacy policy, day
 * stepping on yyyy-MM-dd strings through DateTools, distance and pace math, and MediaStore image
 * URIs. They also give Bluetooth connection checks based on BTBluetoothManager's connection state
 * and metric-to-imperial conversions rounded by Arith. The rest translate the system language and
 * weather condition codes into small integer codes. The class keeps no state; methods that need
 * stored data read PreferencesHelper or string-array resources on each call.
 */
package com.ixrinex.running.utils;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrinex.library.bean.SportSupportStepsReturn;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.running.R;
import com.ixrinex.running.data.PreferencesHelper;
import com.tool.library.Arith;
import com.tool.library.ByteConversion;
import com.tool.library.DateTools;
import com.tool.library.SystemUtil;
import com.tool.library.UtilTools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Utils {
    private static final String TAG = "AppManager/Util";

    /**
     * Equatorial radius in metres, which is why gps2m returns metres.
     */
    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    /**
     * 隐私政策
     */
    public static boolean privacyPolicyShow(Context context) {
        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance();
        String channel = UtilTools.getChannel(context);
        boolean privacyPolicy = preferencesHelper.isPrivacyPolicy();
        String language = SystemUtil.getLanguage();
        String country = SystemUtil.getCountry();
        boolean IS_ZH = false;
        // Both parts must match, so language zh with country TW, or with an empty country, leaves
        // IS_ZH false.
        if (language.equals("zh") && country.equals("CN")) {
            IS_ZH = true;
        }
        // True only when all three hold: the channel is not google, the locale is zh-CN, and
        // isPrivacyPolicy() returns false.
        return !"google".equals(channel) && IS_ZH && !privacyPolicy;
    }

    /**
     * 对字符串日期减去一天
     *
     * @param date 查询日期
     * @return 查询前一天的日期
     */
    public static String getSubtractDay(String date) throws IllegalArgumentException {

        // Splits the date into year, month and day and asks DateTools for the previous day. That
        // result is parsed again and formatted with yyyy-MM-dd, so the returned string has this
        // fixed pattern whatever getPreDay's own string looks like.
        Date strDate = DateTools.str2Date(date);
        int year = DateTools.getYear(strDate);
        int month = DateTools.getMonth(strDate);
        int day = DateTools.getDay(strDate);
        String preDay = DateTools.getPreDay(year, month, day);
        Date preDate = DateTools.str2Date(preDay);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String sHF = dateFormat.format(preDate);
        return sHF;
    }

    /**
     * 对字符串日期加一天
     *
     * @param date 查询日期
     * @return 查询后一天的日期
     */
    public static String getAddDay(String date) throws IllegalArgumentException {
        // Same steps as getSubtractDay, with getNextDay in place of getPreDay, so both return the
        // same yyyy-MM-dd shape.
        Date strDate = DateTools.str2Date(date);
        int year = DateTools.getYear(strDate);
        int month = DateTools.getMonth(strDate);
        int day = DateTools.getDay(strDate);
        String preDay = DateTools.getNextDay(year, month, day);
        Date preDate = DateTools.str2Date(preDay);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String sHF = dateFormat.format(preDate);
        return sHF;
    }

    /**
     * 日期格式调整 yyyy-MM-dd
     *
     * @param date 日期
     * @return yyyy-MM-dd
     */
    public static String arrangeDate(String date) {
        // Parses the input through DateTools and formats it back as yyyy-MM-dd with
        // Locale.ENGLISH, so the output does not depend on the device locale.
        Date strDate = DateTools.str2Date(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String sHF = dateFormat.format(strDate);
        return sHF;
    }

    /**
     * 补零为两位数字
     *
     * @param time 时间
     * @return 两位数字字符串
     */
    public static String formatTimeString(int time) {
        // Pads to at least two digits: 5 gives 05, and 123 stays 123.
        return String.format(Locale.CHINESE, "%02d", time);
    }

    /**
     * 根据经纬度计算距离
     */
    public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Haversine great-circle distance. The coordinates are converted from degrees to radians,
        // the half-angle sines of the latitude and longitude differences are combined into a
        // central angle, and that angle is scaled by EARTH_RADIUS. E.g. two points 1 degree of
        // latitude apart on one meridian give about 111319.49 m.
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng_a - lng_b) * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, a tenth of a millimetre.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    public static int distance2pace(float distance, int second) {
        // Seconds per 1000 distance units, e.g. 450 s over 1500 m gives 300. second * 1000 is
        // worked out in int before the float division. A distance of 0 divides to Infinity, which
        // Math.round turns into Integer.MAX_VALUE.
        int pace = Math.round((second * 1000) / distance);
        return pace;
    }

    /**
     * Finds the image's MediaStore row by matching its absolute path against the DATA column. If a
     * row is found, its id is appended to the external images base URI. Otherwise an existing file
     * gets a new row and the insert's URI is returned, and a missing file returns null. The cursor
     * is closed on every branch before the method returns.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public static boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the first task that getRunningTasks(1) returns and compares
        // its fully qualified class name with cls.
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().equals(cls.getName());
    }

    /**
     * 是否连接到蓝牙设备
     */
    public static boolean isConnectBle() {
        // 2: 已连接
        return BTBluetoothManager.getInstance().getConnectionState() == 2;
    }

    /**
     * True for every state except 2 (connected) and 1 (connecting), so a connection in progress
     * counts as neither connected nor disconnected.
     */
    public static boolean isDisconnectBle() {
        // 2: 已连接, 1: 连接中
        return BTBluetoothManager.getInstance().getConnectionState() != 2
                && BTBluetoothManager.getInstance().getConnectionState() != 1;
    }

    //--------------------------★多运动模式是否支持不显示里程★-----------------------------------------

    public static boolean modeNoDistance(int sportMode) {
        // Reads the cached multi-sport support JSON. In the bitmasks decoded below, a set bit
        // means the mode shows distance.
        String sportSupportStepsReturn = PreferencesHelper.getInstance().getSportSupportSteps();
        //是否不显示里程  true 不显示
        boolean noDistance = true;
        XLog.d("获取到多运动支持数据：" + sportSupportStepsReturn);
        try {
            if (TextUtils.isEmpty(sportSupportStepsReturn)) {
                return true;
            }
            SportSupportStepsReturn bean = new Gson().fromJson(sportSupportStepsReturn, SportSupportStepsReturn.class);
            // sportMode is 1-based, so mode is a 0-based bit index spread over three 16-bit
            // groups: 0-15 in group1, 16-31 in group2 and 32-47 in group3. E.g. sportMode 18 gives
            // mode 17, which is tested as bit 1 of group2; if that bit is set, the method returns
            // false.
            int mode = sportMode - 1;
            int group1 = bean.getSportGroup1();
            int group2 = bean.getSportGroup2();
            int group3 = bean.getSportGroup3();
            // A sportMode of 0 or below also lands in this branch with a negative shift. Java
            // masks the shift count to its low five bits, so sportMode 0 tests bit 31 of group1.
            if (mode < 16) {
                if ((group1 & (1 << mode)) != 0) {
                    noDistance = false;
                }
            } else if (mode < 32) {
                // Subtraction binds tighter than shift, so this is 1 << (mode - 16).
                if ((group2 & (1 << mode - 16)) != 0) {
                    noDistance = false;
                }
            } else if (mode < 48) {
                if ((group3 & (1 << mode - 32)) != 0) {
                    noDistance = false;
                }
            } else {
                // Modes from 48 up are outside the bitmasks and return false.
                return false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON is handled like missing data: the method returns true.
            return true;
        }
        return noDistance;
    }

    /**
     * 米转英里
     */
    public static double m2mile(int meter) {
        // Uses 0.00062137 miles per metre, e.g. 5000 m gives 3.10685 before Arith.roundDown to two
        // decimals.
        double distance = meter * 0.00062137;
        return Arith.roundDown(distance, 2);
    }

    /**
     * 公里配速转成英里配速
     */
    public static int km2mileTime(int time) {
        // Divides seconds per km by 0.62137 to get seconds per mile, e.g. 300 gives about 482.8
        // before Arith reduces it to scale 0.
        return (int) Arith.divRoundDown(time, 0.62137, 0);
    }

    /**
     * 厘米转英寸
     */
    public static double cm2in(int centimetre) {
        // E.g. 170 cm times 0.3937008 is 66.929136, which Arith.round takes to one decimal.
        return Arith.round(centimetre * 0.3937008, 1);
    }

    /**
     * 千克转磅
     */
    public static double kg2lb(int kg) {
        // E.g. 70 kg times 2.2046226 is 154.323582 before Arith.roundDown to two decimals.
        return Arith.roundDown(kg * 2.2046226, 2);
    }

    /**
     * 需要浮点数位置上移两位
     */
    public static float celsiusForm(int temp) {
        // The input carries two implied decimals: 2356 becomes 23.56 before Arith cuts it to one
        // decimal.
        return (float) Arith.divRoundDown(temp, 100.0, 1);
    }

    /**
     * 摄氏度转华氏度
     */
    public static float celsius2Fahrenheit(int celsius) {
        // The input is also in hundredths of a degree: 2500 becomes 25.0, then 1.8 * 25 + 32 gives
        // 77.0, which Arith keeps to one decimal.
        double temp = Arith.div(celsius, 100.0);
        return (float) Arith.roundDown(1.8 * temp + 32, 1);
    }

    /**
     * 获取open weather appId，由蓝牙地址决定
     */
    public static String getOpenWeatherAppId(String bleAddress) {
        // The address must pass the platform's Bluetooth address check. Its colons are stripped,
        // the hex becomes bytes and then a long, and the remainder by the array length picks the
        // entry, so one address always maps to the same app id. An invalid address returns an
        // empty string.
        if (BluetoothAdapter.checkBluetoothAddress(bleAddress)) {
            long deviceId = ByteConversion.bytes2Long(ByteConversion.hexStr2BinArr(bleAddress.replace(":", "")));
            String[] appIdArray = UIUtils.getResources().getStringArray(R.array.open_weather_appid);
            int position = (int) (deviceId % appIdArray.length);
            return appIdArray[position];
        } else {
            return "";
        }
    }

    /**
     * open weather appId 随机获取
     */
    public static String getOpenWeatherAppIdSpare() {
        String[] appIdArray = UIUtils.getResources().getStringArray(R.array.open_weather_appid_spare);
        // Picks an entry at random. The resource array must not be empty, because
        // Random.nextInt(0) throws IllegalArgumentException.
        Random random = new Random();
        int next = random.nextInt(appIdArray.length);
        return appIdArray[next];
    }


    public static int getSystemLanguage() {
        Locale locale = SystemUtil.getSystemLanguage();
        String languageCode = locale.getLanguage();
        String countryCode = locale.getCountry();
        // Any language not matched below keeps 1. For zh the country decides: CN gives 0 and any
        // other country gives 2. Java's Locale reports Hebrew as iw and Indonesian as in, which is
        // why those codes are compared here.
        int languageId = 1;//english
        if (languageCode.equals("zh")) {
            if (countryCode.equals("CN")) {
                languageId = 0;//中文
            } else {
                languageId = 2;//繁体
            }
        } else if (languageCode.equals("ja")) {
            languageId = 3;//日本
        } else if (languageCode.equals("ko")) {
            languageId = 4;//韩文
        } else if (languageCode.equals("th")) {
            languageId = 5;//泰文
        } else if (languageCode.equals("fr")) {
            languageId = 6;//法文
        } else if (languageCode.equals("de")) {
            languageId = 7;//德文
        } else if (languageCode.equals("ru")) {
            languageId = 8;//俄文
        } else if (languageCode.equals("ar")) {
            languageId = 9;//阿拉伯
        } else if (locale.getLanguage().equals("it")) {
            languageId = 10;//意大利
        } else if (locale.getLanguage().equals("pl")) {
            languageId = 11;//波兰
        } else if (languageCode.equals("el")) {
            languageId = 12;//希腊
        } else if (languageCode.equals("pt")) {
            languageId = 13;//葡萄牙
        } else if (languageCode.equals("tr")) {
            languageId = 14;//土耳其
        } else if (languageCode.equals("nl")) {
            languageId = 15;//荷兰文
        } else if (languageCode.equals("fa")) {
            languageId = 16;//波斯语
        } else if (languageCode.equals("iw")) {
            languageId = 17;//希伯来文
        } else if (languageCode.equals("es")) {
            languageId = 18;//西班牙
        } else if (languageCode.equals("hi")) {
            languageId = 19;//印地文
        } else if (languageCode.equals("vi")) {
            languageId = 20;//越南文
        } else if (languageCode.equals("ms")) {
            languageId = 21;//马来西亚文
        } else if (languageCode.equals("cs")) {
            languageId = 22;//捷克语
        } else if (languageCode.equals("sk")) {
            languageId = 23;//斯洛伐克
        } else if (languageCode.equals("in")) {
            languageId = 24;//印尼文
        } else if (languageCode.equals("my")) {
            languageId = 25;//缅甸文
        } else if (languageCode.equals("bg")) {
            languageId = 26;
        }
        return languageId;
    }

    /**
     * 和风天气码转Pact
     */
    public static int codeHe2Pact(int iconCode) {
        // Each incoming icon code maps to one output code, and grouped cases share a value; e.g.
        // 402, 403 and 410 all give 13. Any code not listed falls to the default and returns 0.
        int weatherCode = 0;
        switch (iconCode) {
            case 101://多云
                weatherCode = 3;
                break;
            case 102://少云
                weatherCode = 6;
                break;
            case 103://晴间多云
                weatherCode = 1;
                break;
            case 104://阴
                weatherCode = 2;
                break;
            case 205://东北风
            case 206://北风
            case 207://西北风
            case 208://东南风
            case 209://南风
            case 210://西南风
            case 211://东风
            case 212://森风
            case 213://大风
                weatherCode = 2;
                break;
            case 300://阵雨
            case 301://强阵雨
                weatherCode = 9;
                break;
            case 302://雷阵雨
            case 303://强雷阵雨
            case 304://雷阵雨伴有冰雹
                weatherCode = 24;
                break;
            case 305://小雨
            case 309://毛毛雨
                weatherCode = 7;
                break;
            case 306://中雨
            case 314://小到中雨
            case 308://倒灌雨
            case 313://冻雨
                weatherCode = 16;
                break;
            case 307://大雨
            case 315://中到大雨
            case 316://大到暴雨
                weatherCode = 8;
                break;
            case 310://暴雨
            case 311://大暴雨
            case 312://特大暴雨
            case 317://暴雨到大暴雨
            case 318://大暴雨到特大暴雨
                weatherCode = 55;
                break;
            case 399://雨
                weatherCode = 16;
                break;
            case 400://雪
            case 408://小到中雪
                weatherCode = 11;
                break;
            case 401://大雪
            case 409://中到大雪
                weatherCode = 12;
                break;
            case 402://暴雪
            case 403:
            case 410://大到暴雪
                weatherCode = 13;
                break;
            case 404://雨加雪
            case 405://阵雨夹雪
            case 406://阵雪
                weatherCode = 14;
                break;
            case 407://阵雨夹雪
                weatherCode = 15;
                break;
            case 499:
                weatherCode = 15;
                break;
            case 501://沙尘暴
            case 502://扬沙
                weatherCode = 23;
                break;
            case 503://浮尘
            case 504://尘卷风
                weatherCode = 2;
                break;
            case 507://大风
            case 508://飓风
                weatherCode = 2;
                break;
            case 509://热带风暴
            case 510://狂暴风暴
            case 511://台风
            case 512://飓风（天气）
            case 513://龙卷风
                weatherCode = 23;
                break;
            default:
                weatherCode = 0;
                break;
        }
        return weatherCode;
    }

    /**
     * Open Weather 码转Pact
     */
    public static int codeOpenWeather2Pact(int iconCode) {
        // Condition ids are grouped by hundreds (2xx, 3xx, 5xx, 6xx, 7xx, 80x), and several ids
        // fold into each output code. Any id not listed returns 0.
        int weatherCode = 0;
        switch (iconCode) {
            case 200://重雨
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                weatherCode = 24;
                break;
            case 300://雨
            case 301:
            case 500:
                weatherCode = 7;
                break;
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314://雨
            case 511://冻雨
                weatherCode = 16;
                break;
            case 321:
            case 520:
            case 521:
            case 522:
            case 531:
                weatherCode = 9;
                break;
            case 501:
            case 502:
            case 503:
            case 504:
                weatherCode = 8;
                break;
            case 600:
            case 612:
            case 615:
                weatherCode = 11;
                break;
            case 601:
            case 611:
            case 613:
            case 616:
            case 620:
            case 621:
            case 622:
                weatherCode = 15;
                break;
            case 602:
                weatherCode = 13;
                break;
            case 701://多雾
            case 711://烟雾
            case 721://霭霾
            case 731://尘土
            case 741://雾
            case 751://沙
            case 761://尘土
            case 771:
            case 781://龙卷风
                weatherCode = 23;
                break;
            case 801:
            case 802:
                weatherCode = 1;
                break;
            case 803:
                weatherCode = 3;
                break;
            case 804:
                weatherCode = 2;
                break;
            default:
                weatherCode = 0;
                break;
        }
        return weatherCode;
    }


    /**
     * 天气网(韩国站，每三小时一次天气)转码
     */
    public static int codeTianQi2Pact(int tianqiIcon) {
        // Cases with no assignment, and values with no case at all such as 41, leave weatherCode
        // at 0, the same result as the default in the other two mappers.
        int weatherCode = 0;
        switch (tianqiIcon) {
            case 3:
                weatherCode = 55;
                break;
            case 4:
                weatherCode = 24;
                break;
            case 5:
            case 7:
                weatherCode = 14;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                weatherCode = 7;
                break;
            case 13:
            case 15:
                break;
            case 14:
                weatherCode = 11;
                break;
            case 16:
                weatherCode = 15;
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                weatherCode = 23;
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                weatherCode = 3;
                break;
            case 25:
                break;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                weatherCode = 3;
                break;
            case 31:
                break;
            case 32:
                break;
            case 33:
                break;
            case 34:
                break;
            case 35:
                break;
            case 36:
                break;
            case 37:
            case 38:
                weatherCode = 24;
                break;
            case 39:
                break;
            case 40:
                weatherCode = 8;
                break;
            case 42:
                weatherCode = 13;
                break;
        }
        return weatherCode;
    }

    /**
     * 根据能见度浮点返回PM2.5
     *
     * @param visibility 能见度单位KM
     * @return pm2.5
     */
    public static int getAirQuality(double visibility) {
        // Sorts visibility in km into buckets with exclusive upper bounds. Exactly 1 km falls in
        // the under-2 bucket and gives 120, 10 km or more gives 30, and negative input lands in
        // the first bucket and gives 260.
        if (visibility < 0.2) {
            return 260;
        } else if (visibility < 1) {
            return 200;
        } else if (visibility < 2) {
            return 120;
        } else if (visibility < 5) {
            return 100;
        } else if (visibility < 10) {
            return 50;
        } else {
            return 30;
        }
    }

}
