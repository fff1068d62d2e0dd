/*
 * Holds one heart-rate chart point: its slot, the value plotted there and the source record,
 * filled by HRDetailPresenter.setChartData.
 */
package com.ixrinex.running.function.detailshr;

import com.ixrinex.data.bean.HeartRate;

public class HRChartEntry {

    /**
     * Slot 0 to 47, which is also its key in the presenter's chartSparseArray.
     */
    private int position;

    private int value;

    private HeartRate heartRate;

    @Override
    public String toString() {
        return "HRChartEntry{" +
                "position=" + position +
                ", value=" + value +
                ", heartRate=" + heartRate +
                '}';
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Object getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(HeartRate heartRate) {
        this.heartRate = heartRate;
    }

}
