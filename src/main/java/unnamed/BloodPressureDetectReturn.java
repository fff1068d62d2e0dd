/*
 * Carries two values, whether detection is enabled and its interval, as public fields with getters
 * and setters; nothing checks the interval's range or unit.
 */
package unnamed;

public class BloodPressureDetectReturn {
    public boolean enable;
    public int interval;

    public int getInterval() {
        return interval;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "BloodPressureDetectReturn{" +
                "enable=" + enable +
                ", interval=" + interval +
                '}';
    }
}
