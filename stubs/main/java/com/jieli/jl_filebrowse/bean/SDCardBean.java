// Stand-in for the JieLi file-browse SDK: one storage of the device (flash, SD card, ...).
package com.jieli.jl_filebrowse.bean;

public class SDCardBean {
    private final int devHandler;

    public SDCardBean(int devHandler) {
        this.devHandler = devHandler;
    }

    public int getDevHandler() {
        return devHandler;
    }
}
