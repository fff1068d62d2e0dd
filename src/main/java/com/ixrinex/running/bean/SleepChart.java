/*
 * Pairs a float sleepTimes value with an int color value, both set only through setters.
 */
package com.ixrinex.running.bean;

public class SleepChart {

    private float sleepTimes;
    private int sleepStateColor;

    public int getSleepStateColor() {
        return sleepStateColor;
    }

    public float getSleepTimes() {
        return sleepTimes;
    }

    public void setSleepStateColor(int sleepStateColor) {
        this.sleepStateColor = sleepStateColor;
    }

    /**
     * Takes an int and widens it to float, so setSleepTimes(7) stores 7.0f and no fraction can be
     * set this way.
     */
    public void setSleepTimes(int i) {
        this.sleepTimes = i;
    }

    @Override
    public String toString() {
        return "SleepChart{" +
                "sleepTimes=" + sleepTimes +
                ", sleepStateColor=" + sleepStateColor +
                '}';
    }
}
