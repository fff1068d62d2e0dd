/*
 * Holds an on/off switch with a daily start and end time as public fields and getters; the values
 * are not range-checked here.
 */
package unnamed;

/**
 * A switch with a daily time window (command 0x05).
 */
public class AutoCheckConfig {
    /**
     * Hours and minutes are stored as given, so a window may end earlier in the day than it
     * starts.
     */
    public boolean enabled;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    public boolean isEnabled() {
        return enabled;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
