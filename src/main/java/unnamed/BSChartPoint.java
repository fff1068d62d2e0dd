package unnamed;

import com.ixrinex.data.bean.BloodSugar;

/**
 * One half-hour slot of the blood-sugar chart: slot index (x), value in mmol/L, minute of day and its record.
 */
public class BSChartPoint {
    public int slot;
    public int minutes;
    public double value;
    public BloodSugar record;

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public float getX() {
        return slot;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setRecord(BloodSugar record) {
        this.record = record;
    }
}
