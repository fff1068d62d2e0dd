package unnamed;

import com.ixrinex.data.bean.UricAcid;

/**
 * One half-hour slot of the uric-acid chart: slot index (x), value (y), minute of day and its record.
 */
public class ChartPoint {
    public int index;
    public int timestamp;
    public int value;
    public UricAcid record;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setRecord(UricAcid record) {
        this.record = record;
    }

    public float getX() {
        return index;
    }

    public float getY() {
        return value;
    }
}
