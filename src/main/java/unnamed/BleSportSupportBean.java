package unnamed;

/**
 * Which sports count steps (command 16): three 16-bit masks, sports 1-16, 17-32 and 33-48. Stored
 * as JSON in the settings.
 */
public class BleSportSupportBean {
    public int lowBits;
    public int middleBits;
    public int highBits;

    public int getLowBits() {
        return lowBits;
    }

    public void setLowBits(int lowBits) {
        this.lowBits = lowBits;
    }

    public int getMiddleBits() {
        return middleBits;
    }

    public void setMiddleBits(int middleBits) {
        this.middleBits = middleBits;
    }

    public int getHighBits() {
        return highBits;
    }

    public void setHighBits(int highBits) {
        this.highBits = highBits;
    }
}
