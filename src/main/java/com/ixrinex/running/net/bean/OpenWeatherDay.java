package com.ixrinex.running.net.bean;

import java.util.List;

/**
 * OpenWeather's forecast in 3-hour steps; here cod comes as a string.
 */
public class OpenWeatherDay {

    private String cod;
    private List<ListDTO> list;

    public String getCod() {
        return cod;
    }

    public List<ListDTO> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints only the number of steps, and a null list also prints 0.
        return "OpenWeatherDay{cod='" + cod + "', list=" + (list == null ? 0 : list.size()) + '}';
    }

    /**
     * One forecast step: its start time, its temperatures and its weather conditions.
     */
    public static class ListDTO {
        /** Start of the step, "yyyy-MM-dd HH:mm:ss". */
        private String dt_txt;
        private MainDTO main;
        private List<WeatherDTO> weather;

        public String getDt_txt() {
            return dt_txt;
        }

        public MainDTO getMain() {
            return main;
        }

        public List<WeatherDTO> getWeather() {
            return weather;
        }
    }

    public static class MainDTO {
        /**
         * The temperatures are boxed, so a missing value stays null; unboxing it throws.
         */
        private Double temp;
        private Double temp_min;
        private Double temp_max;

        public Double getTemp() {
            return temp;
        }

        public Double getTemp_min() {
            return temp_min;
        }

        public Double getTemp_max() {
            return temp_max;
        }
    }

    public static class WeatherDTO {
        /** OpenWeather's condition code, e.g. 800 clear sky. */
        private int id;

        /**
         * The id reads 0 when the answer has no id.
         */
        public int getId() {
            return id;
        }
    }
}
