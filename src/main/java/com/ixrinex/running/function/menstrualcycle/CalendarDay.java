/*
 * Holds one cell of the cycle calendar: its date, a display title, an enabled flag and a DayType
 * that decides the cell's colouring. isToday checks whether the stored date is the current date.
 */
package com.ixrinex.running.function.menstrualcycle;

import java.util.Calendar;

public class CalendarDay {

    public String title;
    public int day;
    public int month;
    public int year;

    public boolean enabled;

    public DayType type;

    public int getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * month is compared with Calendar.MONTH, so it is zero-based (January = 0), unlike the 1-based
     * months on the settings screen.
     */
    public boolean isToday() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.DAY_OF_MONTH) == day &&
                today.get(Calendar.MONTH) == month &&
                today.get(Calendar.YEAR) == year;
    }

    public enum DayType {
        HEADER, MENSTRUAL_PERIOD, OVULATION_DATE, OVULATION_PERIOD, SAFE_PERIOD, DEFAULT
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public DayType getType() {
        return type;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setType(DayType type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
