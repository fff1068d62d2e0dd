package com.ixrinex.running.bean;

/**
 * One home card type of the card screen and whether it is on the home tab.
 */
public class ItemModule {
    public int type;
    public boolean added;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
