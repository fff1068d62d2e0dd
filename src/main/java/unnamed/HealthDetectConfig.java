/*
 * Holds one health-detection setting: an on/off flag and the measurement kind, which starts
 * disabled with heart rate as the kind. The nested enum gives each kind a fixed integer code, and
 * both classes describe their state through toString.
 */
package unnamed;

public class HealthDetectConfig {

    public static enum DetectType {
        HEART_RATE(1),

        BLOOD_PRESSURE(2),

        BLOOD_OXYGEN(3);

        private final int value;

        DetectType(int value) {
            this.value = value;
        }

        /**
         * Builds a new array on each call, in the same order as the constants, so callers can
         * change it without affecting other callers.
         */
        public static DetectType[] allTypes() {
            return new DetectType[]{
                    HEART_RATE,
                    BLOOD_PRESSURE,
                    BLOOD_OXYGEN
            };
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Prints only the integer code and not the constant name, so BLOOD_OXYGEN prints as
            // Type{value=3}.
            return "Type{" +
                    "value=" + value +
                    '}';
        }
    }

    public boolean enabled;
    public DetectType type = DetectType.HEART_RATE;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(DetectType type) {
        this.type = type;
    }

    public DetectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HealthDetect{" +
                "enable=" + enabled +
                ", type=" + type +
                '}';
    }
}
