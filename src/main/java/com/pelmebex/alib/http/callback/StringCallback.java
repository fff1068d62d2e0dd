/*
 * Reads the whole OkHttp body as text for the HttpResponse payload. A transport error skips the
 * body. A read failure keeps the response alongside the IOException.
 */
package com.pelmebex.alib.http.callback;

import com.pelmebex.alib.http.HttpResponse;

import java.io.IOException;

import okhttp3.Response;

/**
 * The response body as text.
 */
public abstract class StringCallback extends HttpCallback<String> {
    @Override
    public HttpResponse<String> parseNetworkResponse(Exception error, Response response) {
        if (error != null) {
            return new HttpResponse<>(error, null, null);
        }
        try {
            // string() decodes using the body's declared charset, or UTF-8 when none is given.
            return new HttpResponse<>(null, response, response.body().string());
        } catch (IOException e) {
            return new HttpResponse<>(e, response, null);
        }
    }
}
