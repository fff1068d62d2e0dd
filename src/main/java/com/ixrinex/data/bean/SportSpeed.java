/*
 * Stores one speed-related sample of a workout as an ObjectBox entity, laid out like
 * SportHeartRate but with a type field that separates kinds of value. Rows are found through the
 * indexed startTimestamp, which matches their workout, and through the indexed upload flag.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 运动速度
 */
@Entity
public class SportSpeed{
    @Id
    private long id;
    @Index
    private boolean upload;                 //是否已上报
    @Index
    private long startTimestamp;            //开始时间戳
    private int value;                      //数值
    /**
     * Not indexed, so selecting one type means filtering after the startTimestamp lookup or
     * scanning all rows.
     */
    private int type;						//数据类型


    public void setId(long id) {
        this.id = id;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getValue() {
        return value;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SportHeartRate{" +
                "id=" + id +
                ", upload=" + upload +
                ", startTimestamp=" + startTimestamp +
                ", type=" + type +
                ", value=" + value +
                '}';
    }
}
