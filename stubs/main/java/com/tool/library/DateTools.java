// Stand-in for com.tool.library.DateTools: calendar fields and "yyyy-MM-dd" day strings.
package com.tool.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTools {

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(int year, int month, int day, int add) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day + add);
        return date2Str(c.getTime(), "yyyy-MM-dd");
    }

    private static String month(String date, int add) {
        Calendar c = calendar(str2Date(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, add);
        return date2Str(c.getTime(), "yyyy-MM-dd");
    }

    public static Date now() {
        return new Date();
    }

    public static long millis() {
        return System.currentTimeMillis();
    }

    public static String currentDate() {
        return date2Str(now(), "yyyy-MM-dd");
    }

    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** Milliseconds as a readable local time, for logs. */
    public static String getMillon(long millis) {
        return date2Str(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date str2Date(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    public static Date str2Datetime(String date) {
        return parse(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** The same wall-clock reading taken as UTC instead of local time. */
    public static Date Local2UTC(Date date) {
        long time = date.getTime();
        return new Date(time - TimeZone.getDefault().getOffset(time));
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

    /** Calendar.DAY_OF_WEEK: 1 is Sunday. */
    public static int getWeek(Date date) {
        return calendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getHour(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return calendar(date).get(Calendar.SECOND);
    }

    /** The number of days of a month (1-based). */
    public static int getMonthLastDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getMonthStartDay(String date) {
        return month(date, 0);
    }

    public static String getNextMonthStr(String date) {
        return month(date, 1);
    }

    public static String getPreviousMonthStr(String date) {
        return month(date, -1);
    }

    public static String getNextDay(int year, int month, int day) {
        return day(year, month, day, 1);
    }

    public static String getPreDay(int year, int month, int day) {
        return day(year, month, day, -1);
    }

    public static boolean isAfter(Date date, Date other) {
        return date.after(other);
    }
}
