// Stand-in for the QWeather SDK's QWeather (com.qweather.sdk.view): no QWeather service here, so every request ends in onError.
package com.qweather.sdk.view;

import android.content.Context;

import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

public class QWeather {

    public interface OnResultWeatherNowListener {
        void onError(Throwable e);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public interface OnResultWeatherDailyListener {
        void onError(Throwable e);

        void onSuccess(WeatherDailyBean weatherDailyBean);
    }

    /**
     * onError fires at once on the calling thread, where the SDK answers only after a network
     * request.
     */
    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        listener.onError(new Throwable("QWeather: no data for " + location));
    }

    public static void getWeather7D(Context context, String location, OnResultWeatherDailyListener listener) {
        listener.onError(new Throwable("QWeather: no data for " + location));
    }
}
