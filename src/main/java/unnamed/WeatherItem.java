/*
 * Mutable holder for one day of weather. The setters fill fields that the getters read under other
 * names: getCondition returns icon, and getTemperature returns tempCur.
 */
package unnamed;

/**
 * One day of weather for the watch: icon (weather category), current, highest and lowest
 * temperature in whole degrees Celsius.
 */
public class WeatherItem {

    private int icon;
    private int tempCur;
    private int tempMax;
    private int tempMin;
    /**
     * humidity has no setter and is never assigned, so getHumidity returns 0 on every instance.
     */
    private int humidity;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTempCur(int tempCur) {
        this.tempCur = tempCur;
    }

    public void setTempMax(int tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(int tempMin) {
        this.tempMin = tempMin;
    }

    public int getCondition() {
        return icon;
    }

    public int getTemperature() {
        return tempCur;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getMaxTemperature() {
        return tempMax;
    }

    public int getMinTemperature() {
        return tempMin;
    }

    @Override
    public String toString() {
        // humidity is left out of this text.
        return "WeatherItem{icon=" + icon + ", tempCur=" + tempCur + ", tempMax=" + tempMax + ", tempMin=" + tempMin + '}';
    }
}
