/*
 * Holds four int counters, steps, dis, cal and time, together with a date string; the counters
 * start at 0, so an unfilled record reads as all zero.
 */
package com.ixrinex.running.bean;

public class ItemStepPool {

    /**
     * Null until setDateStr is called; unlike the counters it has no default.
     */
    private String dateStr;
    private int steps = 0;
    private int dis = 0;
    private int cal = 0;
    private int time = 0;

    public int getCal() {
        return cal;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getDis() {
        return dis;
    }

    public int getSteps() {
        return steps;
    }

    public int getTime() {
        return time;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
