package com.ixrinex.running.bean;

/**
 * One watch page in the page list: its number on the watch, its name and whether it is shown.
 */
public class DevicePageShow {
    private int type;
    private boolean eanble;
    private String pageName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEanble() {
        return eanble;
    }

    public void setEanble(boolean eanble) {
        this.eanble = eanble;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
