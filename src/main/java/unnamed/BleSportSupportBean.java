package unnamed;

/**
 * The sport modes the watch supports, as SettingsStore keeps them (JSON in
 * ble_sport_support_steps): three 16-bit masks for modes 1-16, 17-32 and 33-48.
 */
public class BleSportSupportBean {

    private int lowBits;
    private int middleBits;
    private int highBits;

    public int getLowBits() {
        return lowBits;
    }

    public int getMiddleBits() {
        return middleBits;
    }

    public int getHighBits() {
        return highBits;
    }
}
