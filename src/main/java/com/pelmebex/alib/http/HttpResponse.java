package com.pelmebex.alib.http;

import okhttp3.Response;

/**
 * The outcome of a request: the parsed result, or the error that stopped it.
 */
public class HttpResponse<T> {
    public final Exception error;
    public final Response response;
    public final T result;

    public HttpResponse(Exception error, Response response, T result) {
        this.error = error;
        this.response = response;
        this.result = result;
    }

    public boolean isSuccessful() {
        return error == null && response != null && response.isSuccessful();
    }
}
