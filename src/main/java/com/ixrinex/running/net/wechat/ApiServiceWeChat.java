package com.ixrinex.running.net.wechat;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The WeChat device API (https://api.weixin.qq.com/device/). */
public interface ApiServiceWeChat {

    /** A new device id with its QR ticket for the product. */
    @GET("getqrcode")
    Observable<ResponseBody> getDeviceId(@Query("access_token") String token, @Query("product_id") String productId);

    /** Whether the device is bound (status 1) or not (status 0). */
    @GET("get_stat")
    Observable<ResponseBody> getAuthStatus(@Query("access_token") String token, @Query("device_id") String deviceId);

    /** Authorizes (op_type 0) or revokes (op_type 1) the devices in the body. */
    @POST("authorize_device")
    Observable<ResponseBody> postAuthorize(@Query("access_token") String token, @Body RequestBody body);
}
