/*
 * Carries an integer data type and a flag, fixed at construction since no setters exist; the
 * one-argument constructor leaves the flag false.
 */
package com.ixrinex.running.bean;

public class EventFrontSynch {

    private int dataType;
    private boolean isRequestData = false;

    public EventFrontSynch(int dataType) {
        this.dataType = dataType;
    }

    public EventFrontSynch(int dataType, boolean isRequestData) {
        this.dataType = dataType;
        this.isRequestData = isRequestData;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isRequestData() {
        return isRequestData;
    }
}
