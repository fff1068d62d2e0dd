package unnamed;

/**
 * One day of temperature readings (command 50) by second of the day: body and surface value. The
 * year counts from 2000; rawData is the payload as hex.
 */
public class TemperatureReturn extends DayReturn<TemperatureReturn.Item> {
    public class Item {
        public int seconds;
        public int value;
        public int surfaceValue;

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setSurfaceValue(int surfaceValue) {
            this.surfaceValue = surfaceValue;
        }
    }
}
