package unnamed;

/**
 * One day of blood pressure readings (command 37) by minute of the day; the year counts from
 * 2000. rawData is the payload as hex.
 */
public class PressureReturn extends DayReturn<PressureReturn.Item> {
    public class Item {
        public int minute;
        public int lowPressure;
        public int highPressure;

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getLowPressure() {
            return lowPressure;
        }

        public void setLowPressure(int lowPressure) {
            this.lowPressure = lowPressure;
        }

        public int getHighPressure() {
            return highPressure;
        }

        public void setHighPressure(int highPressure) {
            this.highPressure = highPressure;
        }
    }
}
