/*
 * Plain mutable holder for the heart rate alarm switch and its low and high limits; the public
 * fields hold the same values as the accessors.
 */
package unnamed;

/**
 * Heart rate alarm (command 10): switch, low and high limit.
 */
public class SwitchLevelSetting {
    public boolean enabled;
    public int lowValue;
    public int highValue;

    /**
     * There is no getter for the switch, so readers use the public enabled field.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }
}
