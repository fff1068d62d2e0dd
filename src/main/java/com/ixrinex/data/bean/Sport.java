/*
 * Holds one workout summary as an ObjectBox entity: totals such as duration, step, distance and
 * calories, averaged speed, pace, stride and heart-rate figures, and the band-reported mid, the
 * Bluetooth address and an upload flag. Fields marked @Index (mid, upload, bleAddress, dateStr,
 * the year, month and week parts, startTimestamp and mode) are the ones queries can look up
 * without scanning every row; the rest are only stored. SportHeartRate and SportSpeed each carry a
 * long startTimestamp of the same kind, the only field that can match their samples to a row here.
 * The class has only fields and accessors, so callers set each value before putting it into a box.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 运动信息
 */
@Entity
public class Sport {
    /**
     * ObjectBox primary key. A Sport put with id 0 gets a new id assigned; a non-zero id makes put
     * overwrite the stored row with that id, so copying an entity without resetting id replaces
     * the original row.
     */
    @Id
    private long id;
    @Index
    private String mid;                     //手环上报的唯一ID
    /**
     * Defaults to false for a new object, so every freshly built Sport counts as not sent until
     * setUpload(true) is called and the entity is put again; the index serves queries for unsent
     * rows.
     */
    @Index
    private boolean upload;                 //是否已上报
    @Index
    private String bleAddress;              //蓝牙地址
    /**
     * Kept alongside the numeric year, month and week parts; nothing here keeps the string and the
     * numbers consistent, so callers must set both.
     */
    @Index
    private String dateStr;                 //日期
    @Index
    private int dateYear;                   //2020
    @Index
    private int dateMonth;                  //10
    @Index
    private int dateWeek;                   //7
    /**
     * Indexed long; unlike the int timestamps in Steps, Temperature and UricAcid, it can hold
     * values past Integer.MAX_VALUE, such as millisecond times.
     */
    @Index
    private long startTimestamp;            //开始时间戳
    /**
     * Not indexed, so a query filtering on end time checks every row; duration is stored
     * separately rather than derived from the two timestamps.
     */
    private long endTimestamp;              //结束时间戳
    @Index
    private int mode;                       //运动模式

    /**
     * The int totals and averages below are stored exactly as set, with no unit conversion or
     * recomputation, so averages can disagree with the totals if only one side is updated.
     */
    private int duration;                   //运动时长
    private int step;                       //步数
    private int distance;                   //距离
    private int calories;                   //消耗卡路里
    private int time;
    private String reserve0;
    private int reserve1;

    private int averageSpeed;               //平均速度
    private int averageEveryKMTime;         //每公里平均用时
    private int averagePace;                //平均配速
    private int averageStride;              //平均步长
    private int averageHeartRate;           //平均心率
    private int maximumHeartRate;           //最大心率


    public void setAveragePace(int averagePace) {
        this.averagePace = averagePace;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setAverageStride(int averageStride) {
        this.averageStride = averageStride;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDateMonth(int dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateWeek(int dateWeek) {
        this.dateWeek = dateWeek;
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaximumHeartRate(int maximumHeartRate) {
        this.maximumHeartRate = maximumHeartRate;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getAverageEveryKMTime() {
        return averageEveryKMTime;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public int getAveragePace() {
        return averagePace;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getAverageStride() {
        return averageStride;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public int getCalories() {
        return calories;
    }

    public int getDateMonth() {
        return dateMonth;
    }

    public String getDateStr() {
        return dateStr;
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

    public int getDuration() {
        return duration;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getId() {
        return id;
    }

    public int getMaximumHeartRate() {
        return maximumHeartRate;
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

    public int getReserve1() {
        return reserve1;
    }

    /**
     * Prints all 24 fields in a fixed order; string fields are wrapped in single quotes, so a null
     * one appears as 'null' between quotes.
     */
    @Override
    public String toString() {
        return "Sport{" +
                "id=" + id +
                ", mid='" + mid + '\'' +
                ", upload=" + upload +
                ", bleAddress='" + bleAddress + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", dateYear=" + dateYear +
                ", dateMonth=" + dateMonth +
                ", dateWeek=" + dateWeek +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", mode=" + mode +
                ", duration=" + duration +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                ", time=" + time +
                ", averageSpeed=" + averageSpeed +
                ", averageEveryKMTime=" + averageEveryKMTime +
                ", averagePace=" + averagePace +
                ", averageStride=" + averageStride +
                ", averageHeartRate=" + averageHeartRate +
                ", maximumHeartRate=" + maximumHeartRate +
                ", reserve0='" + reserve0 + '\'' +
                ", reserve1=" + reserve1 +
                '}';
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    /**
     * Boolean getter in the JavaBeans is-form; it returns the in-memory flag, which can differ
     * from the stored row until the entity is put again.
     */
    public boolean isUpload() {
        return upload;
    }

    public void setAverageEveryKMTime(int averageEveryKMTime) {
        this.averageEveryKMTime = averageEveryKMTime;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }
}
