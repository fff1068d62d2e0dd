/*
 * Holds one point of the temperature detail line chart: a half-hour slot index, the temperature
 * reading chosen for that slot, and its raw value. TempDetailPresenter creates one entry per
 * filled slot, and the same entry feeds both the chart list and the selection lookup.
 */
package com.ixrinex.running.function.detailstemp;

import com.ixrinex.data.bean.Temperature;

public class TempChartEntry {
    /**
     * 时间段序号【0 -> 47】，每段30分钟
     */
    private int position;


    private int surfaceValue;

    /**
     * Raw reading copied from the chosen Temperature; it is converted to Celsius or Fahrenheit
     * only when shown.
     */
    private int value;


    /**
     * The Temperature record this point was built from, kept together with the extracted value.
     */
    private Temperature temperature;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSurfaceValue() {
        return surfaceValue;
    }

    public void setSurfaceValue(int surfaceValue) {
        this.surfaceValue = surfaceValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Object getTemperature() {
        return temperature;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }
}
