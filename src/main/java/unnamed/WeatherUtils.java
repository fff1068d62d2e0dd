/*
 * Static helpers with no state of their own: unit conversions built on MathUtil, solar and lunar
 * date conversion through CalendarUtil, app name and media-store URI lookup, choosing a weather
 * API key from string-array resources, mapping the locale and weather condition codes to device
 * codes, and reading unit mode, sport support and region from the BleManager and SettingsStore
 * singletons. Each method can be called on its own; none needs another to run first.
 */
package unnamed;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrinex.bmwear.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class WeatherUtils {

    /**
     * Temperature unit conversion, hundredths of a degree Celsius to Fahrenheit
     */
    public static float celsiusToFahrenheit(int celsius) {
        // Input is in hundredths of a degree: 2550 becomes 25.5, and 25.5 times 1.8 plus 32 gives
        // 77.9, rounded to one decimal.
        return (float) MathUtil.round(MathUtil.div(celsius, 100.0) * 1.8 + 32, 1);
    }

    /**
     * Convert height - cm to meters
     */
    public static float centimetersToMeters(int centi) {
        // Divided by 100 and rounded to one decimal by MathUtil; for example 172 cm gives 1.7.
        return (float) MathUtil.divideRounded(centi, 100.0, 1);
    }

    /**
     * Convert height - cm to inches
     */
    public static double centimetersToInches(int centi) {
        // Multiplies by inches per centimetre, then keeps one decimal place through
        // MathUtil.setScale.
        return MathUtil.setScale(centi * 0.3937008, 1);
    }

    /**
     * Add 0 in front of 1 to 9
     */
    public static String formatTwoDigits(int number) {
        // Pads to width two: 7 becomes 07, while 12 or 123 pass unchanged; the Chinese locale
        // still formats with ASCII digits.
        return String.format(Locale.CHINESE, "%02d", number);
    }

    /**
     * Parses the input, hands its year, month and day to CalendarUtil.lunarToSolar, parses the
     * returned text again and reformats it as yyyy-MM-dd, so the output format is fixed whatever
     * form CalendarUtil.parseDate accepts.
     */
    public static String lunarToSolarDate(String date) throws IllegalArgumentException {
        Date dateLunar = CalendarUtil.parseDate(date);
        Date dateSolar = CalendarUtil.parseDate(CalendarUtil.lunarToSolar(CalendarUtil.getYear(dateLunar), CalendarUtil.getMonth(dateLunar), CalendarUtil.getDay(dateLunar)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(dateSolar);
    }

    /**
     * Obtain the custom app name through ApplicationInfo
     */
    public static String getAppName(Context context) {
        try {

            // Reads the label of this app's own package; if the package manager cannot find it,
            // the stack trace is printed and null is returned.
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence sequence = packageManager.getApplicationLabel(applicationInfo);
            return sequence.toString();
        } catch (
                PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Convert the image to the appropriate URI
     */
    public static Uri getImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the media-store row whose file path equals the image's absolute path, asking
        // only for its ID column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            // A found row yields the external images content URI with its ID appended as the last
            // path segment.
            uri = Uri.withAppendedPath(baseUri, id + "");
        } else {
            if (imageFile.exists()) {
                // Not yet in the media store; insert it
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        // The cursor is closed on both branches; when no row exists and the file is missing, null
        // is returned.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static String pickWeatherAppId(String address) {
        String appId = "";
        // checkBluetoothAddress accepts only the colon-separated form with uppercase hex digits,
        // so anything else returns the empty string.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return appId;
        }

        // The address bytes are read as one number and reduced modulo the key count, so a given
        // address maps to a fixed entry of open_weather_appid; for example a value of 14 with 4
        // keys picks index 2.
        byte[] buffer = ByteUtils.hexToBytes(address.replace(":", ""));
        long index = ByteUtils.bytesToLong(buffer);
        String[] appIds = AppUtils.getResources().getStringArray(R.array.open_weather_appid);
        appId = appIds[(int) (index % appIds.length)];

        return appId;
    }


    /**
     * Obtain a random spare appId
     */
    public static String randomSpareAppId() {
        String[] spareAppIds = AppUtils.getResources().getStringArray(R.array.open_weather_appid_spare);
        // A new Random per call picks any spare entry with equal chance; an empty array would make
        // nextInt throw IllegalArgumentException.
        return spareAppIds[new Random().nextInt(spareAppIds.length)];
    }

    /**
     * Mirror of lunarToSolarDate, converting with CalendarUtil.solarToLunar and formatting the
     * result as yyyy-MM-dd.
     */
    public static String solarToLunarDate(String date) throws IllegalArgumentException {
        Date dateSolar = CalendarUtil.parseDate(date);
        Date dateLunar = CalendarUtil.parseDate(CalendarUtil.solarToLunar(CalendarUtil.getYear(dateSolar), CalendarUtil.getMonth(dateSolar), CalendarUtil.getDay(dateSolar)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(dateLunar);
    }

    /**
     * Device language code for the current locale
     */
    public static int getLanguageCode() {
        Locale locale = ClockUtils.getLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Starts at the English code 0x01, which also covers every language not matched below.
        int languageCode = 0x01;
        if (language.equals("zh")) {
            // Only zh with country CN gives 0x00; any other Chinese region, such as TW or HK,
            // gives 0x02.
            if (country.equals("CN")) {
                languageCode = 0x00;
            } else {
                languageCode = 0x02;
            }
        } else if (language.equals("ja")) {
            languageCode = 0x03;
        } else if (language.equals("ko")) {
            languageCode = 0x04;
        } else if (language.equals("th")) {
            languageCode = 0x05;
        } else if (language.equals("fr")) {
            languageCode = 0x06;
        } else if (language.equals("de")) {
            languageCode = 0x07;
        } else if (language.equals("ru")) {
            languageCode = 0x08;
        } else if (language.equals("ar")) {
            languageCode = 0x09;
        } else if (language.equals("it")) {
            languageCode = 0x0a;
        } else if (language.equals("pl")) {
            languageCode = 0x0b;
        } else if (language.equals("el")) {
            languageCode = 0x0c;
        } else if (language.equals("pt")) {
            languageCode = 0x0d;
        } else if (language.equals("tr")) {
            languageCode = 0x0e;
        } else if (language.equals("nl")) {
            languageCode = 0x0f;
        } else if (language.equals("fa")) {
            languageCode = 0x10;
        } else if (language.equals("iw")) {
            // Hebrew and Indonesian are matched by the legacy codes iw and in, which Android's
            // Locale reports for them.
            languageCode = 0x11;
        } else if (language.equals("es")) {
            languageCode = 0x12;
        } else if (language.equals("hi")) {
            languageCode = 0x13;
        } else if (language.equals("vi")) {
            languageCode = 0x14;
        } else if (language.equals("ms")) {
            languageCode = 0x15;
        } else if (language.equals("cs")) {
            languageCode = 0x16;
        } else if (language.equals("sk")) {
            languageCode = 0x17;
        } else if (language.equals("in")) {
            languageCode = 0x18;
        } else if (language.equals("my")) {
            languageCode = 0x19;
        } else if (language.equals("bg")) {
            languageCode = 0x1a;
        } else if (language.equals("uk")) {
            languageCode = 0x1b;
        } else { //English
            languageCode = 0x01;
        }

        return languageCode;
    }

    /**
     * Is the activity in the foreground
     */
    public static boolean isTopActivity(Class activityClass, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the most recent task and compares its top activity's class name with the
        // given class's name.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);

        return list.get(0).topActivity.getClassName().equals(activityClass.getName());
    }

    public static boolean isDefaultUnitMode() {
        // True only for unit mode 2 as reported by BleManager.
        return BleManager.getInstance().getUnitMode() == 2;
    }

    public static boolean isAlternateUnitMode() {
        // True for every mode except 1 and 2, so 0 and 3 both count; the mode is read from
        // BleManager twice.
        return BleManager.getInstance().getUnitMode() != 2 && BleManager.getInstance().getUnitMode() != 1;
    }

    /**
     * Weight unit conversion,
     *  kg to lb
     */
    public static double kilogramsToPounds(int kg) {
        // Example: 70 kg times 2.20462260 gives 154.3235..., rounded to 154.32.
        return MathUtil.round(kg * 2.20462260, 2);
    }

    /**
     * The distance unit conversion,
     * kilometers to miles
     */
    public static int kilometersToMiles(int kilometer) {
        return (int) MathUtil.divideRounded(kilometer, 0.62137, 0);
    }

    public static double metersToMiles(int m) {
        // Example: 5000 m times 0.00062137 gives 3.10685, rounded to two decimals as 3.11.
        return MathUtil.round(m * 0.00062137, 2);
    }

    /**
     * Check if the band supports the movement parameters in the App
     */
    public static boolean isSportSupported(int index) {
        // Support data is stored as JSON in SettingsStore; empty data is treated as supporting
        // every sport.
        String supportSteps = SettingsStore.getInstance().getBleSportSupportSteps();
        LogUtil.debug("获取到多运动支持数据：" + supportSteps);
        if (TextUtils.isEmpty(supportSteps)) {
            return true;
        }

        // 目前，设备最多只能支持48种运动
        try {
            BleSportSupportBean bleSportSupportBean = new Gson().fromJson(supportSteps, BleSportSupportBean.class);
            // Indexes are 1-based and spread over three 16-bit groups, and a clear bit means
            // supported; index 20 gives position 19, which is bit 3 of the middle bits.
            int spaceIndex = index - 1;
            if (spaceIndex < 16) {
                return (bleSportSupportBean.getLowBits() & (1 << spaceIndex)) == 0;
            } else if (spaceIndex < 32) {
                spaceIndex = spaceIndex - 16;
                return (bleSportSupportBean.getMiddleBits() & (1 << spaceIndex)) == 0;
            } else if (spaceIndex < 48) {
                spaceIndex = spaceIndex - 32;
                return (bleSportSupportBean.getHighBits() & (1 << spaceIndex)) == 0;
            } else {
                // 暂时无效
                return false;
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and treated as supported, like the empty-data case.
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Determine if the area is domestically available
     */
    public static boolean isDomesticRegion(Context context) {
        // Region comes only from the privacy-policy flag: true when the flag is off.
        return !SettingsStore.getInstance().isPrivacyPolicy();
    }

    /**
     * Maps a weather condition code to the device's weather icon type, 0 if unmapped
     */
    public static int toWeatherIconType(int type) {
        // Stays 0 for any code not listed. Several groups share a value: 205 to 213, 104, and 503,
        // 504, 507 and 508 all give 2, while 407 and 499 both give 15, and 305 gives 7.
        int iconType = 0;
        switch (type) {
            case 103:
                iconType = 1;
                break;
            case 101:
                iconType = 3;
                break;
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 104:
                iconType = 2;
                break;
            case 305:
            case 309:
                iconType = 7;
                break;
            case 102:
                iconType = 6;
                break;
            case 312:
            case 310:
            case 311:
            case 317:
            case 318:
                iconType = 55;
                break;
            case 314:
            case 306:
            case 308:
            case 313:
            case 399:
                iconType = 16;
                break;
            case 315:
            case 316:
            case 307:
                iconType = 8;
                break;
            case 300:
            case 301:
                iconType = 9;
                break;
            case 400:
            case 408:
                iconType = 11;
                break;
            case 401:
            case 409:
                iconType = 12;
                break;
            case 499:
                iconType = 15;
                break;
            case 503:
            case 504:
            case 507:
            case 508:
                iconType = 2;
                break;
            case 403:
            case 402:
            case 410:
                iconType = 13;
                break;
            case 407:
                iconType = 15;
                break;
            case 406:
            case 404:
            case 405:
                iconType = 14;
                break;
            case 509:
            case 510:
            case 511:
            case 512:
            case 513:
            case 501:
            case 502:
                iconType = 23;
                break;
            case 302:
            case 303:
            case 304:
                iconType = 24;
                break;
        }
        return iconType;
    }

    /**
     * Maps an OpenWeather condition code to the device's weather type, 0 if unmapped
     */
    public static int toWeatherCategory(int type) {
        // Each case returns at once, and unmatched codes reach the final return 0; 500 gives 7
        // while 501 to 504 give 8 and 511 gives 16.
        switch (type) {
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                return 24;
            case 300:
            case 301:
            case 500:
                return 7;
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 511:
                return 16;
            case 321:
            case 520:
            case 521:
            case 522:
            case 531:
                return 9;
            case 601:
            case 611:
            case 613:
            case 616:
            case 620:
            case 621:
            case 622:
                return 15;
            case 600:
            case 612:
            case 615:
                return 11;
            case 602:
                return 13;
            case 701:
            case 711:
            case 721:
            case 731:
            case 741:
            case 751:
            case 761:
            case 771:
            case 781:
                return 23;
            case 801:
            case 802:
                return 1;
            case 803:
                return 3;
            case 804:
                return 2;
            case 501:
            case 502:
            case 503:
            case 504:
                return 8;
        }
        return 0;
    }
}
