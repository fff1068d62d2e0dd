package unnamed;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

/** The app server's WeChat access token (code CD000001 and body.access_token when given). */
public interface WeChatApi {

    @GET("wechat/token")
    Observable<ResponseBody> getAccessToken();
}
