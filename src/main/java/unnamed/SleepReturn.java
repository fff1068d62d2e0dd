package unnamed;

import java.util.ArrayList;

/**
 * One day of sleep segments (command 35); the year counts from 2000. The first segment also
 * carries the payload as hex.
 */
public class SleepReturn {
    public int year;
    public int month;
    public int day;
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

    public ArrayList<Item> getValues() {
        return values;
    }

    public void setValues(ArrayList<Item> values) {
        this.values = values;
    }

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
