/*
 * Loads the home screen's health records for a single date from the database, limited to the
 * device whose address is stored in preferences. Each query method first calls getData to reload
 * that address and then filters on both the date and the address. A change of device therefore
 * applies to the next query without rebuilding the model. Single-reading methods return the newest
 * match by timestamp, or null when none match; sleep and sport return lists that may be empty.
 */
package com.ixrinex.running.function.main1;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.HeartRate_;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Oxygen_;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Pressure_;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sleep_;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Sport_;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Steps_;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.Temperature_;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;

import java.util.List;

class HomeModel1 {
    private static final String TAG = "HomeModel";
    /**
     * Shared filter value, overwritten by getData at the start of every query method before it is
     * read.
     */
    private String bleAddress = "";
    private PreferencesHelper preferencesHelper;
    private DBHelper  dbHelper;

    /**
     * Both helpers come from getInstance calls and are held for the life of the model.
     */
    HomeModel1() {
        preferencesHelper = PreferencesHelper.getInstance();
        dbHelper = DBHelper.getInstance();
    }

    private void getData() {
        bleAddress = preferencesHelper.getDeviceAddress();
    }

    /**
     * Matches only rows flagged as day data, newest timestamp first, so when several daily totals
     * were saved for the date, the latest one is returned.
     */
    Steps getSteps(String date) {
        getData();
        return dbHelper.getStepsQuery()
                .equal(Steps_.date, date)
                .equal(Steps_.bleAddress, bleAddress)
                .equal(Steps_.dayData, true)
                .orderDesc(Steps_.timestamp)
                .build()
                .findFirst();
    }

    /**
     * Returns every sleep record for the date with no ordering applied, so the caller must sort if
     * order matters.
     */
    List<Sleep> getSleepList(String date) {
        getData();
        return dbHelper.getSleepQuery()
                .equal(Sleep_.date, date)
                .equal(Sleep_.bleAddress, bleAddress)
                .build()
                .find();
    }

    /**
     * orderDesc followed by findFirst picks the most recent reading of the day; pressure, oxygen
     * and temperature below use the same pattern.
     */
    HeartRate getHeartRate(String date) {
        getData();
        return dbHelper.getHeartRateQuery()
                .equal(HeartRate_.date, date)
                .equal(HeartRate_.bleAddress, bleAddress)
                .orderDesc(HeartRate_.timestamp)
                .build()
                .findFirst();
    }

    Pressure getPressure(String date) {
        getData();
        return dbHelper.getPressureQuery()
                .equal(Pressure_.date, date)
                .equal(Pressure_.bleAddress, bleAddress)
                .orderDesc(Pressure_.timestamp)
                .build()
                .findFirst();
    }

    Oxygen getOxygen(String date) {
        getData();
        return dbHelper.getOxygenQuery()
                .equal(Oxygen_.date, date)
                .equal(Oxygen_.bleAddress, bleAddress)
                .orderDesc(Oxygen_.timestamp)
                .build()
                .findFirst();
    }

    Temperature getTemperature(String date) {
        getData();
        return dbHelper.getTemperatureQuery()
                .equal(Temperature_.date, date)
                .equal(Temperature_.bleAddress, bleAddress)
                .orderDesc(Temperature_.timestamp)
                .build()
                .findFirst();
    }

    /**
     * Filters on the dateStr field rather than date, and sorts by session start time so the latest
     * session comes first.
     */
    List<Sport> getSport(String dateStr) {
        getData();
        return dbHelper.getSportQuery()
                .equal(Sport_.dateStr, dateStr)
                .equal(Sport_.bleAddress, bleAddress)
                .orderDesc(Sport_.startTimestamp)
                .build()
                .find();
    }


}
