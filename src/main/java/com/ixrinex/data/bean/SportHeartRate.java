/*
 * Stores one heart-rate sample from a workout as an ObjectBox entity, one row per sample. Its only
 * link to a workout is startTimestamp, a long like the one on Sport, indexed so all samples of one
 * workout can be fetched together; upload is indexed so unsent samples can be found.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 运动心率
 */
@Entity
public class SportHeartRate{
    @Id
    private long id;
    @Index
    private boolean upload;                 //是否已上报
    @Index
    private long startTimestamp;            //开始时间戳
    /**
     * An int, unlike the long startTimestamp, so it cannot hold values past Integer.MAX_VALUE;
     * nothing here converts between the two.
     */
    private int timestamp;                  //值对应时间
    private int value;                      //心率


    public long getId() {
        return id;
    }

    public long getStartTimestamp() {
        return startTimestamp;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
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

    @Override
    public String toString() {
        return "SportHeartRate{" +
                "id=" + id +
                ", upload=" + upload +
                ", startTimestamp=" + startTimestamp +
                ", timestamp=" + timestamp +
                ", value=" + value +
                '}';
    }
}
