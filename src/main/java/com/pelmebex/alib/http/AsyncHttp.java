/*
 * Contract of an HTTP client wrapper. It makes HttpRequests, sends them with a callback through
 * enqueue or with a returned HttpResponse through execute, downloads files and cancels requests by
 * tag.
 */
package com.pelmebex.alib.http;

import com.pelmebex.alib.http.callback.HttpCallback;

import okhttp3.OkHttpClient;

/**
 * Sends HttpRequests over one OkHttp client.
 */
public interface AsyncHttp {
    void cancelTag(Object tag);

    boolean downloadFile(String url, String targetFilePath);

    <T> void enqueue(HttpRequest httpRequest, HttpCallback<T> callback);

    <T> HttpResponse<T> execute(HttpRequest httpRequest, HttpCallback<T> callback);

    OkHttpClient getClient();

    HttpRequest request();

    void setHttpClient(OkHttpClient httpClient);
}
