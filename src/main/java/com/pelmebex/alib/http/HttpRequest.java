/*
 * Fluent contract for one request: setters return the request, so the url, headers, tag and an
 * HTTP method with its body chain together. Body overloads accept an OkHttp RequestBody, a String,
 * bytes, or any object with an optional TypeToken. Results come back as an HttpResponse, a raw
 * String or bytes, a Gson JsonElement, or an object of a given Type.
 */
package com.pelmebex.alib.http;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.alib.http.callback.HttpCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request: built with the url/header/method calls, then sent with enqueue or one of the
 * execute calls.
 */
public interface HttpRequest {
    HttpRequest build();

    void cancel();

    /**
     * Accepts an OkHttp Call and returns the request for chaining.
     */
    HttpRequest setCall(Call call);

    <T> HttpResponse<T> execute(final Type type);

    boolean mainThreadReturn();

    /**
     * The no-argument form reads the flag; this form sets it and returns the request for chaining.
     */
    HttpRequest mainThreadReturn(boolean mainThread);

    Request request();

    HttpRequest tag(Object tag);

    HttpRequest url(String url);

    HttpRequest header(String name, String value);

    HttpRequest method(String method, RequestBody body);

    HttpRequest get();

    HttpRequest delete();

    HttpRequest delete(RequestBody body);

    <F> HttpRequest delete(F body);

    <F> HttpRequest delete(F body, TypeToken<F> typeToken);

    HttpRequest post(RequestBody body);

    HttpRequest post(String body);

    HttpRequest post(byte[] byteArray);

    HttpRequest post();

    <F> HttpRequest post(F body);

    <F> HttpRequest post(F body, TypeToken<F> typeToken);

    HttpRequest put(RequestBody body);

    HttpRequest put(String body);

    HttpRequest put();

    <F> HttpRequest put(F body);

    <F> HttpRequest put(F body, TypeToken<F> typeToken);

    <T> void enqueue(HttpCallback<T> callback);

    <T> HttpResponse<T> execute(HttpCallback<T> callback);

    /**
     * These HttpResponse forms keep the OkHttp Response and any error next to the result. The
     * forms below return the value alone, without either.
     */
    HttpResponse<String> executeAsResponseString();

    HttpResponse<byte[]> executeAsResponseByteArray();

    JsonElement executeAsJson();

    byte[] executeAsByteArray();

    String executeAsString();

    <T> T executeAsObject(Type type);
}
