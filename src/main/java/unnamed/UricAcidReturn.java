package unnamed;

/**
 * One day of uric acid readings (command 55) by minute of the day; the year counts from 2000.
 * rawData is the payload as hex.
 */
public class UricAcidReturn extends DayReturn<UricAcidReturn.Item> {
    public class Item {
        public int minute;
        public int value;

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
