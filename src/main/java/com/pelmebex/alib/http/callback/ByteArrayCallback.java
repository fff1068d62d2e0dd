/*
 * Reads the whole OkHttp body into a byte array as the HttpResponse payload. A transport error
 * skips the body. A read failure keeps the response alongside the IOException.
 */
package com.pelmebex.alib.http.callback;

import com.pelmebex.alib.http.HttpResponse;

import java.io.IOException;

import okhttp3.Response;

/**
 * The response body as bytes.
 */
public abstract class ByteArrayCallback extends HttpCallback<byte[]> {
    @Override
    public HttpResponse<byte[]> parseNetworkResponse(Exception error, Response response) {
        if (error != null) {
            return new HttpResponse<>(error, null, null);
        }
        try {
            // Body read fully into memory, so very large bodies cost that much heap.
            return new HttpResponse<>(null, response, response.body().bytes());
        } catch (IOException e) {
            return new HttpResponse<>(e, response, null);
        }
    }
}
