/*
 * Mutable record of one alarm's settings (hour, minute, repeat value, ring on/off, ring number,
 * on/off flag and type), with a getter and setter per field; nothing here checks ranges or ties
 * one field to another.
 */
package unnamed;

public class AlarmInfo {
    /**
     * All fields are public, so callers can change them without the setters; an unset int reads as
     * 0 and an unset flag as false.
     */
    public int hour;
    public int minute;
    public int repeat;
    public boolean ringEnable;
    public int ringNumber;
    public boolean enable;
    public int type;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getRepeat() {
        return repeat;
    }

    public boolean isRingEnable() {
        return ringEnable;
    }

    //Alarm ring serial number
    public int getRingNumber() {
        return ringNumber;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setRingEnable(boolean ringEnable) {
        this.ringEnable = ringEnable;
    }

    public void setRingNumber(int ringNumber) {
        this.ringNumber = ringNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The text is labelled AlarmClockReturn rather than with this class's name, and lists type
        // and enable before the time fields.
        return "AlarmClockReturn{" +
                "type=" + type +
                ", enable=" + enable +
                ", hour=" + hour +
                ", minute=" + minute +
                ", repeat=" + repeat +
                ", ringEnable=" + ringEnable +
                ", ringNumber=" + ringNumber +
                '}';
    }
}
