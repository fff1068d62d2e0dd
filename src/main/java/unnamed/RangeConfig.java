package unnamed;

/**
 * Watch face theme (command 25): how many dials the watch has and which one is shown.
 */
public class RangeConfig {
    public int dialCount;
    public int dialIndex;

    public int getDialCount() {
        return dialCount;
    }

    public void setDialCount(int dialCount) {
        this.dialCount = dialCount;
    }

    public int getDialIndex() {
        return dialIndex;
    }

    public void setDialIndex(int dialIndex) {
        this.dialIndex = dialIndex;
    }
}
