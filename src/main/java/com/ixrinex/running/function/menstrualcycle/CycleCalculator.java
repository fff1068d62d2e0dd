/*
 * Works out where a date falls in the stored menstrual cycle, using the period length, cycle
 * length and last period end date from SettingsStore. getDayType steps back from the end date to
 * the period's start, counts whole days to the target date, and classifies that offset within the
 * cycle. getTodayStatusText applies this to today and picks the matching status string.
 */
package com.ixrinex.running.function.menstrualcycle;

import com.ixrinex.bmwear.R;

import java.util.Calendar;

import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;

/**
 * function: 经期计算类
 */

public class CycleCalculator {

    public static String getTodayStatusText() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is passed unchanged because getDayType expects a zero-based month.
        CalendarDay.DayType dayType = getDayType(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        String statusText;
        if (dayType == CalendarDay.DayType.MENSTRUAL_PERIOD) {
            statusText = ResourceUtils.getString(R.string.detail_at_menstrual);
        } else if (dayType == CalendarDay.DayType.OVULATION_DATE) {
            statusText = ResourceUtils.getString(R.string.detail_at_ovulation);
        } else if (dayType == CalendarDay.DayType.OVULATION_PERIOD) {
            statusText = ResourceUtils.getString(R.string.detail_at_ovulation);
        } else if (dayType == CalendarDay.DayType.SAFE_PERIOD) {
            statusText = ResourceUtils.getString(R.string.detail_at_safe);
        } else {
            statusText = ResourceUtils.getString(R.string.detail_at_safe);
        }
        return statusText;
    }



    /**
     * Takes a zero-based month. The stored end month is 1-based and is decremented below before
     * use.
     */
    public static CalendarDay.DayType getDayType(int year, int month, int day) {
        // 获取设置值
        SettingsStore settingsStore = SettingsStore.getInstance();
        int mensesDays = settingsStore.getMensLength();
        int cycleLength = settingsStore.getMensCycle();

        // 获取最后一次月经结束的日期
        int lastPeriodEndYear = settingsStore.getMensLastEndDateY();
        int lastPeriodEndMonth = settingsStore.getMensLastEndDateM();
        int lastPeriodEndDay = settingsStore.getMensLastEndDateD();

        String date = String.format("%04d-%02d-%02d", lastPeriodEndYear, lastPeriodEndMonth, lastPeriodEndDay);
        Logger.info("Activity0_Menstruation", "lastPeriodEnd: " + date);
        // 创建 Calendar 实例
        Calendar calendar1 = Calendar.getInstance();
        // Both dates are set to 00:00:01 so their difference is whole days, give or take a
        // daylight-saving hour that the rounding absorbs. Dividing millis by 1000 first drops the
        // leftover milliseconds from getInstance.
        calendar1.set(year, month, day, 0, 0,1);

        // 创建最后一次经期结束日期的 Calendar 实例
        Calendar calendarLastPeriodStart = Calendar.getInstance();
        // With a 5-day period, an end date on the 10th becomes a start date on the 6th after the
        // subtraction below.
        calendarLastPeriodStart.set(lastPeriodEndYear, lastPeriodEndMonth - 1, lastPeriodEndDay, 0, 0,1);

        // 减去 (经期天数 - 1) 天
        calendarLastPeriodStart.add(Calendar.DAY_OF_MONTH, -(mensesDays - 1));

        // 计算经期起始日期与当前日期的时间差（天数）
        long daysDiff = Math.round((calendar1.getTimeInMillis()/1000 - calendarLastPeriodStart.getTimeInMillis()/1000) / (60.0 * 60 * 24));

        // 计算当前日期与最后一次经期起始日期的时间差
        long daysSinceLastPeriod = daysDiff % cycleLength;
        // Java's % keeps the sign of daysDiff, so adding cycleLength moves dates before the start
        // into range: with a 28-day cycle, a daysDiff of -3 gives -3 and then 25. cycleLength must
        // not be 0, because long % 0 throws ArithmeticException.
        daysSinceLastPeriod = (daysSinceLastPeriod + cycleLength) % cycleLength;

        // 判断当前日期是否在月经期
        if (daysSinceLastPeriod >= 0 && daysSinceLastPeriod < mensesDays) {
            return CalendarDay.DayType.MENSTRUAL_PERIOD;
        }

        // 判断当前日期是否在排卵期或安全期
        if (daysSinceLastPeriod >= mensesDays && daysSinceLastPeriod < cycleLength) {
            // The ovulation window runs from 5 days before to 4 days after cycleLength - 14. With
            // a 28-day cycle and a 5-day period, days 0–4 are menstrual, days 9–18 are ovulation,
            // and the remaining days are safe.
            int pregnancyDay = cycleLength - 14;
            if (daysSinceLastPeriod >= pregnancyDay - 5 && daysSinceLastPeriod <= pregnancyDay + 4) {
                return CalendarDay.DayType.OVULATION_PERIOD;
            } else {
                return CalendarDay.DayType.SAFE_PERIOD;
            }
        }

        return CalendarDay.DayType.DEFAULT;
    }
}
