package unnamed;

import com.ixrinex.running.net.bean.AllWeatherDataEntity;
import com.ixrinex.running.net.bean.OpenWeatherCurrent;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * OpenWeather (base .../data/) and the app's own weather server (ApiConfig.BASE_URL).
 */
public interface WeatherApi {

    /** Current weather at a place; its id names the place for the forecast. */
    @GET("2.5/weather")
    Observable<OpenWeatherCurrent> getOpenWeatherCurrent(@Query("lat") String lat, @Query("lon") String lon, @Query("appid") String appId);

    /** 5 days in 3-hour steps, in degrees Celsius. */
    @GET("2.5/forecast?units=metric")
    Observable<ResponseBody> getOpenWeatherDay(@Query("id") String cityId, @Query("appid") String appId);

    @GET("weather/all")
    Observable<AllWeatherDataEntity> getAllWeatherData(@Query("lat") String lat, @Query("lon") String lon);

    /** Hands a formatted forecast to the server for the place. */
    @FormUrlEncoded
    @POST("weather/update")
    Observable<ResponseBody> updateWeatherService(@Field("cityId") String cityId, @Field("platform") String platform, @Field("weather") String weather);
}
