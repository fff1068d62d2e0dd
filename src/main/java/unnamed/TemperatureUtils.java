package unnamed;

/**
 * Tells a ring from a watch by the second function-config word the device reports at bind. A ring
 * gets the ring names for temperature, coarser measuring intervals and none of the screen features;
 * each caller names this one test after what it decides with it.
 */
public class TemperatureUtils {

    /** Bit of functionConfig1 that marks a ring (a device without a screen). */
    public static final int RING_FLAG = 0x4000;

    public static boolean supportsHr(int functionConfig1) {
        return (functionConfig1 & RING_FLAG) == 0;
    }

    public static boolean isCelsius(int functionConfig1) {
        return supportsHr(functionConfig1);
    }

    public static boolean isFahrenheit(int functionConfig1) {
        return supportsHr(functionConfig1);
    }

    public static boolean isMetricUnit(int functionConfig1) {
        return supportsHr(functionConfig1);
    }

    public static boolean isValid(int functionConfig1) {
        return supportsHr(functionConfig1);
    }

    public static boolean isSupported(int functionConfig1) {
        return supportsHr(functionConfig1);
    }

    public static boolean supportsTemperature(int functionConfig1) {
        return supportsHr(functionConfig1);
    }

    public static boolean isDefaultType(int functionConfig1) {
        return supportsHr(functionConfig1);
    }
}
