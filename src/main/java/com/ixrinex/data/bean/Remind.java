/*
 * Holds one reminder entry as a plain ObjectBox entity whose fields ObjectBox fills through the
 * accessors, while Remind_ names them for queries. Unlike the reading entities, it indexes no
 * field, so every query over reminders scans the whole box. It also carries no device address,
 * date or upload flag.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity for one reminder or alarm set on the watch; remindType says which kind.
 */
@Entity
public class Remind {
    /**
     * At 0 ObjectBox treats the object as new and assigns an id on put. A nonzero id makes the put
     * overwrite that row.
     */
    @Id
    private long id;
    private int remindType;
    private int alarmType;
    private boolean enable;
    /**
     * Start and end times are separate hour and minute ints. The setters store any value
     * unchanged, so nothing here limits an hour to 0 to 23.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Both are raw ints passed through unchanged by the accessors. Their meaning comes only from
     * the code that writes and reads them.
     */
    private int repeat;
    private int interval;
    /**
     * A separate flag from enable, with its own property id 11 in Remind_.
     */
    private boolean ringEnable;
    private int ringIndex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isRingEnable() {
        return ringEnable;
    }

    public void setRingEnable(boolean ringEnable) {
        this.ringEnable = ringEnable;
    }

    public int getRingIndex() {
        return ringIndex;
    }

    public void setRingIndex(int ringIndex) {
        this.ringIndex = ringIndex;
    }
}
