package unnamed;

import com.ixrinex.data.bean.Temperature;

/**
 * One half-hour slot of the temperature chart: slot index (x position), raw value in hundredths of a degree and its record.
 */
public class TemperatureItem {
    public int index;
    public int value;
    public Temperature temperature;

    public void setIndex(int index) {
        this.index = index;
    }

    public float getPosition() {
        return index;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }
}
