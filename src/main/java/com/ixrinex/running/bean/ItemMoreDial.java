/*
 * Holds one dial entry as a selected flag, an int resource id and a URL string; a new instance has
 * false, 0 and null until the setters run.
 */
package com.ixrinex.running.bean;

public class ItemMoreDial {

    private boolean selected;
    private int dialResId;
    private String diaUrl;

    public String getDiaUrl() {
        return diaUrl;
    }

    public int getDialResId() {
        return dialResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDiaUrl(String diaUrl) {
        this.diaUrl = diaUrl;
    }

    public void setDialResId(int dialResId) {
        this.dialResId = dialResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Prints all three fields; an unset diaUrl appears as 'null' inside the quotes.
        return "ItemMoreDial{" +
                "selected=" + selected +
                ", dialResId=" + dialResId +
                ", diaUrl='" + diaUrl + '\'' +
                '}';
    }
}
