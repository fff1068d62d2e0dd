package unnamed;

/**
 * Heart-rate detection (command 0x0B): on/off and the interval in minutes.
 */
public class IntervalRemindSetting {
    public boolean enabled;
    public int sleepMinutes;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
    }
}
