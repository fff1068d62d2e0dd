/*
 * Holds one reading as a plain ObjectBox entity, with a private field and a getter/setter pair for
 * each column. ObjectBox reads and writes objects through these accessors. The indexed fields let
 * queries filter quickly by member, upload flag, device address or date parts. Timestamp, value,
 * data and the two reserve strings are stored but not indexed.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * ObjectBox entity for one blood-sugar reading.
 */
@Entity
public class BloodSugar {
    /**
     * Store-assigned key: 0 marks a new object, and put fills in the next id.
     */
    @Id
    private long id;
    @Index
    private String mid;
    /**
     * Indexed boolean, so a query can select readings by their upload flag.
     */
    @Index
    private boolean upload;
    @Index
    private String bleAddress;
    @Index
    private String date;
    /**
     * The date is also split into int year, month, week and day, so queries can match or range
     * over one part without parsing the date string.
     */
    @Index
    private int dateYear;
    @Index
    private int dateMonth;
    @Index
    private int dateWeek;
    @Index
    private int dateDay;
    /**
     * An int, so values above 2147483647 do not fit.
     */
    private int timestamp;
    /**
     * A plain int with no unit or range check here.
     */
    private int value;
    private String data;
    private String reserve0;
    private String reserve1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDateYear() {
        return dateYear;
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public int getDateMonth() {
        return dateMonth;
    }

    public void setDateMonth(int dateMonth) {
        this.dateMonth = dateMonth;
    }

    public int getDateWeek() {
        return dateWeek;
    }

    public void setDateWeek(int dateWeek) {
        this.dateWeek = dateWeek;
    }

    public int getDateDay() {
        return dateDay;
    }

    public void setDateDay(int dateDay) {
        this.dateDay = dateDay;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReserve0() {
        return reserve0;
    }

    public void setReserve0(String reserve0) {
        this.reserve0 = reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }
}
