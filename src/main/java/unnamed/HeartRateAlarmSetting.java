/*
 * Holds the heart-rate alarm settings: an on/off flag and the low and high limits, each readable
 * and writable directly or through its accessors.
 */
package unnamed;

/**
 * Heart-rate alarm (command 0x0A): on/off and the low and high limits in bpm.
 */
public class HeartRateAlarmSetting {
    public boolean enabled;
    public int lowHeartRate;
    /**
     * Neither limit is checked or ordered here, so low can exceed high if it is set that way.
     */
    public int highHeartRate;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLowHeartRate() {
        return lowHeartRate;
    }

    public void setLowHeartRate(int lowHeartRate) {
        this.lowHeartRate = lowHeartRate;
    }

    public int getHighHeartRate() {
        return highHeartRate;
    }

    public void setHighHeartRate(int highHeartRate) {
        this.highHeartRate = highHeartRate;
    }
}
