/*
 * Fluent request builder in which the url, header, tag and verb methods accumulate into an OkHttp
 * Request.Builder, with object bodies wrapped in GsonRequestBody. The enqueue and execute methods
 * hand this request to its AsyncHttpImpl. The Request is built once, on the first request(),
 * execute or enqueue, and cached in mRequest, so builder calls made afterwards do not change it.
 * The synchronous convenience methods pick a String, byte-array or Gson callback with an empty
 * onResponse and return that callback's result.
 */
package com.pelmebex.alib.http.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.alib.http.HttpRequest;
import com.pelmebex.alib.http.HttpResponse;
import com.pelmebex.alib.http.body.GsonRequestBody;
import com.pelmebex.alib.http.callback.ByteArrayCallback;
import com.pelmebex.alib.http.callback.GsonCallback;
import com.pelmebex.alib.http.callback.HttpCallback;
import com.pelmebex.alib.http.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 设计思想：
 * 1.http动词定义成方法而不是参数
 * 2.body数据通过Object或者TypeToken传入
 */
class HttpRequestImpl implements HttpRequest {
    public Request.Builder mBuilder;
    public Request mRequest;
    public Call mCall;
    public AsyncHttpImpl mAsyncHttp;
    /**
     * Defaults to true, so enqueued responses are delivered on the main thread unless this is
     * turned off.
     */
    public boolean mMainThreadReturn = true;

    public HttpRequestImpl(AsyncHttpImpl asyncHttp) {
        mAsyncHttp = asyncHttp;
        mBuilder = new Request.Builder();
    }

    @Override
    public HttpRequest build() {
        // mRequest is not set here; it is request() and the execute and enqueue methods that build
        // and cache it.
        mBuilder.build();
        return this;
    }

    @Override
    public void cancel() {
        // Works only after enqueue, because AsyncHttpImpl.enqueue is what stores the Call through
        // setCall.
        mCall.cancel();
    }

    @Override
    public HttpRequest setCall(Call call) {
        mCall = call;
        return this;
    }

    @Override
    public <T> HttpResponse<T> execute(final Type type) {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        // The anonymous GsonCallback has an empty onResponse, so the result is read from the
        // returned HttpResponse.
        return mAsyncHttp.execute(this, new GsonCallback<T>(type) {
            @Override
            public void onResponse(HttpResponse<T> response) {
            }
        });
    }

    @Override
    public boolean mainThreadReturn() {
        return mMainThreadReturn;
    }

    @Override
    public HttpRequestImpl mainThreadReturn(boolean mainThread) {
        mMainThreadReturn = mainThread;
        return this;
    }

    @Override
    public Request request() {
        // Built lazily once and then cached; later url, header or body calls do not change the
        // Request returned here.
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mRequest;
    }

    @Override
    public HttpRequest tag(Object tag) {
        mBuilder.tag(tag);
        return this;
    }

    @Override
    public HttpRequest url(String url) {
        mBuilder.url(url);
        return this;
    }

    @Override
    public HttpRequest header(String name, String value) {
        mBuilder.addHeader(name, value);
        return this;
    }

    @Override
    public HttpRequest method(String method, RequestBody body) {
        // GET leaves the builder untouched, and any other verb is set together with body.
        if (method.compareToIgnoreCase("GET") == 0) {
        } else {
            mBuilder.method(method, body);
        }
        return this;
    }

    @Override
    public HttpRequest get() {
        mBuilder.get();
        return this;
    }

    @Override
    public HttpRequest delete() {
        mBuilder.delete();
        return this;
    }

    @Override
    public HttpRequest delete(RequestBody body) {
        mBuilder.delete(body);
        return this;
    }

    @Override
    public <F> HttpRequest delete(F body) {
        // A null type makes GsonRequestBody serialise the body using its runtime class.
        GsonRequestBody<F> gsonRequestBody = new GsonRequestBody<>(body, null);
        mBuilder.delete(gsonRequestBody);
        return this;
    }

    @Override
    public <F> HttpRequest delete(F body, TypeToken<F> typeToken) {
        GsonRequestBody<F> gsonRequestBody = new GsonRequestBody<>(body, typeToken.getType());
        mBuilder.delete(gsonRequestBody);
        return this;
    }

    @Override
    public HttpRequest post(RequestBody body) {
        mBuilder.post(body);
        return this;
    }

    @Override
    public HttpRequest post(String body) {
        // A non-empty string is sent verbatim as the JSON text.
        GsonRequestBody<String> gsonRequestBody = new GsonRequestBody<>(body);
        mBuilder.post(gsonRequestBody);
        return this;
    }

    @Override
    public HttpRequest post(byte[] byteArray) {
        // A null media type means the body itself sets no Content-Type.
        return post(RequestBody.create(null, byteArray));
    }

    @Override
    public HttpRequest post() {
        return post(RequestBody.create(null, new byte[0]));
    }

    @Override
    public <F> HttpRequest post(F body) {
        GsonRequestBody<F> gsonRequestBody = new GsonRequestBody<>(body, null);
        mBuilder.post(gsonRequestBody);
        return this;
    }

    @Override
    public <F> HttpRequest post(F body, TypeToken<F> typeToken) {
        GsonRequestBody<F> gsonRequestBody = new GsonRequestBody<>(body, typeToken.getType());
        mBuilder.post(gsonRequestBody);
        return this;
    }

    @Override
    public HttpRequest put(RequestBody body) {
        mBuilder.put(body);
        return this;
    }

    @Override
    public HttpRequest put(String body) {
        GsonRequestBody<String> gsonRequestBody = new GsonRequestBody<>(body);
        mBuilder.put(gsonRequestBody);
        return this;
    }

    @Override
    public HttpRequest put() {
        return put(RequestBody.create(null, new byte[0]));
    }

    @Override
    public <F> HttpRequest put(F body) {
        // Unlike post and delete, the type comes from body.getClass(), so body must not be null.
        GsonRequestBody<F> gsonRequestBody = new GsonRequestBody<>(body, body.getClass());
        mBuilder.put(gsonRequestBody);
        return this;
    }

    @Override
    public <F> HttpRequest put(F body, TypeToken<F> typeToken) {
        GsonRequestBody<F> gsonRequestBody = new GsonRequestBody<>(body, typeToken.getType());
        mBuilder.put(gsonRequestBody);
        return this;
    }

    @Override
    public <T> void enqueue(HttpCallback<T> callback) {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        mAsyncHttp.enqueue(this, callback);
    }

    @Override
    public <T> HttpResponse<T> execute(HttpCallback<T> callback) {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mAsyncHttp.execute(this, callback);
    }

    @Override
    public HttpResponse<String> executeAsResponseString() {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mAsyncHttp.execute(this, new StringCallback() {
            @Override
            public void onResponse(HttpResponse<String> response) {
            }
        });
    }

    @Override
    public HttpResponse<byte[]> executeAsResponseByteArray() {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mAsyncHttp.execute(this, new ByteArrayCallback() {
            @Override
            public void onResponse(HttpResponse<byte[]> response) {
            }
        });
    }

    @Override
    public JsonElement executeAsJson() {
        // Returns null when the request fails or when the body is not a JSON object, because
        // getAsJsonObject throws for arrays and primitives and that exception is caught.
        String jsonText = executeAsString();
        if (jsonText != null) {
            try {
                return JsonParser.parseString(jsonText).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public byte[] executeAsByteArray() {
        return executeAsResponseByteArray().result;
    }

    @Override
    public String executeAsString() {
        return executeAsResponseString().result;
    }

    @Override
    public <T> T executeAsObject(Type type) {
        // Parses with a GsonCallback built for type; a failure gives null instead of an exception.
        return this.<T>execute(type).result;
    }
}
