package com.ixrinex.running.net.bean;

import java.util.List;

import unnamed.WeatherItem;

/**
 * The weather the watch gets: the date of the first day and one item a day from today on.
 */
public class OpenWeatherFormat {

    private String currentDate;
    private List<WeatherItem> weather;

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public List<WeatherItem> getWeather() {
        return weather;
    }

    public void setWeather(List<WeatherItem> weather) {
        this.weather = weather;
    }

    @Override
    public String toString() {
        return "OpenWeatherFormat{currentDate='" + currentDate + "', weather=" + weather + '}';
    }
}
