package unnamed;

import com.ixrinex.data.bean.HeartRate;

/**
 * One half-hour slot of the heart-rate chart: slot index (x), the slot's value (y) and its record.
 */
public class HeartRateItem {
    public int index;
    public int value;
    public HeartRate rate;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setRate(HeartRate rate) {
        this.rate = rate;
    }

    public int getValue() {
        return value;
    }

    public float getX() {
        return index;
    }

    public float getY() {
        return value;
    }
}
