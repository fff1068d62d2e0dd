package unnamed;

/**
 * One day of sleep segments (command 35); the year counts from 2000. The first segment also
 * carries the payload as hex.
 */
public class SleepReturn extends DayReturn<SleepReturn.Item> {
    public class Item {
        public int timestamp;
        public int sleepType;
        public String rawData;

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getSleepType() {
            return sleepType;
        }

        public void setSleepType(int sleepType) {
            this.sleepType = sleepType;
        }

        public String getRawData() {
            return rawData;
        }

        public void setRawData(String rawData) {
            this.rawData = rawData;
        }
    }
}
