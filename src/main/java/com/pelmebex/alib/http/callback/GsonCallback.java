/*
 * Callback base that turns an OkHttp response into a typed object with Gson. The target type comes
 * either from the constructor or from the subclass's generic argument. parseNetworkResponse wraps
 * the incoming error, the response and the parsed result into an HttpResponse, and closes the
 * response once it has been read.
 */
package com.pelmebex.alib.http.callback;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.pelmebex.alib.http.HttpConfig;
import com.pelmebex.alib.http.HttpResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 自定义回调，将返回的字符串解析成Java对象
 */
public abstract class GsonCallback<T> extends HttpCallback<T> {
    public Type mType;

    public GsonCallback(Type type) {
        mType = type;
    }

    public GsonCallback() {
        // Needs a subclass that fixes T; e.g. new GsonCallback<List<User>>() {} gives an mType of
        // List<User>.
        mType = getSuperclassTypeParameter(getClass());
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        // Reads only the direct superclass of subclass: if it is raw, this throws, and otherwise
        // its first type argument is canonicalized and used.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public HttpResponse<T> parseNetworkResponse(Exception error, Response response) {
        Gson gson;
        if (HttpConfig.debug()) {
            gson = new GsonBuilder().setPrettyPrinting().create();
        } else {
            gson = new Gson();
        }

        Exception e = error;
        JsonElement jsonElement;
        T result = null;
        if (e == null && response != null) {
            try {
                // Debug mode builds the whole JSON tree first so it can be logged pretty-printed
                // before binding; otherwise Gson binds straight from the character stream.
                if (HttpConfig.debug()) {
                    jsonElement = JsonParser.parseReader(response.body().charStream());
                    String value = gson.toJson(jsonElement);
                    Log.i("IHttp", response.request().url() + " \n " + value);
                    result = gson.fromJson(jsonElement, mType);
                } else {
                    JsonReader reader = new JsonReader(response.body().charStream());
                    result = gson.fromJson(reader, mType);
                }
            } catch (Exception ex) {
                // A parse failure becomes the returned error, and result stays null.
                e = ex;
                if (HttpConfig.debug()) {
                    Log.i("IHttp", response.request().url() + ", error: " + e);
                    if (!TextUtils.isEmpty(null)) {
                        Log.i("IHttp", (String) null);
                    }
                }
            }
            // The response is closed here after reading, so its body cannot be read again
            // afterwards.
            response.close();
        } else {
            if (HttpConfig.debug()) {
                Log.i("IHttp", "error: " + e.toString());
            }
        }

        return new HttpResponse<>(e, response, result);
    }
}
