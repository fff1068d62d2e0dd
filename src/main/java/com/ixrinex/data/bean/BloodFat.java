/*
 * Holds one blood-fat reading as an ObjectBox entity: four lipid values, a timestamp, a date
 * string with its year, month, week and day parts, and string fields for an owner id, a device
 * address, raw data and two reserves. BloodFatCursor.put reads these getters to write a row. It
 * then calls setId with the id the store returned, so a new object with id 0 carries its stored id
 * after the first save.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class BloodFat {
    /**
     * Key managed by ObjectBox: 0 asks the store for a new id on put, and any other value
     * overwrites the row with that id.
     */
    @Id
    private long id;
    /**
     * Indexed fields can be queried quickly by owner, upload state, device address and date.
     */
    @Index
    private String mid;
    /**
     * Written by the cursor as the long 1 for true and 0 for false.
     */
    @Index
    private boolean upload;
    @Index
    private String bleAddress;
    @Index
    private String date;

    /**
     * These parts are set by callers one by one. Nothing here derives them from date or checks
     * that they agree with it.
     */
    @Index
    private int dateYear;
    @Index
    private int dateMonth;
    @Index
    private int dateWeek;
    @Index
    private int dateDay;

    private int timestamp;
    private int cholesterol;
    private int triglyceride;
    private int highCholesterol;
    private int lowCholesterol;

    /**
     * Nullable. When it is null, the cursor leaves the property unset instead of storing a value.
     */
    private String data;
    private String reserve0;
    private String reserve1;

    public void setId(long id) {
        this.id = id;
    }

    public void setLowCholesterol(int lowCholesterol) {
        this.lowCholesterol = lowCholesterol;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTriglyceride(int triglyceride) {
        this.triglyceride = triglyceride;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public int getCholesterol() {
        return cholesterol;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public int getDateDay() {
        return dateDay;
    }

    public int getDateMonth() {
        return dateMonth;
    }

    public int getDateWeek() {
        return dateWeek;
    }

    public int getDateYear() {
        return dateYear;
    }

    public int getHighCholesterol() {
        return highCholesterol;
    }

    public long getId() {
        return id;
    }

    public int getLowCholesterol() {
        return lowCholesterol;
    }

    public String getMid() {
        return mid;
    }

    public String getReserve0() {
        return reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getTriglyceride() {
        return triglyceride;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setCholesterol(int cholesterol) {
        this.cholesterol = cholesterol;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Prints the key, the date fields and the readings, but leaves out data, reserve0 and
     * reserve1.
     */
    @Override
    public String toString() {
        return "UricAcid{" +
                "id=" + id +
                ", mid='" + mid + '\'' +
                ", upload=" + upload +
                ", bleAddress='" + bleAddress + '\'' +
                ", date='" + date + '\'' +
                ", dateYear=" + dateYear +
                ", dateMonth=" + dateMonth +
                ", dateWeek=" + dateWeek +
                ", dateDay=" + dateDay +
                ", timestamp=" + timestamp +
                ", cholesterol=" + cholesterol +
                ", triglyceride=" + triglyceride +
                ", highCholesterol=" + highCholesterol +
                ", lowCholesterol=" + lowCholesterol +
                '}';
    }


    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(int dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateMonth(int dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateWeek(int dateWeek) {
        this.dateWeek = dateWeek;
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public void setHighCholesterol(int highCholesterol) {
        this.highCholesterol = highCholesterol;
    }
}
