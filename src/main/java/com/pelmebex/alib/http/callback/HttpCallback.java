package com.pelmebex.alib.http.callback;

import com.pelmebex.alib.http.HttpResponse;

import okhttp3.Response;

/**
 * Turns the network answer into an HttpResponse (on the network thread), then hears it.
 */
public abstract class HttpCallback<T> {
    public abstract HttpResponse<T> parseNetworkResponse(Exception error, Response response);

    public abstract void onResponse(HttpResponse<T> response);
}
