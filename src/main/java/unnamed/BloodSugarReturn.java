package unnamed;

/**
 * One day of blood sugar readings (command 54) by minute of the day; the year counts from 2000.
 * rawData is the payload as hex.
 */
public class BloodSugarReturn extends DayReturn<BloodSugarReturn.Item> {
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
