/*
 * Builds Retrofit services for the device endpoints on the WeChat API base address, using Gson
 * conversion and RxJava2 call adaptation. Callers go through getInstance, which creates the
 * singleton lazily, and then call getApiWeChatService. That client runs every call through a
 * logging interceptor and a response cache.
 */
package com.ixrinex.running.net.wechat;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.ixrinex.running.utils.UIUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiConfig;

/**
 * Singleton that holds the logging interceptor and one shared disk cache. Each
 * getApiWeChatService call builds a fresh OkHttp client and Retrofit instance.
 */
public class ApiRetrofitWeChat {
    private static final String TAG =ApiRetrofitWeChat.class.getSimpleName() ;
    /**
     * volatile so that a thread which sees a non-null value in the unlocked first check also sees
     * a fully constructed instance, as double-checked locking requires.
     */
    private static volatile ApiRetrofitWeChat mApiRetrofit;
    private Cache mCache;
    /**
     * Reading the body with string() consumes its one-shot stream. The last line therefore
     * rebuilds the response around a new body made from the same text, so Retrofit's Gson
     * converter can still read it downstream. The elapsed time covers all of chain.proceed.
     */
    private Interceptor mLogInterceptor = chain -> {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long end = System.currentTimeMillis();
        long during = end - start;
        // The content type is captured before the body is read so that the rebuilt body keeps it.
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        Log.e(TAG, "----------Request Start----------------");
        Log.e(TAG, "| " + request.toString());
        Log.e(TAG, "| Response:" + content);
        Log.e(TAG, "----------Request End:" + during + "毫秒----------");
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    };

    public static ApiRetrofitWeChat getInstance() {
        if (mApiRetrofit == null) {
            synchronized (Object.class) {
                if (mApiRetrofit == null) {
                    mApiRetrofit = new ApiRetrofitWeChat();
                }
            }
        }
        return mApiRetrofit;
    }

    private ApiRetrofitWeChat() {
    }

    public ApiServiceWeChat getApiWeChatService() {
        File httpCacheDirectory = new File(UIUtils.getContext().getCacheDir(), "responses");
        // 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size given to the Cache.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache;
        // The check and the assignment happen under the instance lock, so two concurrent first
        // calls create one Cache over the directory instead of two.
        synchronized (this) {
            if (mCache == null) {
                mCache = new Cache(httpCacheDirectory, cacheSize);
            }
            cache = mCache;
        }
        // addInterceptor registers an application interceptor, so the log runs once per call
        // against the final response. Connect and read each time out after 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(mLogInterceptor)
                .cache(cache)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.url("https://api.weixin.qq.com/device/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(ApiServiceWeChat.class);
    }

}
