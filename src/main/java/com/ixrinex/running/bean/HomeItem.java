/*
 * Holds the data of one home-list card: its card kind, data type, image resource id, name, value
 * and unit as text, and a timestamp. Each field has a plain getter and setter with no checks, so
 * any combination of values can be stored.
 */
package com.ixrinex.running.bean;

/**
 * One card of the home list. homeType 0 is a data card of the given type (0 sport ... 9
 * menstrual); homeType 1 is the module-manager entry.
 */
public class HomeItem {
    private int homeType;
    private int type;
    private int imgResId;
    private String name;
    /**
     * Value and unit are separate strings, so whatever shows the card joins them; nothing here
     * formats them.
     */
    private String value;
    private String unit;
    /**
     * This is stored as a plain long; the class fixes no unit or time zone for it.
     */
    private long timestamp;

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
