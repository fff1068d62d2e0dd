/*
 * Immutable record of one device heard during a scan: its name, its address and its signal
 * strength, all set once in the constructor and only readable afterwards.
 */
package unnamed;

/**
 * One advertising device heard by a scan.
 */
public class GattCharacteristic {
    private final String name;
    private final String address;
    private final int rssi;

    public GattCharacteristic(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }
}
