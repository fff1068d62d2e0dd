/*
 * Runs requests built by HttpRequestImpl on OkHttp, either asynchronously through enqueue or on
 * the calling thread through execute. It also downloads files and cancels calls by tag. Both
 * request paths hand the raw response or error to the HttpCallback to parse, close the response,
 * and skip onResponse when the call was cancelled. Async results are posted to the main thread
 * through a shared Handler unless the request turns that off. Instances come from two lazily
 * created shared ones or from fresh ones, and each instance holds its own OkHttpClient.
 */
package com.pelmebex.alib.http.internal;

import android.os.Handler;
import android.os.Looper;

import com.pelmebex.alib.http.AsyncHttp;
import com.pelmebex.alib.http.HttpRequest;
import com.pelmebex.alib.http.HttpResponse;
import com.pelmebex.alib.http.callback.HttpCallback;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class AsyncHttpImpl implements AsyncHttp {
    private static AsyncHttpImpl sAsyncHttp;
    private static volatile AsyncHttpImpl sDownloadAsyncHttp;
    /**
     * Bound to the main Looper, so posted callbacks run on the UI thread.
     */
    private final static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Always true, so a cancelled call never reaches onResponse.
     */
    private final boolean mNoCallbackIfCancel = true;
    private OkHttpClient mOkHttpClient;

    public AsyncHttpImpl() {
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * Lazily creates the shared instance. The method is synchronized and also locks
     * AsyncHttp.class, which is the same lock getDownloadInstance uses.
     */
    public synchronized static AsyncHttpImpl getDefault() {
        if (sAsyncHttp == null) {
            synchronized (AsyncHttp.class) {
                if (sAsyncHttp == null) {
                    sAsyncHttp = new AsyncHttpImpl();
                }
            }
        }
        return sAsyncHttp;
    }

    /**
     * Double-checked creation on the volatile field gives a second shared instance, with its own
     * OkHttpClient, separate from the one getDefault returns.
     */
    public static AsyncHttp getDownloadInstance() {
        if (sDownloadAsyncHttp == null) {
            synchronized (AsyncHttp.class) {
                if (sDownloadAsyncHttp == null) {
                    sDownloadAsyncHttp = new AsyncHttpImpl();
                }
            }
        }
        return sDownloadAsyncHttp;
    }

    public static AsyncHttp getNewInstance() {
        return new AsyncHttpImpl();
    }

    @SuppressWarnings("unchecked")
    private <T> void processResponse(HttpRequest httpRequest, Call call, Response response, Exception error,
                                     final HttpCallback<T> callback) {
        // Returns early, closing any response, when the call was cancelled or there is no
        // callback; && binds tighter than ||.
        if (mNoCallbackIfCancel && call.isCanceled() || callback == null) {
            if (response != null) {
                response.close();
            }
            return;
        }

        HttpResponse httpResponse;
        if (error == null) {
            httpResponse = callback.parseNetworkResponse(null, response);
        } else {
            httpResponse = callback.parseNetworkResponse(error, null);
        }

        if (response != null) {
            response.close();
        }

        // Checked again because the call may be cancelled while the body is being parsed.
        if (mNoCallbackIfCancel && call.isCanceled()) {
            return;
        }

        // Requests default to main-thread delivery, so onResponse is posted through sHandler;
        // otherwise it runs on OkHttp's callback thread.
        if (httpRequest.mainThreadReturn()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(httpResponse);
                }
            });
        } else {
            callback.onResponse(httpResponse);
        }
    }

    private static void safeClose(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTag(Object tag) {
        {
            // Both queued and running calls are scanned, so a tag cancels requests whether or not
            // they have started. tag must be non-null because equals is called on it.
            List<Call> callList = mOkHttpClient.dispatcher().queuedCalls();
            for (Call call : callList) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

        }
        {
            List<Call> callList = mOkHttpClient.dispatcher().runningCalls();
            for (Call call : callList) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    @Override
    public boolean downloadFile(String url, String targetFilePath) {
        Response response = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            byte[] buff = new byte[4096];
            Request request = new Request.Builder().url(url).get().build();

            response = mOkHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                return false;
            }

            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(targetFilePath);

            int len = 0;
            while ((len = inputStream.read(buff)) != -1) {
                if (len > 0) {
                    fileOutputStream.write(buff, 0, len);
                }
            }

            return true;

        } catch (IOException e) {
            e.printStackTrace();
            File file = new File(targetFilePath);
            file.delete();
            return false;
        } finally {
            if (response != null) {
                response.body().close();
            }
            safeClose(inputStream);
            safeClose(fileOutputStream);
        }
    }

    public <T> void enqueue(HttpRequest httpRequest, final HttpCallback<T> callback) {
        Call call = mOkHttpClient.newCall(httpRequest.request());
        // Storing the Call on the request lets HttpRequest.cancel reach it later.
        httpRequest.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                processResponse(httpRequest, call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                processResponse(httpRequest, call, response, null, callback);
            }
        });

    }

    /**
     * Runs on the calling thread, and any exception from call.execute is passed to the callback as
     * the error rather than thrown. The parsed HttpResponse is returned even when the call was
     * cancelled; only onResponse is skipped.
     */
    public <T> HttpResponse<T> execute(HttpRequest httpRequest, HttpCallback<T> callback) {
        Exception error = null;
        Response response = null;
        Call call = mOkHttpClient.newCall(httpRequest.request());
        try {
            response = call.execute();
        } catch (Exception e) {
            error = e;
        }

        HttpResponse<T> httpResponse;
        if (error == null) {
            httpResponse = callback.parseNetworkResponse(null, response);
        } else {
            httpResponse = callback.parseNetworkResponse(error, null);
        }

        if (response != null) {
            response.close();
        }

        if (mNoCallbackIfCancel && call.isCanceled()) {
            return httpResponse;
        }

        if (callback != null) {
            callback.onResponse(httpResponse);
        }
        return httpResponse;
    }

    @Override
    public OkHttpClient getClient() {
        return mOkHttpClient;
    }

    @Override
    public HttpRequest request() {
        return new HttpRequestImpl(this);
    }

    @Override
    public void setHttpClient(OkHttpClient httpClient) {
        mOkHttpClient = httpClient;
    }
}
