package unnamed;

/**
 * One day of blood oxygen readings (command 38) by minute of the day; the year counts from 2000.
 * rawData is the payload as hex.
 */
public class OxygenReturn extends DayReturn<OxygenReturn.Item> {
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
