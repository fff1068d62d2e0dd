// Stand-in for the QWeather SDK's WeatherDailyBean (com.qweather.sdk.bean.weather): the daily forecast's fields the app reads.
package com.qweather.sdk.bean.weather;

import java.util.List;

public class WeatherDailyBean {

    private List<DailyBean> daily;

    public List<DailyBean> getDaily() {
        return daily;
    }

    public static class DailyBean {
        private String fxDate;
        private String iconDay;
        private String tempMax;
        private String tempMin;

        public String getFxDate() {
            return fxDate;
        }

        public String getIconDay() {
            return iconDay;
        }

        public String getTempMax() {
            return tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }
    }
}
