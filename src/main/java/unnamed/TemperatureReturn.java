package unnamed;

import java.util.ArrayList;

/**
 * One day of temperature readings (command 50) by second of the day: body and surface value. The
 * year counts from 2000; rawData is the payload as hex.
 */
public class TemperatureReturn {
    public int year;
    public int month;
    public int day;
    public String rawData;
    public ArrayList<Item> values;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public ArrayList<Item> getValues() {
        return values;
    }

    public void setValues(ArrayList<Item> values) {
        this.values = values;
    }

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
