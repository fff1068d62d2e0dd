package unnamed;

/**
 * Battery report (command 39): the level, then a second byte.
 */
public class BatteryReturn {
    public int battery;
    public int secondValue;

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }
}
