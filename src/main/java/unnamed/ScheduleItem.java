/*
 * Stores one quote's fields privately. Setters take the raw values, and the getters expose them
 * under chart-style names, so the low and high prices read as min and max values.
 */
package unnamed;

/**
 * One stock quote for the watch: name, code, today's low, high and current price and the change
 * against yesterday's close in percent.
 */
public class ScheduleItem {

    private String code;
    private String name;
    private long time;
    private double currentPrice;
    private double highPrice;
    private double lowPrice;
    private double change;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * The percent change is stored as given; nothing here derives it from the prices.
     */
    public void setChange(double change) {
        this.change = change;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stock code, not a text description.
     */
    public String getDescription() {
        return code;
    }

    public long getTime() {
        return time;
    }

    public double getMinValue() {
        return lowPrice;
    }

    public double getMaxValue() {
        return highPrice;
    }

    public double getCurrentValue() {
        return currentPrice;
    }

    public double getChange() {
        return change;
    }
}
