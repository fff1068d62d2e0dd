package unnamed;

import com.ixrinex.running.net.bean.UpdateRequestEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShareApi {

    /** Asks whether a newer package (type OTA or UI) exists for the model; env is "prod" or "dev". */
    @POST("update/{env}")
    Observable<ResponseBody> requestUpdate(@Path("env") String env, @Body UpdateRequestEntity entity);

    /** The payment (Alipay) company and product names the watch shows. */
    @GET("config/alipay")
    Observable<ResponseBody> fetchConfig();

    /** Which firmware series a watch series moves to, and how (updateMode "0": JieLi UFW file). */
    @GET("ota/config")
    Observable<ResponseBody> getOtaConfig();
}
