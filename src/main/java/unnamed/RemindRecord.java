/*
 * Holds the sedentary reminder's settings as public fields with matching accessors, so callers may
 * use either; nothing here checks ranges or packs the values into bytes.
 */
package unnamed;

/**
 * Sedentary reminder (command 4): switch, start and end time, repeat days, and the interval, a
 * little-endian word.
 */
public class RemindRecord {
    public boolean enabled;
    /**
     * Hours and minutes are kept as separate ints and are not checked, so values like 25 or 61
     * pass through unchanged.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /**
     * The repeat days are held in one int, and no check limits which bits are set.
     */
    public int repeat;
    /**
     * Kept as a full int; nothing here limits it to the word size the watch sends.
     */
    public int interval;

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

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
