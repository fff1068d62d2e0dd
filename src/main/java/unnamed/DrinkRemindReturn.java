/*
 * Carries the reminder window the watch reports: an on/off flag and a start and end time, each
 * split into hour and minute fields. Every field can be read and written directly as well as
 * through its getter and setter.
 */
package unnamed;

/**
 * Reminder time window (command 5): switch, start and end time.
 */
public class DrinkRemindReturn {
    public boolean enabled;
    /**
     * No range check is done: hours and minutes are stored exactly as set, so valid values depend
     * on whoever fills them.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
