package unnamed;

import java.util.ArrayList;

/**
 * One day of a watch record (one command each) with its readings; the year counts from 2000.
 * rawData is the frame or payload as hex where the command keeps it.
 */
public class DayReturn<I> {
    public int year;
    public int month;
    public int day;
    public String rawData;
    public ArrayList<I> values;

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

    public ArrayList<I> getValues() {
        return values;
    }

    public void setValues(ArrayList<I> values) {
        this.values = values;
    }
}
