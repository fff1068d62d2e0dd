package com.ixrinex.running.net.bean;

/**
 * OpenWeather's current weather; cod is the result code (200, or 429 when the app id is
 * blocked), id the place's city id.
 */
public class OpenWeatherCurrent {

    private Integer cod;
    private long id;

    public Integer getCod() {
        return cod;
    }

    public long getId() {
        return id;
    }
}
