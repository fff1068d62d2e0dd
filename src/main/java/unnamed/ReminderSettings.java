/*
 * Holds the temperature detection switch and interval as public fields with accessors; neither
 * value is range-checked.
 */
package unnamed;

/**
 * Temperature detection (command 29): switch and interval.
 */
public class ReminderSettings {
    public boolean enabled;
    public int interval;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
