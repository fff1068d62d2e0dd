package com.ixrinex.running.bean;

/**
 * One split of a sport record's pace list: its 1-based number and the seconds it took.
 */
public class SportSpeedEntry {
    public int index;
    public int times;

    public SportSpeedEntry(int index, int times) {
        this.index = index;
        this.times = times;
    }

    public int getIndex() {
        return index;
    }

    public int getTimes() {
        return times;
    }
}
