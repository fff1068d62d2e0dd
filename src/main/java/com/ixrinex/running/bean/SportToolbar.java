package com.ixrinex.running.bean;

/**
 * One entry of the sport type popup: the type number (0 is all sports) and its name.
 */
public class SportToolbar {
    public String sportName;
    public int sportType;

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
