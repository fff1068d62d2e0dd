/*
 * Stores one body-temperature reading from a band as an ObjectBox entity, holding a value and a
 * surface value side by side. Date parts down to dateDay and the minute field are indexed, so
 * readings can be queried per calendar unit and filtered by minute; upload and bleAddress are
 * indexed to find unsent rows per device. Both readings are plain ints with no scaling in this
 * class, so whatever form the caller writes is returned unchanged.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 体温
 */
@Entity
public class Temperature {
    /**
     * ObjectBox primary key; 0 makes put assign a new id, while a non-zero id overwrites the row
     * with that id.
     */
    @Id
    private long id;
    @Index
    private String mid;                         //手环上报的唯一ID
    /**
     * Defaults to false, so a new reading counts as unsent until setUpload(true) is called and the
     * entity is put again.
     */
    @Index
    private boolean upload;                     //是否已上报
    @Index
    private String bleAddress;                  //蓝牙地址
    @Index
    private String date;                        //日期
    @Index
    private int dateYear;                       //2020
    @Index
    private int dateMonth;                      //10
    @Index
    private int dateWeek;                       //7
    @Index
    private int dateDay;                        //30
    /**
     * Indexed int with no range check; the setter stores whatever value it is given.
     */
    @Index
    private int minute;                         //分钟
    /**
     * An int, so values past Integer.MAX_VALUE cannot be stored; it is kept apart from the date
     * parts, and nothing here keeps the two consistent.
     */
    private int timestamp;                      //时间戳
    private int value;                          //体温
    /**
     * Independent of value; nothing in this class derives one reading from the other.
     */
    private int surfaceValue;                   //体表温度
    private String data;
    private String reserve0;
    private String reserve1;

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getBleAddress() {
        return bleAddress;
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

    public long getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public int getMinute() {
        return minute;
    }

    public String getReserve0() {
        return reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public int getSurfaceValue() {
        return surfaceValue;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(int dateDay) {
        this.dateDay = dateDay;
    }

    /**
     * Prints the identity, date and reading fields; data, reserve0 and reserve1 are not part of
     * the output even when set.
     */
    @Override
    public String toString() {
        return "Temperature{" +
                "id=" + id +
                ", mid='" + mid + '\'' +
                ", upload=" + upload +
                ", bleAddress='" + bleAddress + '\'' +
                ", date='" + date + '\'' +
                ", dateYear=" + dateYear +
                ", dateMonth=" + dateMonth +
                ", dateWeek=" + dateWeek +
                ", dateDay=" + dateDay +
                ", minute=" + minute +
                ", timestamp=" + timestamp +
                ", value=" + value +
                ", surfaceValue=" + surfaceValue +
                '}';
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

    public void setId(long id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
