/*
 * Static helpers for looking up a Bluetooth device and for dates kept as yyyy-MM-dd strings.
 * str2Date and date2Str are the parse and format pair that getCurDateStr and getYearToWeek build
 * on. Each call creates its own SimpleDateFormat, so no formatter state is shared between threads.
 */
package com.ixrinex.running.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BtPactUtil {

    /**
     * Returns null in three cases: the address fails the platform's format check, the device has
     * no Bluetooth adapter, or getRemoteDevice throws. Otherwise it returns the adapter's device
     * for that address.
     */
    public static BluetoothDevice getRemoteDevice(String address) {
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return null;
            }
            try {
                return adapter.getRemoteDevice(address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getCurDateStr() {
        return date2Str(new Date());
    }

    /**
     * month is 1-based and is converted to Calendar's 0-based month, with 0 treated as January;
     * e.g. (2020, 3, 5) sets March 5. Only the date fields are set, so the time of day stays at
     * the moment of the call.
     */
    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (month == 0) {
            month = 1;
        }
        calendar.set(year, (month - 1), day);
        return calendar.getTime();
    }

    /**
     * A null or empty string yields the current date. Text that does not parse as yyyy-MM-dd
     * yields null after its stack trace is printed.
     */
    public static Date str2Date(String dateStr) {
        if (dateStr == null || dateStr.length() == 0) {
            return new Date();
        }
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String date2Str(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    /**
     * Weeks are counted from Monday, and the default locale's rule for the first week still
     * applies. A null parse result gives 0, and an empty string gives the current week because
     * str2Date returns now.
     */
    public static int getYearToWeek(String date) {
        int weekOfYear = 0;
        Date d = str2Date(date);
        if (d == null) {
            return weekOfYear;
        }
        Calendar gc = Calendar.getInstance();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.setTime(d);
        weekOfYear = gc.get(Calendar.WEEK_OF_YEAR);
        return weekOfYear;
    }

    /**
     * Divides by 60 and rounds down, e.g. 150 gives 2. Anything under 60, negatives included,
     * returns 0.
     */
    public static int timestampToHour(int timestamp) {
        if (timestamp < 60) {
            return 0;
        }
        return (int) Math.floor(timestamp / 60f);
    }

}
