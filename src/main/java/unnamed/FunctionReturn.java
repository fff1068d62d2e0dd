/*
 * Holds the function list the watch reports: a serial value, a count and the function ids, plus
 * raw frame text that is set separately.
 */
package unnamed;

/**
 * Device function list (command 12): the function capacity, the count and the ids.
 */
public class FunctionReturn {
    public int serial;
    public int count;
    /**
     * Nothing ties count to ids.length; both are stored exactly as given.
     */
    public int[] ids;
    public String rawData;

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
