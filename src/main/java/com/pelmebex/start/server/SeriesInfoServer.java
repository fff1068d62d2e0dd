/*
 * Builds GET URLs on BASE_URL, which ApiConfig.url lets a system property replace, and sends them
 * asynchronously through one shared OkHttpClient. Each request carries a tag (1, 2 or 3) and extra
 * objects that come back unchanged with the answer. A 2xx status gives the body text to onSuccess;
 * any other status, or a transport failure, gives error text to onError.
 */
package com.pelmebex.start.server;

import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.start.model.MgShortGlobal;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiConfig;

/**
 * The series server: the four channel lists (custom info) and series search. Answers arrive on a
 * background thread as the response text.
 */
public class SeriesInfoServer {
    public static final String BASE_URL = "https://series.example/";
    public static final int TAG_CUSTOM_INFO = 1;
    public static final int TAG_SEARCH = 2;
    public static final int TAG_PAGE = 3;
    /**
     * One client for every request, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The answer is kept in MgShortGlobal.customInfo before the caller hears of it. */
    public static void requestCustomInfo(IhttpCallBack callBack) {
        get(HttpUrl.get(ApiConfig.url(BASE_URL)).resolve("series/custom"), TAG_CUSTOM_INFO, new IhttpCallBack() {
            @Override
            public void onSuccess(Object content, int tag, Object[] objects) {
                MgShortGlobal.getInstance().customInfo = content.toString();
                callBack.onSuccess(content, tag, objects);
            }

            @Override
            public void onError(String error, int drawId, int tag, Object[] objects) {
                callBack.onError(error, drawId, tag, objects);
            }
        });
    }

    public static void requestPage(int cur, int size, IhttpCallBack callBack) {
        // addPathSegments splits on '/', so cur 2 and size 20 give series/list?cur=2&size=20 under
        // the base URL.
        HttpUrl url = HttpUrl.get(ApiConfig.url(BASE_URL)).newBuilder().addPathSegments("series/list")
                .addQueryParameter("cur", String.valueOf(cur)).addQueryParameter("size", String.valueOf(size)).build();
        get(url, TAG_PAGE, callBack);
    }

    public static void search(String keyword, IhttpCallBack callBack) {
        // HttpUrl encodes the keyword; it is also passed as objects, so callbacks find it in
        // objects[0].
        HttpUrl url = HttpUrl.get(ApiConfig.url(BASE_URL)).newBuilder()
                .addPathSegments("series/search").addQueryParameter("keyword", keyword).build();
        get(url, TAG_SEARCH, callBack, keyword);
    }

    private static void get(HttpUrl url, int tag, IhttpCallBack callBack, Object... objects) {
        // enqueue returns at once; both callbacks run on OkHttp's dispatcher thread, not the
        // caller's.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures report drawId 0 and the exception's text.
                callBack.onError(e.toString(), 0, tag, objects);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and a missing body counts as empty
                // text.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callBack.onSuccess(body, tag, objects);
                } else {
                    // A non-2xx status drops the body and reports, e.g., "HTTP 404".
                    callBack.onError("HTTP " + response.code(), 0, tag, objects);
                }
            }
        });
    }
}
