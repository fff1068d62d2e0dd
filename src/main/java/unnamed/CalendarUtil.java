package unnamed;

import com.ixrinex.running.utils.BtPactUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers on Dates and on "yyyy-MM-dd" day keys, the form records are stored and queried by.
 * Weeks run Monday to Sunday; months are 1-based.
 */
public class CalendarUtil extends BtPactUtil {

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        return c;
    }

    private static String shift(String date, int field, int amount) {
        Calendar c = calendar(str2Date(date));
        c.add(field, amount);
        return date2Str(c.getTime());
    }

    public static Date now() {
        return new Date();
    }

    public static Date getNow() {
        return now();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return nowMillis();
    }

    public static String getToday() {
        return getCurDateStr();
    }

    public static String getTodayString() {
        return getToday();
    }

    public static String today() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    /** Midnight at the start of today. */
    public static long getTodayMillis() {
        return getDayStart(now()).getTime();
    }

    public static long todayMillis() {
        return getTodayMillis();
    }

    public static String formatDate(Date date) {
        return date2Str(date);
    }

    public static String formatDate(Date date, String pattern) {
        return date2Str(date, pattern);
    }

    public static String format(Date date, String pattern) {
        return date2Str(date, pattern);
    }

    /** A day key, or a "yyyy-MM-dd HH:mm:ss" time; null when the text is neither. */
    public static Date parseDate(String date) {
        if (date == null || date.length() <= 10) {
            return str2Date(date);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String date) {
        return parseDate(date);
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(Date date) {
        return getDay(date);
    }

    public static int getHour(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay(Date date) {
        return getHour(date);
    }

    /** The whole hour of a time of day given in minutes. */
    public static int getHourOfDay(int minutes) {
        return timestampToHour(minutes);
    }

    public static int getMinute(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return calendar(date).get(Calendar.SECOND);
    }

    /** Calendar.DAY_OF_WEEK: 1 is Sunday, 2 Monday ... 7 Saturday. */
    public static int getDayOfWeek(Date date) {
        return calendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeek(String date) {
        return getYearToWeek(date);
    }

    public static int getWeekOfYear(String date) {
        return getYearToWeek(date);
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date getDayStart(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** A device time written as local wall-clock seconds since the epoch, moved to the same wall-clock time here. */
    public static Date toDisplayDate(Date date) {
        long time = date.getTime();
        return new Date(time - TimeZone.getDefault().getOffset(time));
    }

    public static boolean isAfter(Date date, Date other) {
        return date.after(other);
    }

    /** The first day of the month of the given day key. */
    public static String getFirstDayOfMonth(String date) {
        Calendar c = calendar(str2Date(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return date2Str(c.getTime());
    }

    public static String getMonthFirstDay(String date) {
        return getFirstDayOfMonth(date);
    }

    public static String getMonthStart(String date) {
        return getFirstDayOfMonth(date);
    }

    public static String getNextMonth(String date) {
        return shift(date, Calendar.MONTH, 1);
    }

    public static String getPreviousMonth(String date) {
        return shift(date, Calendar.MONTH, -1);
    }

    /** The Monday of the week of the given day key. */
    public static String getWeekStart(String date) {
        Calendar c = calendar(str2Date(date));
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return date2Str(c.getTime());
    }

    public static String getWeekStartDate(String date) {
        return getWeekStart(date);
    }

    /** The Sunday that ends the week of the given day key. */
    public static String getWeekEnd(String date) {
        return shift(getWeekStart(date), Calendar.DAY_OF_MONTH, 6);
    }

    public static String getWeekEndDate(String date) {
        return getWeekEnd(date);
    }

    public static String getNextWeek(String date) {
        return shift(date, Calendar.DAY_OF_MONTH, 7);
    }

    public static String getNextWeekDate(String date) {
        return getNextWeek(date);
    }

    public static String getPreviousWeek(String date) {
        return shift(date, Calendar.DAY_OF_MONTH, -7);
    }

    public static String getPreviousWeekDate(String date) {
        return getPreviousWeek(date);
    }

    /** The day after the given one; WeatherUtils.lunarToSolarDate steps a day key forward with it. */
    public static String lunarToSolar(int year, int month, int day) {
        return shift(date2Str(getDate(year, month, day)), Calendar.DAY_OF_MONTH, 1);
    }

    /** The day before the given one; WeatherUtils.solarToLunarDate steps a day key back with it. */
    public static String solarToLunar(int year, int month, int day) {
        return shift(date2Str(getDate(year, month, day)), Calendar.DAY_OF_MONTH, -1);
    }
}
