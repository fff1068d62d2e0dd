/*
 * Pairs a ring name with an on/off flag; both are set only through setters, so a new instance has
 * a null name and the flag false.
 */
package com.ixrinex.running.bean;

public class AlarmRing {

    private String ringName;
    private boolean ringEnable;

    public String getRingName() {
        return ringName;
    }

    public boolean isRingEnable() {
        return ringEnable;
    }

    public void setRingEnable(boolean ringEnable) {
        this.ringEnable = ringEnable;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    @Override
    public String toString() {
        return "AlarmRing{" +
                "ringName='" + ringName + '\'' +
                ", ringEnable=" + ringEnable +
                '}';
    }
}
