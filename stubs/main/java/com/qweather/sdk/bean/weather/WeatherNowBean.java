// Stand-in for the QWeather SDK's WeatherNowBean (com.qweather.sdk.bean.weather): the current weather's fields the app reads.
package com.qweather.sdk.bean.weather;

public class WeatherNowBean {

    private Object basic;
    private NowBaseBean now;

    public Object getBasic() {
        return basic;
    }

    public NowBaseBean getNow() {
        return now;
    }

    public static class NowBaseBean {
        private String obsTime;
        private String temp;
        private String icon;

        public String getObsTime() {
            return obsTime;
        }

        public String getTemp() {
            return temp;
        }

        public String getIcon() {
            return icon;
        }
    }
}
