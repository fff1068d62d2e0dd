/*
 * Mutable holder for two separate switch-and-value pairs. Only setters are declared, so readers
 * use the public fields directly.
 */
package unnamed;

/**
 * Two switches, each with a 4-byte value (command 71).
 */
public class TwentyOneConfig {
    public boolean firstEnabled;
    public int firstValue;
    public boolean secondEnabled;
    public int secondValue;

    public void setFirstEnabled(boolean firstEnabled) {
        this.firstEnabled = firstEnabled;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondEnabled(boolean secondEnabled) {
        this.secondEnabled = secondEnabled;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }
}
