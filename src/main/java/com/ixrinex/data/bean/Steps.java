/*
 * Stores a step-count record from a band as an ObjectBox entity, with totals for steps, distance
 * and calorie plus date parts down to the hour. Because dateYear, dateMonth, dateWeek, dateDay and
 * dateHour are all indexed, rows can be grouped by any of these calendar units without parsing the
 * date string. The indexed upload and dayData flags split rows into groups that queries can filter
 * on, and mid and bleAddress tie a row to the band that reported it. There are only fields and
 * accessors, so callers fill each value before putting the entity.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 步数
 */

@Entity
public class Steps {
    /**
     * ObjectBox primary key; 0 makes put assign a new id, while a non-zero id overwrites the row
     * with that id.
     */
    @Id
    private long id;
    @Index
    private String mid;                     //手环上报的唯一ID
    @Index
    private boolean upload;                 //是否已上报
    /**
     * Indexed boolean; it defaults to false, so a row falls in the false group unless
     * setDayData(true) is called before it is put.
     */
    @Index
    private boolean dayData;
    @Index
    private String bleAddress;              //蓝牙地址
    @Index
    private String date;                    //日期
    @Index
    private int dateYear;                   //2020
    @Index
    private int dateMonth;                  //10
    @Index
    private int dateWeek;                   //7
    @Index
    private int dateDay;                    //30
    /**
     * Indexed for per-hour lookups within a day; the setter stores any int, so nothing here limits
     * it to a valid hour.
     */
    @Index
    private int dateHour;
    /**
     * An int, not a long like Sport's startTimestamp, so values past Integer.MAX_VALUE cannot be
     * stored here.
     */
    private int timestamp;                  //时间戳
    private int mode;                       //运动模式
    private int time;
    /**
     * The count for this record only; this class does not sum rows, so any daily or weekly total
     * has to come from the caller adding rows.
     */
    private int steps;                      //步数
    private int distance;                   //距离
    private int calorie;                    //消耗卡路里
    private String data;
    private String reserve0;
    private String reserve1;


    public void setDateWeek(int dateWeek) {
        this.dateWeek = dateWeek;
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public void setDayData(boolean dayData) {
        this.dayData = dayData;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public int getCalorie() {
        return calorie;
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

    public int getDateHour() {
        return dateHour;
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

    public int getDistance() {
        return distance;
    }

    public long getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public int getMode() {
        return mode;
    }

    public String getReserve0() {
        return reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public int getSteps() {
        return steps;
    }

    public int getTime() {
        return time;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public boolean isDayData() {
        return dayData;
    }

    public boolean isUpload() {
        return upload;
    }

    /**
     * Prints all 20 fields in a fixed order; string fields are wrapped in single quotes, so a null
     * one appears as 'null' between quotes.
     */
    @Override
    public String toString() {
        return "Steps{" +
                "id=" + id +
                ", mid='" + mid + '\'' +
                ", upload=" + upload +
                ", dayData=" + dayData +
                ", bleAddress='" + bleAddress + '\'' +
                ", date='" + date + '\'' +
                ", dateYear=" + dateYear +
                ", dateMonth=" + dateMonth +
                ", dateWeek=" + dateWeek +
                ", dateDay=" + dateDay +
                ", dateHour=" + dateHour +
                ", timestamp=" + timestamp +
                ", mode=" + mode +
                ", time=" + time +
                ", steps=" + steps +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", data='" + data + '\'' +
                ", reserve0='" + reserve0 + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                '}';
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(int dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateHour(int dateHour) {
        this.dateHour = dateHour;
    }

    public void setDateMonth(int dateMonth) {
        this.dateMonth = dateMonth;
    }
}
