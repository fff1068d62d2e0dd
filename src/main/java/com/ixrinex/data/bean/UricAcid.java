/*
 * Stores one uric-acid reading from a band as an ObjectBox entity, with the same device, upload
 * and date-part layout as Temperature but a single value and no minute field. The indexed date
 * parts let readings be grouped by year, month, week or day, while timestamp and value are stored
 * unindexed, so queries on them check every row. Accessors are plain, so callers set each field
 * before putting the entity.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 尿酸监测
 */
@Entity
public class UricAcid {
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
     * An int, so values past Integer.MAX_VALUE cannot be stored; nothing here checks that it falls
     * on the day given by the date parts.
     */
    private int timestamp;                      //尿酸监测时间戳
    /**
     * Stored exactly as given, with no unit or scaling applied in this class.
     */
    private int value;                          //尿酸监测值

    private String data;
    private String reserve0;
    private String reserve1;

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

    public String getReserve0() {
        return reserve0;
    }

    public String getReserve1() {
        return reserve1;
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

    public void setDateMonth(int dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateWeek(int dateWeek) {
        this.dateWeek = dateWeek;
    }

    /**
     * Prints the identity, date, timestamp and value fields; data, reserve0 and reserve1 are not
     * part of the output even when set.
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
                ", value=" + value +
                '}';
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
