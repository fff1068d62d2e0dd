package unnamed;

/**
 * One day of heart rate readings (command 36) by minute of the day; the year counts from 2000.
 * rawData is the whole frame as hex.
 */
public class HeartRateReturn extends DayReturn<HeartRateReturn.Item> {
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
